/*
 * Shows the entries of one activity as a list or two-column grid with pull-to-refresh and paging,
 * and lets a logged-in user pick several entries and vote for them in one request. Arguments read
 * in onViewCreated set the activity, layout type, sort order and vote limit; initView builds the
 * views and adapter before initData fetches a page, whose parsed response setContentData pushes
 * into the adapter and the vote button. The check and touch listeners keep selectedItemIdsSet
 * within multiselectNumber, and the submit button sends the joined ids through loadGoVote. Detail
 * screens return an updated support count through onActivityResult.
 */
package com.tj.huodong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.activity.HuodongJoinItemDetailActivity;
import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.huodong.adapter.HuodongJoinlistAdapter;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.HuodongJoinListObj;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.listener.OnActivityResultListener;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 活动参与列表展示，支持多选投票
 */
public class HuodongJoinListSortFragment extends JBaseFragment implements OnActivityResultListener {

    /**
     * Request code for the detail screen; onActivityResult only handles results carrying this
     * code.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;
    private static final String TAG = "HuodongJoinListSortFragment";
    private SmartRefreshView mSmartRefreshView;
    private User user;
    private int activityId;
    private int applyFormType;
    private int multiselectNumber;//多选投票的数量限制
    private int sortByWhat;
    private boolean isMultiselect;//判断点赞是否为单选，true为多选
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    public HuodongJoinlistAdapter adapter;
    /**
     * Items of the most recently fetched page, passed with applyFormList to
     * SmartRefreshHelp.showListData.
     */
    private List<ApplyFormListItem> currentApplyFormList = new ArrayList<ApplyFormListItem>();
    /**
     * List handed to the adapter; item clicks index into it by adapter position, so it has to hold
     * the rows in the order the adapter shows them.
     */
    private List<ApplyFormListItem> applyFormList = new ArrayList<ApplyFormListItem>();
    private Page page;
    /**
     * Last parsed server response; it stays null until the first successful load, and the checkbox
     * touch listener reads its voted ids.
     */
    private HuodongJoinListObj huodongJoinListObj;
    /**
     * Ids of the entries picked for the current vote; its size drives the "（n）投票" label and the
     * limit checks against multiselectNumber.
     */
    private HashSet<Integer> selectedItemIdsSet;
    private JTextView tvSubmitVote;

