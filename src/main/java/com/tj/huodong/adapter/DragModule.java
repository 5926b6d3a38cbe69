/*
 * A draggable module for BaseQuickAdapter that only forwards the adapter to BaseDraggableModule.
 */
package com.tj.huodong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

public class DragModule extends BaseDraggableModule {

    public DragModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
