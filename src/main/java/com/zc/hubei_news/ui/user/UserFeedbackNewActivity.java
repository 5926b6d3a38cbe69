/*
 * Collects a user's feedback text plus up to three images and one video, uploads any attached
 * media, then posts the text and the returned media ids to the feedback API. Each grid is backed
 * by a list, mFileList or mVideoList, that holds the picked media plus an "add" placeholder item:
 * file type 0 for images and 4 for videos. Tapping the placeholder requests permission and then
 * opens the picker. On submit, the selected media go through PushFileManager; its success callback
 * fills upSucList, which toSubmit reads to build comma-separated id strings. A watcher caps the
 * text box at MAX_NUM characters and swaps the empty-state hint for a live counter.
 */
package com.zc.hubei_news.ui.user;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.adapter.DragModule;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.dialog.BaoLiaoHintDialog;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.upfile.dialog.UploadProgressDialog;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.FeedbackBean;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserFeedbackNewActivity extends BaseActivityByDust  implements View.OnClickListener{
    /**
     * Character cap enforced in afterTextChanged, which deletes everything from index 500 onward.
     */
    private static  final int MAX_NUM = 500;

    /**
     * Image cap checked by chooseImg and showAddBtn.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;
    public static final int MEDIA_LIMIT_COUNT = 3;
    /**
     * Video cap checked by chooseVideo and showVideoAddBtn.
     */
    public static final int VIDEO_LIMIT_COUNT = 1;

    private RecyclerView imageRecyclerView;
    private RecyclerView videoRecyclerView;
    /**
     * Image grid data: picked images (file type 1) plus the add placeholder (type 0). fileAdapter
     * is built on this list, so each change here is followed by notifyDataSetChanged.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    /**
     * Video grid data: picked videos (file type 3) plus the add placeholder (type 4).
     */
    private List<MyFile> mVideoList = new ArrayList<>();

    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    private UploadBaoLiaoPicVideoAdapter videoAdapter;

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private TextView tv_submit;
    private RelativeLayout rl_sum;
    private TextView tv_sum;
    private TextView tvCurrentNum;
    private EditText et_content;
    private User user;

    /**
     * Start time set in onResume and passed to the page-view report in onStop.
     */
    private long inTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback_new;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * @param source
     * @return 增加必填字段
     */
    private CharSequence addMustHint(CharSequence source){
        // Puts an asterisk before the existing hint and colors only the range 0..1. A hint "请输入"
        // becomes "*请输入" with just the "*" in main_color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color
        // from spreading to text inserted at either edge.
        SpannableStringBuilder builder = new SpannableStringBuilder("*"+source);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        builder.setSpan(span,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Looks up the views, seeds each list with its add placeholder, wires the click handlers and
     * attaches drag-to-reorder to the image grid only. The watcher and the click callbacks use the
     * view fields assigned here, so this must run first.
     */
    private void initView() {
        user=User.getInstance();

        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText=findViewById(R.id.userHeaderText);

        et_content = findViewById(R.id.et_content);
        // Wraps the hint already set on the field with the required-field marker.
        et_content.setHint(addMustHint(et_content.getHint()));
        et_content.addTextChangedListener(watcher);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        userHeaderText.setText("意见反馈");

        tvCurrentNum =findViewById(R.id.tv_current_num);
        tv_sum = findViewById(R.id.tv_sum);
        rl_sum =findViewById(R.id.rl_sum);

        //图片
        imageRecyclerView = findViewById(R.id.rv_image_list);
        //视频
        videoRecyclerView = findViewById(R.id.rv_video_list);

        // 0: 添加图片按钮
        MyFile file = new MyFile("", 0);
        // At first the placeholder is the only item, so the grid shows just the add button until
        // images are picked.
        mFileList.add(file);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager1);
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);

        // 4: 添加视频按钮
        MyFile myFile = new MyFile("", 4);
        mVideoList.add(myFile);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(gridLayoutManager2);
        videoAdapter = new UploadBaoLiaoPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);

        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the delete icon inside an item is handled here. delImage then ignores the
                // placeholder because it acts only on type 1.
                if (view.getId() == R.id.iv_del){
                    delImage(position);
                }
            }
        });

        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_del){
                    delVideo(position);
                }
            }
        });

        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a picked image does nothing. Only the type-0 placeholder starts picking,
                // with request code 1 for images.
                if (mFileList.get(position).getFileType() == 0) {
                    requestChooseImagePermission(1);
                }
            }
        });
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the type-4 placeholder starts picking, with request code 2 for videos.
                if (mVideoList.get(position).getFileType() == 4) {
                    requestChooseImagePermission(2);
                }
            }
        });
        // DragModule wraps fileAdapter to give long-press reordering on the image grid. The
        // listener only logs positions.
        DragModule dragModule = new DragModule(fileAdapter);
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(dragModule);
        ItemTouchHelper helper = new ItemTouchHelper(dragAndSwipeCallback);
        helper.attachToRecyclerView(imageRecyclerView);
    }
    @Override
    public void onClick(View view) {
        // The switch picks the action. Tracking then runs for every click, including after
        // finish().
        switch (view.getId()){
            case R.id.tv_submit:submitFeedBack();break;
            case R.id.userHeaderBackIcon:finish();break;
        }
        ClickTracker.trackViewOnClick(view);
    }
    /**
     * Requires non-empty text and returns early while isUploading is true. With no media attached
     * it submits at once. Otherwise it uploads images and videos in one batch, and submission
     * happens from the success callback.
     */
    private void submitFeedBack() {
        if(StringUtil.isEmpty(et_content.getText().toString())){
            ToastUtils.showToast("问题描述不能为空");
            return;
        }
        if (isUploading) return;
        List<MyFile> imgFiles = getSelectedFileByFileType(1);
        List<MyFile> videoFiles = getSelectedFileByFileType(3);
        if (imgFiles.isEmpty() && videoFiles.isEmpty()) {
            toSubmit();
        } else {
            // Images come before videos in the batch. getUploadImgIds and getUploadVideoId later
            // split the results by types 1 and 3.
            List<MyFile> files = new ArrayList<>();
            files.addAll(imgFiles);
            files.addAll(videoFiles);
            List<UpFile> upFileList = getUpFilesByMyFiles(files);
            // The dialog is kept in progressDialog so that onLoading can update it and
            // dismissUploadDialog can close it.
            progressDialog = PushFileManager.getInstance(this).getProgressDialog(this);
            PushFileManager.getInstance(this).pushFileList(upFileList, this, new PushFilesCallback() {
                @Override
                public void onLoading(long total, long current) {
                    // Percentage of bytes sent. With total 2000 and current 500, 500 * 100 / 2000
                    // gives 25.
                    int progress = (int) (current * 100.0F / total);
                    if (progressDialog != null) {
                        progressDialog.setProgress(progress);
                    }
                }
                @Override
                public void onSucess(List<UpFileCallBean> list) {
                    for (int i = 0; i < list.size(); i++) {
                        Log.e("TAG", "文件列表上传成功 onSucess:url== "+list.get(i).getUrl());
                        Log.e("TAG", "文件列表上传成功 onSucess:id== "+list.get(i).getId());
                    }
                    dismissUploadDialog();
                    // The list is replaced rather than appended to, so only the latest upload's
                    // results feed the id strings.
                    upSucList.clear();
                    upSucList.addAll(list);
                    toSubmit();
                }
                @Override
                public void onFail(String err) {
                    // On failure upSucList stays as it was and nothing is submitted. The user can
                    // tap submit again to retry the whole upload.
                    dismissUploadDialog();
                    ToastUtils.showToast("文件上传失败，请重试");
                }
            });
        }

    }
    /**
     * @return 上传成功的图id列表
     */
    private String getUploadImgIds() {
        // Joins the ids of type-1 results in list order, with commas between and none trailing.
        // Ids 11, 12 and 13 give "11,12,13"; no images gives "".
        StringBuilder ids = new StringBuilder();
        List<UpFileCallBean> videoList = getUpFileListByFileType(upSucList, 1);
        for (int i = 0; i < videoList.size(); i++) {
            ids.append(videoList.get(i).getId());
            if (i != videoList.size() - 1) ids.append(",");
        }
        return ids.toString();
    }
    /**
     * @return 上传成功的视频id列表
     */
    private String getUploadVideoId() {
        // Same join for type-3 results. With the one-video cap this is normally a single id or "".
        StringBuilder ids = new StringBuilder();
        List<UpFileCallBean> videoList = getUpFileListByFileType(upSucList, 3);
        for (int i = 0; i < videoList.size(); i++) {
            ids.append(videoList.get(i).getId());
            if (i != videoList.size() - 1) ids.append(",");
        }
        return ids.toString();
    }
    /**
     * Sends the user id, the raw text and both id strings. When reached without media, the id
     * strings come from whatever upSucList already holds, which is empty unless an earlier upload
     * succeeded.
     */
    private void toSubmit() {
        showLoading("正在提交...");
        String question=et_content.getText().toString();
        String upPics=getUploadImgIds();
        String upVideo=getUploadVideoId();
        Api.saveFeedback(user.getUserId(), question,upPics, upVideo, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // Parses the whole response. A suc value of 1 counts as success and closes the
                // screen; any other value shows the server's message.
                FeedbackBean feedbackBean = new Gson().fromJson(result, FeedbackBean.class);
                if (feedbackBean.getSuc() == 1) {
                    com.zc.hubei_news.utils.ToastUtils.showToast("提交成功");
                    finish();
                } else {
                    com.zc.hubei_news.utils.ToastUtils.showToast(feedbackBean.getMessage());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                com.zc.hubei_news.utils.ToastUtils.showToast("网络异常，请重试");
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
            @Override
            public void onFinished() {
                // The xUtils callback runs this after success, error or cancel alike.
                dismissProgressDialog();
            }
        });
    }
    // 1: 图片, 2: 视频
    private void requestChooseImagePermission(int fileType) {
        // These codes differ from the file types: 1 asks for image permission and 2 for video
        // permission. The granted callbacks then open the matching picker.
        if (fileType == 1) {
            PermissionHelper.baoliaoRequestImages(this,imageCallback);
        }
        if (fileType == 2) {
            PermissionHelper.baoliaoRequestVideos(this,videoCallback);
        }
    }
    /**
     * 添加图片
     */
    private void chooseImg() {
        // Counts only type-1 entries, so the placeholder never counts toward the cap. With two
        // images picked, remainingCount is 3 − 2 = 1 and the picker allows one more.
        int selectedFile = getSelectedFileCountByFileType(1);
        if (selectedFile >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多只能添加" + IMAGE_LIMIT_COUNT + "个图片");
        } else {
            int remainingCount = IMAGE_LIMIT_COUNT - selectedFile;
            ToastUtils.showToast("还可添加" + remainingCount + "个图片");
            PictureSelectorUtils.getInstance().seletImage(this, remainingCount, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> paths) {
                    // Each path becomes a type-1 item. showAddBtn runs after each one, moving the
                    // placeholder back to the end, or dropping it once three images are present.
                    for (String path : paths) {
                        MyFile file = new MyFile(path, 1);
                        file.setSpanSize(2);
                        mFileList.add(file);
                        showAddBtn();
                        fileAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
    /**
     * 添加视频
     */
    private void chooseVideo() {
        // With VIDEO_LIMIT_COUNT at 1, the picker opens only when no video is picked yet, and then
        // it allows exactly one.
        int selectedFile = getSelectedFileCountByFileType(3);
        if (selectedFile >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多只能添加" + VIDEO_LIMIT_COUNT + "个视频");
        } else {
            int remainingCount = VIDEO_LIMIT_COUNT - selectedFile;
            ToastUtils.showToast("还可添加" + remainingCount + "个视频");
            PictureSelectorUtils.getInstance().seletVideo(this, remainingCount, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> paths) {
                    for (String path : paths) {
                        MyFile file = new MyFile(path, 3);
                        file.setSpanSize(1);
                        mVideoList.add(file);
                        showVideoAddBtn();
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
    private int getSelectedFileCountByFileType(int fileType) {
        return getSelectedFileByFileType(fileType).size();
    }
    // 1: 图片, 3: 视频
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> myFiles = new ArrayList<>();
        if (fileType == 1) {
            for (int i = 0; i < mFileList.size(); i++) {
                MyFile myFile = mFileList.get(i);
                if (myFile.getFileType() == fileType) {
                    myFiles.add(myFile);
                }
            }
        } else if (fileType == 3) {
            for (int i = 0; i < mVideoList.size(); i++) {
                MyFile myFile = mVideoList.get(i);
                if (myFile.getFileType() == fileType) {
                    myFiles.add(myFile);
                }
            }
        }

        return myFiles;
    }
    private void delImage(int position) {
        // The type is read when the delete icon is tapped, and only type-1 items raise the confirm
        // dialog.
        int itemType = mFileList.get(position).getFileType();
        if (itemType == 1) {
            new BaoLiaoHintDialog(this)
                    .setMessage("确定要删除吗？")
                    .setConfirm("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the index captured when the dialog opened. showAddBtn then
                            // re-adds the placeholder because the image count is now below the
                            // cap.
                            mFileList.remove(position);
                            if (itemType == 1) {
                                showAddBtn();
                            }
                            fileAdapter.notifyDataSetChanged();
                                    ClickTracker.trackDialog(dialog, which);
                        }
                    })
                    .setCancel("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ClickTracker.trackDialog(dialog, which);
                        }
                    })
                    .show();

        }
    }
    private void delVideo(int position) {
        int itemType = mVideoList.get(position).getFileType();
        if (itemType == 3) {
            new BaoLiaoHintDialog(this)
                    .setMessage("确定要删除吗？")
                    .setConfirm("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing the one video leaves the list empty, so showVideoAddBtn
                            // puts the add placeholder back.
                            mVideoList.remove(position);
                            if (itemType == 3) {
                                showVideoAddBtn();
                            }
                            videoAdapter.notifyDataSetChanged();
                                    ClickTracker.trackDialog(dialog, which);
                        }
                    })
                    .setCancel("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ClickTracker.trackDialog(dialog, which);
                        }
                    })
                    .show();

        }
    }
    /**
     * Removes every item with item type 4, scanning from the end so that removals don't shift
     * indices not yet visited. It then appends one placeholder if fewer than VIDEO_LIMIT_COUNT
     * items remain. With one video present the size is 1, so no placeholder is added.
     */
    private void showVideoAddBtn() {
        for (int i = mVideoList.size() - 1; i >= 0; i--) {
            if (mVideoList.get(i).getItemType() == 4) {
                mVideoList.remove(i);
            }
        }
        if (mVideoList.size() < VIDEO_LIMIT_COUNT) {
            MyFile file = new MyFile("", 4);
            file.setSpanSize(2);
            mVideoList.add(file);
        }
    }
    /**
     * Same steps for item type 0 with a cap of 3. With three images the size is 3 and the add
     * button stays hidden; with two it comes back at the end.
     */
    private void showAddBtn() {
        for (int i = mFileList.size() - 1; i >= 0; i--) {
            if (mFileList.get(i).getItemType() == 0) {
                mFileList.remove(i);
            }
        }
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            MyFile file = new MyFile("", 0);
            file.setSpanSize(2);
            mFileList.add(file);
        }
    }

    /**
     * Wraps each MyFile together with its file type, 1 for images or 3 for videos.
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> myFiles) {
        List<UpFile> upFiles = new ArrayList<>();
        for (int i = 0; i < myFiles.size(); i++) {
            MyFile myFile = myFiles.get(i);
            upFiles.add(new UpFile(myFile, myFile.getFileType()));
        }
        return upFiles;
    }
    /**
     * Keeps the upload results whose getType() matches, in their original order.
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> sources, int fileType) {
        List<UpFileCallBean> upFileCallBeans = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            UpFileCallBean upFileCallBean = sources.get(i);
            if (upFileCallBean.getType() == fileType) {
                upFileCallBeans.add(upFileCallBean);
            }
        }
        return upFileCallBeans;
    }
    /**
     * Set in submitFeedBack and cleared by dismissUploadDialog.
     */
    private UploadProgressDialog progressDialog;
    /**
     * 取消上传图片显示框
     */
    private void dismissUploadDialog() {
        // The null check lets this run from the upload callbacks and from onDestroy. Setting the
        // field to null stops later onLoading calls from reaching a closed dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Only logs drag events; DragModule does the reordering itself.
     */
    private final OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e("TAG", "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e("TAG", "onItemDragMoving: from==" + from + "  to==" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e("TAG", "onItemDragEnd: pos=" + pos);
        }
    };
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged", editable.toString());
            // Pasting 520 characters deletes indices 500 to 520. The delete fires this watcher
            // again with length 500, which passes the check, so it stops after one extra call.
            if (editable.length() > MAX_NUM){
                editable.delete(MAX_NUM,editable.length());
            }

            int tempSum = editable.length();

            // Empty text shows tv_sum and hides the counter row. Any text swaps them and shows the
            // current length, for example "42".
            if (tempSum > 0){
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            }else{
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }
            tvCurrentNum.setText(String.valueOf(tempSum));
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }
    };

    @Override
    protected void onDestroy() {
        // Closes an upload dialog that is still showing if the screen is destroyed mid-upload.
        dismissUploadDialog();
        super.onDestroy();
    }
    /**
     * Results of the last successful upload, read by the id helpers in toSubmit.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>();
    /**
     * Checked in submitFeedBack before any upload or submit starts.
     */
    private boolean isUploading =false;



    /**
     * 图片权限回调
     */
    private final PermissionUtils.SimpleCallback imageCallback = new PermissionUtils.SimpleCallback(){

        @Override
        public void onGranted() {
            // The picker opens only after permission is granted. A denial just shows a toast and
            // leaves the grid unchanged.
            chooseImg();
        }

        @Override
        public void onDenied() {
            Toast.makeText(UserFeedbackNewActivity.this,
                "添加图片所需权限未开启！",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 视频权限回调
     */
    private final PermissionUtils.SimpleCallback videoCallback = new PermissionUtils.SimpleCallback(){
        @Override
        public void onGranted() {
            chooseVideo();
        }
        @Override
        public void onDenied() {
            Toast.makeText(UserFeedbackNewActivity.this,
                "添加视频所需权限未开启！",Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so the time reported in onStop covers only the latest visible
        // period.
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the page view using the start time recorded in onResume.
        TJAppProviderImplWrap.getInstance().myPageView("意见反馈","意见反馈",inTime);
    }

}
