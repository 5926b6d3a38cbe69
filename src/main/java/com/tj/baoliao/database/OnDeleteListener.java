/*
 * Single-method callback with no arguments and no result, for signalling a finished step.
 */
package com.tj.baoliao.database;

public interface OnDeleteListener {
	void onDelete();
}
