/*
 * Shows a full-screen popup whose caller-supplied layout holds a GridView of strings, highlights
 * one cell, and reports picks through its own PopupWindowCallBack. After construction,
 * showPopupWindow drops the window below an anchor view. A pick stores the new selection in the
 * adapter, calls itemClickCallBack if a callback is set, and then dismisses the window. Every
 * dismissal ends in dismissCallBack.
 */
package com.zc.hubei_news.ui.pager;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

import java.util.List;

public class PagerPopupWindowUtil {

    /**
     * 列表数据
     */
    private List<String> mList;

    /**
     * 当前界面的上下文
     */
    private Context context;

    /**
     * 初始选中的position
     */
    private int selectPosition=0;

    private PopupWindow popupWindow;

    /**
     * 点击事件的回调
     */
    private PopupWindowCallBack callBack;

    /**
     * The inflated layout must contain a GridView with id gv_content, since setAdapter is called
     * on it directly. The list is kept in mList and handed to the adapter.
     */
    public PagerPopupWindowUtil(Context context, int layout, List<String> list, int selectPosition, PopupWindowCallBack callBack) { //list 要显示的内容   selectPosition  选中的item  layout顶级布局
        this.context = context;
        this.mList = list;
        this.selectPosition = selectPosition;
        this.callBack = callBack;
        View contentView = LayoutInflater.from(context).inflate(layout, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.gv_content);
        final PagerPupupWindowGridAdapter adapter = new PagerPupupWindowGridAdapter(this.context, mList);
        gridView.setAdapter(adapter);
        adapter.setSelectPosition(selectPosition);
        popupWindow = new PopupWindow(contentView,   WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));

        //内容item点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Unlike the name list popup, the selection is stored even without a callback, and
                // the grid is not redrawn here because the window closes right after.
                adapter.setSelectPosition(position);
                if (callBack != null) {
                    callBack.itemClickCallBack(position);
                }
                popupWindow.dismiss();

                //点击埋点
                ClickTracker.trackListView(adapterView, view, position);
            }
        });
        //窗口布局事件
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch anywhere on the root view closes the window; returning false leaves the
                // event unconsumed.
                popupWindow.dismiss();
                return false;
            }
        });


        //窗口消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callBack != null) {
                    callBack.dismissCallBack();
                }
            }
        });

    }


    //view  showaspopupwindow的参照节点
    public void showPopupWindow(View v) {
        // From API 24 the window height becomes the screen height minus the anchor's visible
        // bottom. For example, 2400 px minus an anchor bottom of 500 px gives 1900 px. Older
        // versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(v);
        } else {
            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);
            int height = v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(v);
        }
    }


    /**
     * PopupWindow的回调
     */
    public interface PopupWindowCallBack {
        void itemClickCallBack(int position);
        /**
         * Runs after every dismissal, including the one that follows a pick.
         */
        void dismissCallBack();
    }




}
