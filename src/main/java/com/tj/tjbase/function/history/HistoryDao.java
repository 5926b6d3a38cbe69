/*
 * Stores browsing history and favourites as rows of one UserHistory table, told apart by the
 * history column: HISTORY (1) or COLLECTION (2). Each save first looks up a row of the same kind
 * with the same contentid and deletes it, then inserts the passed record. Re-saving content
 * therefore replaces its earlier row of that kind. Every database call catches DbException, prints
 * it, and then returns null or does nothing, so callers must handle a null list or record.
 */
package com.tj.tjbase.function.history;

import android.util.Log;

import com.tj.tjbase.TJBase;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HistoryDao {
	public static final String TAG = "HistoryDao";

	/**
	 * Values written to the history column. The same content can hold one row of each kind at
	 * once, because every query and delete filters on this value.
	 */
	public static final int HISTORY = 1;
	public static final int COLLECTION = 2;

	private DbManager db;
	public HistoryDao() {
		try {
			// If opening the database throws, the exception is only printed and db stays null.
			db = x.getDb(TJBase.getInstance().getDaoConfig());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 保存历史记录
	 * @param history 
	 */
	public void saveHistory(UserHistory history){
		try {
			// The lookup and deleteHistory use the same contentid and HISTORY filter, so the old
			// row is gone before the new one is inserted.
			UserHistory userhistory=getOneUserHistory(history.getContentid());
			if(userhistory!= null){
				deleteHistory(history.getContentid());
				// The kind is set here by the DAO, so callers need not set it on the record.
				history.setHistory(HISTORY);
				db.save(history);
			}else{
				history.setHistory(HISTORY);
				db.save(history);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取历史记录信息
	 * @return
	 */
	public List<UserHistory> getHistoryList() {
		try {
			// orderBy with true sorts by time descending, so the most recently stamped entry comes
			// first. getHistoryListByType applies no ordering.
			return db.selector(UserHistory.class).where("history", "=", HISTORY).orderBy("time",true).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取不同的历史记录信息
	 * @return
	 */
	public List<UserHistory> getHistoryListByType(int contentType) {
		try {
			return db.selector(UserHistory.class).where("contenttype", "=", contentType).and("history", "=",HISTORY).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除历史记录
	 */
	public void deleteHistory(int contentid){
		try {
			x.Ext.setDebug(true);
			// Deletes every history row with this contentid and leaves a favourite of the same
			// content untouched.
			WhereBuilder b = WhereBuilder.b("contentid", "=", contentid).and("history", "=", HISTORY);
			Log.i(TAG,"deleteHistory" + b.toString());
			db.delete(UserHistory.class, b);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取单一信息
	 */
	public UserHistory getOneUserHistory(int contentid){
		try {
			return db.selector(UserHistory.class).where("contentid", "=", contentid).and("history", "=", HISTORY).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	//----------------------------收藏--------------------------------------------


	/**
	 * 保存收藏
	 * @param history
	 */
	public void saveCollection(UserHistory history) {
		try {
			UserHistory userhistory = getOneUserCollection(history.getContentid());
			if (userhistory != null) {
				deleteCollection(history.getContentid());
				history.setHistory(COLLECTION);
				db.save(history);
			} else {
				history.setHistory(COLLECTION);
				db.save(history);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取收藏信息
	 *
	 * @return
	 */
	public List<UserHistory> getCollectionList() {
		try {
			// Unlike getHistoryList, favourites come back in no set order.
			return db.selector(UserHistory.class).where("history", "=", COLLECTION).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取不同的收藏记录信息
	 * @return
	 */
	public List<UserHistory> getCollectionListByType(int contentType) {
		try {
			return db.selector(UserHistory.class).where("contenttype", "=", contentType).and("history", "=", COLLECTION).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除收藏信息
	 */
	public void deleteCollection(int contentid) {
		try {
			x.Ext.setDebug(true);
			WhereBuilder b = WhereBuilder.b("contentid", "=", contentid).and("history", "=", COLLECTION);
			db.delete(UserHistory.class, b);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取单一收藏信息
	 */
	public UserHistory getOneUserCollection(int contentid) {
		try {
			return db.selector(UserHistory.class).where("contentid", "=", contentid).and("history", "=", COLLECTION).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}



	public  void saveData(boolean  isCollection,UserHistory userHistory){
		// Stamps the current epoch milliseconds on the record before either save; this is the
		// value that getHistoryList sorts on.
		long time = new Date().getTime();
		userHistory.setTime(time);
		if(isCollection){
			saveHistory(userHistory);
		}else{
			saveCollection(userHistory);
		}

}

	public void saveTuan(boolean isCollection,UserHistory userHistory) {
	}

	public void saveSeller(boolean isCollection,UserHistory userHistory) {
	}

	public void saveLive(boolean isCollection,int contentType, String  name,String imgUrl) {
	}


}
