/*
 * Declares the survey module's routed contract: screens for the survey list, a survey's detail and
 * fields, and its question subjects. Most are keyed by a survey id, and some add a title, type or
 * archived flag.
 */
package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJSurveyProvider extends IBaseProvider {

    void launchSurveyDetailActivity(Context context,int id);

    void launchSubjectSingleActivity(Context context,int surveyId,String surveyTitle);

    void launchQuestionSubjectsActivity(Context context,int surveyId,int type,String surveyTitle);

    void launchSurveyListActivity(Context context);

    void launchSurveyFieldsActivity(Context context,int surveyId,boolean isArchived);

}
