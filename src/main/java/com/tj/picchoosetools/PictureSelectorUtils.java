/*
 * Wraps the PictureSelector library in a shared helper that opens the camera or the gallery for
 * images or videos and hands the picked media to the caller's OnResultCallbackListener. Each
 * public entry method builds a selection model from an Activity or Fragment and adds the options
 * it needs, such as single selection, a maximum count, or a crop or compress engine. It then
 * passes the model to cameraModel or galleryModel. Those two helpers attach the shared
 * permission-description listener, and for the gallery also the grid width and Glide image engine,
 * before calling forResult, which starts the picker; results arrive later through the listener.
 */
package com.tj.picchoosetools;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class PictureSelectorUtils {
    /**
     * Created lazily by getInstance. The helper keeps no per-call state, so all callers can share
     * this one object.
     */
    private static PictureSelectorUtils instance;

    private final static String TAG = PictureSelectorUtils.class.getSimpleName();

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test inside the class lock stops two threads that both saw null from each building an
     * instance.
     */
    public static PictureSelectorUtils getInstance(){
        if (instance == null){
            synchronized (PictureSelectorUtils.class){
                if (instance == null){
                    instance = new PictureSelectorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the camera for a still image with no crop or compression; the listener receives the
     * captured item.
     */
    public void makePhoto(Activity context, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionCameraModel model = PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage());
        cameraModel(model,listener);
    }

    public void makeVideo(Activity context,  OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionCameraModel model = PictureSelector.create(context)
                .openCamera(SelectMimeType.ofVideo());
        cameraModel(model,listener);
    }
    /**
     * Same as makePhoto but sets ImageCropFileEngine, so the captured photo goes through cropping
     * before the listener is called.
     */
    public void makePhotoWithCut(Activity context,  OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionCameraModel model = PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageCropFileEngine());
        cameraModel(model,listener);
    }
    public void makePhotoWithCut(Fragment context,  OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionCameraModel model = PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageCropFileEngine());
        cameraModel(model,listener);
    }

    /**
     * Gallery pick of a single image that is then cropped; unlike seletImage, it sets no maximum
     * count.
     */
    public void seletImagePhotoWithCut(Activity context, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                // single selection mode
                .setSelectionMode(1)
                .setCropEngine(new ImageCropFileEngine());
        galleryModel(model,listener);
    }

    /**
     * Multi-select image gallery; maxSelectNum caps how many items can be ticked, e.g. 9 allows up
     * to nine images in one result list.
     */
    public void seletImage(Activity context, int  maxSelectNum, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum);
        galleryModel(model,listener);
    }
    public void seletImage(Fragment context, int  maxSelectNum, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum);
        galleryModel(model,listener);
    }
    public void seletImageWithCompress(Activity context, int  maxSelectNum, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum)
                .setCompressEngine(new ImageFileCompressEngine());
        galleryModel(model,listener);
    }
    /**
     * Video gallery that installs the same ImageFileCompressEngine used for images; what happens
     * to video files depends on that engine.
     */
    public void seletVideoWithCompress(Activity context, int  maxSelectNum, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .setMaxSelectNum(maxSelectNum)
                .setCompressEngine(new ImageFileCompressEngine());
        galleryModel(model,listener);
    }
    public void seletVideo(Activity context, int  maxSelectNum, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .setMaxSelectNum(maxSelectNum);
        galleryModel(model,listener);
    }
    public void seletVideo(Fragment context, int  maxSelectNum, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .setMaxSelectNum(maxSelectNum);
        galleryModel(model,listener);
    }

    /**
     * 相机相关
     * @param model
     * @param listener
     */
    public void cameraModel(PictureSelectionCameraModel model, OnResultCallbackListener<LocalMedia> listener) {
        // Every camera flow ends here: the permission-description listener is attached, then
        // forResult launches the camera and later reports through the listener.
        model.setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .forResult(listener);
    }

    /**
     * Shared tail for all gallery flows: it shows four thumbnails per row and loads them with the
     * Glide engine. Call it only once the model is fully configured, since forResult starts the
     * UI.
     */
    public void galleryModel(PictureSelectionModel model, OnResultCallbackListener<LocalMedia> listener){
        model.setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setImageSpanCount(4)// 每行显示个数 int
                .setImageEngine(GlideImageEngine.createGlideEngine())
                .forResult( listener);
    }


    public void commModel(PictureSelectionModel model, OnResultCallbackListener listener){
    }

    public PictureSelectionModel commModelPicSelect(PictureSelectionModel model, OnResultCallbackListener listener){
        return model;
    }

}
