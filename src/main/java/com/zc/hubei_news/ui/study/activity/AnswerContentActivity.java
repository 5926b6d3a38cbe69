/*
 * Runs one questionnaire as a tabbed quiz. getDataForNet fetches the questions and adds one page
 * fragment and tab title per question, choosing the fragment by question type. The tab listener
 * then shows the previous, next and confirm buttons according to the page position. On confirm,
 * each question fragment's answer is collected in page order, turned into a JSON array string and
 * posted. A successful post opens AnswerFinishActivity and closes this screen. fragmentList and
 * tabList are the state shared by the load, the tab listener and the confirm step.
 */
package com.zc.hubei_news.ui.study.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mvp.library.helper.RxHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;
import com.zc.hubei_news.ui.study.bean.AskSuccessResponse;
import com.zc.hubei_news.ui.study.bean.TiDataBean;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.fragments.FillSpaceFragment;
import com.zc.hubei_news.ui.study.fragments.MultiSelectFragment;
import com.zc.hubei_news.ui.study.fragments.SingleSelectFragment;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 描述：答题内容页面
 */

public class AnswerContentActivity extends MvpBaseActivity {

    /**
     * Keys of the intent extras. A missing extra leaves the matching field at -1.
     */
    public static final String INTENT_KEY_ID = "id";
    public static final String INTENT_ANSWERCA_STATUS = "answerStatus";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_pre_step)
    TextView tvPreStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Parallel lists: index i holds the page and the tab title for question i+1. The tab listener
     * uses fragmentList.size() to spot the last page.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();
    private int questionnaireId = -1;
    /**
     * The values 1 and 3 hide the confirm button in every case, whatever isEndAnswer says.
     */
    private int answerStatus = -1;
    private boolean isEndAnswer = false;//是否结束答题

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }


    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_content;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        // These must be read before getDataForNet builds its request, because both the fetch and
        // the submit send questionnaireId; otherwise -1 is sent.
        questionnaireId = getIntent().getIntExtra(INTENT_KEY_ID, -1);
        answerStatus = getIntent().getIntExtra(INTENT_ANSWERCA_STATUS, -1);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first page is tested before the last. With five questions, tab 0 takes the
                // first branch, tab 4 the second and tabs 1 to 3 the third. With a single
                // question, tab 0 takes the first branch, so next stays visible and previous is
                // hidden.
                if (tab.getPosition() == 0) {
                    showCorfimBtn();
                    tvPreStep.setVisibility(View.GONE);
                    tvNextStep.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == fragmentList.size() - 1) {
                    showCorfimBtn();
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.GONE);
                } else {
                    tvConfirm.setVisibility(View.GONE);
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.VISIBLE);
                }
                // this here is the anonymous tab listener, not the activity.
                ClickTracker.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 显示提交按钮
     */
    private void showCorfimBtn() {
        // Called for the first and last tabs and once after each loaded question, so the button
        // can change during the load loop.
        if (answerStatus == 1 || answerStatus == 3) {
            //状态为1或3时不显示提交按钮
            tvConfirm.setVisibility(View.GONE);
        } else {
            //未结束答题时才显示提交按钮
            tvConfirm.setVisibility(isEndAnswer ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    protected void getDataForNet(final boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        ComParamsHelper.setNodeCode(params);
        params.put("questionnaireId", questionnaireId);
        RetrofitHelper.getBaseApi()
                .getQuestionnaireSubjects(params)
                .compose(RxHelper.<TiDataBean>handleResult())
                .compose(this.<TiDataBean>bindToLife())
                .subscribe(new Observer<TiDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (showLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(TiDataBean response) {
                        List<TiListBean> list = response.getList();
                        // A null or empty list shows the failure toast and builds no pages, so no
                        // adapter is set.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                TiListBean tiListBean = list.get(i);
                                //答题类型；1单选题类型,2多选题类型,3填空题类型,其他为空题型
                                int type = tiListBean.getType();
                                if (type == 1) {
                                    tabList.add("单选题");
                                    // Each page gets its 1-based number and the total count. For
                                    // example, the third of five questions gets 3 and 5.
                                    fragmentList.add(SingleSelectFragment.newInstance(i + 1, list.size(), tiListBean));
                                } else if (type == 2) {
                                    tabList.add("多选题");
                                    fragmentList.add(MultiSelectFragment.newInstance(i + 1, list.size(), tiListBean));
                                } else if (type == 3) {
                                    tabList.add("填空题");
                                    fragmentList.add(FillSpaceFragment.newInstance(i + 1, list.size(), tiListBean));
                                } else {
                                    tabList.add("空");
                                    fragmentList.add(new EmptyFragment());
                                }
                                // Overwritten on every pass, so after the loop the last question's
                                // flag decides whether confirm shows.
                                isEndAnswer = tiListBean.isEndAnswer();
                                // 检查是否显示提交按钮
                                showCorfimBtn();
                            }
                            // The adapter is created once, after all pages are added.
                            // setupWithViewPager then fills the tabs from the adapter's page
                            // titles.
                            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
                            viewPager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(viewPager);

                            // Keeps every question page within the retained range, so pages are
                            // kept rather than torn down while the user moves between tabs.
                            viewPager.setOffscreenPageLimit(fragmentList.size());
                            viewPager.setCurrentItem(0);
                        } else {
                            ToastUtils.showToast("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.showToast("请求失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewConfirmClicked() {
        // Answers are gathered in page order. EmptyFragment pages are of none of the three types,
        // so they add nothing.
        List<SubjectValue> bodyList = new ArrayList<>();
        SubjectValue subjectValue;
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof SingleSelectFragment) {
                subjectValue = ((SingleSelectFragment) fragment).getSubjectValue();
                if (subjectValue == null) {
                    // Any question fragment that returns null stops the whole submit. No request
                    // is sent, and the answers already gathered are dropped.
                    return;
                }
                bodyList.add(subjectValue);
            } else if (fragment instanceof MultiSelectFragment) {
                subjectValue = ((MultiSelectFragment) fragment).getSubjectValue();
                if (subjectValue == null) {
                    return;
                }
                bodyList.add(subjectValue);
            } else if (fragment instanceof FillSpaceFragment) {
                subjectValue = ((FillSpaceFragment) fragment).getSubjectValue();
                if (subjectValue == null) {
                    return;
                }
                bodyList.add(subjectValue);
            }
        }
        String str = getJsonValue(bodyList);
        // The JSON string, or null when building it failed, becomes the subjectValue request
        // parameter.
        toSubmitData(str);
    }

    /**
     * Builds an array with one object per answer, holding "subtopic_id" and "value". A null or
     * empty list yields the string of an empty array.
     */
    private String getJsonValue(List<SubjectValue> list) {
        try {

            JSONArray jsonArray = new JSONArray();
            if (list != null && list.size() > 0) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("subtopic_id", list.get(i).getSubtopic_id());
                    // Answers flagged as array-valued have their value passed through the
                    // JSONArray constructor, so it is placed under "value" as that array object
                    // and not as the raw value.
                    if (list.get(i).isValueFageIsArray()) {
                        jsonObject.put("value", new JSONArray(list.get(i).getValue()));
                    } else {
                        jsonObject.put("value", list.get(i).getValue());
                    }
                    jsonArray.put(jsonObject);
                }
            }

            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so the caller then submits null.
        return null;
    }

    private void toSubmitData(String submitJsonString) {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        // The submit adds the member id, which the question fetch does not send.
        ComParamsHelper.setMemberId(params);
        ComParamsHelper.setNodeCode(params);
        params.put("questionnaireId", questionnaireId);
        params.put("subjectValue", submitJsonString);

        RetrofitHelper.getBaseApi()
                .addQuestionAnswer(params)
                .compose(RxHelper.<AskSuccessResponse>io_main())
                .compose(this.<AskSuccessResponse>bindToLife())
                .subscribe(new Observer<AskSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(AskSuccessResponse response) {
                        // Only a suc value of 1 counts as success.
                        if (response.getSuc() == 1) {
                            AskSuccessData data = response.getData();
                            if (data != null) {
                                Intent intent = new Intent(getContext(), AnswerFinishActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            }
                            // The screen closes on success even when the response carries no data
                            // to show.
                            finish();
                        } else {
                            // On failure, the server's message is shown and the screen stays open,
                            // so confirm can be tapped again.
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
