/*
 * Binds one survey list row from a Content item: title, cover image, a start-end time range, a
 * colour-coded status badge and an award marker. Views are filled by xUtils injection, and the
 * image is loaded through the shared ImageLoaderInterface loader. Because rows are recycled, every
 * branch sets both states of a view, except where the status is not 1 to 3.
 */
package com.zc.hubei_news.ui.survey.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SurveyListItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.ron_image)
    private RatioImageView image;
    @ViewInject(R.id.tv_ques_title)
    private TextView title;
    @ViewInject(R.id.tv_ques_time)
    private TextView tvTime;
    @ViewInject(R.id.linear_ques_state_bg)
    private LinearLayout linear_ques_state_bg;
    @ViewInject(R.id.tv_ques_state)
    private TextView tvState;
    @ViewInject(R.id.que_has_state)
    private TextView tvHasAward;

    private Resources resources;
    /**
     * With this constructor resources stays null, and setContent calls resources.getColor for
     * statuses 1 to 3. Rows that can carry those statuses need the constructor that takes a
     * Context.
     */
    public SurveyListItemViewHolder(@NonNull View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
    public SurveyListItemViewHolder(@NonNull View itemView , Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = context.getResources();
    }
    public void setContent(Content contentBean){
        title.setText(contentBean.getTitle());

        // A null or empty URL falls to the else branch and shows the default round background
        // instead.
        if (!TextUtils.isEmpty(contentBean.getImgUrl())){
            imageLoader.displayImage(contentBean.getImgUrl(), image, optionsXCRex);
        }else {
            // The drawable is cleared so a recycled row does not keep the previous item's image on
            // top of the default background.
            image.setImageDrawable(null);
            image.setBackgroundResource(R.mipmap.common_default_round_bg);
        }
        // The start and end values are joined with a dash, for example "A" and "B" give "A-B".
        // Null values appear as the text "null".
        String createTime = contentBean.getStartTime() + "-" + contentBean.getEndTime();
        tvTime.setText(createTime);
        int status= contentBean.getStatus();//1.即将开始，2.正在进行，3.已经结束，
        // Statuses 1, 2 and 3 each pick their own badge border, badge fill, time colour and label.
        // Any other value leaves whatever the recycled row showed before.
        if (1 == status){
            //红色
            ViewUtils.setDrawableBgColor(linear_ques_state_bg,resources.getColor(R.color.no_color),1,resources.getColor(R.color.color_ques_state_bg_red),0);
            ViewUtils.setDrawableBgColor(tvState,resources.getColor(R.color.no_color),1,resources.getColor(R.color.color_ques_state_bg_red_star),0);
            tvTime.setTextColor(resources.getColor(R.color.color_ques_red_time));
            tvState.setText("即将开始");
        }else if (2 == status){
            //绿色
            ViewUtils.setDrawableBgColor(linear_ques_state_bg,resources.getColor(R.color.no_color),1,resources.getColor(R.color.color_ques_state_bg_gree),0);
            ViewUtils.setDrawableBgColor(tvState,resources.getColor(R.color.no_color),1,resources.getColor(R.color.color_ques_state_bg_gree_star),0);
            tvTime.setTextColor(resources.getColor(R.color.color_ques_gree_time));
            tvState.setText("正在进行");
        }else if (3 == status){
            //黄色
            ViewUtils.setDrawableBgColor(linear_ques_state_bg,resources.getColor(R.color.no_color),1,resources.getColor(R.color.color_ques_state_bg_yellow),0);
            ViewUtils.setDrawableBgColor(tvState,resources.getColor(R.color.no_color),1,resources.getColor(R.color.color_ques_state_bg_yellow_star),0);
            tvTime.setTextColor(resources.getColor(R.color.color_ques_yellow_time));
            tvState.setText("已经结束");
        }
        // The award marker is set to visible or gone on every bind, so a recycled row never
        // carries over the previous item's state.
        if (contentBean.isDraw()){
            tvHasAward.setVisibility(View.VISIBLE);
        }else {
            tvHasAward.setVisibility(View.GONE);
        }

    }
}
