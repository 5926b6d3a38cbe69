/*
 * Shows one fill-in-the-blank question and collects its answers. newInstance packs the index, the
 * total and the question bean into arguments, and initEvent reads them back. initEvent renders the
 * title with each "<BLOCK></BLOCK>" gap replaced by an underlined red number, and fills mList with
 * rows for the adapter. For a question already answered, the rows come from the user's earlier
 * answers and a card shows the reference answers; otherwise there is one empty row per gap.
 * getSubjectValue later turns mList into a JSON list, or returns null with a toast when no row is
 * filled.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.ui.study.adapter.FillSpaceListAdapter;
import com.zc.hubei_news.ui.study.bean.FillSpaceBean;
import com.zc.hubei_news.ui.study.bean.RightKeyBean;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.inteface.ComTiInterface;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.ui.survey.bean.Value;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 填空
 */
public class  FillSpaceFragment extends MvpBaseFragment implements ComTiInterface{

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

    private FillSpaceListAdapter adapter;
    private TiListBean bean;
    private int index;
    private int total;

    /**
     * Rows shown and edited by the adapter, numbered from 1 in title order. getValueList reads
     * them back in the same order.
     */
    List<FillSpaceBean> mList = new ArrayList();

    /**
     * Stores the position, the count and the question as fragment arguments under the three keys
     * that initEvent reads back.
     */
    public static FillSpaceFragment newInstance(int index, int total, TiListBean bean) {
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_INDEX, index);
        args.putInt(INTENT_KEY_TOTAL, total);
        args.putParcelable(INTENT_KEY_DATA,bean);
        FillSpaceFragment fragment = new FillSpaceFragment();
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
        return R.layout.fragment_fill_space;
    }

    @Override
    protected void initEvent() {

        Bundle arguments = getArguments();
        // Missing keys fall back to 0. A missing bean leaves the page showing only these two
        // numbers.
        index = arguments.getInt(INTENT_KEY_INDEX, 0);
        total = arguments.getInt(INTENT_KEY_TOTAL, 0);
        bean = arguments.getParcelable(INTENT_KEY_DATA);
        // Concatenating with "" passes a String, because setText with an int would be taken as a
        // resource id.
        tvIndex.setText(""+index);
        tvTotal.setText(""+total);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        adapter = new FillSpaceListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);

        if(bean!=null){
            boolean isEndAnswer = bean.isEndAnswer();

            String title = bean.getTitle();

            // With an empty title no rows are added. getSubjectValue then treats the question as
            // unanswered, because isNoFillContent returns true for an empty list.
            if(TextUtils.isEmpty(title))return;

            if(isEndAnswer){
                //已经做完
                //显示参考答案
                int lastIndex = 0;
                // split drops trailing empty strings, so a title that ends in a gap loses its
                // last, empty piece. lastIndex 1 makes the check below never match, which puts a
                // marker after every piece. For "A<BLOCK></BLOCK>B<BLOCK></BLOCK>" the pieces are
                // "A" and "B", followed by gaps 1 and 2.
                if(title.endsWith("<BLOCK></BLOCK>")){
                    lastIndex = 1;
                }
                String[] split = title.split("<BLOCK></BLOCK>");
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0;i<split.length;i++){
                    stringBuffer.append(split[i]);
                    if(i!=split.length-1+lastIndex){
                        stringBuffer.append("<u>"+"&nbsp;&nbsp;&nbsp;&nbsp;"
                                +"<font color=\"#ff0000\">"+(i+1)+"</font>"+
                                "&nbsp;&nbsp;&nbsp;&nbsp;</u>");
                    }
                }
                // Html.fromHtml renders the <u> underline and the red font. The &nbsp; entities
                // pad each gap so it stays visible.
                titleTV.setText(Html.fromHtml(stringBuffer.toString()));

                //填入已经填过的答案
                showLastResulttoList(bean, split);

                // In this branch the rows come from the saved answers rather than from the gap
                // count, and the card lists the reference answers built by getRightKey.
                resultCardView.setVisibility(View.VISIBLE);
                String result = getRightKey(bean);
                resultV.setText(result);

            }else{
                resultCardView.setVisibility(View.GONE);
                //没做完
                //显示空填空格
                String[] split = title.split("<BLOCK></BLOCK>");
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0;i<split.length;i++){
                    stringBuffer.append(split[i]);
                    // A marker follows every piece except the last, and the last too when the
                    // title ends in a gap. For example, "A<BLOCK></BLOCK>B<BLOCK></BLOCK>C"
                    // splits into 3 pieces and shows gaps 1 and 2.
                    if(i!=split.length-1||title.endsWith("<BLOCK></BLOCK>")){
                        mList.add(new FillSpaceBean(i+1,""));
                        stringBuffer.append("<u>"+"&nbsp;&nbsp;&nbsp;&nbsp;"
                                +"<font color=\"#ff0000\">"+(i+1)+"</font>"+
                                "&nbsp;&nbsp;&nbsp;&nbsp;</u>");
                    }
                }

                // The adapter is refreshed once, after the loop has added every gap row.
                adapter.notifyDataSetChanged();
                titleTV.setText(Html.fromHtml(stringBuffer.toString()));
            }

        }
    }

    /**
     * Builds one numbered line per reference answer. For example, answers "x" and "y" give
     * "1、x\n2、y\n", and these numbers line up with the red gap numbers in the title.
     */
    private String getRightKey(TiListBean bean){
        List<RightKeyBean.AnswerBean> valueList = bean.getRightKey().getValueList();
        String result = "";
        for(int i = 0;i<valueList.size();i++){
            result += (i+1)+"、"+valueList.get(i).getAnswer()+"\n";
        }
        return result;
    }



    /**
     * Adds one row for each non-null saved answer, numbered by its position in the saved list. The
     * adapter is switched to answered mode before the refresh.
     */
    private void showLastResulttoList(TiListBean bean, String[] split) {
        List<RightKeyBean.AnswerBean> valueList = bean.getSelfKey().getValueList();
        for(int i = 0;i<valueList.size();i++){
            RightKeyBean.AnswerBean answerBean = valueList.get(i);
            if(answerBean!=null){
                String answer = answerBean.getAnswer();
                mList.add(new FillSpaceBean(i+1,""+answer));
            }
        }

        adapter.setEndAnswer(bean.isEndAnswer());
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the text with every match of keyword coloured. Both strings are lowercased, so
     * matching ignores case, and the offsets found in the lowercased copy are applied to the
     * original text. keyword is compiled as a regular expression, so characters such as "." keep
     * their regex meaning.
     */
    public SpannableString matcherSearchTitle(int color, String text, String keyword) {
        String searchStrL = keyword.toLowerCase();
        String str = text.toLowerCase();
        String patternStr = searchStrL;
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(str);
        int start = 0;
        SpannableString s = new SpannableString(text);
        while (matcher.find()) {
            start = matcher.start();
            int end = matcher.end();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    @Override
    public void showPageIndex(int index, int total) {

    }

    /**
     * Packs the gap answers as a JSON array of Value objects under the question's subject id, with
     * setValueFageIsArray(true). When no gap is filled, it shows a toast naming the question index
     * and returns null.
     */
    public SubjectValue getSubjectValue() {


        SubjectValue value = new SubjectValue();
        value.setValueFageIsArray(true);
        value.setSubtopic_id(bean.getSubjectId());
        List<Value> valueList = getValueList();





        if(isNoFillContent(valueList)){
            ToastUtils.showToast("第"+index+"题未作答！");
            return null;
        }

        value.setValue(new Gson().toJson(valueList));
        return value;
    }

    /**
     * True only when every entry has an empty answer. An empty list also counts, since a count of
     * 0 equals its size.
     */
    private boolean isNoFillContent(List<Value> valueList){
        int  result = 0;

        for(int i = 0;i<valueList.size();i++){
            Value value = valueList.get(i);
            String answer = value.getAnswer();
            if(TextUtils.isEmpty(answer)||"".endsWith(answer)){
                result++;
            }
        }

        return result==valueList.size();
    }

    /**
     * Maps each row's content to a Value in list order, so the nth Value answers gap n.
     */
    private List<Value> getValueList() {
        List<Value> result = new ArrayList<Value>();

        for(int i = 0;i<mList.size();i++){
            FillSpaceBean answerBean = mList.get(i);
            Value value = new Value();
            value.setAnswer(answerBean.getContent());
            result.add(value);
        }
        return result;
    }
}
