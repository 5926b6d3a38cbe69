/*
 * Records liked content keyed by contentId and contentType. exist checks the pair, addTop inserts
 * or updates, deteleTop removes entries, and DbException reaches the caller.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Top;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class TopDao {
	private DbManager db;
	public TopDao(){
		try {
			db = x.getDb(App.getDaoConfig());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public boolean exist(Top top) throws DbException{
		List<Top> list = db.selector(Top.class)
				.where("contentId","=",top.getContentId())
				.and("contentType","=",top.getContentType())
				.findAll();
		// Any row for the pair counts as liked. A null or empty result means not liked.
		if(list!=null&&list.size()>0){
			return true;
		}else{
			return false;
		}
	}

	public void addTop(Top top) throws DbException{
		db.saveOrUpdate(top);
	}

	public void deteleTop(int id) throws DbException{
		// Matches contentId only, so likes for that id are removed under every contentType.
		WhereBuilder wd = WhereBuilder.b("contentId", "=", id);
		db.delete(Top.class,wd);
	}

}
