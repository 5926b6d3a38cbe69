/*
 * Binds one Content into a list row with a rounded left image, title, play count, duration and a
 * share button. The constructor injects the annotated fields from itemView via xUtils. setData
 * fills the views, styles the share button from the current theme and sets a click handler. The
 * handler reads the Content from the button's tag, opens the share dialog with the card share list
 * and reports the click.
 */
package com.zc.hubei_news.ui.audio.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioViewHolderSimpleLeft extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.image_left)
    private ImageView image;

    @ViewInject(R.id.title_one)
    private TextView title;

    @ViewInject(R.id.hits_item_one)
    private TextView hits;

    @ViewInject(R.id.duration_item_one)
    private TextView duration;

    @ViewInject(R.id.tv_share)
    private TextView tvShare;

    public AudioViewHolderSimpleLeft(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        title.setText(content.getTitle());
        // The empty-string prefix makes the play count text before it reaches setText.
        hits.setText("" + content.getPlayCount());
        duration.setText(content.getDuration());
        GlideUtils.loaderRoundImageLeftTB(context, content.getImgUrl(), image, 4);
        // The background drawable is resolved by name through
        // ViewUtils.getThemeProgressDrawableResId, so its colour follows the active theme.
        tvShare.setBackgroundResource(ViewUtils.getThemeProgressDrawableResId(context,"common_round_shape_order_red_solid"));
        // Storing the Content on the button lets the listener read the current item at click time
        // rather than the one captured when the listener was made.
        tvShare.setTag(content);
        // Each bind sets a fresh listener, replacing the one from the previous bind.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Content content = (Content)view.getTag();
                // A null tag shows a toast instead of a share dialog.
                if (content != null) {
                    OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareListWithCard());
                } else {
                    ToastUtils.showToast("暂无数据");
                }

                // The click is tracked whichever branch ran.
                ClickTracker.trackViewOnClick(view);

            }
        });
    }

}
