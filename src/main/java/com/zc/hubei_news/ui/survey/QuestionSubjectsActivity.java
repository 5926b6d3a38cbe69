/*
 * Runs a questionnaire screen: it loads the questions for the given id, builds one answer control
 * per question, validates and packs the answers into JSON, and submits them. answerViews is filled
 * in the same order as subjects, and getAnswerJson relies on that index pairing. After a
 * successful submit the server's score and raffle flags choose one of four result dialogs, and
 * this screen closes.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyAwardActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyScoreActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyScoreAwardActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyThanksActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问卷答题（extra "qid" 问卷 id，"mainbodyId" 多主体问卷所选主体，"memberInfo" 填写的个人信息）：
 * 题型 1 单选、2 多选，其他为填写文字。提交后按返回的得分/抽奖结果显示对应的弹窗
 */
public class QuestionSubjectsActivity extends BaseActivityByDust {
    /**
     * Type codes compared with getContentType; every other code is answered with a free-text box.
     */
    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_MULTI = 2;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.ll_subjects)
    private LinearLayout llSubjects;

    private int questionnaireId;
    private int mainbodyId;
    private String memberInfo;
    /**
     * Starts empty, so a submit before loading sends an empty answer array "[]".
     */
    private List<Content> subjects = new ArrayList<>();
    /**
     * 与 subjects 一一对应的答题控件：RadioGroup、CheckBox 列表或 EditText
     */
    private final List<Object> answerViews = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_question_subjects;
    }

    @Override
    protected void initEventAndData() {
        // Missing extras give 0 for both ids and null for memberInfo, which is passed to the
        // submit call unchanged.
        questionnaireId = getIntent().getIntExtra("qid", 0);
        mainbodyId = getIntent().getIntExtra("mainbodyId", 0);
        memberInfo = getIntent().getStringExtra("memberInfo");
        userHeaderText.setText("问卷调查");
        loadSubjects();
    }

    private void loadSubjects() {
        Api.getQuestionnaireSubjects(questionnaireId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> list = JsonParser.getQuestionnaireSubjects(result);
                // A null parse result becomes an empty list, so showSubjects still runs and just
                // clears the container.
                subjects = list == null ? new ArrayList<Content>() : list;
                showSubjects();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the previous questions stay shown and no retry is made.
                showToast("获取题目失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showSubjects() {
        // Both are cleared together so the views and answerViews stay index-aligned if questions
        // are shown again.
        llSubjects.removeAllViews();
        answerViews.clear();
        for (Content subject : subjects) {
            TextView title = new TextView(this);
            // For example question 3 of type 1 titled T reads "3.T（单选）"; types other than 1 and 2
            // get no suffix.
            String typeName = subject.getContentType() == TYPE_SINGLE ? "（单选）"
                    : subject.getContentType() == TYPE_MULTI ? "（多选）" : "";
            title.setText(subject.getAnwserNum() + "." + subject.getTitle() + typeName);
            llSubjects.addView(title);
            List<Content> options = subject.getClassifyContents();
            if (subject.getContentType() == TYPE_SINGLE) {
                RadioGroup group = new RadioGroup(this);
                for (Content option : options) {
                    RadioButton button = new RadioButton(this);
                    // RadioGroup reports the checked button by view id, so each button needs a
                    // unique id for getCheckedRadioButtonId to return it.
                    button.setId(View.generateViewId());
                    // The option itself is the tag, so its id can be read back when answers are
                    // collected.
                    button.setTag(option);
                    button.setText(option.getQuestChar() + "." + option.getTitle());
                    group.addView(button);
                }
                llSubjects.addView(group);
                answerViews.add(group);
            } else if (subject.getContentType() == TYPE_MULTI) {
                // Checkboxes go straight into the container; this list lets one answerViews slot
                // hold every box of the question.
                List<CheckBox> boxes = new ArrayList<>();
                for (Content option : options) {
                    CheckBox box = new CheckBox(this);
                    box.setTag(option);
                    box.setText(option.getQuestChar() + "." + option.getTitle());
                    llSubjects.addView(box);
                    boxes.add(box);
                }
                answerViews.add(boxes);
            } else {
                EditText editText = new EditText(this);
                editText.setHint(TextUtils.isEmpty(subject.getFillingTitle()) ? "请输入" : subject.getFillingTitle());
                llSubjects.addView(editText);
                answerViews.add(editText);
            }
        }
    }

    /**
     * 答案 JSON：[{"subtopic_id":题目id,"value":选项id / [选项id...] / 文字}]，有题未答时提示并返回 null
     */
    @SuppressWarnings("unchecked")
    private String getAnswerJson() throws JSONException {
        JSONArray answers = new JSONArray();
        // Validation stops at the first failing question, so each attempt shows one message and
        // sends nothing.
        for (int i = 0; i < subjects.size(); i++) {
            Content subject = subjects.get(i);
            Object view = answerViews.get(i);
            JSONObject answer = new JSONObject();
            answer.put("subtopic_id", subject.getId());
            if (view instanceof RadioGroup) {
                RadioGroup group = (RadioGroup) view;
                // With nothing checked the id is -1, findViewById finds no view, and the question
                // counts as unanswered.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                if (checked == null) {
                    showToast("第" + subject.getAnwserNum() + "题未作答");
                    return null;
                }
                // Option ids are sent as strings, e.g. id 12 becomes "12".
                answer.put("value", String.valueOf(((Content) checked.getTag()).getId()));
            } else if (view instanceof List) {
                JSONArray values = new JSONArray();
                for (CheckBox box : (List<CheckBox>) view) {
                    if (box.isChecked()) {
                        values.put(String.valueOf(((Content) box.getTag()).getId()));
                    }
                }
                if (values.length() == 0) {
                    showToast("第" + subject.getAnwserNum() + "题未作答");
                    return null;
                }
                // The upper limit applies only when positive, e.g. a limit of 2 rejects three
                // ticks while 0 allows any number.
                if (subject.getMostOptions() > 0 && values.length() > subject.getMostOptions()) {
                    showToast("第" + subject.getAnwserNum() + "题最多选" + subject.getMostOptions() + "项");
                    return null;
                }
                answer.put("value", values);
            } else {
                // Length is measured after trimming, so surrounding spaces never count; e.g. min 5
                // and max 0 accepts any text of 5 or more characters.
                String text = ((EditText) view).getText().toString().trim();
                if (text.length() < subject.getMinWordcount()) {
                    showToast("第" + subject.getAnwserNum() + "题至少" + subject.getMinWordcount() + "个字");
                    return null;
                }
                if (subject.getMaxWordcount() > 0 && text.length() > subject.getMaxWordcount()) {
                    showToast("第" + subject.getAnwserNum() + "题最多" + subject.getMaxWordcount() + "个字");
                    return null;
                }
                answer.put("value", text);
            }
            answers.put(answer);
        }
        return answers.toString();
    }

    private void submit() {
        // Without login the user is sent to log in and nothing is checked or sent; submit must be
        // tapped again afterwards.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        String answerJson;
        try {
            // A JSONException ends the submit quietly after printing its trace.
            answerJson = getAnswerJson();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (answerJson == null) {
            return;
        }
        // The dialog is dismissed in onFinished, which the callback runs after both success and
        // error.
        showDialog("正在提交...");
        Api.addQuestionAnswer(questionnaireId, User.getInstance().getUserId(), mainbodyId, answerJson, memberInfo,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A rejected submission shows the server message and keeps the screen open
                        // for another try.
                        if (!JsonParser.isSuccess(result)) {
                            showToast(JsonParser.getResult(result).getMsg());
                            return;
                        }
                        // If parsing fails, data stays null and the thanks dialog is shown.
                        AskSuccessData data = null;
                        try {
                            data = new Gson().fromJson(JsonParser.filterData(result).toString(), AskSuccessData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showResult(data);
                        // The questions screen closes right after the result dialog is started.
                        finish();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        showToast("提交失败");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });
    }

    /**
     * 有得分和抽奖、只有得分、只有抽奖、都没有，分别对应四种弹窗
     */
    private void showResult(AskSuccessData data) {
        Intent intent;
        // The combined case is tested first; otherwise a result with both flags would match the
        // score-only branch.
        if (data != null && data.isGrade() && data.isDrawRaffle()) {
            intent = new Intent(this, DialogSurveyScoreAwardActivity.class);
            intent.putExtra("score", data.getScore());
            intent.putExtra("raffleId", data.getRaffleId());
            intent.putExtra("raffleForm", data.getRaffleForm());
        } else if (data != null && data.isGrade()) {
            intent = new Intent(this, DialogSurveyScoreActivity.class);
            intent.putExtra("score", data.getScore());
        } else if (data != null && data.isDrawRaffle()) {
            intent = new Intent(this, DialogSurveyAwardActivity.class);
            intent.putExtra("raffleId", data.getRaffleId());
            intent.putExtra("raffleForm", data.getRaffleForm());
        } else {
            intent = new Intent(this, DialogSurveyThanksActivity.class);
        }
        startActivity(intent);
    }

    @Event(value = {R.id.userHeaderBackIcon, R.id.tv_submit}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
        // Every click is reported to ClickTracker after it is handled, including back.
        ClickTracker.trackViewOnClick(v);
    }
}
