/*
 * Shows one single-choice question built from the index, total and question bean stored in the
 * fragment arguments, and keeps at most one option checked as the user taps. Options are copied
 * into mList, which the adapter displays, and tap handling flips the check flags on those same
 * objects. When the bean says answering has ended, the result card shows the correct options as
 * letters and the correct and previously chosen options are flagged on the bean's option objects.
 * The host reads the answer back through getSubjectValue, which returns null after a toast when
 * nothing is checked.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.ui.study.adapter.SingleSelectListAdapter;
import com.zc.hubei_news.ui.study.bean.OptionsBean;
import com.zc.hubei_news.ui.study.bean.RightKeyBean;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.inteface.ComTiInterface;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectFragment extends MvpBaseFragment implements ComTiInterface {
    
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.result_cardView)
    CardView resultCardView;
    @BindView(R.id.tv_result)
    TextView resultV;
    
    /**
     * Backing list handed to the adapter; it is changed in place, so each change must be followed
     * by notifyDataSetChanged for the rows to update.
     */
    List<OptionsBean> mList = new ArrayList<>();
    private SingleSelectListAdapter adapter;
    
    private int index;
    private int total;
    private TiListBean bean;
    
    private static final String INTENT_KEY_INDEX = "index";
    private static final String INTENT_KEY_TOTAL = "total";
    private static final String INTENT_KEY_DATA = "data";
    
    /**
     * Puts the arguments in a Bundle so they survive fragment recreation; initEvent reads them
     * back under the same keys.
     */
    public static SingleSelectFragment newInstance(int index, int total, TiListBean tiListBean) {
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_INDEX, index);
        args.putInt(INTENT_KEY_TOTAL, total);
        args.putParcelable(INTENT_KEY_DATA, tiListBean);
        
        SingleSelectFragment fragment = new SingleSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_single_select;
    }
    
    @Override
    protected void initInjector() {
    }
    
    @Override
    protected void initEvent() {
        Bundle extras = getArguments();
        // Missing ints fall back to 0; a missing bean leaves the question area unfilled, because
        // everything after the listener is guarded by the null check.
        index = extras.getInt(INTENT_KEY_INDEX, 0);
        total = extras.getInt(INTENT_KEY_TOTAL, 0);
        bean = extras.getParcelable(INTENT_KEY_DATA);
        
        // Concatenating with an empty string turns the int into text, so setText takes a
        // CharSequence rather than treating the number as a resource id.
        tvIndex.setText("" + index);
        tvTotal.setText("" + total);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        adapter = new SingleSelectListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new SingleSelectListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                
                // Clears every option before checking the tapped one, which keeps at most one
                // option checked.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }
                mList.get(position).setCheck(true);
                
                adapter.notifyDataSetChanged();
            }
        });
        
        if (bean != null) {
            
            titleTV.setText("" + bean.getTitle());
            
            boolean endAnswer = bean.isEndAnswer();
            
            List<OptionsBean> options = bean.getOptions();
            if (options != null) {
                mList.addAll(options);
                // The end flag is given to the adapter before the refresh so the rows are drawn in
                // answered mode.
                adapter.setEndAnswer(endAnswer);
                adapter.notifyDataSetChanged();
            }
            
            if (endAnswer) {
                resultCardView.setVisibility(View.VISIBLE);
                // For example, a right key of "12,15" with option item ids 10, 12 and 15 matches
                // positions 1 and 2 and gives "B、C".
                String abc = getABC(bean);
                resultV.setText(abc);
                getLastResulttoBean(bean);
            } else {
                resultCardView.setVisibility(View.GONE);
            }
        }
        
    }
    
    /**
     * 把答案转换成ABC++++
     */
    private String getABC(TiListBean bean) {
        
        // The comma-separated key decides the order of letters, so a key of "15,12" gives "C、B"
        // rather than option order.
        String[] true_key = bean.getRightKey().getValue().split(",");
        
        String result = "";
        
        for (int i = 0; i < true_key.length; i++) {
            List<OptionsBean> options = bean.getOptions();
            for (int j = 0; j < options.size(); j++) {
                OptionsBean optionsBean = options.get(j);
                String itemId = "" + optionsBean.getItemId();
                if (true_key[i].equals(itemId)) {
                    // Adding the zero-based option position to 65 gives the capital letter, so
                    // position 0 is A and position 2 is C.
                    result += ((char) (65 + j)) + "、";
                    optionsBean.setTrueResult(true);
                }
            }
        }
        
        // Drops the trailing separator; when no key matches, the result stays empty and the card
        // shows no letters.
        if (result.endsWith("、")) {
            result = result.substring(0, result.length() - 1);
        }
        
        return result;
    }
    
    /**
     * 把上次答题结果选中
     */
    private void getLastResulttoBean(TiListBean bean) {
        
        RightKeyBean selfKey = bean.getSelfKey();
        // A missing self key is read as an empty value, so no option is marked as last selected.
        String value = selfKey == null ? "" : selfKey.getValue();
        String[] true_key = value.split(",");
        
        for (int i = 0; i < true_key.length; i++) {
            List<OptionsBean> options = bean.getOptions();
            for (int j = 0; j < options.size(); j++) {
                OptionsBean optionsBean = options.get(j);
                String itemId = "" + optionsBean.getItemId();
                if (true_key[i].equals(itemId)) {
                    optionsBean.setLastSelect(true);
                }
            }
        }
    }
    
    
    /**
     * Nothing is loaded over the network; the question comes entirely from the arguments.
     */
    @Override
    protected void getDataForNet(boolean isShowLoading) {
        
        
    }
    
    @Override
    public void showPageIndex(int pageIndex, int pageTotal) {
        
    }
    
    /**
     * Builds the answer for one question from its subject id and the checked option's item id.
     */
    public SubjectValue getSubjectValue() {
        
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setSubtopic_id(bean.getSubjectId());
        
        String selectedIds = getSelectedIds();
        
        if (TextUtils.isEmpty(selectedIds) || "".equals(selectedIds)) {
            ToastUtils.showToast("第" + index + "题未作答！");
            // Null tells the caller that this question, named by its index in the toast, has no
            // answer yet.
            return null;
        }
        subjectValue.setValue(selectedIds);
        
        return subjectValue;
    }
    
    /**
     * Returns the item id of the first checked option, or an empty string when none is checked.
     */
    private String getSelectedIds() {
        String selectedIds = "";
        for (int i = 0; i < mList.size(); i++) {
            
            OptionsBean optionsBean = mList.get(i);
            if (optionsBean.isCheck()) {
                selectedIds = selectedIds + optionsBean.getItemId();
                return selectedIds;
            }
        }
        return selectedIds;
    }
    
    
}
