/*
 * Binds up to three video Content items side by side, each slot showing a title, duration,
 * optional sub-info and cover image, with a tap opening that item. setData handles the three slots
 * in turn with the same steps, and getSubInfo supplies each slot's sub-info from the subtitle or
 * the summary. A null second or third item makes its slot INVISIBLE, so the other slots keep their
 * positions. A null first item hides only its sub-info and duration views. No field keeps the
 * context, which is used only while setData loads the images.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述：首页视频-三个并排显示样式
 */
public class HomeVideoThreeMovieItemViewHolder extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {

    @ViewInject(R.id.rel_one)
    private ViewGroup layout1;

    @ViewInject(R.id.rel_two)
    private ViewGroup layout2;

    @ViewInject(R.id.rel_three)
    private ViewGroup layout3;

    @ViewInject(R.id.image_one)
    private RatioImageView image1;        //图片
    @ViewInject(R.id.image_two)
    private RatioImageView image2;        //图片
    @ViewInject(R.id.image_three)
    private RatioImageView image3;        //图片


    @ViewInject(R.id.title_one)
    private TextView title1;                  //标题
    @ViewInject(R.id.title_two)
    private TextView title2;                  //标题
    @ViewInject(R.id.title_three)
    private TextView title3;                  //标题

    @ViewInject(R.id.sub_info_one)
    private TextView sub1;                  //副标题
    @ViewInject(R.id.sub_info_two)
    private TextView sub2;                  //副标题
    @ViewInject(R.id.sub_info_three)
    private TextView sub3;                  //副标题

    @ViewInject(R.id.during_item_one)
    private TextView during1;
    @ViewInject(R.id.during_item_two)
    private TextView during2;
    @ViewInject(R.id.during_item_three)
    private TextView during3;

    public HomeVideoThreeMovieItemViewHolder(View view) {
        super(view);
        // xUtils assigns every @ViewInject field from this item view by resource id; until then
        // the fields are null.
        x.view().inject(this, view);
    }

    /**
     * 设置显示数据
     */
    public void setData(final Content content1, final Content content2, final Content content3, Context context) {
        if (content1 != null) {
            layout1.setVisibility(View.VISIBLE);
            // The duration is made visible again because an earlier bind with a null item may have
            // set it GONE.
            during1.setVisibility(View.VISIBLE);

            title1.setText(content1.getTitle());
            during1.setText(content1.getDuration());

            // An empty result hides the sub line, so a recycled slot does not keep the previous
            // item's sub-info.
            String subInfo = getSubInfo(content1);
            if (!TextUtils.isEmpty(subInfo)) {
                sub1.setText(subInfo);
                sub1.setVisibility(View.VISIBLE);
            } else {
                sub1.setVisibility(View.GONE);
            }

            GlideUtils.loaderImage(context, content1.getImgUrl(), image1);
            // A new listener replaces any earlier one, so the tap opens the content1 of this bind.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content1);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else {
            // Only sub1 and during1 are hidden here; layout1, title1, image1 and its listener keep
            // their state from any earlier bind.
            sub1.setVisibility(View.GONE);
            during1.setVisibility(View.GONE);
        }

        if (content2 != null) {
            during2.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);

            title2.setText(content2.getTitle());
            during2.setText(content2.getDuration());

            // This text is replaced in the next step whenever the sub-info is non-empty, and the
            // view is hidden otherwise.
            sub2.setText(content2.getSubtitle());

            String subInfo = getSubInfo(content2);
            if (!TextUtils.isEmpty(subInfo)) {
                sub2.setText(subInfo);
                sub2.setVisibility(View.VISIBLE);
            } else {
                sub2.setVisibility(View.GONE);
            }

            // The cover image is loaded with the context passed to this call, not a stored one.
            GlideUtils.loaderImage(context, content2.getImgUrl(), image2);
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content2);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else {
            // layout2 is hidden so its earlier title, image and listener are not shown.
            layout2.setVisibility(View.INVISIBLE);
            sub2.setVisibility(View.GONE);
            during2.setVisibility(View.GONE);
        }

        // The third slot repeats the second slot's steps with content3, setting the duration
        // before the title.
        if (content3 != null) {
            during3.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);

            during3.setText(content3.getDuration());
            title3.setText(content3.getTitle());

            // For example, an empty subtitle with a non-empty summary shows the summary, while
            // both empty hides sub3.
            String subInfo = getSubInfo(content3);
            if (!TextUtils.isEmpty(subInfo)) {
                sub3.setText(subInfo);
                sub3.setVisibility(View.VISIBLE);
            } else {
                sub3.setVisibility(View.GONE);
            }

            GlideUtils.loaderImage(context, content3.getImgUrl(), image3);
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content3);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else {
            // layout3 is hidden so its earlier title, image and listener are not shown.
            layout3.setVisibility(View.INVISIBLE);
            during3.setVisibility(View.GONE);
            sub3.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the subtitle when it is non-empty, otherwise the summary when it is non-empty,
     * otherwise an empty string. The result is never null, but content must be non-null.
     */
    private String getSubInfo(Content content) {
        String info = "";

        if (!TextUtils.isEmpty(content.getSubtitle())) {
            info = content.getSubtitle();
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            info = content.getSummary();
        }
        return info;
    }
}
