/*
 * Registers under RoutePath.TJ_SURVEY so other modules can open the survey screens without
 * referencing their classes. Each method builds an explicit intent whose extra keys match what the
 * target screen reads, such as "id" for SurveySubjectSingleActivity and "qid" for
 * QuestionSubjectsActivity.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * TJSurveyProvider的实现：打开问卷的各个页面，extra 与各页面读取的一致
 */
@Route(path = RoutePath.TJ_SURVEY)
public class TJSurveyProviderImpl implements TJSurveyProvider {

    /**
     * Nothing to set up; the route framework calls this once when the provider is created.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchSurveyDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra(SurveyDetailActivity.EXTRA_ID, id);
        context.startActivity(intent);
    }

    /**
     * 多主体问卷：先选择主体
     */
    @Override
    public void launchSubjectSingleActivity(Context context, int surveyId, String surveyTitle) {
        // Only the survey id is put in the intent, so the subject picker has no member info to
        // forward to the questions.
        Intent intent = new Intent(context, SurveySubjectSingleActivity.class);
        intent.putExtra("id", surveyId);
        context.startActivity(intent);
    }

    @Override
    public void launchQuestionSubjectsActivity(Context context, int surveyId, int type, String surveyTitle) {
        // The survey id travels under "qid", the key QuestionSubjectsActivity is also given by the
        // subject picker.
        Intent intent = new Intent(context, QuestionSubjectsActivity.class);
        intent.putExtra("qid", surveyId);
        context.startActivity(intent);
    }

    @Override
    public void launchSurveyListActivity(Context context) {
        context.startActivity(new Intent(context, SurveyListActivity.class));
    }

    /**
     * 填写卷宗（个人信息），isArchived 为多主体问卷时填写后先选择主体
     */
    @Override
    public void launchSurveyFieldsActivity(Context context, int surveyId, boolean isArchived) {
        // isArchived travels under the key "multiagent" and the survey id under "id".
        Intent intent = new Intent(context, SurveyMemberFieldsActivity.class);
        intent.putExtra("id", surveyId);
        intent.putExtra("multiagent", isArchived);
        context.startActivity(intent);
    }
}
