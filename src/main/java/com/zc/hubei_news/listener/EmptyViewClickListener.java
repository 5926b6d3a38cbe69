/*
 * Single-method callback that hands the clicked View to its implementer.
 */
package com.zc.hubei_news.listener;

import android.view.View;

public interface EmptyViewClickListener {
    void onViewClick(View view);
}
