/*
 * Lets the user pick one evaluation subject of a questionnaire before answering it. The
 * questionnaire id and member info come from the intent, and the subject list is fetched once from
 * Api.getMainbodyList and shown through SurveySubjectSingleListAdapter. A touch listener on the
 * RecyclerView turns taps into onItemClick. For a subject with sub-categories, onItemClick
 * replaces the list with them; for a leaf subject, it starts QuestionSubjectsActivity and closes
 * this screen. onItemClick reads positions from whatever list showList last set.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.survey.adapter.SurveySubjectSingleListAdapter;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 多主体问卷：先选择要评价的主体（有下级分类时再选下级），再进入答题（QuestionSubjectsActivity）。
 * extra "id" 问卷 id，"memberInfo" 填写的个人信息
 */
public class SurveySubjectSingleActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private int questionnaireId;
    private String memberInfo;
    private SurveySubjectSingleListAdapter adapter;
    private GestureDetector gestureDetector;

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_subject_single;
    }

    @Override
    protected void initEventAndData() {
        // Defaults to 0 when the launcher put no "id" extra. memberInfo stays null when it was not
        // supplied, as with TJSurveyProviderImpl.launchSubjectSingleActivity.
        questionnaireId = getIntent().getIntExtra("id", 0);
        memberInfo = getIntent().getStringExtra("memberInfo");
        userHeaderText.setText("请选择");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SurveySubjectSingleListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Only a finished single tap is reported as handled, so the touch listener below claims
        // taps on items while drags and scrolls go on to the RecyclerView.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // Both a child under the finger and a recognised tap are needed. Returning true
                // consumes the event so the RecyclerView does not handle it as well.
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    onItemClick(rv.getChildAdapterPosition(child));
                    ClickTracker.trackViewOnClick(child);
                    return true;
                }
                return false;
            }
        });
        loadMainbodies();
    }

    private void loadMainbodies() {
        Api.getMainbodyList(questionnaireId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showList(JsonParser.getMainbodyList(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("获取失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showList(List<Content> list) {
        adapter.clear();
        adapter.setLists(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks the tapped subject up in the adapter's current list, which after a drill-down is the
     * sub-category list rather than the top level.
     */
    private void onItemClick(int position) {
        Content mainbody = adapter.getItem(position);
        // A null item leaves nothing to open, so the tap is ignored.
        if (mainbody == null) {
            return;
        }
        List<Content> children = mainbody.getClassifyContents();
        // Drilling down replaces the whole list and the header title. For example, a subject with
        // two sub-categories shows just those two, and tapping a leaf among them starts the
        // questions.
        if (children != null && !children.isEmpty()) {
            // 有下级分类时先选下级
            userHeaderText.setText(mainbody.getMainbodyName());
            showList(children);
            return;
        }
        // The questionnaire id goes as "qid", the subject id as "mainbodyId", and member info is
        // forwarded unchanged. Finishing here means back from the questions does not return to
        // this picker.
        Intent intent = new Intent(this, QuestionSubjectsActivity.class);
        intent.putExtra("qid", questionnaireId);
        intent.putExtra("mainbodyId", mainbody.getId());
        intent.putExtra("memberInfo", memberInfo);
        startActivity(intent);
        finish();
    }

    @Event(value = R.id.userHeaderBackIcon, type = View.OnClickListener.class)
    private void onBackClicked(View v) {
        finish();
        ClickTracker.trackViewOnClick(v);
    }
}
