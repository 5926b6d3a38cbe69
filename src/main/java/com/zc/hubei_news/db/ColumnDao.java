/*
 * Each call goes straight to the xUtils DbManager opened in the constructor. Reads filter by
 * useLocation plus either nodeCode or parentId, in ascending sort order. Writes either upsert rows
 * or delete them, by row or by column value. A DbException is printed, then the read returns null
 * or the write ends without effect.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地栏目表：首页栏目按 useLocation "home" 和站点 nodeCode 保存，区县栏目按 useLocation
 * "district" 和父栏目 parentId 保存。Failures are logged and give an empty result.
 */
public class ColumnDao {
	private static final String HOME = "home";
	private static final String DISTRICT = "district";

	private DbManager db;
	public ColumnDao(){
		try {
			db = x.getDb(App.getDaoConfig());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 首页本地栏目，按sort排序；null when none is stored.
	 */
	public List<Column> homeQueryAllByNodeCode(String nodeCode) {
		try {
			return db.selector(Column.class)
					.where("useLocation", "=", HOME)
					.and("nodeCode", "=", nodeCode)
					.orderBy("sort")
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 区县本地栏目，按sort排序；null when none is stored.
	 */
	public List<Column> districtQueryAllByParentId(int parentId) {
		try {
			return db.selector(Column.class)
					.where("useLocation", "=", DISTRICT)
					.and("parentId", "=", parentId)
					.orderBy("sort")
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void saveOrUpdate(Column column) {
		try {
			db.saveOrUpdate(column);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void saveOrUpdate(List<Column> columns) {
		// A null or empty list returns before the database is touched, so no empty batch is sent.
		if (columns == null || columns.isEmpty()) {
			return;
		}
		try {
			db.saveOrUpdate(columns);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除已不在网络栏目中的本地栏目（按行id）
	 */
	public void deleteOrUpdate(List<Column> columns) {
		// Same null-or-empty guard as in saveOrUpdate.
		if (columns == null || columns.isEmpty()) {
			return;
		}
		try {
			db.delete(columns);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除首页本地栏目
	 */
	public void deleteSubScribeList() {
		try {
			// Matches on useLocation only, so home columns of every nodeCode are removed, not just
			// those of the current site.
			db.delete(Column.class, WhereBuilder.b("useLocation", "=", HOME));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除该父栏目下的本地栏目
	 */
	public void deleteByParentId(int parentId) {
		try {
			// Matches parentId alone, whatever the row's useLocation.
			db.delete(Column.class, WhereBuilder.b("parentId", "=", parentId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
