/*
 * Callback that receives the ShareType code of a clicked share action and returns a boolean.
 */
package com.tj.basesharelibrary.listener;

public interface OnShareTypeClickListener {
    boolean onShareTypeClick(int type);
}
