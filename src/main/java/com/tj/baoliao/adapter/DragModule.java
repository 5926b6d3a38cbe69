/*
 * Plugs the list library's draggable-item support into any BaseQuickAdapter without changing it.
 */
package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

public class DragModule extends BaseDraggableModule {
    public DragModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }

}
