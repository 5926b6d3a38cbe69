/*
 * Drives a paper-pages screen through a chain of three network loads: the paper names, then the
 * publication dates for the chosen paper, then the pages for the chosen date. Each load starts the
 * next one when it succeeds. The pages loaded last feed two child fragments inside a ViewPager
 * that cannot be swiped: a page view at index 0 and an article directory at index 1. Tab rows
 * switch between them or open popup pickers. Shared fields such as selectPaperId, selectDate and
 * tabPosition carry the current choice across the async callbacks, and isNameError decides which
 * step a tap on the base status text retries.
 */
package com.zc.hubei_news.ui.pager;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.ui.pager.bean.CommonResultBody;
import com.zc.hubei_news.ui.pager.bean.PagerDateListBody;
import com.zc.hubei_news.ui.pager.bean.PagerNameListBody;
import com.zc.hubei_news.ui.pager.bean.PagerNameVo;
import com.zc.hubei_news.ui.pager.bean.PagerPointVo;
import com.zc.hubei_news.ui.pager.bean.PagerVo;
import com.zc.hubei_news.ui.pager.bean.PagerVoListBody;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Implements PagerSelectCallBack so that the page fragment reports its visible page back through
 * itemSelectedCallBack.
 */
public class PagerHomeFragment extends PagerBaseFragment implements PagerFragment.PagerSelectCallBack {
    private LinearLayout llName;
    private TextView tvName;
    private View viewNameArrow;

    private LinearLayout llPager;
    private TextView tvPager;

    private TextView tvDirectory;
    private View viewPagerLine;
    private View viewDateLine;
    private View viewDirectoryLine;
    private TextView tvDate;
    private LinearLayout llDirectory;
    private LinearLayout llDate;

    private TextView tvLoading;
    private TextView tvBaseLoading;

    private ForbidSlideViewPager vpPager;
    /**
     * Order matters: index 0 is the page fragment and index 1 is the directory, matching the
     * values tabPosition takes.
     */
    private List<Fragment> fragments = new ArrayList();
    private PagerFragment pagerFragment;
    private PagerDirectoryFragment directoryFragment;

    /**
     * pagerList holds the pages of the current date. dataList holds every article of those pages
     * flattened in page order, so the first article of page n sits at the sum of the article
     * counts of pages 0 to n-1.
     */
    private List<PagerVo> pagerList = new ArrayList<>();
    private List<PagerPointVo> dataList = new ArrayList<>();
    private List<String> numList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<PagerNameVo> nameList = new ArrayList<>();

    /**
     * 0 means the page tab is active and 1 means the directory tab; the underline and selection
     * state of the tab rows are derived from it.
     */
    private int tabPosition = 0;
    private String selectDate = "";
    /**
     * Holds "1" until the name list loads; its value picks the paper for both the date request and
     * the page request.
     */
    private String selectPaperId = "1";
    private int selectPaperIdPosition = 0;
    /**
     * When true, a tap on tvBaseLoading restarts from the name request; when false, it retries
     * only the date request.
     */
    private boolean isNameError = true;
    /**
     * Holds the day seen at the previous onResume; it stays empty until the first resume, so that
     * resume never triggers a reload.
     */
    private String currentDate = "";
    /**
     * Holds the measured height of vpPager, or 0 until layout has run; loadPagerData sends it to
     * the server as the page height.
     */
    private int paperHeight = 0;

    private PagerPopupWindowUtil popupWindowNumUtil;
    /**
     * Picking a page number moves the page fragment to that page and scrolls the directory to that
     * page's first article.
     */
    private PagerPopupWindowUtil.PopupWindowCallBack popupWindowNumCallBack = new PagerPopupWindowUtil.PopupWindowCallBack() {
        @Override
        public void itemClickCallBack(int postion) {
            if (pagerFragment != null) {
                pagerFragment.setSelectPager(postion);
            }
            setDirectorySelectItem(postion);
        }

        @Override
        public void dismissCallBack() {
            // Resets the highlight from tabPosition because the popup closes without changing the
            // tab.
            viewDateLine.setVisibility(View.INVISIBLE);
            viewPagerLine.setVisibility(tabPosition==0?View.VISIBLE:View.INVISIBLE);
            viewDirectoryLine.setVisibility(tabPosition==1?View.VISIBLE:View.INVISIBLE);
            tvPager.setSelected(tabPosition==0);
            tvDirectory.setSelected(tabPosition==1);
            tvDate.setSelected(false);
        }
    };

