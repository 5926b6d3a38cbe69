/*
 * Binds one prize entry from a Content: award name, title, start time, award, a state label, an
 * expandable award rule and a 4:3 image. The state label and the rule toggle are set again on
 * every bind. The toggle gets a new click listener each time, which flips the rule text between
 * shown and hidden.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LottrryListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.mylottery_image)
    public ImageView image;
    @ViewInject(R.id.mylottery_tv_title)
    public TextView tvTitle;
    @ViewInject(R.id.mylottery_tv_info)
    public TextView tvinfo;
    @ViewInject(R.id.mylottery_tv_time)
    public TextView tvtime;
    @ViewInject(R.id.mylottery_tv_subName)
    public TextView tvSubname;
    @ViewInject(R.id.mylottery_tv_state)
    public TextView tvstate;
    @ViewInject(R.id.rule_show)
    private ImageView rule_show;
    @ViewInject(R.id.awardrule)
    private TextView tv_awardrule;
    public LottrryListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * The award name goes in the title view, while the content title goes in the info line.
     */
    public void setData(Content content, Context context) {
        tvTitle.setText(content.getAwardName());
        tvinfo.setText(content.getTitle());
        tvtime.setText(content.getStartTime());
        tvSubname.setText(content.getAward());
        // Status -1 hides the label. 0 shows "未兑换" and 2 shows "已弃权", both in red, and 1 shows
        // "已兑换" in gray. Any other value leaves the label as the previously bound item set it.
        switch (content.getStatus()){
            case -1:
                tvstate.setVisibility(View.GONE);
                break;
            case 0:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.ec_catege_name_red));
                tvstate.setText("未兑换");
                break;
            case 1:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.live_state_gray_color));
                tvstate.setText("已兑换");
                break;
            case 2:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.ec_catege_name_red));
                tvstate.setText("已弃权");
                break;


        }
        // Rule text is set only when present. Its visibility and the toggle's icon are reset only
        // when the rule is empty, so otherwise the expanded or collapsed state comes from the view.
        if(!TextUtils.isEmpty(content.getAwardRule())){
            rule_show.setVisibility(View.VISIBLE);
            tv_awardrule.setText(content.getAwardRule());
        }else{
            rule_show.setVisibility(View.GONE);
            rule_show.setBackgroundResource(R.mipmap.exchange_down_icon);
            tv_awardrule.setVisibility(View.GONE);
        }
        // Each tap flips the rule text: visible becomes hidden with the down icon, and hidden
        // becomes visible with the up icon. The listener reads only the views, not the content.
        rule_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_awardrule.getVisibility()==View.VISIBLE){
                    tv_awardrule.setVisibility(View.GONE);
                    rule_show.setBackgroundResource(R.mipmap.exchange_down_icon);
                }else{
                    tv_awardrule.setVisibility(View.VISIBLE);
                    rule_show.setBackgroundResource(R.mipmap.exchange_up_icon);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        // The image is loaded and then sized to a 4:3 ratio.
        GlideUtils.loaderGifORImage(context,content.getResourceUrl(),image);
        ViewUtils.setViewRate(image,4,3);
    }
}
