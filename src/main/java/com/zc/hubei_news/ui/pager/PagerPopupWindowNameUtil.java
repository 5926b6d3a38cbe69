/*
 * Shows a full-screen popup listing PagerNameVo entries with one row highlighted, and reports the
 * user's choice through PopupWindowCallBack. The constructor builds the content view, adapter and
 * window once, and showPopupWindow then drops the window below an anchor view. Picking a row
 * updates the adapter selection, calls itemClickCallBack and then dismisses the window. Every
 * dismissal ends in dismissCallBack, whether it comes from a pick, a touch on the backdrop or the
 * system.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.pager.bean.PagerNameVo;

import java.util.List;

public class PagerPopupWindowNameUtil {

    /**
     * 列表数据
     */
    private List<PagerNameVo> mList;

    /**
     * 当前界面的上下文
     */
    private Context context;

    /**
     * 初始选中的position
     */
    private int selectPosition=0;

    private PopupWindow popupWindow;

    private PagerPupupWindowListAdapter adapter;

    /**
     * 点击事件的回调
     */
    private PopupWindowCallBack callBack;

    /**
     * The list is passed straight to the adapter and is not stored in mList. selectPosition marks
     * the row that is highlighted when the window first shows.
     */
    public PagerPopupWindowNameUtil(Context context, List<PagerNameVo> list, int selectPosition, PopupWindowCallBack callBack) { //list 要显示的内容   selectPosition  选中的item
        this.context = context;
        this.callBack = callBack;
        this.selectPosition = selectPosition;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pager_popuppindow_name_layout, null);
        ListView listView = contentView.findViewById(R.id.lv_content);
        adapter = new PagerPupupWindowListAdapter(this.context, list);
        adapter.setSelectPosition(selectPosition);
        listView.setAdapter(adapter);
        // MATCH_PARENT on both axes makes the window cover the screen, so the tinted background
        // around the list acts as a dimmed backdrop.
        popupWindow = new PopupWindow(contentView,   WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));

        //内容item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The highlighted row only moves when a callback is set; the window is dismissed
                // either way.
                if (callBack != null) {
                    adapter.setSelectPosition(position);
                    PagerPopupWindowNameUtil.this.adapter.notifyDataSetChanged();
                    // This runs before dismiss(), so callers always receive itemClickCallBack
                    // before dismissCallBack.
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
                // Any touch that reaches the root view, such as one on the backdrop around the
                // list, closes the window. Returning false leaves the event unconsumed.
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
        // Below API 24 the MATCH_PARENT height is used as is. From API 24 the height is cut to the
        // space between the anchor's visible bottom edge and the screen bottom. For example, a
        // 1920 px tall display with the anchor ending at 300 px gives a 1620 px window.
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
         * Called on every dismissal, and after itemClickCallBack when a row was picked.
         */
        void dismissCallBack();
    }




}