    private PagerPopupWindowUtil popupWindowDateUtil;
    /**
     * Choosing a date reloads only the pages; the paper and the date list stay as they are.
     */
    private PagerPopupWindowUtil.PopupWindowCallBack popupWindowDateCallBack = new PagerPopupWindowUtil.PopupWindowCallBack() {
        @Override
        public void itemClickCallBack(int postion) {
            // The position indexes dateList, the same list instance this popup util was built
            // with.
            selectDate = dateList.get(postion);
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText("\u6b63\u5728\u5168\u529b\u52a0\u8f7d\u4e2d\u2026\u2026");
            loadPagerData();
        }

        @Override
        public void dismissCallBack() {
            viewDateLine.setVisibility(View.INVISIBLE);
            viewPagerLine.setVisibility(tabPosition==0?View.VISIBLE:View.INVISIBLE);
            viewDirectoryLine.setVisibility(tabPosition==1?View.VISIBLE:View.INVISIBLE);
            tvPager.setSelected(tabPosition==0);
            tvDirectory.setSelected(tabPosition==1);
            tvDate.setSelected(false);
        }
    };

    private PagerPopupWindowNameUtil popupWindowNameUtil;
    /**
     * Switching paper returns to the page tab and reruns the chain from the date request for the
     * new selectPaperId.
     */
    private PagerPopupWindowNameUtil.PopupWindowCallBack popupWindowNameCallBack = new PagerPopupWindowNameUtil.PopupWindowCallBack() {
        @Override
        public void itemClickCallBack(int postion) {
            tvName.setText(nameList.get(postion).getName());
            selectPaperId = nameList.get(postion).getId();
            tvBaseLoading.setVisibility(View.VISIBLE);
            tvBaseLoading.setText("\u6b63\u5728\u5168\u529b\u52a0\u8f7d\u4e2d\u2026\u2026");
            // The names are already loaded, so a failure after this point should make the retry
            // tap repeat only the date request.
            isNameError =false;
            tabPosition = 0;
            viewPagerLine.setVisibility(tabPosition==0?View.VISIBLE:View.INVISIBLE);
            viewDirectoryLine.setVisibility(tabPosition==1?View.VISIBLE:View.INVISIBLE);
            tvPager.setSelected(tabPosition==0);
            tvDirectory.setSelected(tabPosition==1);
            vpPager.setCurrentItem(tabPosition);
            loadDateData();
        }

        @Override
        public void dismissCallBack() {
            viewNameArrow.setSelected(false);
            tvName.setSelected(false);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        String date = Utils.getNowDateYMd();
        if (!TextUtils.isEmpty(currentDate)) {
            if (Utils.compareDate(date,currentDate)) {
                tvBaseLoading.setVisibility(View.VISIBLE);
                tvBaseLoading.setText("\u6b63\u5728\u5168\u529b\u52a0\u8f7d\u4e2d\u2026\u2026");
                loadPagerNameData();
            }
        }
        currentDate = date;
    }

    @Override
    protected void initView() {
        llName = fragmentView.findViewById(R.id.ll_name);
        tvName = fragmentView.findViewById(R.id.tv_name);
        viewNameArrow = fragmentView.findViewById(R.id.view_name_arrow);

        llPager = fragmentView.findViewById(R.id.ll_pager);
        tvPager = fragmentView.findViewById(R.id.tv_pager);
        tvDate = fragmentView.findViewById(R.id.tv_date);
        tvDirectory = fragmentView.findViewById(R.id.tv_directory);
        viewPagerLine = fragmentView.findViewById(R.id.view_pager_line);
        llDirectory = fragmentView.findViewById(R.id.ll_directory);
        viewDirectoryLine = fragmentView.findViewById(R.id.view_directory_line);
        viewDateLine = fragmentView.findViewById(R.id.view_date_line);
        llDate = fragmentView.findViewById(R.id.ll_date);

        tvLoading = fragmentView.findViewById(R.id.tv_loading);
        tvBaseLoading = fragmentView.findViewById(R.id.tv_base_loading);

        vpPager = fragmentView.findViewById(R.id.vp_pager);
        // Swiping is turned off so that only the tab rows change pages, and view state saving is
        // turned off so the ViewPager does not restore a stale position.
        vpPager.setPagingEnabled(false);
        vpPager.setSaveEnabled(false);
        directoryFragment = new PagerDirectoryFragment();
        pagerFragment = new PagerFragment();
        // Registers this fragment so page changes in the page view flow back into
        // itemSelectedCallBack.
        pagerFragment.setPagerSelectCallBack(this);
        fragments.add(pagerFragment);
        fragments.add(directoryFragment);
        vpPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), fragments));
        vpPager.setCurrentItem(tabPosition);

        tvPager.setSelected(true);
        viewPagerLine.setVisibility(View.VISIBLE);
        tvDirectory.setSelected(false);
        viewDirectoryLine.setVisibility(View.INVISIBLE);
        tvDate.setSelected(false);
        viewDateLine.setVisibility(View.INVISIBLE);

        // Runs after layout so getHeight returns the real size. If loadPagerData runs first, it
        // uses a computed fallback instead.
        vpPager.post(new Runnable() {
            @Override
            public void run() {
                paperHeight = vpPager.getHeight();
            }
        });
        // Starts the chain of names, then dates, then pages.
        loadPagerNameData();
        addListener();
    }

    private void loadPagerNameData() {
        // Parses the name list. With a success code and at least one entry, it chooses a paper and
        // calls loadDateData. Every other outcome shows the status text and sets isNameError so
        // that a retry starts from the names again.
        Api.requestPagerNameData(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<PagerNameListBody>() {}.getType();
                    PagerNameListBody body = gson.fromJson(result, type);
                    if (body != null && !TextUtils.isEmpty(body.getResultCode()) && body.getResultCode().equals(CommonResultBody.RESULT_CODE_SUCCESS)) {
                        if (body.getData() != null && body.getData().size()>0) {
                            isNameError = false;
                            nameList.clear();
                            nameList.addAll(body.getData());
                            llName.setVisibility(View.VISIBLE);
                            for (int i=0;i<nameList.size();i++) {
                                // The first entry whose name equals this fixed string wins; the
                                // loop stops at it.
                                if (!TextUtils.isEmpty(nameList.get(i).getName()) && nameList.get(i).getName().equals("\u6e56\u5317\u65e5\u62a5")) {
                                    selectPaperId = nameList.get(i).getId();
                                    selectPaperIdPosition = i;
                                    break;
                                }
                            }
                            // When nothing matched, selectPaperId keeps its previous value, so the
                            // first entry is used only when that value is empty.
                            if (TextUtils.isEmpty(selectPaperId)) {
                                selectPaperId = nameList.get(0).getId();
                                selectPaperIdPosition = 0;
                            }
                            tvName.setText(nameList.get(selectPaperIdPosition).getName());

                            loadDateData();
                        }else {
                            isNameError = true;
                            tvBaseLoading.setVisibility(View.VISIBLE);
                            tvBaseLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                        }
                    }else {
                        isNameError = true;
                        tvBaseLoading.setVisibility(View.VISIBLE);
                        tvBaseLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                    }
                }else {
                    isNameError = true;
                    tvBaseLoading.setVisibility(View.VISIBLE);
                    tvBaseLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other failure branches, isNameError is left unchanged here; it starts
                // as true, so an early failure still retries the names.
                tvBaseLoading.setVisibility(View.VISIBLE);
                tvBaseLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void loadDateData() {
        // Requests the dates for selectPaperId and reformats each one with Utils.getTimeFromFromat
        // as yyyy-MM-dd. It then selects the entry at index 0 and loads that date's pages. Every
        // failure sets isNameError to false, so a retry repeats only this request.
        Api.requestPagerDateData(selectPaperId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<PagerDateListBody>() {}.getType();
                    PagerDateListBody body = gson.fromJson(result, type);
                    if (body != null && !TextUtils.isEmpty(body.getResultCode()) && body.getResultCode().equals(CommonResultBody.RESULT_CODE_SUCCESS)) {
                        if (body.getData() != null && body.getData().size()>0) {
                            dateList.clear();
                            int size = body.getData().size();
                            for (int i =0;i<size;i++) {
                                dateList.add(Utils.getTimeFromFromat(body.getData().get(i),"yyyy-MM-dd"));
                            }
                            // The entry at index 0 of the response becomes the date shown.
                            selectDate = dateList.get(0);
                            tvLoading.setVisibility(View.VISIBLE);
                            tvLoading.setText("\u6b63\u5728\u5168\u529b\u52a0\u8f7d\u4e2d\u2026\u2026");
                            loadPagerData();
                            // Once the dates are ready the base status is hidden, and tvLoading
                            // reports progress on the page request instead.
                            tvBaseLoading.setVisibility(View.GONE);
                        }else {
                            isNameError = false;
                            tvBaseLoading.setVisibility(View.VISIBLE);
                            tvBaseLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                        }
                    }else {
                        isNameError = false;
                        tvBaseLoading.setVisibility(View.VISIBLE);
                        tvBaseLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                    }
                }else {
                    isNameError = false;
                    tvBaseLoading.setVisibility(View.VISIBLE);
                    tvBaseLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isNameError = false;
                tvBaseLoading.setVisibility(View.VISIBLE);
                tvBaseLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void loadPagerData() {
        // The fallback height is the screen height without the status bar minus 93dp. For example,
        // at 3x density 93dp is 279 px, so 1800 px of usable height gives 1521.
        int windowWidth = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeightWithoutStatusBar(context)-ScreenUtils.dp2px(context,93.0F);
        // The fallback is stored in the field, so later requests reuse it unless the posted
        // measurement overwrites it first.
        if (paperHeight<1) {
            paperHeight = height;
        }
        // Width and height are sent as decimal strings together with the chosen date and paper.
        Api.requestPagerDataFromDate(selectDate, selectPaperId, windowWidth + "", paperHeight + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<PagerVoListBody>() {}.getType();
                    PagerVoListBody body = gson.fromJson(result, type);
                    if (body != null && !TextUtils.isEmpty(body.getResultCode()) && body.getResultCode().equals(CommonResultBody.RESULT_CODE_SUCCESS)) {
                        List<PagerVo> list = body.getData();
                        if (list != null && list.size()>0) {
                            updatePagerData(list);
                        }else {
                            tvLoading.setVisibility(View.VISIBLE);
                            tvLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                        }
                    }else {
                        tvLoading.setVisibility(View.VISIBLE);
                        tvLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                    }
                }else {
                    tvLoading.setVisibility(View.VISIBLE);
                    tvLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\u2026\u2026");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error shows a different message from an empty or rejected result, and
                // tapping tvLoading retries either way.
                tvLoading.setVisibility(View.VISIBLE);
                tvLoading.setText("\u6ca1\u6709\u627e\u5230\u66f4\u591a\u6570\u636e\uff0c\u70b9\u51fb\u91cd\u8bd5\u2026\u2026");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Rebuilds the three page lists in place from a non-empty response. It then pushes the pages
     * to the page fragment and the flattened articles to the directory, and hides tvLoading.
     */
    private void updatePagerData(List<PagerVo> list) {
        numList.clear();
        dataList.clear();
        pagerList.clear();
        pagerList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            // Pages below index 9 get a leading zero: index 0 gives "01" and index 8 gives "09",
            // while index 9 gives "10", each followed by the suffix.
            if (i<9) {
                numList.add("0"+(i+1)+"版");
            }else {
                numList.add((i+1)+"版");
            }
            // Each page's article list must be non-null. Each article is given its page name,
            // publish date and page label so the directory can show them without its page.
            for (int j = 0; j < list.get(i).getArticles().size(); j++) {
                PagerPointVo pagerPointVo = list.get(i).getArticles().get(j);
                pagerPointVo.setPagerName(list.get(i).getVerOfPage());
                pagerPointVo.setReleaseDate(list.get(i).getPublishDate());
                if (i<9) {
                    pagerPointVo.setPagerNum("0"+(i+1)+"版");
                }else {
                    pagerPointVo.setPagerNum((i+1)+"版");
                }
                dataList.add(pagerPointVo);
            }
        }
        // The caller only reaches this point with at least one page, so index 0 exists.
        tvPager.setText(numList.get(0));
        if (pagerFragment != null) {
            pagerFragment.updateListData(pagerList);
        }
        if (directoryFragment != null) {
            directoryFragment.updateListData(dataList);
        }
        tvLoading.setVisibility(View.GONE);
    }

    private void addListener() {
        // Highlights the date tab only while its popup is open; the popup's dismiss callback
        // restores the real tab.
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDate.setSelected(true);
                tvPager.setSelected(false);
                tvDirectory.setSelected(false);
                viewDateLine.setVisibility(View.VISIBLE);
                viewPagerLine.setVisibility(View.INVISIBLE);
                viewDirectoryLine.setVisibility(View.INVISIBLE);
                showPopupWindowDate(llDate);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // The first tap switches to the directory tab, and a tap while that tab is already active
        // opens the page-number picker.
        llDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabPosition != 1) {
                    vpPager.setCurrentItem(1);
                    tabPosition = 1;
                    tvDirectory.setSelected(true);
                    tvPager.setSelected(false);
                    tvDate.setSelected(false);
                    viewDirectoryLine.setVisibility(View.VISIBLE);
                    viewPagerLine.setVisibility(View.INVISIBLE);
                    viewDateLine.setVisibility(View.INVISIBLE);
                }else {
                    showPopupWindowNum(llDirectory);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Works like the directory row, but for index 0: it switches to the page tab or, if
        // already there, opens the same page-number picker.
        llPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabPosition != 0) {
                    vpPager.setCurrentItem(0);
                    tabPosition = 0;
                    tvDirectory.setSelected(false);
                    tvPager.setSelected(true);
                    tvDate.setSelected(false);
                    viewDirectoryLine.setVisibility(View.INVISIBLE);
                    viewPagerLine.setVisibility(View.VISIBLE);
                    viewDateLine.setVisibility(View.INVISIBLE);
                }else {
                    showPopupWindowNum(llPager);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // The arrow stays selected until the name popup's dismiss callback clears it.
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindowName(llName);
                viewNameArrow.setSelected(true);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Retries only the page request, reusing the current selectDate and selectPaperId.
        tvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLoading.setVisibility(View.VISIBLE);
                tvLoading.setText("\u6b63\u5728\u5168\u529b\u52a0\u8f7d\u4e2d\u2026\u2026");
                loadPagerData();
                ClickTracker.trackViewOnClick(v);
            }
        });

        // isNameError decides how far back the retry goes: to the names, or only to the dates.
        tvBaseLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBaseLoading.setVisibility(View.VISIBLE);
                tvBaseLoading.setText("\u6b63\u5728\u5168\u529b\u52a0\u8f7d\u4e2d\u2026\u2026");
                if (isNameError) {
                    loadPagerNameData();
                }else {
                    loadDateData();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each popup util is created once on first use. The lists are cleared and refilled in place
     * and never reassigned, so the instance each util received at creation is the one the fragment
     * keeps updating.
     */
    private void showPopupWindowNum(View v) {
        if (popupWindowNumUtil == null) {
            popupWindowNumUtil = new PagerPopupWindowUtil(context,R.layout.pager_popuppindow_num_layout,numList,0,popupWindowNumCallBack);
        }
        popupWindowNumUtil.showPopupWindow(v);
    }

    private void showPopupWindowDate(View v) {
        if (popupWindowDateUtil == null) {
            popupWindowDateUtil = new PagerPopupWindowUtil(context,R.layout.pager_popuppindow_date_layout,dateList,0,popupWindowDateCallBack);
        }
        popupWindowDateUtil.showPopupWindow(v);
    }

    /**
     * The starting position selectPaperIdPosition is read only when this util is first created.
     */
    private void showPopupWindowName(View v) {
        if (popupWindowNameUtil == null) {
            popupWindowNameUtil = new PagerPopupWindowNameUtil(context,nameList,selectPaperIdPosition,popupWindowNameCallBack);
        }
        popupWindowNameUtil.showPopupWindow(v);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pager_home;
    }

    /**
     * The bounds check keeps a position outside numList from changing the label; the directory is
     * synced regardless.
     */
    @Override
    public void itemSelectedCallBack(int postion) {
        if (postion >= 0 && postion < numList.size()) {
            tvPager.setText(numList.get(postion));
        }
        setDirectorySelectItem(postion);
    }

    /**
     * Converts a page index into the index of that page's first article in dataList by summing the
     * article counts of the earlier pages. For pages with 3, 5 and 2 articles, position 2 gives
     * 3+5=8. A negative position skips the loop and gives 0.
     */
    private void setDirectorySelectItem(int postion) {
        if (postion < pagerList.size()) {
            if (directoryFragment != null) {
                int selectNormtion = 0;
                for (int i = 0; i< postion; i++) {
                    selectNormtion += pagerList.get(i).getArticles().size();
                }
                directoryFragment.setSelectItem(selectNormtion);
            }
        }
    }
}
