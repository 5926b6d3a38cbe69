/*
 * Binds StudyListFragment's list and refresh layout fields to views in its inflated layout, and
 * clears them when unbinding.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class StudyListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    private StudyListFragment target;
    
    /**
     * Both views are required and must match their types; the quoted field name identifies the
     * field in the error raised otherwise.
     */
    public StudyListFragment_ViewBinding(StudyListFragment target, View source) {
        super(target, source);
        this.target = target;
        
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }
    
    /**
     * Clears the two view fields and then the base bindings; a second call throws because target
     * has already been set to null.
     */
    @Override
    public void unbind() {
        StudyListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mRecycleView = null;
        target.mRefreshLayout = null;
        
        super.unbind();
    }
}
