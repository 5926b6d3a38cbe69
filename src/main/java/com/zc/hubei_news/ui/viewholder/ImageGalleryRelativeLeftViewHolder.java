/*
 * Binds one Content item to a gallery list row: a title, three images, an image-count label, a
 * comment count and a share button. The constructor fills the annotated view fields through xUtils
 * injection, and setData then fills them on each bind. setData keeps the Context in a field and
 * puts the Content on the share button as its tag. The inner click listener reads both back when
 * tapped, so setData must have run before the button is used.
 */
package com.zc.hubei_news.ui.viewholder;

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

public class ImageGalleryRelativeLeftViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.gallery_item_title)
    private TextView title;
    @ViewInject(R.id.gallery_image_total)
    private TextView tvImageNum;
    @ViewInject(R.id.gallery_comment_total)
    private TextView tvCommenNum;

    @ViewInject(R.id.image_top)
    private ImageView image1;
    @ViewInject(R.id.image_bottem)
    private ImageView image2;
    @ViewInject(R.id.image)
    private ImageView image3;
    @ViewInject(R.id.gallery_share)
    private ImageView ivShare;

    private Context context;

    public ImageGalleryRelativeLeftViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Content content, Context mContext) {
        // A null item returns before any view is touched, so a recycled row keeps showing what it
        // held from its previous bind.
        if (content == null) {
            return;
        }
        context = mContext;
        title.setText(content.getTitle());
        // Image URLs at indexes 0, 1 and 2 go to the top, bottom and main image views in that
        // order.
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), image1);
        GlideUtils.loaderImage(mContext, content.getImgUrl(1), image2);
        GlideUtils.loaderImage(mContext, content.getImgUrl(2), image3);
        tvImageNum.setText(content.getImgCount() + "图");
        ViewUtils.setDrawableThemeColor(context, tvImageNum, 0, 22);
        tvCommenNum.setText(content.getCommentCount() + "");
        ivShare.setTag(content);
        ivShare.setOnClickListener(new OnClickShare());
    }

    private class OnClickShare implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The item is read from the tag at click time, so the dialog shares whatever the
            // latest setData stored.
            Content content = (Content) v.getTag();
            if (content != null) {
                OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareListWithCard());
            } else {
                ToastUtils.showToast("分享暂无分享");
            }
            // The click is reported to the tracker on both branches, after the dialog or the
            // toast.
            ClickTracker.trackViewOnClick(v);
        }
    }
}
