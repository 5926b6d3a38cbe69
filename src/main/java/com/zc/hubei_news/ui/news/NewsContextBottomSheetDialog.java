/*
 * Shows a bottom-sheet dialog holding a tab strip and a pager with three pages, whose adapter
 * receives the content id and id carried in the fragment arguments. newInstance stores the two ids
 * in a Bundle, and onCreate reads them back before onViewCreated builds the adapter, so the ids
 * are set by the time the pages exist. onCreateDialog defers the sheet setup to a show listener.
 * That listener applies a drawable background, lets the sheet be dragged without fitting its
 * content, switches to plain white only when fully expanded, and makes the window transparent and
 * undimmed. onResume reapplies a dark status-bar font each time the dialog comes back to the
 * foreground.
 */
package com.zc.hubei_news.ui.news;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.hepler.TabLayoutHelper;
import com.zc.hubei_news.ui.news.adapter.NewsContextPagerAdapter;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻关联查看
 */
public class NewsContextBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Tab titles in page order; the mediator looks each title up by page position and the adapter
     * gets the same list, so its size and order must match the pages.
     */
    private final List<String> columns = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    private int contentId;
    private int id;

    /**
     * The titles are filled in the constructor, so every instance gets the same three, including
     * one the framework recreates through this no-argument constructor.
     */
    public NewsContextBottomSheetDialog() {
        columns.add("时间线");
        columns.add("事件脉络");
        columns.add("相关实体");
    }

    /**
     * Passing the ids through arguments rather than fields keeps them when the framework recreates
     * the fragment from saved state.
     */
    public static NewsContextBottomSheetDialog newInstance(int contentId, int id) {
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        args.putInt("id", id);
        NewsContextBottomSheetDialog dialog = new NewsContextBottomSheetDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the constructor is called directly, both ids stay 0 and the
        // adapter receives zeros.
        if (getArguments() != null) {
            contentId = getArguments().getInt("contentId");
            id = getArguments().getInt("id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_news_context_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager2 = view.findViewById(R.id.view_pager2);
        // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
        // throws if the ViewPager2 has no adapter yet.
        viewPager2.setAdapter(new NewsContextPagerAdapter(this,columns,contentId,id));
        // 将TabLayout与ViewPager2进行关联，并设置标题
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(columns.get(position));
            }
        }).attach(); // 非常重要的代码！！！将TabLayout与ViewPager2进行关联，告诉他们是一伙儿的！！！

        // getDimension returns pixels already scaled for the display; the two sizes are handed to
        // the helper as its small and large text sizes.
        float smallTextSize = requireContext().getResources().getDimension(R.dimen.sp_12);
        float largeTextSize = requireContext().getResources().getDimension(R.dimen.sp_14);

        // Runs after attach, once the mediator has created one tab per page, so the helper works
        // on the tabs that exist.
        TabLayoutHelper.setupCustomTabs(tabLayout, R.layout.item_news_context_tab, R.id.tab_text, smallTextSize, largeTextSize);
        int marginInPixels = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        TabLayoutHelper.setTabSpace(tabLayout, marginInPixels);
        loadInitialData();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only the dialog is built here; the sheet is styled in the show listener, when the
        // content has been placed in the sheet container.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());

        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            // Looks up the Material bottom-sheet container; if it is not found, the background and
            // drag behaviour are left unchanged and only the window is adjusted.
            View bottomSheetInternal = bottomSheetDialog.findViewById(com.zc.hubei_news.R.id.design_bottom_sheet);

            if (bottomSheetInternal != null) {
                bottomSheetInternal.setBackgroundResource(R.drawable.bg_news_context_sheet_dialog);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetInternal);

                // 关键设置：
                behavior.setFitToContents(false);           // 1. 不适应内容大小
                // With fitToContents off, the expanded state fills the parent's height instead of
                // stopping at the content's height.
                behavior.setDraggable(true);         // 2. 允许拖动
                behavior.setSkipCollapsed(false);           // 3. 不跳过折叠状态

                // 添加状态回调：完全展开时使用白色背景
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Only STATE_EXPANDED gets plain white; every other state, including
                        // dragging and settling, restores the drawable background.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheet.setBackgroundColor(Color.WHITE);
                        } else {
                            bottomSheet.setBackgroundResource(R.drawable.bg_news_context_sheet_dialog);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // The exact float compare means only an offset of exactly 1.0 gives white;
                        // for example, 0.99 during a drag puts the drawable back on every slide
                        // callback.
                        if (slideOffset == 1.0f) {
                            bottomSheet.setBackgroundColor(Color.WHITE);
                        } else {
                            bottomSheet.setBackgroundResource(R.drawable.bg_news_context_sheet_dialog);
                        }
                    }
                });
            }
            // A transparent window background and zero dim amount leave only the sheet's own
            // background visible over the undimmed screen beneath it.
            Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                // 1. 设置背景遮罩为透明
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0f; // 0 表示完全透明，1 表示完全不透明
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Applies ViewUtils.changeThemeMode to this window with the flag returned by
                // GrayUitls.isThemeGrey().
                ViewUtils.changeThemeMode(window, GrayUitls.isThemeGrey());
            }
        });
        return dialog;
    }

    private void loadInitialData() {
    }


}
