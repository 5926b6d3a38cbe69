/*
 * Binds a list of MyFile entries to a multi-type list through BaseMultiItemQuickAdapter, mapping
 * each MyFile type constant to a layout. convert fills only the rows that show media: image and
 * person-photo rows load the file path through GlideUtils, and video rows get a thumbnail made
 * from the file. Add-button rows are left as inflated. Taps on R.id.iv_del are passed on through
 * the library's child click callback instead of being handled here.
 */
package com.tj.baoliao.adapter;

import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 多张图片 一段视频 布局
 */
public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadBaoLiaoPicVideoAdapter(List<MyFile> mdata) {
        super(mdata);
        // TYPE_IMAGE and TYPE_PERSONPHOTO share the selected-image layout, and TYPE_EMPTY and
        // TYPE_PERSONPHOTO_EMPTY share the add-image layout.
        addItemType(MyFile.TYPE_IMAGE, R.layout.tjbaoliao_item_selected_file_img);
        addItemType(MyFile.TYPE_VIDEO, R.layout.tjbaoliao_item_selected_file_video);
        addItemType(MyFile.TYPE_EMPTY, R.layout.tjbaoliao_add_img_item);//添加图片按钮
        addItemType(MyFile.TYPE_VIDEO_EMPTY, R.layout.tjbaoliao_add_video_item);// 添加视频按钮
        addItemType(MyFile.TYPE_PERSONPHOTO, R.layout.tjbaoliao_item_selected_file_img);
        addItemType(MyFile.TYPE_PERSONPHOTO_EMPTY, R.layout.tjbaoliao_add_img_item);
        // Registers iv_del so its taps reach the item child click listener that the caller sets on
        // this adapter.
        addChildClickViewIds(R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile item) {
        ImageView mImageView;
        mImageView = null;

        // The view type comes from MyFile.getItemType, which is the entry's fileType.
        int type = helper.getItemViewType();
        /**
         * 要处理数据的控件
         */
        switch (type) {
            case MyFile.TYPE_EMPTY:
                break;

            case MyFile.TYPE_VIDEO_EMPTY:

                break;
            case MyFile.TYPE_IMAGE:

                mImageView = helper.getView(R.id.image);
                // Stores this row's tvBar TextView on the item, so code holding the MyFile can
                // update that view later.
                item.setTvBar(helper.getView(R.id.tvBar));
                GlideUtils.loadImage(mImageView, item.getAbsolutePath());
                break;

            case MyFile.TYPE_VIDEO:

                mImageView = helper.getView(R.id.image);

                item.setTvBar(helper.getView(R.id.tvBar));
                // The thumbnail is decoded synchronously during binding from the file path; if
                // ThumbnailUtils cannot make one it returns null, and the image view is cleared.
                mImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(
                        item.getAbsolutePath(), 3));

                break;
            case MyFile.TYPE_PERSONPHOTO:
                mImageView = helper.getView(R.id.image);
                item.setTvBar(helper.getView(R.id.tvBar));
                GlideUtils.loadImage(mImageView, item.getAbsolutePath());
                break;
            case MyFile.TYPE_PERSONPHOTO_EMPTY:
                break;
            default:
                break;
        }
    }

    public void HideAdd() {
        getData().size();
    }

    public void showAdd() {
    }
}
