/*
 * Binds one list row that shows a single title, taken from a Content item's getMainbodyName value.
 * Both constructors let xUtils fill the annotated TextView from the row view.
 */
package com.zc.hubei_news.ui.survey.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SurveyAnwserSlListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.tv_ques_single_title)
    private TextView title;

    private Resources resources;
    public SurveyAnwserSlListHolder(@NonNull View itemView) {
        super(itemView);
        // Injection has to happen here, or title would still be null when setContent runs.
        x.view().inject(this, itemView);
    }
    public SurveyAnwserSlListHolder(@NonNull View itemView , Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = context.getResources();
    }
    public void setContent(Content contentBean){
        // A null name is passed straight to setText and shows an empty row.
        title.setText(contentBean.getMainbodyName());
    }
}
