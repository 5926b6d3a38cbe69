/*
 * Binds one Content into a list cell with a ratio-sized image, title, duration, play count and a
 * share icon. Fields are injected from itemView in the constructor. setData fills every view and
 * attaches a share click handler. The handler reads the Content back from the icon's tag, opens
 * the share dialog for it and records the click with ClickTracker.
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
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioViewHolderPullTwo extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.image_left)
    private RatioImageView image;

    @ViewInject(R.id.title_one)
    private TextView title;

    @ViewInject(R.id.duration_item_left)
    private TextView duration;

    @ViewInject(R.id.hits_item_left)
    private TextView hits;


    @ViewInject(R.id.share_item_left)
    private ImageView ivShare;

    public AudioViewHolderPullTwo(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        title.setText(content.getTitle());
        duration.setText(content.getDuration());
        hits.setText(""+content.getPlayCount());
        GlideUtils.loaderRoundImageLeftRightT(context, content.getImgUrl(), image, 5);
        // The icon resource is looked up by name via ViewUtils.getThemeImgResId, so the drawable
        // follows the current theme.
        ivShare.setImageResource(ViewUtils.getThemeImgResId(context,"audio_share_b"));
        // The tag carries the bound Content, so a click uses the item the holder was last bound
        // to, even after the holder is recycled.
        ivShare.setTag(content);
        // A new listener replaces the previous one on each bind; only one handler is ever attached
        // to the icon.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Content content = (Content)view.getTag();
                // A missing tag shows a toast instead of opening the dialog.
                if (content != null) {
                    OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareListWithCard());
                } else {
                    ToastUtils.showToast("暂无数据");
                }

                // The click is recorded in both branches, whether the dialog opened or not.
                ClickTracker.trackViewOnClick(view);

            }
        });
    }
}
