/*
 * Local record of likes in the Top table, used to tell whether something was already liked. Unlike
 * HistoryDao, these methods let DbException propagate to the caller.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Top;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class TopDao {

	private DbManager db;
	
	public TopDao(){
		try {
			db=x.getDb(TJBase.getInstance().getDaoConfig());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public boolean exist(Top top) throws DbException{
		// A row counts as existing only when both contentId and contentType match.
		List<Top> topList = db.selector(Top.class).where("contentId", "=", top.getContentId()).and("contentType", "=", top.getContentType()).findAll();
		return topList != null && topList.size() > 0;
	}
	
	public void addTop(Top top) throws DbException{
		db.saveOrUpdate(top);
	}
	
	public void deteleTop(int id) throws DbException{
		// Deletes by contentId alone, so rows of every contentType with that id are removed.
		WhereBuilder b = WhereBuilder.b("contentId", "=", id);
		db.delete(Top.class, b);
	}
	
}
