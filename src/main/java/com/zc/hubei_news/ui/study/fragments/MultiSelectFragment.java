/*
 * Shows one multiple-choice question and collects the checked options. newInstance puts the index,
 * the total and the question into arguments, and initEvent reads them back, lists the question's
 * options and lets each tap toggle that option's check flag. For a question already answered, a
 * card shows the letters of the correct options, and the option beans get flagged as correct and
 * as previously picked. getSubjectValue later joins the checked item ids into a comma list, or
 * returns null with a toast when none is checked.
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
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.inteface.ComTiInterface;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题
 */
public class MultiSelectFragment extends MvpBaseFragment implements ComTiInterface{

    private static final String INTENT_KEY_INDEX = "index";
    private static final String INTENT_KEY_TOTAL = "total";
    private static final String INTENT_KEY_DATA = "data";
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

    private SingleSelectListAdapter adapter;
    private TiListBean bean;
    private int index;
    private int total;

    /**
     * Options shown by the adapter. A tap flips isCheck on these entries, and getSelectedIds reads
     * the flags back in list order.
     */
    List<OptionsBean> mList = new ArrayList();

    public static MultiSelectFragment newInstance(int index, int total,TiListBean bean) {
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_INDEX, index);
        args.putInt(INTENT_KEY_TOTAL, total);
        args.putParcelable(INTENT_KEY_DATA,bean);
        MultiSelectFragment fragment = new MultiSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getDataForNet(boolean isFirstPage) {

    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_multi_select;
    }

    @Override
    protected void initEvent() {

        Bundle arguments = getArguments();
        index = arguments.getInt(INTENT_KEY_INDEX, 0);
        total = arguments.getInt(INTENT_KEY_TOTAL, 0);
        bean = arguments.getParcelable(INTENT_KEY_DATA);
        // Concatenating with "" turns the int into a String, so setText does not treat it as a
        // resource id.
        tvIndex.setText(""+index);
        tvTotal.setText(""+total);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        adapter = new SingleSelectListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new SingleSelectListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int p) {
                // The tapped option's flag is flipped, then the whole list is redrawn so the
                // adapter shows the new state.
                OptionsBean optionsBean = mList.get(p);
                boolean check = optionsBean.isCheck();
                optionsBean.setCheck(!check);
                adapter.notifyDataSetChanged();
            }
        });

        if(bean!=null){
            String title = bean.getTitle();
            titleTV.setText(""+title);
            boolean isEndAnswer = bean.isEndAnswer();

            List<OptionsBean> options = bean.getOptions();
            if(options!=null){
                mList.addAll(options);
                // The adapter is told whether the question is finished before the refresh, so it
                // draws the options in the matching mode.
                adapter.setEndAnswer(isEndAnswer);
                adapter.notifyDataSetChanged();
            }
            if(isEndAnswer){
                resultCardView.setVisibility(View.VISIBLE);
                // The card shows the correct letters. getABC also flags the correct options, and
                // getLastResulttoBean flags the user's earlier picks.
                String abc = getABC(bean);
                resultV.setText(abc);
                getLastResulttoBean(bean);
            }else{
                resultCardView.setVisibility(View.GONE);

            }


        }
    }

    /**
     * Maps the comma-separated item ids of the right key to option letters by position, so index 0
     * gives "A" and 1 gives "B". For example, ids "12,15" against options with ids 10, 12 and 15
     * give "B、C". The letters follow the key's order, and each match is also flagged with
     * setTrueResult(true).
     */
    private String getABC(TiListBean bean){
        String value = bean.getRightKey().getValue();
        String[] splits = value.split(",");

        String result = "";
        for(int i = 0;i<splits.length;i++){
            List<OptionsBean> options = bean.getOptions();
            for(int j = 0;j<options.size();j++){
                OptionsBean optionsBean = options.get(j);
                String id = optionsBean.getItemId()+"";
                if(splits[i].equals(id)){
                    result += (char)(j+65)+"、";

                    optionsBean.setTrueResult(true);
                }
            }
        }

        // Drops the separator left after the last letter. When no id matches, the result stays
        // empty.
        if(result.endsWith("、")){
            result = result.substring(0,result.length()-1);
        }
        return result;

    }


    /**
     * Marks each option whose item id appears in the self key's comma list with
     * setLastSelect(true). Ids that match no option are ignored.
     */
    private void getLastResulttoBean(TiListBean bean) {
        String value = bean.getSelfKey().getValue();
        String[] splits = value.split(",");

        for(int i = 0;i<splits.length;i++){
            List<OptionsBean> options = bean.getOptions();
            for(int j = 0;j<options.size();j++){
                OptionsBean optionsBean = options.get(j);
                String id = optionsBean.getItemId()+"";
                if(splits[i].equals(id)){
                    optionsBean.setLastSelect(true);
                }
            }
        }
    }

    @Override
    public void showPageIndex(int index, int total) {

    }

    /**
     * Returns the checked ids under the question's subject id. When nothing is checked, it shows a
     * toast with the question index and returns null.
     */
    public SubjectValue getSubjectValue() {
        SubjectValue value = new SubjectValue();
        value.setSubtopic_id(bean.getSubjectId());
        String value1 = getSelectedIds();


        if(TextUtils.isEmpty(value1)||"".equals(value1)){
            ToastUtils.showToast("第"+index+"题未作答！");
            return null;
        }

        value.setValue(value1);
        return value;
    }

    /**
     * Joins the ids of the checked options in list order and drops the trailing comma. For
     * example, checked ids 3 and 7 give "3,7", and no check gives "".
     */
    private String getSelectedIds(){
        String result = "";
        for(int i = 0;i<mList.size();i++){
            OptionsBean optionsBean = mList.get(i);
            if(optionsBean.isCheck()){
                result += optionsBean.getItemId()+",";
            }
        }

        if(result.endsWith(",")){
            result = result.substring(0,result.length()-1);
        }

        return result;
    }
}
