/*
 * Gives callers a lazily created single access point to the survey screens. Construction asks
 * ARouter to inject the provider through the matching injector class. Each launch method then
 * passes its arguments straight to the provider inside a try/catch that prints any exception and
 * returns. So a null provider or a failing launch never propagates to the caller, and the call
 * simply has no effect.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

public class TJSurveyProviderImplWrap {

  /**
   * Package-private so the injector can write it; null if no survey service was found at injection
   * time.
   */
  @Autowired
  TJSurveyProvider tjSurveyProvider;

  /**
   * Injection happens once here, so a survey module registered only after the first getInstance
   * call is not picked up.
   */
  private TJSurveyProviderImplWrap() {
    ARouter.getInstance().inject(this);
  }

  public static TJSurveyProviderImplWrap getInstance() {
    return TJshakeProviderImplWrapHolder.instance;
  }

  /**
   * The instance is created when this holder class is first initialized, on the first getInstance
   * call, which makes construction lazy and thread-safe.
   */
  private static final class TJshakeProviderImplWrapHolder {
    private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();
  }


  public void launchSurveyDetailActivity(Context context, int surveyId) {
    try {
      tjSurveyProvider.launchSurveyDetailActivity(context, surveyId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * isArchived is forwarded unchanged, alongside the survey id, to the provider's fields screen.
   */
  public void launchSurveyFieldsActivity(Context context, int surveyId,boolean isArchived) {
    try {
      tjSurveyProvider.launchSurveyFieldsActivity(context, surveyId,isArchived);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public void launchSubjectSingleActivity(Context context, int surveyId, String surveyTitle) {
    try {
      tjSurveyProvider.launchSubjectSingleActivity(context, surveyId, surveyTitle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchQuestionSubjectsActivity(Context context, int surveyId, int type, String surveyTitle) {
    try {
      tjSurveyProvider.launchQuestionSubjectsActivity(context, surveyId, type, surveyTitle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void launchSurveyListActivity(Context context) {
    try {
      tjSurveyProvider.launchSurveyListActivity(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
