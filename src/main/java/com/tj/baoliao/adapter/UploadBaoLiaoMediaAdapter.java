/*
 * Backs the picture and video picker grid of the upload screen, with an add-button entry that
 * stays at the end of the list. Images are inserted ahead of an existing video that sits just
 * before the add button, a video goes directly before the add button, and the shown count is
 * capped at 9. Deletion taps are registered as child clicks on iv_media_del, and only image and
 * video rows load a preview from the file's absolute path.
 */
package com.tj.baoliao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadBaoLiaoMediaAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    /**
     * The adapter is given this same list through setNewInstance, so the insert methods change the
     * adapter's data directly and then call notifyDataSetChanged.
     */
    private final List<MyFile> myFileList = new ArrayList<>();

    public UploadBaoLiaoMediaAdapter() {
        super();
        // Item type 1 is an image, 3 a video and 0 the add button; the same numbers are compared
        // in hasVideo, the insert methods and convert.
        addItemType(1, R.layout.tjbaoliao_activity_baoliao_upload_media_item_image);
        addItemType(3, R.layout.tjbaoliao_activity_baoliao_upload_media_item_video);
        addItemType(0, R.layout.tjbaoliao_activity_baoliao_upload_media_item_add);
        addChildClickViewIds(R.id.iv_media_del);
        //默认显示添加按钮
        myFileList.add(new MyFile("", 0));
        setNewInstance(myFileList);
    }

    public void insertImageFileList(List<MyFile> myFiles) {
        if (myFiles == null || myFiles.isEmpty()) {
            return;
        }
        // With only the add button present (size 1), the new images go to the front; this also
        // covers an empty list.
        int size = myFileList.size();
        if (size <= 1) {
            myFileList.addAll(0, myFiles);
            notifyDataSetChanged();
            return;
        }
        // If the entry before the add button is a video, images are inserted ahead of it: for
        // [image, video, add] and two new images, the result is [image, new, new, video, add].
        if (myFileList.get(size - 2).getFileType() == 3) {
            int indexStart = Math.max(0, size - 2);
            myFileList.addAll(indexStart, myFiles);
            notifyDataSetChanged();
        } else {
            int indexStart = Math.max(0, size - 1);
            myFileList.addAll(indexStart, myFiles);
            notifyDataSetChanged();
        }
    }

    public void insertVideoFile(MyFile myFile) {
        if (myFile == null) {
            return;
        }
        // Inserts just before the last entry, the add button; it does not check whether a video is
        // already present, which callers can ask through hasVideo.
        myFileList.add(myFileList.size() - 1, myFile);
        notifyDataSetChanged();
    }

    public boolean hasVideo() {
        for (MyFile myFile : myFileList) {
            if (myFile.getFileType() == 3) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Entries past the ninth are not shown: with 8 files plus the add button all 9 appear, but
        // with 9 files the add button at index 9 is cut off.
        return Math.min(myFileList.size(), 9);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFile myFile) {
        int itemViewType = baseViewHolder.getItemViewType();
        // The add-button row (type 0) needs no binding, so only image and video rows load their
        // preview.
        if (itemViewType == 1 || itemViewType == 3) {
            GlideUtils.loadImage((ImageView) baseViewHolder.getView(R.id.iv_media), myFile.getAbsolutePath());
        }
    }
}
