/*
 * Single-method callback that hands one DraftBaoLiao record to whoever implements it.
 */
package com.tj.baoliao.database;

public interface OnQueryOneListener {
	void onQueryOne(DraftBaoLiao draft);
}