    public HuodongJoinlistAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_fragment_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to 0 or false; sortByWhat also gets 0 because getInt without
        // a default returns 0, and an activityId of 0 makes initData send no request.
        activityId = getArguments().getInt("activityId", 0);
        applyFormType = getArguments().getInt("applyFormType", 0);
        sortByWhat = getArguments().getInt("sortByWhat");
        isMultiselect = getArguments().getBoolean("isMultiselect", false);
        multiselectNumber = getArguments().getInt("multiselectNumber", 0);
        // The page has to exist before initView wires the refresh listener and initData reads the
        // page number; initView has to run before initData because setContentData uses the adapter
        // and submit button it creates.
        page = new Page();
        initView();
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void Swipe() {
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at the first page and load-more advances one page; initData's
                // onError undoes the advance with rollBackPage, so a failed load-more retries the
                // same page.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                initData();
            }
        });
    }

    private void initView() {
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.refreshLayout);
        tvSubmitVote = (JTextView) findViewById(R.id.tv_submit);
        tvSubmitVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user = User.getInstance();
                // Without a login the login screen opens and no vote is sent; the click is still
                // tracked before returning, as on the other path.
                if (!User.isAlreadyLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                    ClickTracker.trackViewOnClick(view);
                    return;
                } else {
                    // An empty selection does nothing. The check listener stops adding ids at
                    // multiselectNumber, so the selection it builds passes the size check.
                    if (selectedItemIdsSet != null && selectedItemIdsSet.size() > 0) {
                        if (selectedItemIdsSet.size() <= multiselectNumber) {
                            //执行传服务器
                            String ApplyFormIds = getSelectedVoteItemIds();
                            loadGoVote(ApplyFormIds);
                        } else {
                            ToastUtils.showToast("至少选择" + multiselectNumber + "个呦");
                        }
                    }
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
        user = User.getInstance();
        selectedItemIdsSet = new HashSet<>();
        Swipe();
        // applyFormType 2 gives a single-column list and 1 a two-column grid with dividers; both
        // use the same adapter class and itemClickListener.
        if (2 == applyFormType) {
            linearLayoutManager = new LinearLayoutManager(mContext);
            mSmartRefreshView.getRecyclerView().setLayoutManager(linearLayoutManager);
            adapter = new HuodongJoinlistAdapter(mContext, applyFormType);
            mSmartRefreshView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
        } else if (1 == applyFormType) {
            gridLayoutManager = new GridLayoutManager(mContext, 2);
            mSmartRefreshView.getRecyclerView().setLayoutManager(gridLayoutManager);
            mSmartRefreshView.getRecyclerView().addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
            adapter = new HuodongJoinlistAdapter(mContext, applyFormType);
            mSmartRefreshView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
        }
        // Multi-select mode shows the submit button and attaches the check and touch listeners
        // through the adapter; otherwise the button is hidden.
        if (isMultiselect) {
            tvSubmitVote.setVisibility(View.VISIBLE);
            ViewUtils.setDrawableThemeColor(mContext, tvSubmitVote, 3, 0);
            adapter.setIsMultiselect(isMultiselect);
            adapter.setOnClickSelect(new ClickSelectListener());
            adapter.setOnTouchCheckbox(new OnCheckBoxTouch());
        } else {
            tvSubmitVote.setVisibility(View.GONE);
        }

    }

    private HuodongJoinlistAdapter.OnItemClickListener itemClickListener = new HuodongJoinlistAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions index applyFormList, the list handed to the adapter, so the clicked row
            // maps to its item.
            ApplyFormListItem temItemObj = applyFormList.get(position);
            if (temItemObj != null) {
                // The position is passed along so the detail screen can hand it back and
                // onActivityResult can update that row's support count.
                Intent intent = new Intent(getLifecycleActivity(), HuodongJoinItemDetailActivity.class);
                intent.putExtra("applyFormId", temItemObj.getApplyFormId());
                intent.putExtra("applyFormStatus", 1);
                intent.putExtra("applyFormTitle", temItemObj.getApplyFormTitle());
                intent.putExtra("position", position);
                intent.putExtra("comeFromSearch", false);
                intent.putExtra("isMultiselect", isMultiselect);
                startActivityForResult(intent, REQUESTCODE_CONTENTDETAIL);
            }
        }
    };

    //选中多个需要的类
    class ClickSelectListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Each checkbox carries its ApplyFormListItem as the view tag, which is how the id is
            // found.
            int applyFormId = ((ApplyFormListItem) compoundButton.getTag()).getApplyFormId();
            if (b) {
                // An id is added only while the set is below the limit. Example with
                // multiselectNumber 3 and set {5, 7}: checking 9 adds it, the size reaches 3, the
                // label becomes "（3）投票" and the method returns without passing the set to the
                // adapter.
                if (!selectedItemIdsSet.contains(applyFormId)) {
                    if (selectedItemIdsSet.size() < multiselectNumber) {
                        selectedItemIdsSet.add(applyFormId);
                    }
                    if (selectedItemIdsSet.size() == multiselectNumber) {//已选满
                        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
                        ClickTracker.trackViewOnClick(compoundButton);
                        return;
                    }
                }
                // Below the limit the set is passed to the adapter again; the early return at a
                // full set skips this.
                if (selectedItemIdsSet.size() < multiselectNumber) {
                    adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                }
            } else {
                // Unchecking removes the id and redraws every row, so rows refused while the set
                // was full can be picked again.
                if (selectedItemIdsSet.contains(applyFormId)) {
                    selectedItemIdsSet.remove(applyFormId);
                    if (selectedItemIdsSet != null) {
                        if (selectedItemIdsSet.size() < multiselectNumber) {
                            adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // The label follows the current selection size, e.g. "（2）投票" after unchecking one of
            // three.
            tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
            ClickTracker.trackViewOnClick(compoundButton);
        }
    }

    class OnCheckBoxTouch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The checks run on ACTION_DOWN so a toggle can be refused before the checkbox
            // changes; returning true consumes the touch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int applyFormId = ((ApplyFormListItem) v.getTag()).getApplyFormId();
                // iFSelect returns false when the id is in the voted list, so this branch catches
                // entries already voted for, e.g. voted ids "3,8" and id 8.
                if (!TextUtils.isEmpty(huodongJoinListObj.getVoteApplyFormIds()) && !iFSelect(huodongJoinListObj.getVoteApplyFormIds(), applyFormId)) {
                    ToastUtils.showToast("作品已经投过票，请选择其他作品呦");
                    return true;
                } else if (selectedItemIdsSet.size() == multiselectNumber && !selectedItemIdsSet.contains(applyFormId)) {

                    // With a full set, a touch on an unselected entry is refused; an already
                    // selected entry still gets through so it can be unchecked.
                    ToastUtils.showToast("已选中" + multiselectNumber + "个,快来投票吧~");
                    tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
                    return true;
                }
            }
            // Any other touch returns false, so the checkbox toggles normally and
            // ClickSelectListener runs.
            return false;
        }
    }

    private void setContentData() {
        // applyFormType is overwritten from the response, but the layout manager and adapter
        // chosen in initView stay as they are.
        applyFormType = huodongJoinListObj.getApplyFormType();
        // A present list reports the total count to the host, which has to be a
        // HuodongJoinlistActivity for the cast; a null list reports "0" and leaves the adapter
        // unchanged.
        if (huodongJoinListObj.getApplyFormList() != null) {
            ((HuodongJoinlistActivity) getContext()).initJionCount(huodongJoinListObj.getCount() + "", isMultiselect);
            currentApplyFormList = huodongJoinListObj.getApplyFormList();
            // The adapter gets the applyFormList instance and the selection set, then
            // SmartRefreshHelp.showListData receives the page, the new page's items and that same
            // list.
            adapter.setApplyFormList(applyFormList);
            adapter.setSelectedItemIdsSet(selectedItemIdsSet);
            adapter.setIsVote(huodongJoinListObj.isVote());
            adapter.setVoteApplyFormIds(huodongJoinListObj.getVoteApplyFormIds());
            SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, currentApplyFormList, applyFormList);
            adapter.notifyDataSetChanged();
            if (huodongJoinListObj.isVote()) {//是否投过票：true表示没投过；false表示投过了
                ViewUtils.setDrawableThemeColor(mContext, tvSubmitVote, 3, 0);
                tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
            } else {
                tvSubmitVote.setBackgroundResource(R.drawable.common_round_shape_order_huodong_grey);
                tvSubmitVote.setText("今日已投票");
            }

        } else {
            ((HuodongJoinlistActivity) getContext()).initJionCount("0", isMultiselect);
        }
    }


    /**
     * 动态更新投票条数
     */
    public void setIfNoCleanEdite() {
        // Clears the selection in place and resets the label to "（0）投票"; the adapter is not
        // redrawn here.
        if (selectedItemIdsSet != null) {
            selectedItemIdsSet.clear();
        }
        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
    }

    public String getSelectedVoteItemIds() {
        if (selectedItemIdsSet == null) {
            return null;
        }
        // Joins the ids with commas in HashSet iteration order, so {7, 12} gives "7,12" or "12,7";
        // an empty set gives "" and a null set gives null.
        StringBuilder builder = new StringBuilder();
        if (selectedItemIdsSet != null) {
            Iterator i = selectedItemIdsSet.iterator();
            while (i.hasNext()) {
                Integer temPos = (Integer) i.next();
                builder.append(String.valueOf(temPos));
                builder.append(",");
            }
            // Drops the trailing comma; a single id such as 5 builds "5," of length 2, so this
            // also covers one id.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        } else {
            return builder.toString();
        }
    }

    /**
     * 将字符串转换成数组（String[]）
     *
     * @param str
     * @return
     */
    public static String[] convertStrToArray(String str) {
        String[] strArray = null;
        // A null str throws here; String.split drops trailing empty strings, so "3,8," gives ["3",
        // "8"].
        strArray = str.split(","); // 拆分字符为"," ,然后把结果交给数组strArray
        return strArray;

    }

    /**
     * 对象是都在数组中
     *
     * @param str(数组字符串类型)
     * @param voteApplyId(待查对象)
     * @return
     */
    public static boolean iFSelect(String str, int voteApplyId) {
        // Returns false when voteApplyId is found and true when it is absent: iFSelect("3,8", 8)
        // is false, iFSelect("3,8", 5) is true. Matching is exact text, so " 8" does not match 8.
        String[] ss = convertStrToArray(str);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(String.valueOf(voteApplyId))) {
                return false; // 找到了 是已经投票了的
            }
        }
        return true;
    }

    /**
     * @param ApplyFormIds 点赞项id的集合
     *                     然后刷新页面
     */
    private void loadGoVote(String ApplyFormIds) {
        // On success the selection is cleared and the list is reloaded from the first page,
        // which picks up the server's new vote state.
        HuoDongApi.multiselectTopApplyForm(ApplyFormIds, activityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result result = HuodongPaser.getResult(s);
                // A failed result only shows the server message, and the selection is kept.
                if (result.isSuccess()) {
                    ToastUtils.showToast("投票成功呦！");
                    if (selectedItemIdsSet != null) {
                        selectedItemIdsSet.clear();
                    }
                    page.setFirstPage();
                    initData();
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("投票失败，请稍后再试");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    private void initData() {
        if (activityId != 0) {
            // Captured before the call so onFinished ends the refresh or load-more animation that
            // started this request, even if page changes before the response arrives.
            final boolean isFirstPageRequest = page.isFirstPage();
            // The user id goes out as text, taken from the User read in initView.
            HuoDongApi.getHuodongJoinListData(user.getUserId() + "", activityId, sortByWhat, page.getPageNo(), page.getPageSize(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Gson gson = new Gson();
                    JSONObject jsonObject = null;
                    try {
                        // Parse failures are printed and leave jsonObject null, which skips the
                        // update; onFinished still stops the animation.
                        jsonObject = HuodongPaser.filterData(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) return;
                    // The parsed response replaces the previous one, so the touch listener checks
                    // against the latest voted ids.
                    huodongJoinListObj = gson.fromJson(jsonObject.toString(), HuodongJoinListObj.class);
                    setContentData();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (page != null) {
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    if (page == null) return;
                    if (mSmartRefreshView == null) return;
                    if (isFirstPageRequest) {
                        mSmartRefreshView.finishRefresh();
                    } else {
                        mSmartRefreshView.finishLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_CONTENTDETAIL) {
                // Missing extras fall back to position 0 and count 0; a null item is only logged,
                // and the whole list is redrawn either way.
                int itemPosition = data.getIntExtra("position", 0);
                int zancount = data.getIntExtra("zanCount", 0);
                if (adapter.getItem(itemPosition) != null) {
                    adapter.getItem(itemPosition).setSupportCount(zancount);
                } else {
                    L.w(TAG, "onActivityResult item = null ");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
