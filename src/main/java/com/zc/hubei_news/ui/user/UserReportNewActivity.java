/*
 * An Android screen for sending a feedback report. The user picks a report type from a horizontal
 * list, writes a description capped at 500 characters, and can attach up to three images and one
 * video. On submit, the input is checked against the chosen type's required-attachment flags. Any
 * chosen files are uploaded first, and the ids returned by the upload are kept in upSucList.
 * Finally toSubmit sends the description and those ids with the intent's context values through
 * Api.addFeedbackInfo. currentTypeItem is shared by the hint markers, the checks and the request.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.zc.hubei_news.ui.user.bean.ReportTypeItem;
import com.zc.hubei_news.utils.ScreenUtils;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 反馈
 */
public class UserReportNewActivity extends BaseActivityByDust implements View.OnClickListener {

    /**
     * Caps how many images can be chosen. It is also the list size below which showAddBtn puts the
     * add entry back.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;// 图片上传数量
    /**
     * With a cap of one, the video grid shows its add entry only while no video is chosen.
     */
    public static final int VIDEO_LIMIT_COUNT = 1;// 视频上传数量

    /**
     * Maximum description length, enforced by the watcher trimming the text rather than by the
     * EditText itself.
     */
    private static final int MAX_NUM = 500;

    /**
     * Intent extra keys shared by start and initIntent. initIntent reads collocationId with the
     * same text written out literally instead of this constant.
     */
    private static final String KEY_collocationId = "collocationId";
    private static final String KEY_cid = "cid";
    private static final String KEY_fromFlag = "fromFlag";
    private static final String KEY_contentId = "contentId";
    private static final String KEY_contentType = "contentType";
    private static final String KEY_shareUrl = "shareUrl";
    private static final String KEY_title = "title";
    private static final String KEY_typeList = "typeList";

    /**
     * Convenience overload that passes -1 as collocationId and forwards everything else unchanged.
     */
    public static void start(Context context, int cid,
                             int fromFlag, int contentId, int contentType,
                             String shareUrl, String title, ArrayList<ReportTypeItem> typeList) {
        start(context, -1, cid, fromFlag, contentId, contentType, shareUrl, title, typeList);
    }

    /**
     * Packs every argument into the intent. typeList goes in as an ArrayList, which is
     * Serializable, so each ReportTypeItem in it must serialize as well for the extra to be
     * written.
     */
    public static void start(Context context, int collocationId, int cid,
                             int fromFlag, int contentId, int contentType,
                             String shareUrl, String title, ArrayList<ReportTypeItem> typeList) {
        Intent intent = new Intent(context, UserReportNewActivity.class);
        intent.putExtra(KEY_collocationId, collocationId);
        intent.putExtra(KEY_cid, cid);
        intent.putExtra(KEY_fromFlag, fromFlag);
        intent.putExtra(KEY_contentId, contentId);
        intent.putExtra(KEY_contentType, contentType);
        intent.putExtra(KEY_shareUrl, shareUrl);
        intent.putExtra(KEY_title, title);
        intent.putExtra(KEY_typeList, typeList);
        context.startActivity(intent);
    }

    /**
     * Read from the intent but not sent. The request uses the id of currentTypeItem instead.
     */
    private int collocationId;
    /**
     * Start at -1 and are overwritten by initIntent, which also falls back to -1 when an extra is
     * absent.
     */
    private int cid = -1;
    private int fromFlag = -1;
    private int contentId;
    private int contentType;
    private String shareUrl;
    private String title;
    /**
     * Top-level types shown as rows. The list can be null when the extra is missing.
     */
    private List<ReportTypeItem> typeList;
    /**
     * The type whose id is submitted and whose flags decide whether a screenshot or video is
     * required. It may be a child of the tapped row (see getActiveTypeItem).
     */
    private ReportTypeItem currentTypeItem;

    private User user;

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private EditText et_content;
    private TextView tv_submit;
    private TextView tvCurrentNum;
    private TextView tv_sum;
    private RelativeLayout rl_sum;

    private RecyclerView typeRecyclerView;
    private TypeListAdapter typeListAdapter;

    private TextView hintPic; // 请上传截图
    /**
     * Original label text, kept so updateHint can rebuild the label from it each time instead of
     * adding a second asterisk to already-marked text.
     */
    private CharSequence hintPicText;
    private TextView hintVideo;// 请上传视频
    private CharSequence hintVideoText;

