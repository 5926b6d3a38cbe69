/*
 * Single-method callback that receives a whole list of DraftBaoLiao records at once.
 */
package com.tj.baoliao.database;

import java.util.List;

public interface OnQueryAllListener {
	void onQueryAll(List<DraftBaoLiao> drafts);
}
