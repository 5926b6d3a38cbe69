/*
 * Shows picked images and videos together with add buttons in one list, choosing a layout from
 * each MyFile's item type. Types 1 and 6 share the selected-image layout and types 0 and 5 share
 * the add-image layout, while type 3 is a selected video and type 4 an add-video button. Only
 * selected files are bound in convert; add-button rows fall to the default case and get no data.
 */
package com.tj.huodong.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.huodong.R;
import com.tj.huodong.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class UploadPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadPicVideoAdapter(List<MyFile> data) {
        super(data);
        addItemType(1, R.layout.tjhuodong_item_selected_file_img);
        addItemType(3, R.layout.tjhuodong_item_selected_file_video);
        addItemType(0, R.layout.tjhuodong_add_img_item);
        addItemType(4, R.layout.tjhuodong_add_video_item);
        addItemType(6, R.layout.tjhuodong_item_selected_file_img);
        addItemType(5, R.layout.tjhuodong_add_img_item);

    }

    public void HideAdd() {
        int size = getData().size();
    }

    public void showAdd() {

    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile item) {
        // Registers the delete icon for BaseQuickAdapter's child-click callback; this call runs
        // again on every bind.
        addChildClickViewIds(R.id.iv_del);
        ImageView balckImageView;
        switch (helper.getItemViewType()) {
            case 1:
                balckImageView = helper.getView(R.id.image);
                // Gives the item a reference to the tvBar view of the row it is bound to.
                item.setTvBar(helper.getView(R.id.tvBar));
                GlideUtils.loadImage(balckImageView, item.getAbsolutePath());
                break;
            case 3:
                balckImageView = helper.getView(R.id.image);
                item.setTvBar(helper.getView(R.id.tvBar));
                // The thumbnail is decoded synchronously from the file path; createVideoThumbnail
                // returns null for a video it cannot read, which leaves the image view empty.
                balckImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(), MediaStore
                        .Images.Thumbnails.MICRO_KIND));
                break;
            case 6:
                balckImageView = helper.getView(R.id.image);
                item.setTvBar(helper.getView(R.id.tvBar));
                GlideUtils.loadImage(balckImageView, item.getAbsolutePath());
                break;
            default:
                break;
        }

    }
}
