/*
 * Binds SingleSelectFragment's six view fields to views in its inflated layout, and clears them
 * again when unbinding.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class SingleSelectFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    private SingleSelectFragment target;
    
    /**
     * Each lookup requires the view to exist and have the given type; the quoted field name is
     * used in the error raised if it does not.
     */
    public SingleSelectFragment_ViewBinding(SingleSelectFragment target, View source) {
        super(target, source);
        this.target = target;
        
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
        target.resultCardView = Utils.findRequiredViewAsType(source, R.id.result_cardView, "field 'resultCardView'", CardView.class);
        target.resultV = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultV'", TextView.class);
    }
    
    /**
     * Nulls the view fields so the fragment no longer holds views it has released; a second call
     * throws because target is already cleared, and the base bindings are released last.
     */
    @Override
    public void unbind() {
        SingleSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mRecycleView = null;
        target.tvIndex = null;
        target.tvTotal = null;
        target.titleTV = null;
        target.resultCardView = null;
        target.resultV = null;
        
        super.unbind();
    }
}
