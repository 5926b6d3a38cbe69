/*
 * Records which comments have been liked, keyed by commentId and contentType. exist queries that
 * pair, addTop inserts or updates through xUtils, and DbException goes to the caller.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.TopComment;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 评论点赞
 */
public class TopCommentDao {
	private DbManager db;
	public TopCommentDao(){
		try {
			db = x.getDb(App.getDaoConfig());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public boolean exist(TopComment comment) throws DbException{
		List<TopComment> list = db.selector(TopComment.class)
				.where("commentId","=",comment.getCommentId())
				.and("contentType","=",comment.getContentType())
				.findAll();
		// Any matching row counts as liked. A null or empty list counts as not liked.
		if(list!=null&&list.size()>0){
			return true;
		}else{
			return false;
		}
	}

	public void addTop(TopComment top) throws DbException{
		db.saveOrUpdate(top);
	}

}
