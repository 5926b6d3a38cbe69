/*
 * Callback that SharePlatformGridView fires with the ShareItem whose cell was tapped.
 */
package com.tj.basesharelibrary.listener;

import com.tj.basesharelibrary.bean.ShareItem;

public interface OnSharePlatformItemClickListener {
    void onSharePlatformItemClick(ShareItem shareItem);
}