    private RecyclerView imageRecyclerView;
    private RecyclerView videoRecyclerView;

    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    private UploadBaoLiaoPicVideoAdapter videoAdapter;

    /**
     * Image grid data: chosen images with file type 1, plus the add entry of file type 0 while
     * fewer than three images are chosen. mVideoList works the same way with types 3 and 4.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    private List<MyFile> mVideoList = new ArrayList<>();

    /**
     * Called by TypeListAdapter only when a tap moves the selection to a different row.
     */
    private interface OnTypeItemCheckedListener {
        void onTypeItemChecked(int position, ReportTypeItem item);
    }

    /**
     * The row's root view is itself a CheckedTextView, so the checked state is what shows the
     * selection.
     */
    private static class TypeListViewHolder extends RecyclerView.ViewHolder {
        private final CheckedTextView text;

        public TypeListViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_type, parent, false));
            text = (CheckedTextView) itemView;
        }

        public void setData(ReportTypeItem item, boolean selected) {
            text.setText(item.getName());
            text.setChecked(selected);
        }
    }

    /**
     * Single-choice adapter. selectedIndex is -1 when nothing is selected, which only happens for
     * a null or empty list.
     */
    private static class TypeListAdapter extends RecyclerView.Adapter<TypeListViewHolder> {
        private final List<ReportTypeItem> typeList;
        private int selectedIndex = -1;
        private OnTypeItemCheckedListener listener;

        /**
         * Preselects row 0 for a non-empty list, which matches the default currentTypeItem chosen
         * in initIntent.
         */
        public TypeListAdapter(List<ReportTypeItem> typeList) {
            this.typeList = typeList;
            if (typeList != null && !(typeList.isEmpty())) {
                selectedIndex = 0;
            }
        }

        public void setListener(OnTypeItemCheckedListener listener) {
            this.listener = listener;
        }

        /**
         * Returns the id of the selected top-level row, not of a resolved child type, or -1 when
         * there is no selection.
         */
        public int getSelectedId() {
            if (selectedIndex >= 0) {
                return typeList.get(selectedIndex).getId();
            }
            return -1;
        }

        @Override
        public TypeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TypeListViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(TypeListViewHolder holder, int position) {
            holder.setData(typeList.get(position), selectedIndex == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than using the bound position,
                    // because a recycled holder may have been rebound to another row since.
                    final int index = holder.getBindingAdapterPosition();
                    // Tapping the row that is already selected changes nothing and does not call
                    // the listener, though the click is still tracked.
                    if (selectedIndex != index) {
                        if (selectedIndex >= 0) {
                            // Rebinds the old row so it shows unchecked, then the new row so it
                            // shows checked. Only these two rows are refreshed.
                            notifyItemChanged(selectedIndex);
                        }
                        selectedIndex = index;
                        notifyItemChanged(selectedIndex);

                        if (listener != null) {
                            listener.onTypeItemChecked(selectedIndex, typeList.get(selectedIndex));
                        }
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null type list gives zero rows instead of failing.
            return typeList == null ? 0 : typeList.size();
        }
    }

    /**
     * Only logs drag positions. Reordering itself is handled by the DragModule attached to the
     * image grid.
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

    @Override
    protected int getLayout() {
        return R.layout.activity_user_report_new;
    }

    @Override
    protected void initEventAndData() {
        // The intent must be read first, because initView builds the type adapter from typeList
        // and updateHint reads currentTypeItem.
        initIntent(getIntent());
        initView();
    }

    private void initIntent(Intent intent) {
        collocationId = intent.getIntExtra("collocationId", -1);
        cid = intent.getIntExtra(KEY_cid, -1);
        fromFlag = intent.getIntExtra(KEY_fromFlag, -1);
        contentId = intent.getIntExtra(KEY_contentId, -1);
        contentType = intent.getIntExtra(KEY_contentType, -1);
        shareUrl = intent.getStringExtra(KEY_shareUrl);
        title = intent.getStringExtra(KEY_title);
        // When the extra is missing, typeList stays null. The type list then shows no rows,
        // currentTypeItem stays null, and submit stops at the type check.
        typeList = (ArrayList<ReportTypeItem>) intent.getSerializableExtra(KEY_typeList);
        if (typeList != null && !typeList.isEmpty()) { // 默认第一个类型选中
            currentTypeItem = getActiveTypeItem(typeList.get(0));
        }
    }

    /**
     * Resolves a tapped type to the one actually submitted. For example, a type with children [A,
     * B] resolves to A, and a type with a null or empty child list resolves to itself. A null item
     * gives null.
     */
    private ReportTypeItem getActiveTypeItem(ReportTypeItem item) {
        if (item == null) {
            return null;
        }
        final List<ReportTypeItem> list = item.getChildCollocationList();
        if (list != null && !list.isEmpty()) { // 如果有子Type,则默认选中第一项
            return list.get(0);
        } else {
            return item;
        }
    }

    /**
     * Prefixes the text with an asterisk and colours only the character range 0 to 1, so just the
     * asterisk takes main_color and the rest keeps the view's colour.
     */
    private CharSequence addMustHint(CharSequence text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("*" + text);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void initView() {
        user = User.getInstance();

        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = findViewById(R.id.userHeaderText);
        et_content = findViewById(R.id.et_content);
        // Marks the description as required by adding the coloured asterisk to the layout's hint.
        et_content.setHint(addMustHint(et_content.getHint()));
        et_content.addTextChangedListener(watcher);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        userHeaderText.setText("意见反馈");
        tvCurrentNum = findViewById(R.id.tv_current_num);
        tv_sum = findViewById(R.id.tv_sum);
        rl_sum = findViewById(R.id.rl_sum);

        typeRecyclerView = findViewById(R.id.rv_types);
        // Horizontal strip of type rows with a 10dp gap between items.
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        typeRecyclerView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dp2px(this, 10)));
        typeListAdapter = new TypeListAdapter(typeList);
        typeListAdapter.setListener(new OnTypeItemCheckedListener() {
            @Override
            public void onTypeItemChecked(int position, ReportTypeItem item) {
                // Scrolls the tapped row into view, resolves it to its active type, and refreshes
                // which attachment labels carry the required marker.
                typeRecyclerView.scrollToPosition(position);
                currentTypeItem = getActiveTypeItem(item);
                updateHint();
            }
        });

        typeRecyclerView.setAdapter(typeListAdapter);

        hintPic = findViewById(R.id.hintPic);
        hintPicText = hintPic.getText();
        hintVideo = findViewById(R.id.hintVideo);
        hintVideoText = hintVideo.getText();

        imageRecyclerView = findViewById(R.id.rv_image_list);
        videoRecyclerView = findViewById(R.id.rv_video_list);

        // Starts the image grid with only the add entry (file type 0) in a three-column grid.
        MyFile myFile = new MyFile("", 0);
        mFileList.add(myFile);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(manager);
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);

        // The video grid starts with its own add entry, which uses file type 4 so it is not
        // counted as a chosen video.
        MyFile myVideo = new MyFile("", 4);
        mVideoList.add(myVideo);
        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(manager2);
        videoAdapter = new UploadBaoLiaoPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);

        // Only the delete icon reacts. delImage then ignores anything that is not a chosen image.
        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        delImage(position);
                        break;
                }
            }
        });
        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        delVideo(position);
                        break;
                }
            }
        });
        // Only the add entry opens the picker. Taps on chosen images do nothing here.
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mFileList.get(position).getFileType() == 0) {
                    requestChooseImagePermission(1);
                }
            }
        });
        // Same rule for videos: only the type-4 add entry starts the video permission request.
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mVideoList.get(position).getFileType() == 4) {
                    requestChooseImagePermission(2);
                }
            }
        });

        // Enables drag reordering for the image grid only. The video grid has no touch helper.
        DragModule module = new DragModule(fileAdapter);
        module.setDragEnabled(true);
        module.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(module);
        ItemTouchHelper helper = new ItemTouchHelper(dragAndSwipeCallback);
        helper.attachToRecyclerView(imageRecyclerView);

        // Sets the first markers from the default type chosen in initIntent.
        updateHint();
    }

    /**
     * Rebuilds both labels from their saved original text, so switching between types that require
     * and don't require attachments adds or drops the asterisk without piling them up.
     */
    private void updateHint() {
        hintPic.setText(mustPic() ? addMustHint(hintPicText) : hintPicText);
        hintVideo.setText(mustVideo() ? addMustHint(hintVideoText) : hintVideoText);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the back icon and the submit button are registered with this
        // listener.
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.tv_submit) {
            submitReport();
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 提交信息
     */
    private void submitReport() {
        // Checks run in a fixed order: empty description, then missing type, then required
        // screenshot, then required video. Each failure shows a toast and stops.
        if (StringUtil.isEmpty(et_content.getText().toString())) {
            ToastUtils.showToast("问题描述不能为空");
            return;
        }
        // This local shadows the field. It is 0 when no type is resolved, so a null
        // currentTypeItem or an id of 0 or below both stop here.
        int collocationId = currentTypeItem == null ? 0 : currentTypeItem.getId();
        if (collocationId <= 0) {
            ToastUtils.showToast("请选择问题类型");
            return;
        }
        if (isUploading) { // 如果在上传中，防止反复点击，再次走上传逻辑
            return;
        }
        // File type codes: 1 is an image and 3 is a video. Add entries (0 and 4) are never
        // included.
        List<MyFile> selectImages = getSelectedFileByFileType(1);// 图片列表
        List<MyFile> selectMedias = getSelectedFileByFileType(3);// 视频列表
        if (mustPic() && selectImages.isEmpty()) {
            ToastUtils.showToast("请上传截图");
            return;
        }
        if (mustVideo() && selectMedias.isEmpty()) {
            ToastUtils.showToast("请上传视频");
            return;
        }
        // With nothing attached, the upload step is skipped and the request goes out at once with
        // empty id strings.
        if (selectImages.isEmpty() && selectMedias.isEmpty()) {
            toSubmit();
        } else {
            // Images go first, then videos, in one upload batch.
            List<MyFile> selectedFileList = new ArrayList<>();
            selectedFileList.addAll(selectImages);
            selectedFileList.addAll(selectMedias);
            List<UpFile> fileList = getUpFilesByMyFiles(selectedFileList);// 上传类型字段
            // The progress dialog is obtained before pushing so onLoading can update it. It is
            // dropped again in dismissUploadDialog.
            progressDialog = PushFileManager.getInstance(this).getProgressDialog(this);
            PushFileManager.getInstance(this).pushFileList(fileList, this, new PushFilesCallback() {
                @Override
                public void onLoading(long total, long current) {
                    // Percent of bytes sent. For example, 512 of 2048 gives 25.0, which is cast to
                    // 25.
                    float pt = current * 100.0F / total;
                    int progress = (int) pt;
                    if (progressDialog != null) {
                        progressDialog.setProgress(progress);
                    }
                }

                @Override
                public void onSucess(List<UpFileCallBean> sucList) {
                    for (int i = 0; i < sucList.size(); i++) {
                        Log.e("TAG", "文件列表上传成功 onSucess:url== " + sucList.get(i).getUrl());
                        Log.e("TAG", "文件列表上传成功 onSucess:id== " + sucList.get(i).getId());
                    }
                    dismissUploadDialog();// 图片视频上传成功
                    // 拿到图片视频的 id
                    upSucList.clear();
                    // Clears the list before adding, so only ids from the latest successful upload
                    // reach the request.
                    upSucList.addAll(sucList);
                    toSubmit();
                }

                @Override
                public void onFail(String msg) {
                    // On failure the dialog closes and a message shows. Nothing is submitted
                    // and the chosen files stay in place, so the user can press submit again.
                    dismissUploadDialog();
                    ToastUtils.showToast("文件上传失败，请重试");
                }
            });
        }
    }

    private boolean mustPic() {
        // A type requires a screenshot only when its flag equals exactly 1. With no type resolved,
        // nothing is required.
        return currentTypeItem != null && currentTypeItem.getMustPicIds() == 1;
    }

    private boolean mustVideo() {
        return currentTypeItem != null && currentTypeItem.getMustVideoId() == 1;
    }

    private String getUploadImgIds() {
        // Joins the ids of uploaded type-1 files with commas. For example, ids 11 and 12 give
        // "11,12", and no images give an empty string.
        StringBuilder uploadImgIds = new StringBuilder();
        List<UpFileCallBean> selectImages = getUpFileListByFileType(upSucList, 1);
        for (int i = 0; i < selectImages.size(); i++) {
            uploadImgIds.append(selectImages.get(i).getId());
            if (i != selectImages.size() - 1) {
                uploadImgIds.append(",");
            }
        }
        return uploadImgIds.toString();
    }

    private String getUploadVideoId() {
        // Same joining as getUploadImgIds, but for type-3 uploads.
        StringBuilder uploadVideoIds = new StringBuilder();
        List<UpFileCallBean> selectImages = getUpFileListByFileType(upSucList, 3);
        for (int i = 0; i < selectImages.size(); i++) {
            uploadVideoIds.append(selectImages.get(i).getId());
            if (i != selectImages.size() - 1) {
                uploadVideoIds.append(",");
            }
        }
        return uploadVideoIds.toString();
    }

    /**
     * 发送请求开始
     */
    private void toSubmit() {
        // Shows the loading indicator. Both onSuccess and onError hide it again.
        showLoading("正在提交...");
        String questionDesc = et_content.getText().toString();
        org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // 成功
                FeedbackBean bean = new Gson().fromJson(result, FeedbackBean.class);
                if (bean.getSuc() == 1) {
                    com.zc.hubei_news.utils.ToastUtils.showToast("提交成功");
                    finish();
                } else {
                    com.zc.hubei_news.utils.ToastUtils.showToast(bean.getMessage());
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
            }
        };
        // currentTypeItem is not null here, because toSubmit is only reached after submitReport's
        // type check has passed.
        Api.addFeedbackInfo(currentTypeItem.getId(), cid, fromFlag, contentId, contentType,
                shareUrl, title, questionDesc, getUploadImgIds(), getUploadVideoId(), callback);
    }

    /**
     * 上传文件的上传弹窗进度条
     */
    private UploadProgressDialog progressDialog;
    /**
     * Upload results filled by onSucess and read by getUploadImgIds and getUploadVideoId when the
     * request is built.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>();
    private boolean isUploading = false;

    /**
     * Request codes: 1 for images, 2 for videos. These differ from the file type codes 1 and 3
     * used in the lists.
     */
    private void requestChooseImagePermission(int fileType) {
        if (fileType == 1) { // 图片
            PermissionHelper.baoliaoRequestImages(this, imageCallback);
        }
        if (fileType == 2) { // 视频
            PermissionHelper.baoliaoRequestVideos(this, videoCallback);
        }
    }

    /**
     * When permission is granted, the image picker opens. When it is denied, a toast is shown and
     * nothing else happens.
     */
    private final PermissionUtils.SimpleCallback imageCallback = new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
            // 权限已被授予
            chooseImg();
        }

        @Override
        public void onDenied() {
            // 权限被拒绝
            Toast.makeText(UserReportNewActivity.this, "添加图片所需权限未开启！", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Video counterpart of imageCallback.
     */
    private final PermissionUtils.SimpleCallback videoCallback = new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
            // 权限已被授予
            chooseVideo();
        }

        @Override
        public void onDenied() {
            // 权限被拒绝
            Toast.makeText(UserReportNewActivity.this, "添加视频所需权限未开启！", Toast.LENGTH_SHORT).show();
        }
    };

    private void chooseImg() {
        // The picker gets only the remaining room. For example, with one image already chosen,
        // count is 3 - 1 = 2. At three images, the picker does not open at all.
        int imgCount = getSelectedFileCountByFileType(1);
        if (imgCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多只能添加3个图片");
        } else {
            int count = IMAGE_LIMIT_COUNT - imgCount;
            ToastUtils.showToast("还可添加" + count + "个图片");
            PictureSelectorUtils.getInstance().seletImage(this, count, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> list) {
                    // Each returned path becomes a type-1 entry. The add entry is removed and
                    // re-added after each one, so it stays last, and it disappears once three
                    // images are present.
                    for (String url : list) {
                        MyFile myFile = new MyFile(url, 1);//1就是图片，3就是视频
                        myFile.setSpanSize(2);
                        mFileList.add(myFile);
                        showAddBtn();
                        fileAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void chooseVideo() {
        // With a cap of one, the picker opens with count 1 only while no video is chosen.
        int imgCount = getSelectedFileCountByFileType(3);
        if (imgCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多只能添加" + VIDEO_LIMIT_COUNT + "个视频");
        } else {
            int count = VIDEO_LIMIT_COUNT - imgCount;
            ToastUtils.showToast("还可添加" + count + "个视频");
            PictureSelectorUtils.getInstance().seletVideo(this, count, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> list) {
                    for (String url : list) {
                        // Each path becomes a type-3 entry. showVideoAddBtn then drops the add
                        // entry, because the list is no longer empty.
                        MyFile myFile = new MyFile(url, 3);
                        myFile.setSpanSize(1);
                        mVideoList.add(myFile);
                        showVideoAddBtn();
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // 根据文件类型获取对应文件的数量
    private int getSelectedFileCountByFileType(int type) {
        return getSelectedFileByFileType(type).size();
    }

    /**
     * Type 1 scans the image list and type 3 scans the video list. Any other type gives an empty
     * list.
     */
    private List<MyFile> getSelectedFileByFileType(int type) {
        List<MyFile> result = new ArrayList<>();
        if (type == 1) { // 图片
            for (int i = 0; i < mFileList.size(); i++) {
                MyFile file = mFileList.get(i);
                if (file.getFileType() == type) {
                    result.add(file);
                }
            }
        } else if (type == 3) { // 视频
            for (int i = 0; i < mVideoList.size(); i++) {
                MyFile file = mVideoList.get(i);
                if (file.getFileType() == type) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    private void delImage(int position) {
        // Only chosen images open the confirmation dialog. The add entry is ignored.
        int itemType = mFileList.get(position).getFileType();
        if (itemType == 1) { // 移除图片
            new BaoLiaoHintDialog(this).setMessage("确定要删除吗？")
                    .setConfirm("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the entry at the position captured when the delete icon was
                            // tapped, then restores the add entry if the count is now below the
                            // cap.
                            mFileList.remove(position);
                            if (itemType == 1) {
                                showAddBtn();
                            }
                            fileAdapter.notifyDataSetChanged();
                            ClickTracker.trackDialog(dialog, which);
                        }
                    }).setCancel("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ClickTracker.trackDialog(dialog, which);
                }
            }).show();
        }
    }

    private void delVideo(int position) {
        // Only chosen videos open the confirmation dialog. The add entry is ignored.
        int itemType = mVideoList.get(position).getFileType();
        if (itemType == 3) { // 移除视频
            new BaoLiaoHintDialog(this).setMessage("确定要删除吗？")
                    .setConfirm("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the video at the captured position. showVideoAddBtn then
                            // re-adds the add entry, because the list is empty again.
                            mVideoList.remove(position);
                            if (itemType == 3) {
                                showVideoAddBtn();
                            }
                            videoAdapter.notifyDataSetChanged();
                            ClickTracker.trackDialog(dialog, which);
                        }
                    }).setCancel("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ClickTracker.trackDialog(dialog, which);
                }
            }).show();
        }
    }

    /**
     * Drops every entry whose item type is 4, then appends a fresh add entry if the list holds no
     * video. Calling it repeatedly therefore leaves at most one add entry.
     */
    private void showVideoAddBtn() {
        for (int i = mVideoList.size() - 1; i >= 0; i--) {
            if (mVideoList.get(i).getItemType() == 4) {
                mVideoList.remove(i);
            }
        }
        if (mVideoList.size() < VIDEO_LIMIT_COUNT) {
            MyFile myFile = new MyFile("", 4);
            myFile.setSpanSize(2);
            mVideoList.add(myFile);
        }
    }

    private void showAddBtn() {
        // Drops every entry whose item type is 0. Walking backwards keeps the indices valid while
        // removing.
        for (int i = mFileList.size() - 1; i >= 0; i--) {
            if (mFileList.get(i).getItemType() == 0) {
                mFileList.remove(i);
            }
        }
        // For example, two images left gives size 2, which is below 3, so an add entry follows
        // them. Three images give no add entry.
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            MyFile myFile = new MyFile("", 0);
            myFile.setSpanSize(2);
            mFileList.add(myFile);
        }
    }

    /**
     * Wraps each chosen file with its own file type (1 or 3). getUploadImgIds and getUploadVideoId
     * later filter the upload results by these same codes.
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> fileList) {
        List<UpFile> result = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            MyFile file = fileList.get(i);
            result.add(new UpFile(file, file.getFileType()));
        }
        return result;
    }

    /**
     * Keeps the upload results whose type matches, preserving their order.
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> all, int type) {
        List<UpFileCallBean> result = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            UpFileCallBean file = all.get(i);
            if (file.getType() == type) {
                result.add(file);
            }
        }
        return result;
    }

    /**
     * Setting the field to null makes any late onLoading call skip the progress update, and lets a
     * later upload obtain a new dialog.
     */
    private void dismissUploadDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    private final TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged", editable.toString());

            // Trims anything past 500 characters. The delete changes the text and fires this
            // method again, but that second call sees exactly 500 characters and deletes nothing.
            // For example, pasting 620 characters removes the last 120.
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }
            int len = editable.length();
            // An empty field shows tv_sum and hides the counter row. Any text shows rl_sum with
            // the current length instead.
            if (len > 0) {
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            } else {
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }
            tvCurrentNum.setText(String.valueOf(len));
        }
    };

    @Override
    protected void onDestroy() {
        // Closes any open upload dialog before the activity is destroyed, so it does not stay
        // attached to a finished screen.
        dismissUploadDialog();
        super.onDestroy();
    }
}
