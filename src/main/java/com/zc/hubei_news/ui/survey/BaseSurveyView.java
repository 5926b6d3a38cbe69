/*
 * Static helpers that set backgrounds on survey dialog views: the content background is an image
 * resource looked up by name for the current theme, and the button background is a fixed blue
 * drawable.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Context;
import android.view.View;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ViewUtils;

public class BaseSurveyView {

    public static void setDialogBg(Context context, View view) {
        view.setBackgroundResource(ViewUtils.getThemeImgResId(context, "questionnaire_content_bg"));
    }

    public static void setDialogButtonBg(Context context, View view) {
        ConfigKeep.getThemeStyle(R.style.AppTheme);
        view.setBackgroundResource(R.drawable.questionnaire_content_button_blue);
    }
}
