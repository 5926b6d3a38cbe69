/*
 * Subclasses still implement BaseAdapter's count, item and view methods. This base only keeps the
 * context and one LayoutInflater.
 */
package com.zc.hubei_news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * ListView / GridView 适配器基类：持有 context 和 inflater
 */
public abstract class MyBaseAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    public MyBaseAdapter(Context context) {
        this.context = context;
        // The inflater is created once here, so subclasses reuse it instead of fetching it per
        // view.
        this.inflater = LayoutInflater.from(context);
    }
}
