/*
 * Shows the files picked for an upload as tiles through BaseMultiItemQuickAdapter, with only item
 * type 1 registered. File type 1 gets a Glide-loaded image, and file type 3 gets a generated video
 * thumbnail plus a play marker. Each bind hands the tile's progress TextView to its MyFile, so
 * code holding the file can write progress into the row.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.MyFile;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadBaoLiaoPicVideoAdapter(List<MyFile> data) {
        super(data);
        // Only view type 1 has a layout, so convert handles only that case.
        addItemType(1, R.layout.baoliao_selected_file_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivPic = helper.getView(R.id.image);
                ImageView ivPlayFlag = helper.getView(R.id.iv_play_flag);//是否是video标签
                TextView tvBar = helper.getView(R.id.tvBar);
                // The MyFile keeps a reference to a view in a recycled holder; after the holder is
                // reused for another file, both files point at the same TextView.
                item.setTvBar(tvBar);
                if (item.getFileType() == 1) {//图片
                    ivPlayFlag.setVisibility(View.GONE);
                    GlideUtils.loaderImage(ivPic.getContext(), item.getAbsolutePath(), ivPic);
                } else if (item.getFileType() == 3) {//视频
                    ivPlayFlag.setVisibility(View.VISIBLE);
                    // ThumbnailUtils decodes the video on the calling (UI) thread and returns null
                    // if no frame can be read, which leaves the image empty.
                    ivPic.setImageBitmap(ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND));
                }
                break;
        }
    }
}
