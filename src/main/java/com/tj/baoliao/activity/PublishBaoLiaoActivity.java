/*
 * Lets a user write a report with inline topic spans, pick a category chip, attach up to nine
 * media files (at most one of them a video) and an optional located address, then either publish
 * it or keep it as a local draft. Publishing starts in preSubmit, which uploads any selected media
 * through PushFileManager and stores the returned file records in upSucList; toSubmit then builds
 * one JSON body and posts it through BaoLiaoApi. The draft button and the back-press dialog both
 * call saveDraft, and readDraft fills the editor, address and media list back in when the activity
 * is opened with a draft ID. Selected files are always read back from the media adapter's data,
 * where type 1 is an image, 3 is a video and 0 is the add button; the permission requests use 1
 * for image and 2 for video instead. Callbacks share the coordinates, locationOpen, channelId and
 * isUploading, which blocks a second submit until the current one fails or finishes.
 */
package com.tj.baoliao.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.FlowAdapter;
import com.tj.baoliao.adapter.UploadBaoLiaoMediaAdapter;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.database.DraftBaoLiao;
import com.tj.baoliao.database.OnDeleteListener;
import com.tj.baoliao.database.OnQueryOneListener;
import com.tj.baoliao.database.OnSaveListener;
import com.tj.baoliao.dialog.BaoLiaoHintDialog;
import com.tj.baoliao.dialog.BaoLiaoMediaSelectDialog;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.topic.Topic;
import com.tj.baoliao.topic.TopicSpan;
import com.tj.baoliao.utils.BaoLiaoDraftHelper;
import com.tj.baoliao.utils.TopicHelper;
import com.tj.baoliao.view.FlowLayout;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.upfile.dialog.UploadProgressDialog;
import com.tj.tjbase.utils.LocationUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.xh.xspan.XSpanEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PublishBaoLiaoActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = PublishBaoLiaoActivity.class.getSimpleName();
    public static final String KEY_FROM_BAOLIAO_MY = "fromBaoLiaoMy";
    public static final String KEY_DRAFT_ID = "draftId";
    public static final String KEY_FROM_DRAFT = "fromDraft";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_CATEGORY_ID = "categoryId";
    /**
     * Applied twice: the text watcher truncates typed text to this length, and onActivityResult
     * refuses a topic that would push the text past it.
     */
    private static final int MAX_NUM = 500;//最大的字数
    public static final String KEY_TOPIC_ID = "topicId";
    public static final String KEY_TOPIC_NAME = "topicName";
    /**
     * onActivityResult handles only this request code itself; every other code is passed on to
     * PermissionHelper.
     */
    public static final int REQUEST_CODE_SELECT_TOPIC = 800;

    /**
     * Static, so every instance of this activity shares the same commit debounce timestamp.
     */
    private static long lastClickTime;

    private XSpanEditText msgEdit;
    private TextView addressText;
    private View locationDel;
    private View locationDivider;
    private FlowLayout mFlowLayout;
    private FlowAdapter mFlowAdapter;
    /**
     * Holds the records from the most recent successful upload; toSubmit reads image and video IDs
     * from it, so it is cleared or replaced before every submit.
     */
    List<UpFileCallBean> upSucList = new ArrayList<UpFileCallBean>();
    /**
     * Stays 0 until a location fix arrives or a draft restores it, and is saved and sent through
     * String.valueOf, so a missing fix becomes "0.0".
     */
    private double latitude;
    private double longitude;
    private String localAddress;
    private LocationServiceHelp mLocationService;
    private BDAbstractLocationListener locationListener;
    /**
     * Set only in preSubmit after its checks pass, and cleared on upload failure, in the publish
     * request's onFinished and on a JSON error.
     */
    private boolean isUploading = false; // 是否正在上传中

    private UploadBaoLiaoMediaAdapter mediaAdapter;
    private RecyclerView mediaRecyclerView;
    private BaoLiaoMediaSelectDialog mediaSelectDialog;
    private UploadProgressDialog progressDialog;
    private boolean fromBaoLiaoMy;
    private TextView tvCurrentNum;
    /**
     * 0 means a new report. A positive value together with fromDraft makes initEventAndData load
     * that draft; any positive value also makes saveDraft overwrite it and a successful publish
     * delete it.
     */
    private int draftId;
    private boolean fromDraft;
    /**
     * Starts from the intent (default 4), is then replaced by the selected category when the list
     * loads and again on each chip tap, and is sent as channelId.
     */
    private int channelId;
    /**
     * Only written into saved drafts; it is never part of the publish request.
     */
    private int categoryId;

    private TextView tv_sum;
    private RelativeLayout rl_sum;
    private Page page;
    /**
     * Gates whether toSubmit sends the address and coordinates; a tap on the address label or a
     * restored draft with an address sets it.
     */
    private boolean locationOpen = false;//定位是否开启

    /**
     * The chip list that FlowAdapter displays; exactly one entry has its flag set after a load or
     * a tap.
     */
    private List<CategoryCode.DataBean.ListBean> dataBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish_baoliao;
    }

    @Override
    protected void initEventAndData() {
        // Launch options come only from intent extras; a missing draft ID gives 0, so no draft is
        // loaded.
        fromDraft = getIntent().getBooleanExtra(KEY_FROM_DRAFT, false);

        draftId = getIntent().getIntExtra(KEY_DRAFT_ID, 0);
        channelId = getIntent().getIntExtra(KEY_CHANNEL_ID, 4);
        categoryId = getIntent().getIntExtra(KEY_CATEGORY_ID, 2);
        fromBaoLiaoMy = getIntent().getBooleanExtra(KEY_FROM_BAOLIAO_MY, false);

        findViewById(R.id.layout_add_topic)
                .setOnClickListener(v -> {
                    onAddTopicClick();
                    ClickTracker.trackViewOnClick(v);
                });

        findViewById(R.id.toolbar_back).setOnClickListener(v -> {
            onBackPressed();
            ClickTracker.trackViewOnClick(v);
        });

        View draft = findViewById(R.id.toolbar_draft);
        draft.setVisibility(View.VISIBLE);
        draft.setOnClickListener(v -> {
            // The same four values, read the same way, feed both the empty check and the saved
            // draft.
            String description = msgEdit.getText() == null ? "" : msgEdit.getText().toString();
            String address = getAddress();
            List<MyFile> imgList = getSelectedFileByFileType(1);
            List<MyFile> videoList = getSelectedFileByFileType(3);
            // True only when all four parts are empty, so a draft can be saved with just an
            // address or one image even though publishing needs text.
            boolean anyEmpty = TextUtils.isEmpty(description) && TextUtils.isEmpty(address) && imgList.isEmpty() && videoList.isEmpty();
            if (anyEmpty) {
                ToastUtils.showToast("报料内容为空，无法保存草稿箱");
                ClickTracker.trackViewOnClick(v);
                return;
            }
            //保存草稿
            saveDraft(description, address, String.valueOf(longitude), String.valueOf(latitude), imgList, videoList, msgEdit.getSpans(TopicSpan.class));
            ClickTracker.trackViewOnClick(v);
        });

        findViewById(R.id.toolbar_commit).setOnClickListener(v -> {
            // Taps closer than 500 ms to the previous tap are ignored. Because the timestamp is
            // updated even on ignored taps, taps at 0, 300 and 700 ms submit only once: 300 − 0
            // and 700 − 300 are both under 500.
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - lastClickTime) >= 500) {
                preSubmit();
            }
            lastClickTime = currentTimeMillis;
            ClickTracker.trackViewOnClick(v);
        });
        addressText = (TextView) findViewById(R.id.tv_address);
        locationDivider = findViewById(R.id.location_divider);
        locationDel = findViewById(R.id.iv_baoliao_address_delete);

        msgEdit = findViewById(R.id.messageEdit);
        //如果Intent中传入了被选中话题
        int topicId = getIntent().getIntExtra(KEY_TOPIC_ID, 0);
        String topicName = getIntent().getStringExtra(KEY_TOPIC_NAME);
        // A topic from the intent is inserted only when its ID is positive and its name is not
        // empty.
        if (!(topicId <= 0 || TextUtils.isEmpty(topicName))) {
            msgEdit.insertTextSpan(new TopicSpan(new Topic(topicId, topicName)));
        }

        tvCurrentNum = findViewById(R.id.tv_current_num);
        tv_sum = findViewById(R.id.tv_sum);
        rl_sum = findViewById(R.id.rl_sum);

        mFlowLayout = findViewById(R.id.flow);
        // The request runs asynchronously, so the chips appear only after the response arrives.
        CategoryCode();

        mediaRecyclerView = findViewById(R.id.rv_media_list);
        // Four-column grid; each MyFile's span size (2 for a newly picked image, 1 for a video)
        // sets how many columns it takes.
        mediaRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mediaAdapter = new UploadBaoLiaoMediaAdapter();
        mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile item = mediaAdapter.getItem(position);
                // 类型0为“添加”按钮
                if (item.getFileType() == 0) {
                    showMediaSelectDialog();
                }
            }
        });
        mediaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the delete icon inside a tile removes media; taps on the tile itself go to
                // the item click listener above.
                if (id == R.id.iv_media_del) {
                    delMedia(position);
                }
            }
        });

        mediaRecyclerView.setAdapter(mediaAdapter);

        addressText.setOnClickListener(view -> {
            // Set before the GPS and permission checks, so it stays true even if permission is
            // then denied; getAddress then yields an empty string and the coordinates keep
            // whatever values they had.
            locationOpen = true;
            if (!LocationUtils.isGpsEnabled(mContext)) {
                ToastUtils.showToast("请打开GPS");
                // Opening the GPS settings does not stop the flow; the permission check below runs
                // right away.
                LocationUtils.openGpsSettings(mContext);
            }
            locationPermissionCheck();
            ClickTracker.trackViewOnClick(view);
        });

        locationDel.setOnClickListener(v -> {
            // Resetting the label to its placeholder makes getAddress return empty. latitude,
            // longitude and locationOpen keep their values, so a later publish sends an empty
            // address with the last coordinates.
            localAddress = "";
            addressText.setText("获取位置");
            locationDivider.setVisibility(View.GONE);
            locationDel.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });

        // Registered before readDraft, so restored draft text is counted and capped by the same
        // watcher.
        msgEdit.addTextChangedListener(watcher);
        // 如果是草稿栏的重新编辑进来，则需要做一些必要的数据处理
        if (fromDraft && draftId > 0) {
            // The query is asynchronous; the editor, address and media fill in when it completes.
            readDraft();
        }

    }

    private void showMediaSelectDialog() {
        // Built once and reused; its two entries map to permission request types 1 (image) and 2
        // (video).
        if (mediaSelectDialog == null) {
            mediaSelectDialog = new BaoLiaoMediaSelectDialog(this);
            mediaSelectDialog.setOnDialogItemClickListener(new BaoLiaoMediaSelectDialog.OnDialogItemClickListener() {
                @Override
                public void onImageClick() {
                    requestChooseImagePermission(1);
                }

                @Override
                public void onVideoClick() {
                    requestChooseImagePermission(2);
                }
            });
        }
        mediaSelectDialog.create();
        mediaSelectDialog.show();
    }

    /**
     * The position is captured when the icon is tapped; the item is removed only if the user
     * confirms.
     */
    private void delMedia(int position) {
        new BaoLiaoHintDialog(mContext)
                .setMessage("确定要删除吗？")
                .setConfirm("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mediaAdapter.removeAt(position);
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

    /**
     * The chosen topic comes back through onActivityResult under REQUEST_CODE_SELECT_TOPIC.
     */
    private void onAddTopicClick() {
        //跳转到话题选择
        TJAppProviderImplWrap.getInstance().handleOpenTopicSelectActivity(this, REQUEST_CODE_SELECT_TOPIC);
    }

    /**
     * The category of the intent's channelId (or else the first) is marked selected, and
     * channelId is the one marked until the user taps another chip.
     */
    private void CategoryCode() {
        page = new Page();
        BaoLiaoApi.getAppCategoryCode(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    CategoryCode categoryCode = new Gson().fromJson(result, CategoryCode.class);
                    if (categoryCode != null) {
                        // Cleared before refilling, so a second response cannot double the chips.
                        dataBeans.clear();
                        // The category passed in as channelId is marked selected; without a match
                        // the first one is, and channelId follows it.
                        int selected = 0;
                        // Keeps the last matching index. With category IDs [3, 4, 7] and channelId
                        // 4, selected is 1; with channelId 9 there is no match, selected stays 0
                        // and the loop below sets channelId to 3.
                        for (int i = 0; i < categoryCode.getData().getList().size(); i++) {
                            if (categoryCode.getData().getList().get(i).getId() == channelId) {
                                selected = i;
                            }
                        }
                        // Sets the flag on every entry, not just the selected one, so no stale
                        // flag from the response survives.
                        for (int i = 0; i < categoryCode.getData().getList().size(); i++) {
                            if (i == selected) {
                                channelId = categoryCode.getData().getList().get(i).getId();
                            }
                            categoryCode.getData().getList().get(i).setaBoolean(i==selected);
                            dataBeans.add(categoryCode.getData().getList().get(i));
                        }
                        Cate();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //错误

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                //取消

            }

            @Override
            public void onFinished() {
                //结束
            }
        });
    }

    /**
     * Builds a new FlowAdapter over dataBeans on each call; this is how a tap's flag changes reach
     * the screen.
     */
    public void Cate() {

        mFlowAdapter = new FlowAdapter(PublishBaoLiaoActivity.this, dataBeans);
        mFlowLayout.setAdapter(mFlowAdapter);
        mFlowAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // After a tap at position 2, only index 2 keeps its flag and channelId takes its
                // ID.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == position) {
                        channelId = dataBeans.get(i).getId();
                        dataBeans.get(i).setaBoolean(true);
                    }else {
                        dataBeans.get(i).setaBoolean(false);
                    }
                }
                Cate();
            }
        });

    }

    private void location() {
        // Any earlier listener is removed before a new one is registered.
        stopLocation();
        mLocationService = LocationServiceHelp.getInstance(mContext, true, true);
        locationListener = new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Coordinates are stored on every callback, including fixes that carry no address.
                latitude = bdLocation.getLatitude();//获取纬度
                longitude = bdLocation.getLongitude();//获取经度
                localAddress = bdLocation.getAddrStr();  //获取详细地址信息
                Log.e(TAG, "发布latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);

                // The listener stays registered until a fix with a non-empty address arrives, so
                // fixes without one let locating continue.
                if (!TextUtils.isEmpty(localAddress)) {
                    addressText.setText(localAddress);
                    // stopLocation also nulls the listener, so onStart will not restart locating
                    // once an address has been found.
                    stopLocation();//获取到地址信息之后停止定位
                    locationDivider.setVisibility(View.VISIBLE);
                    locationDel.setVisibility(View.VISIBLE);
                }
            }
        };
        mLocationService.registerListener(locationListener);
        mLocationService.start();
    }

    private void stopLocation() {
        if (mLocationService != null) {
            if (locationListener != null) {
                mLocationService.unregisterListener(locationListener);
                locationListener = null;
            }
            mLocationService.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes locating if a listener is still waiting for an address.
        if (mLocationService != null && locationListener != null) {
            mLocationService.start();
        }
    }

    // 停止活动的时候一定要停止定位
    @Override
    public void onStop() {
        super.onStop();
        // Only the service is stopped; the listener stays registered so onStart can resume it.
        if (mLocationService != null) {
            mLocationService.stop();
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the two button IDs to permission request types 1 (image) and 2 (video).
        if (view.getId() == R.id.imgBtn) {
            requestChooseImagePermission(1);
        }
        if (view.getId() == R.id.videoBtn) {
            requestChooseImagePermission(2);
        }
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Holds the callback last chosen by requestChooseImagePermission; it is null until the first
     * request and is handed to PermissionHelper.onManageActivityResult for non-topic results.
     */
    private PermissionUtils.SimpleCallback callback;

    /**
     * Picks permissions by API level: below 23 none; 23 to 28 camera and write storage; 29 to 32
     * camera and read storage; 33 and up camera plus image media for fileType 1, or video and
     * audio media for any other value.
     */
    private String[] getNeedPermissions(int fileType) {
        // < API23 不处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }

        // Android10之前
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        // Android13之前
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        // 其他，13及之后
        if (fileType == 1) {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        }

    }

    private boolean isRequestValidate(int fileType) {
        PermissionUtils.permission("STORAGE")
                .explain(new PermissionUtils.OnExplainListener() {
                    @Override
                    public void explain(UtilsTransActivity activity, List<String> permissionsToExplain, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                        com.blankj.utilcode.util.ToastUtils.showLong("explain.....");
                    }
                })
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
        String lastRequestTime = ConfigKeep.getString(fileType == 1 ? "permission_baoliao_image_request_time_hb" : "permission_baoliao_video_request_time_hb", "0");
        if (StringUtil.isEmpty(lastRequestTime)) {
            lastRequestTime = "0";
        }
        return System.currentTimeMillis() - Long.parseLong(lastRequestTime) > (1000 * 60 * 60 * 24 * 2);
    }

    /**
     * Runs chooseImg only after the image permissions are granted; on denial it shows a toast.
     */
    private final PermissionUtils.SimpleCallback imageCallback = new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
            chooseImg();
        }

        @Override
        public void onDenied() {
            Toast.makeText(mContext, "报料添加图片所需权限未开启！", Toast.LENGTH_SHORT).show();
        }
    };

    private final PermissionUtils.SimpleCallback videoCallback = new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
            chooseVideo();
        }

        @Override
        public void onDenied() {
            Toast.makeText(mContext, "报料添加视频所需权限未开启！", Toast.LENGTH_SHORT).show();
        }
    };

    // 1：图片，2：视频
    private void requestChooseImagePermission(int fileType) {
        // Two separate checks; any type other than 1 or 2 requests nothing and leaves callback
        // unchanged.
        if (fileType == 1) {
            callback = imageCallback;
            PermissionHelper.baoliaoRequestImages(PublishBaoLiaoActivity.this, callback);
        }
        if (fileType == 2) {
            callback = videoCallback;
            PermissionHelper.baoliaoRequestVideos(PublishBaoLiaoActivity.this, callback);
        }
    }

    private void preSubmit() {
        //判断是否绑定了手机号：
        if (!User.getInstance().isBindPhone()) {
            // The phone check and the empty-text check run before isUploading is set, so these
            // early returns never leave the flag stuck at true.
            ToastUtils.showToast("请先绑定手机号");
            return;
        }
        //判断内容是否为空
        String text = msgEdit.getText() == null ? "" : msgEdit.getText().toString();
        if (StringUtil.isEmpty(text)) {
            ToastUtils.showToast("报料内容不能为空");
            return;
        }

        // A second commit while an upload or request is still running is dropped without a
        // message.
        if (isUploading) { // 如果正在上传中，重复操作无效
            return;
        }
        isUploading = true;

        //图片list
        List<MyFile> imgList = getSelectedFileByFileType(1);
        //视频list
        List<MyFile> videoList = getSelectedFileByFileType(3);
        // 如果都是空，就直接提交
        if (imgList.isEmpty() && videoList.isEmpty()) {
            // Cleared so toSubmit does not resend IDs from an earlier upload that later failed to
            // publish.
            upSucList.clear();
            toSubmit();
        } else {
            //如果不为空：把文件上传
            List<MyFile> list = new ArrayList<>();
            // Images go first, then videos, into a single upload batch.
            list.addAll(imgList);
            list.addAll(videoList);
            List<UpFile> upFileList = getUpFilesByMyFiles(list);
            // Fetched before the push starts so onLoading can update it; dismissUploadDialog later
            // nulls it.
            progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
            PushFileManager.getInstance(mContext).pushFileList(upFileList, mContext, new PushFilesCallback() {

                @Override
                public void onLoading(long total, long current) {
                    // 250 of 1000 bytes gives (250 / 1000) × 100 = 25. With total 0 and current 0
                    // the float division gives NaN, which casts to 0.
                    int progress = (int) (((float) current / (float) total) * 100);
                    Log.e(TAG, "onLoading__current=" + current);
                    Log.e(TAG, "onLoading__total=" + total);
                    Log.e(TAG, "onLoading__progress=" + progress);
                    //显示进度
                    if (progressDialog != null) {
                        progressDialog.setProgress(progress);
                    }
                }

                @Override
                public void onSucess(List<UpFileCallBean> list) {
                    for (int i = 0; i < list.size(); i++) {
                        Log.e(TAG, "文件列表上传成功 onSucess:url== " + list.get(i).getUrl());
                        Log.e(TAG, "文件列表上传成功 onSucess:id== " + list.get(i).getId());
                    }
                    dismissUploadDialog();
                    // Replaces rather than appends, so only this upload's files are attached to
                    // the request.
                    upSucList.clear();
                    upSucList.addAll(list);
                    toSubmit();
                }

                @Override
                public void onFail(String errorMsg) {
                    // Cleared so the user can tap commit again; the request is not sent.
                    isUploading = false;
                    ToastUtils.showToast("发布失败");
                    dismissUploadDialog();
                }
            });
        }
    }

    /**
     * Nulls the field after dismissing, so a repeat call does nothing and a late onLoading skips
     * the dialog.
     */
    private void dismissUploadDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and stops locating before the base class tears the activity down.
        dismissUploadDialog();
        stopLocation();
        super.onDestroy();
    }

    private void toSubmit() {
        // The dialog stays up until the request's onFinished or the JSON error branch dismisses
        // it.
        showDialog("开始提交");
        try {
            JSONObject object = new JSONObject();

            Editable editable = msgEdit.getText();
            String description = editable == null ? "" : editable.toString();
            if (editable != null) {
                // Each topic span is sent with its ID, title and character range in the text.
                List<TopicSpan> list = msgEdit.getSpans(TopicSpan.class);
                if (list != null && !list.isEmpty()) {
                    JSONArray array = new JSONArray();
                    for (TopicSpan span : list) {
                        // 以每个span为维度，封装上topic信息(id和topic)、以及span在原文中的起始和终止位置
                        JSONObject object1 = new JSONObject();
                        object1.put("id", span.getTopic().getId());
                        object1.put("title", span.getTopic().getTopicTitle());
                        // A span covering characters 3 to 9 of the text is sent with s = 3 and e =
                        // 9.
                        object1.put("s", editable.getSpanStart(span));
                        object1.put("e", editable.getSpanEnd(span));
                        array.put(object1);
                    }
                    object.put("topicData", array);
                }
            }
            object.put("description", description);
            // A channelId of 0 falls back to 4.
            object.put("channelId", channelId == 0 ? 4 : channelId);
            String address = "";
            String longitude = "", latitude = "";
            // Without a tap on the address label or a restored draft address, empty strings are
            // sent.
            if (locationOpen) {//定位开启才有数据
                address = getAddress();
                latitude = String.valueOf(this.latitude);//获取地址的纬度
                longitude = String.valueOf(this.longitude);
            }
            object.put("address", address);
            object.put("longitude", longitude);
            object.put("latitude", latitude);
            object.put("source", 3);
            /**图片上传服务器返回来的ID*/
            JSONArray jsonArray = new JSONArray();
            // Every type-1 result goes into pictureIdList; of the type-3 results only the first
            // becomes streamId, which matches the one-video limit.
            List<UpFileCallBean> imgUpFileList = getUpFileListByFileType(upSucList, 1);
            for (int i = 0; i < imgUpFileList.size(); i++) {
                jsonArray.put(imgUpFileList.get(i).getId());
                Log.e("TAG", "上传服务器的" + imgUpFileList.get(i).getId());
            }

            //视频上传服务器返回来的ID
            List<UpFileCallBean> videoUpFileList = getUpFileListByFileType(upSucList, 3);
            if (!videoUpFileList.isEmpty()) {
                object.put("streamId", videoUpFileList.get(0).getId());
            }

            object.put("pictureIdList", jsonArray);
            String data = object.toString();
            Log.e(TAG, "ID==" + User.getInstance().getUserId());
            Log.e(TAG, "json=" + data);
            BaoLiaoApi.TextaddDiscloseMaterial(data, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onError(Throwable e, boolean c) {
                    ToastUtils.showToast("发布失败");
                }

                @Override
                public void onFinished() {
                    // Runs after both success and error, so the flag is always cleared and the
                    // loading dialog always dismissed.
                    isUploading = false;
                    dismissDialog();
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "onSuccess:result= " + s);
                    Result r = BaoLiaoPaser.getResult(s);
                    // When the server reports failure, its message is shown and the activity stays
                    // open for another try.
                    if (r.isSuccess()) {
                        // The edited draft is deleted whenever draftId is positive; the result of
                        // the delete only reaches the log.
                        if (draftId > 0) {
                            DraftBaoLiao baoLiao = new DraftBaoLiao();
                            baoLiao.setID(draftId);
                            BaoLiaoDraftHelper.delete(mContext, baoLiao, new OnDeleteListener() {
                                @Override
                                public void onDelete() {
                                    Log.e(TAG, "onDelete: 草稿删除成功");
                                }
                            });
                        }
                        // The same two events are posted after a draft is saved, so the list
                        // screen refreshes in both cases.
                        LiveEventBus.get("mine_baoliao_list").post("刷新的的报料和报料列表");
                        LiveEventBus.get("select_my_tab").post("选中我的报料");
                        ToastUtils.showToast("发布成功!");
                        // Opens the personal list unless the user came from it, then closes this
                        // screen either way.
                        if (!fromBaoLiaoMy) {
                            TJAppProviderImplWrap.getInstance().openBaoLiaoMyListActivity(mContext);
                        }
                        PublishBaoLiaoActivity.this.finish();
                    } else {
                        ToastUtils.showToast(r.getMsg());
                    }
                }
            });
        } catch (JSONException e) {
            isUploading = false;
            ToastUtils.showToast("发布失败");
            dismissDialog();
        }
    }

    private void chooseVideo() {
        // Both limits are checked against what the media adapter already holds.
        int imgCount = getSelectedFileCountByFileType(1);
        int videoCount = getSelectedFileCountByFileType(3);
        if (imgCount + videoCount >= MEDIA_LIMIT_COUNT) {
            ToastUtils.showToast("最多只能添加9个素材（图片、视频）");
            return;
        }

        // With one video already attached, the picker is not opened.
        if (videoCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多只能添加1个视频素材");
            return;
        }
        // Only reachable when videoCount is 0, so with a video limit of 1 this is always 1.
        int videoSelectCount = VIDEO_LIMIT_COUNT - videoCount;
        ToastUtils.showToast("还可添加" + videoSelectCount + "个视频素材");
        PictureSelectorUtils.getInstance().seletVideo(this, videoSelectCount, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> list) {
                List<MyFile> videoList = new ArrayList<>();
                for (String path : list) {
                    MyFile myFile = new MyFile(path, 3);
                    // Videos take one grid column and images two.
                    myFile.setSpanSize(1);
                    videoList.add(myFile);
                }
                if (!videoList.isEmpty()) {
                    // Only the first returned path is inserted, even if the picker returns more
                    // than one.
                    mediaAdapter.insertVideoFile(videoList.get(0));
                }
            }
        });
    }

    private void chooseImg() {
        int imgCount = getSelectedFileCountByFileType(1);
        int videoCount = getSelectedFileCountByFileType(3);
        // 如果已经选择了9个素材，表示已经超过上限，提示不能添加了。
        if (imgCount + videoCount >= MEDIA_LIMIT_COUNT) {
            ToastUtils.showToast("最多只能添加9个素材（图片、视频）");
            return;
        }

        // With 3 images and 1 video attached, the picker allows 9 − 3 − 1 = 5 more.
        int imgSelectCount = MEDIA_LIMIT_COUNT - imgCount - videoCount;
        ToastUtils.showToast("还可添加" + imgSelectCount + "个图片素材");
        PictureSelectorUtils.getInstance().seletImage(this, imgSelectCount, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> list) {
                List<MyFile> imgList = new ArrayList<>();
                for (String path : list) {
                    MyFile myFile = new MyFile(path, 1);
                    myFile.setSpanSize(2);
                    imgList.add(myFile);
                }
                // Passes every picked image to the adapter in a single insert.
                mediaAdapter.insertImageFileList(imgList);
            }
        });
    }

    private int getSelectedFileCountByFileType(int fileType) {
        List<MyFile> list = getSelectedFileByFileType(fileType);
        return list.size();
    }

    /**
     * Builds a new list on every call by scanning the adapter data; the add button (type 0) never
     * matches 1 or 3.
     */
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> result = new ArrayList<>();
        List<MyFile> list = mediaAdapter.getData();
        if (list.isEmpty()) {
            return result;
        }

        for (int i = 0; i < list.size(); i++) {
            MyFile myFile = list.get(i);
            if (myFile.getFileType() == fileType) {
                result.add(myFile);
            }
        }

        return result;
    }

    OnItemDragListener onMediaItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            Log.e(TAG, "onItemDragStart: " + position);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
            Log.e(TAG, "onItemDragEnd: pos=" + position);
        }
    };

    /**
     * Each UpFile carries its MyFile's type, 1 or 3, and toSubmit later splits the upload results
     * by those same two values.
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> list) {
        List<UpFile> upFileList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MyFile myFile = list.get(i);
            upFileList.add(new UpFile(myFile, myFile.getFileType()));
        }
        return upFileList;
    }

    /**
     * Returns a new list; the input list is not changed.
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> list, int fileType) {
        List<UpFileCallBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UpFileCallBean bean = list.get(i);
            if (bean.getType() == fileType) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * On grant the label shows a progress text and locating starts; on denial the label shows a
     * status text and the app's own settings page is opened.
     */
    private void locationPermissionCheck() {
        PermissionHelper.baoliaoRequestLocation(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                addressText.setText("正在定位...");
                location();
            }

            @Override
            public void onDenied() {
                addressText.setText("未开启定位权限");
                Toast.makeText(mContext, "请打开所需定位权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        });
    }

    /**
     * The total of images and videos together; IMAGE_LIMIT_COUNT is not checked by the pick
     * methods.
     */
    public static final int MEDIA_LIMIT_COUNT = 9;
    public static final int VIDEO_LIMIT_COUNT = 1;
    public static final int IMAGE_LIMIT_COUNT = 9;

    /**
     * 编辑监听器
     */
    TextWatcher watcher = new TextWatcher() {
        // 编辑框的内容发生改变之前的回调方法
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        // 编辑框的内容正在发生改变时的回调方法 >>用户正在输入
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        // 编辑框的内容改变以后,用户没有继续输入时 的回调方法
        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            // Pasting to 503 characters deletes characters 500 to 503. The delete calls this
            // watcher again, but the length is then 500, so the cut does not repeat.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
                ToastUtils.showToast(String.format("最多输入%d字", MAX_NUM));
            }
            // Shows the characters left: 120 typed gives 380, and a full 500 gives 0.
            tv_sum.setText(String.format("最多输入%s字", (MAX_NUM - s.length())));
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing topic ID or name leaves the text unchanged.
        if (requestCode == REQUEST_CODE_SELECT_TOPIC) {
            if (resultCode == RESULT_OK && data != null) {
                int topicId = data.getIntExtra(KEY_TOPIC_ID, 0);
                String topicName = data.getStringExtra(KEY_TOPIC_NAME);
                if (!(topicId <= 0 || TextUtils.isEmpty(topicName))) {
                    TopicSpan span = new TopicSpan(new Topic(topicId, topicName));
                    // 如果加入了话题后，文本超过了500字
                    if ((msgEdit.getText() == null ? 0 : msgEdit.getText().length()) + span.getDisplaySpannableString().length() > MAX_NUM) {
                        ToastUtils.showToast(String.format("最多输入%d字", MAX_NUM));
                    } else {
                        msgEdit.insertTextSpan(span);
                    }
                }
            }
        } else {
            // Any other result is passed on together with the last image or video callback; it is
            // null if no media request was made.
            PermissionHelper.onManageActivityResult(requestCode, callback);
        }
    }

    @Override
    public void onBackPressed() {
        //判断是否有输入过字，输入过：弹出是否需要保存的对话框
        String description = msgEdit.getText() == null ? "" : msgEdit.getText().toString();
        String address = getAddress();
        List<MyFile> imgList = getSelectedFileByFileType(1);
        List<MyFile> videoList = getSelectedFileByFileType(3);
        // The same all-empty test as the draft button; only a completely blank screen closes
        // without asking.
        boolean allEmpty = TextUtils.isEmpty(description) && TextUtils.isEmpty(address) && imgList.isEmpty() && videoList.isEmpty();
        if (allEmpty) {
            // 完全没有输入和编辑任何东西，那么会直接退出
            super.onBackPressed();
        } else {
            // Only the prompt text changes; both branches save through saveDraft, which updates
            // the existing draft when draftId is positive.
            boolean editState = fromDraft && draftId > 0;
            new BaoLiaoHintDialog(this)
                    .setMessage(editState ? "是否保存此次编辑？" : "是否保存草稿？")
                    .setConfirm("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //请点击：是，保存草稿箱
                            saveDraft(description, address, String.valueOf(longitude), String.valueOf(latitude), imgList, videoList, msgEdit.getSpans(TopicSpan.class));
                            ClickTracker.trackDialog(dialog, which);
                        }
                    }).setCancel("不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calls the superclass directly, because calling this override again
                            // would show the dialog a second time.
                            clearDraft();
                            // 不保存，直接退出
                            PublishBaoLiaoActivity.super.onBackPressed();
                            ClickTracker.trackDialog(dialog, which);
                        }
                    }).show();
        }
    }

    /**
     * Turns the label's placeholder and status texts into an empty string, so only a real located
     * or restored address counts as content.
     */
    private String getAddress() {
        String address = addressText.getText().toString().trim();
        if ("获取位置".equals(address)) {
            address = "";
        }

        if ("正在定位...".equals(address)) {
            address = "";
        }

        if ("未知位置".equals(address)) {
            address = "";
        }

        if ("未开启定位权限".equals(address)) {
            address = "";
        }
        return address;
    }

    /**
     * 添加到草稿箱
     */
    private void saveDraft(String description, String address, String longitude, String latitude, List<MyFile> imgFiles, List<MyFile> videoFiles, List<TopicSpan> topicSpanFiles) {
        DraftBaoLiao baoLiao = new DraftBaoLiao();
        // null is stored when no draft ID was passed in (0 or negative).
        baoLiao.setID(draftId > 0 ? draftId : null); // NOTE：拿到从草稿栏再次进入编辑的草稿的ID，用于更新了内容再次保存草稿箱
        baoLiao.setDescription(description);
        baoLiao.setAddress(address);
        baoLiao.setLatitude(latitude);
        baoLiao.setLongitude(longitude);

        // The chip selection and the launch category are stored with the draft.
        baoLiao.setChannelId(channelId);
        baoLiao.setCategoryId(categoryId);
        // Images and videos share one list; each entry keeps its type, which readDraft later uses
        // to split them into 1 and 3.
        List<DraftBaoLiao.DraftBaoLiaoPicture> pictures = new ArrayList<>();
        if (imgFiles != null && !imgFiles.isEmpty()) {
            for (MyFile myFile : imgFiles) {
                DraftBaoLiao.DraftBaoLiaoPicture picture = new DraftBaoLiao.DraftBaoLiaoPicture();
                picture.setType(myFile.getFileType());
                picture.setPicUrl(myFile.getAbsolutePath());
                pictures.add(picture);
            }
        }

        if (videoFiles != null && !videoFiles.isEmpty()) {
            for (MyFile myFile : videoFiles) {
                DraftBaoLiao.DraftBaoLiaoPicture picture = new DraftBaoLiao.DraftBaoLiaoPicture();
                picture.setType(myFile.getFileType());
                picture.setPicUrl(myFile.getAbsolutePath());
                pictures.add(picture);
            }
        }
        baoLiao.setPictureUrlList(pictures);

        List<DraftBaoLiao.DraftBaoLiaoTopic> topics = new ArrayList<>();
        if (!(topicSpanFiles == null || topicSpanFiles.isEmpty())) {
            // Span positions are read from the current text at save time, the same way toSubmit
            // reads them.
            Editable editable = msgEdit.getText();
            if (editable != null) {
                for (TopicSpan span : topicSpanFiles) {
                    // 以每个span为维度，封装上topic信息(id和topic)、以及span在原文中的起始和终止位置
                    DraftBaoLiao.DraftBaoLiaoTopic topic = new DraftBaoLiao.DraftBaoLiaoTopic();
                    topic.setTopicId(span.getTopic().getId());
                    topic.setTopicName(span.getTopic().getTopicTitle());
                    topic.setStart(editable.getSpanStart(span));
                    topic.setEnd(editable.getSpanEnd(span));
                    topics.add(topic);
                }
            }
        }
        baoLiao.setAssTopicList(topics);

        // The screen closes only after the save completes; until then it stays open.
        BaoLiaoDraftHelper.save(this, baoLiao, new OnSaveListener() {
            @Override
            public void onSave() {
                LiveEventBus.get("mine_baoliao_list").post("刷新的的报料和报料列表");
                LiveEventBus.get("select_my_tab").post("选中我的报料");
                ToastUtils.showToast("已保存到草稿箱");
                if (!fromBaoLiaoMy) {
                    TJAppProviderImplWrap.getInstance().openBaoLiaoMyListActivity(mContext);
                }
                PublishBaoLiaoActivity.this.finish();
            }
        });
    }

    private void clearDraft() {
        // Acts only when BaoLiaoDraftHelper.readDraft returns a draft; then it clears it and posts
        // the same refresh events as a save.
        JSONObject draft = BaoLiaoDraftHelper.readDraft(this);
        if (draft != null) {
            BaoLiaoDraftHelper.clearDraft(this);
            LiveEventBus.get("mine_baoliao_list").post("刷新的的报料和报料列表");
            LiveEventBus.get("select_my_tab").post("选中我的报料");
        }
    }

    private void readDraft() {
        BaoLiaoDraftHelper.queryOne(this, draftId, new OnQueryOneListener() {
            @Override
            public void onQueryOne(DraftBaoLiao baoLiao) {
                // No matching draft leaves the screen as a blank new report.
                if (baoLiao == null) {
                    return;
                }

                List<DraftBaoLiao.DraftBaoLiaoTopic> assTopicList = baoLiao.getAssTopicList();
                TopicHelper.showTextWithTopic(msgEdit, baoLiao.getDescription(), assTopicList);

                String address = baoLiao.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    addressText.setText(address);
                    // Restoring an address also restores locationOpen, so publishing sends the
                    // draft's address and coordinates.
                    locationOpen = true;
                    locationDel.setVisibility(View.VISIBLE);
                    locationDivider.setVisibility(View.VISIBLE);
                }
                // An empty stored value becomes 0; a saved "0.0" also parses back to 0.
                latitude = TextUtils.isEmpty(baoLiao.getLatitude()) ? 0 : Double.parseDouble(baoLiao.getLatitude());
                longitude = TextUtils.isEmpty(baoLiao.getLongitude()) ? 0 : Double.parseDouble(baoLiao.getLongitude());

                List<DraftBaoLiao.DraftBaoLiaoPicture> cPictures = baoLiao.getPictureUrlList();
                List<MyFile> imgList = new ArrayList<>();
                List<MyFile> videoList = new ArrayList<>();
                if (!cPictures.isEmpty()) {
                    for (DraftBaoLiao.DraftBaoLiaoPicture cPic : cPictures) {
                        if (cPic.getType() == 1) {
                            imgList.add(new MyFile(cPic.getPicUrl(), cPic.getType()));
                        }

                        if (cPic.getType() == 3) {
                            videoList.add(new MyFile(cPic.getPicUrl(), cPic.getType()));
                        }
                    }
                }

                if (!imgList.isEmpty()) {
                    mediaAdapter.insertImageFileList(imgList);
                }

                if (!videoList.isEmpty()) {
                    // Only the first stored video is restored.
                    mediaAdapter.insertVideoFile(videoList.get(0));
                }
            }
        });
    }

}
