/*
 * Collects and sends a user submission: a title, a body with inline topic spans, an optional
 * located address, a category chosen from a server-loaded list, and up to nine media items of
 * which at most one is a video. Setup reads the intent extras, wires views and listeners, loads
 * the categories and, when opened on a stored draft, refills the form from it. Submitting first
 * uploads any media through PushFileManager and keeps the returned ids in upSucList; toSubmit then
 * builds a JSON body from the form and that list and posts it. Leaving with content entered, or
 * tapping the draft button, saves the form as a local draft through BaoLiaoDraftHelper instead.
 * channelId, latitude, longitude, locationOpen and the isUploading flag are fields shared by all
 * of these paths.
 */
package com.tj.baoliao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

/**
 * Publishes a submission (title, text, topics, location, images and video).
 */
public class PublishTouGaoActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Intent extra whose value goes into categoryId; in the code below it is only copied into
     * saved drafts.
     */
    public static final String KEY_CATEGORY_ID = "categoryId";
    private static final String TAG = "PublishTouGaoActivity";
    private EditText etTitle;
    private TextView tvCurrentNum;
    private TextView tv_sum;
    private TextView addressText;
    private RecyclerView mediaRecyclerView;
    private UploadBaoLiaoMediaAdapter mediaAdapter;
    public static final int IMAGE_LIMIT_COUNT = 9;//max images per submission
    /**
     * Cap on videos checked in chooseVideo; with a value of 1, a second video is refused once one
     * tile holds a video.
     */
    public static final int VIDEO_LIMIT_COUNT = 1;//max videos per submission
    /**
     * Cap on images and videos together, checked first by both chooseImg and chooseVideo, so 9
     * images leave no room for a video.
     */
    public static final int MEDIA_LIMIT_COUNT = 9;//max images + videos in total
    //local address
    private String localAddress;
    /**
     * Latitude and longitude start at 0 and are set by the location callback or by a restored
     * draft; toSubmit sends them only when locationOpen is true.
     */
    private double latitude;
    private double longitude;
    /**
     * Becomes true once the address text is tapped, and toSubmit sends address and coordinates
     * only then; readDraft restores the address text but does not set this flag.
     */
    private boolean locationOpen = false;
    /**
     * Intent extra; when true, a successful publish or draft save just finishes this screen
     * instead of also opening the user's submission list.
     */
    public static final String KEY_FROM_BAOLIAO_MY = "fromBaoLiaoMy";
    private BaoLiaoMediaSelectDialog mediaSelectDialog;
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_TOPIC_NAME = "topicName";
    public static final String KEY_TOPIC_ID = "topicId";
    /**
     * Request code for the topic picker; onActivityResult hands every other request code to
     * PermissionHelper.
     */
    public static final int REQUEST_CODE_SELECT_TOPIC = 800;
    private XSpanEditText msgEdit;
    public static final String KEY_DRAFT_ID = "draftId";
    public static final String KEY_FROM_DRAFT = "fromDraft";
    /**
     * Id of the stored draft being edited, 0 when none; saveDraft writes it back as the record ID,
     * and a successful publish deletes that draft.
     */
    private int draftId;

    /**
     * Id of the selected category; starts from the intent, is replaced by the matched or first
     * category when the list loads, and follows every later chip click.
     */
    private int channelId;
    private RelativeLayout rl_sum;
    private int categoryId;
    private RelativeLayout rl_sum_title;
    private TextView tvCurrentNumTitle;
    private TextView tv_sum_title;
    /**
     * Body length cap used by the text watcher and by topic insertion in onActivityResult.
     */
    private static final int MAX_NUM = 2000;
    /**
     * Title length cap used by watcherTitle.
     */
    private static final int MAX_NUM_TITLE = 50;
    private FlowLayout mFlowLayout;
    private FlowAdapter mFlowAdapter;
    private Page page;
    /**
     * Backing list of the category chips; the selected state lives on each bean through
     * setaBoolean, not in the adapter.
     */
    private List<CategoryCode.DataBean.ListBean> dataBeans = new ArrayList<>();
    private LocationServiceHelp mLocationService;
    /**
     * A non-null listener means a location request is still waiting for an address; stopLocation
     * clears it, and onStart uses it to decide whether to restart locating.
     */
    private BDAbstractLocationListener locationListener;
    private View locationDel;
    private View locationDivider;

    /**
     * Drag callbacks that only log the positions involved.
     */
    OnItemDragListener onMediaItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragStart: " + pos);

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragEnd: pos=" + pos);

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish_tougao;
    }

    /**
     * Setup order matters: extras are read first because click handlers and CategoryCode use
     * channelId and fromDraft, views are found before the watchers are attached, and readDraft
     * comes last so restored text passes through the watchers and the media adapter already
     * exists.
     */
    @Override
    protected void initEventAndData() {
        fromDraft = getIntent().getBooleanExtra(KEY_FROM_DRAFT, false);
        draftId = getIntent().getIntExtra(KEY_DRAFT_ID, 0);
        channelId = getIntent().getIntExtra(KEY_CHANNEL_ID, 0);
        categoryId = getIntent().getIntExtra(KEY_CATEGORY_ID, 0);
        fromBaoLiaoMy = getIntent().getBooleanExtra(KEY_FROM_BAOLIAO_MY, false);
        findViewById(R.id.layout_add_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddTopicClick();
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ClickTracker.trackViewOnClick(v);
            }
        });

        {
            // The draft button saves straight away, with no confirmation dialog, as long as any
            // field has content.
            View view = findViewById(R.id.toolbar_draft);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getText may return null here, so a null body is read as an empty string, as
                    // is done for every field below.
                    String description = msgEdit.getText() == null ? "" : msgEdit.getText().toString();
                    //address
                    String address = getAddress();
                    //title
                    String title = etTitle.getText() == null ? "" : etTitle.getText().toString();

                    //images
                    List<MyFile> imageFileList = getSelectedFileByFileType(1);
                    //videos
                    List<MyFile> videoFileList = getSelectedFileByFileType(3);
                    //whether anything was entered
                    boolean isHasWord = false;
                    if (!TextUtils.isEmpty(title)) {
                        isHasWord = true;
                    }
                    if (!TextUtils.isEmpty(description)) {
                        isHasWord = true;
                    }
                    if (!TextUtils.isEmpty(address)) {
                        isHasWord = true;
                    }
                    if (!imageFileList.isEmpty()) {
                        isHasWord = true;
                    }
                    if (!videoFileList.isEmpty()) {
                        isHasWord = true;
                    }
                    // All five fields empty: a toast is shown and nothing is saved.
                    if (!isHasWord) {
                        ToastUtils.showToast("\u6295\u7a3f\u5185\u5bb9\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u4fdd\u5b58\u8349\u7a3f\u7bb1");
                        ClickTracker.trackViewOnClick(v);
                        return;
                    }
                    // Coordinates are saved as strings even if no location was ever received, so
                    // an unlocated draft stores "0.0" for both.
                    saveDraft(description, address, String.valueOf(longitude), String.valueOf(latitude), imageFileList, videoFileList, msgEdit.getSpans(TopicSpan.class), title,channelId);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        findViewById(R.id.toolbar_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps closer than 500 ms to the previous tap are dropped; because lastClickTime
                // moves on every tap, taps at 0, 300 and 600 ms submit only once, since 600 is
                // only 300 ms after the tap at 300.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= 500L) {
                    preSubmit();
                }
                lastClickTime = currentTime;
                ClickTracker.trackViewOnClick(v);
            }
        });

        addressText = (TextView) findViewById(R.id.tv_address);
        locationDivider = findViewById(R.id.location_divider);
        locationDel = findViewById(R.id.iv_baoliao_address_delete);
        msgEdit = (XSpanEditText) findViewById(R.id.messageEdit);
        tvCurrentNum = (TextView) findViewById(R.id.tv_current_num);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        rl_sum = (RelativeLayout) findViewById(R.id.rl_sum);
        etTitle = (EditText) findViewById(R.id.et_title);
        tvCurrentNumTitle = (TextView) findViewById(R.id.tv_current_num_title);
        tv_sum_title = (TextView) findViewById(R.id.tv_sum_title);
        rl_sum_title = (RelativeLayout) findViewById(R.id.rl_sum_title);


        {
            // A topic passed in the intent is inserted as a span only when its id is positive and
            // its name is not empty.
            int topicId = getIntent().getIntExtra(KEY_TOPIC_ID, 0);
            String topicName = getIntent().getStringExtra(KEY_TOPIC_NAME);
            if (topicId > 0 && !TextUtils.isEmpty(topicName)) {
                Topic topic = new Topic(topicId, topicName);
                TopicSpan topicSpan = new TopicSpan(topic);
                msgEdit.insertTextSpan(topicSpan);
            }
        }


        mFlowLayout = findViewById(R.id.flow);
        // Starts the asynchronous category load; the chips appear only once the response arrives.
        CategoryCode();

        mediaRecyclerView = findViewById(R.id.rv_media_list);
        // Media tiles sit in a four-column grid.
        mediaRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mediaAdapter = new UploadBaoLiaoMediaAdapter();
        mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // File types in the adapter are 0 for the add tile, 1 for images and 3 for videos;
                // taps on image or video tiles do nothing here.
                MyFile item = mediaAdapter.getItem(position);
                //the "add media" item
                if (item.getFileType() == 0) {
                    showMediaSelectDialog();
                }
            }
        });
        mediaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon on a tile reacts; removal waits for confirmation in
                // delMedia.
                if (view.getId() == R.id.iv_media_del) {
                    delMedia(position);
                }
            }
        });
        mediaRecyclerView.setAdapter(mediaAdapter);

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is set before the GPS and permission checks, so later denial still
                // leaves it true; getAddress then yields an empty address for the placeholder
                // text.
                locationOpen = true;
                // With GPS off, the settings screen is opened, but the permission check below
                // still runs.
                if (!LocationUtils.isGpsEnabled(mContext)) {//GPS has to be turned on
                    ToastUtils.showToast("\u8bf7\u6253\u5f00GPS");
                    LocationUtils.openGpsSettings(mContext);
                }
                locationPermissionCheck();
                ClickTracker.trackViewOnClick(view);
            }
        });

        locationDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the address and puts back a placeholder text that getAddress maps to an
                // empty string; the stored coordinates are left as they are.
                localAddress = "";
                addressText.setText("\u83b7\u53d6\u4f4d\u7f6e");
                locationDivider.setVisibility(View.GONE);
                locationDel.setVisibility(View.GONE);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // The watchers trim over-long input and update the remaining-character counters.
        etTitle.addTextChangedListener(watcherTitle);
        msgEdit.addTextChangedListener(watcher);

        // A stored draft is loaded only when the screen was opened from a draft and a positive id
        // came with it.
        if (fromDraft && draftId > 0) {
            readDraft();
        }
    }

    /**
     * Builds the chooser dialog on first use and reuses it later; it passes request type 1 for
     * images and 2 for videos, which differs from the video file type 3 used in the adapter.
     */
    private void showMediaSelectDialog() {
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

    private void onAddTopicClick() {
        // Opens topic selection for a result; the chosen topic comes back in onActivityResult
        // under REQUEST_CODE_SELECT_TOPIC.
        TJAppProviderImplWrap.getInstance().handleOpenTopicSelectActivity(this, REQUEST_CODE_SELECT_TOPIC);
    }

    /**
     * Fetches the category list and marks one as selected; error, cancel and finish callbacks do
     * nothing, so on failure no chips are shown and channelId keeps its intent value.
     */
    private void CategoryCode() {
        page = new Page();
        BaoLiaoApi.getAppCategoryCode(page, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Empty responses are skipped; the rest are parsed with Gson into
                    // CategoryCode.
                    CategoryCode categoryCode = new Gson().fromJson(result, CategoryCode.class);
                    if (categoryCode != null) {
                        dataBeans.clear();
                        // The category passed in as channelId is marked selected; without a match
                        // the first one is, and channelId follows it. The rest are cleared.
                        int selected = 0;
                        // If several categories share channelId, the last one wins; with an empty
                        // list nothing is added and channelId is left unchanged.
                        for (int i = 0; i < categoryCode.getData().getList().size(); i++) {
                            if (categoryCode.getData().getList().get(i).getId() == channelId) {
                                selected = i;
                            }
                        }
                        for (int i = 0; i < categoryCode.getData().getList().size(); i++) {
                            if (i == selected) {
                                channelId = categoryCode.getData().getList().get(i).getId();
                                categoryCode.getData().getList().get(i).setaBoolean(true);
                            } else {
                                categoryCode.getData().getList().get(i).setaBoolean(false);
                            }
                            dataBeans.add(categoryCode.getData().getList().get(i));
                        }
                        // Rebuilds the chips from the freshly filled dataBeans.
                        Cate();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates a new FlowAdapter over dataBeans on every call, so after a chip click the whole row
     * is rebuilt to show the new selection, and the click handler is installed again each time.
     */
    public void Cate() {
        mFlowAdapter = new FlowAdapter(this, dataBeans);
        mFlowLayout.setAdapter(mFlowAdapter);
        mFlowAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Single selection: the clicked chip becomes selected and sets channelId, and
                // every other chip is cleared.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == position) {//select the clicked one
                        channelId = dataBeans.get(i).getId();
                        dataBeans.get(i).setaBoolean(true);
                    } else {
                        dataBeans.get(i).setaBoolean(false);//deselect the others
                    }
                }
                Cate();
            }
        });
    }

    /**
     * Deletes a media item after confirmation
     *
     * @param position
     */
    private void delMedia(int position) {
        new BaoLiaoHintDialog(mContext).setMessage("\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f").setConfirm("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mediaAdapter.removeAt(position);
                ClickTracker.trackDialog(dialog, which);
            }
        }).setCancel("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ClickTracker.trackDialog(dialog, which);
            }
        }).show();
    }

    /**
     * Starts locating
     */
    private void location() {

        // Stops any earlier session first, so at most one listener stays registered with the
        // location service.
        stopLocation();
        mLocationService = LocationServiceHelp.getInstance(mContext, true, true);

        // Every callback overwrites latitude, longitude and localAddress, even when it carries no
        // address text.
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                localAddress = bdLocation.getAddrStr();
                Log.e(TAG, "\u53d1\u5e03latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);
                // Only a non-empty address is shown, and only that stops locating and reveals the
                // delete icon and divider; otherwise the listener keeps waiting.
                if (!(TextUtils.isEmpty(localAddress))) {
                    addressText.setText(localAddress);
                    stopLocation();
                    locationDivider.setVisibility(View.VISIBLE);
                    locationDel.setVisibility(View.VISIBLE);
                }

            }
        };
        mLocationService.registerListener(locationListener);
        mLocationService.start();// start the location SDK
    }

    /**
     * Unregisters and nulls the listener, so onStart will not restart locating, and stops the
     * service whether or not a listener was registered.
     */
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

    @Override
    public void onStop() {
        super.onStop();
        // Stops the service but keeps the listener, so onStart can pick up the pending request
        // again.
        if (mLocationService != null) {
            mLocationService.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks on views with the imgBtn and videoBtn ids by requesting media permissions
        // of type 1 or 2.
        if (v.getId() == R.id.imgBtn) {
            requestChooseImagePermission(1);
        }
        if (v.getId() == R.id.videoBtn) {
            requestChooseImagePermission(2);
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Returns the permissions needed on the current system version
     *
     * @return {@link String[]}
     */
    private String[] getNeedPermissions(int type) {
        // below 6.0 no runtime permissions are needed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[]{};
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else {
            //android 13 and above: media permissions by type
            if (type == 1) {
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
    }

    /**
     * Starts a STORAGE permission request whose callbacks do nothing, then reports whether more
     * than two days, 2*24*60*60*1000 = 172,800,000 ms, have passed since the time stored for the
     * given type.
     */
    private boolean isRequestValidate(int type) {
        PermissionUtils.permission("STORAGE").explain(new PermissionUtils.OnExplainListener() {
            @Override
            public void explain(UtilsTransActivity activity, List<String> permissions, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                com.blankj.utilcode.util.ToastUtils.showLong("explain.....");
            }
        }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }
        }).request();

        String key = type == 1 ? "permission_baoliao_image_request_time_hb" : "permission_baoliao_video_request_time_hb";
        String lastRequestTimeStr = ConfigKeep.getString(key, "0");
        // A missing or empty stored time counts as 0, so the first check returns true.
        if (StringUtil.isEmpty(lastRequestTimeStr)) {
            lastRequestTimeStr = "0";
        }
        long lastRequestTime = Long.parseLong(lastRequestTimeStr);
        return System.currentTimeMillis() - lastRequestTime > 2 * 24 * 60 * 60 * 1000;
    }

    /**
     * Time of the last commit tap, read by the debounce in the commit click handler.
     */
    private static long lastClickTime;
    /**
     * Callback of the latest media permission request, kept so onActivityResult can pass it to
     * PermissionHelper.
     */
    private PermissionUtils.SimpleCallback callback;

    /**
     * Type 1 requests image permissions and type 2 video permissions; any other value requests
     * nothing.
     */
    private void requestChooseImagePermission(final int type) {
        if (type == 1) {
            PermissionHelper.baoliaoRequestImages(this, callback = imageCallback);
        }
        if (type == 2) {
            PermissionHelper.baoliaoRequestVideos(this, callback = videoCallback);
        }
    }

    /**
     * A granted image request opens the image picker, and a denied one shows a toast.
     */
    private final PermissionUtils.SimpleCallback imageCallback = new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
            chooseImg();
        }

        @Override
        public void onDenied() {
            Toast.makeText(mContext, "\u6295\u7a3f\u6dfb\u52a0\u56fe\u7247\u6240\u9700\u6743\u9650\u672a\u5f00\u542f\uff01", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * A granted video request opens the video picker, and a denied one shows a toast.
     */
    private final PermissionUtils.SimpleCallback videoCallback = new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
            chooseVideo();
        }

        @Override
        public void onDenied() {
            Toast.makeText(mContext, "\u6295\u7a3f\u6dfb\u52a0\u89c6\u9891\u6240\u9700\u6743\u9650\u672a\u5f00\u542f\uff01", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Checks run in order: bound phone, non-empty title, non-empty body, then no upload in
     * progress; the flag is set only after all of them pass, so a failed check never leaves it
     * stuck.
     */
    private void preSubmit() {
        if (!User.getInstance().isBindPhone()) {
            ToastUtils.showToast("\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7");
            return;
        }
        String title = etTitle.getText() == null ? "" : etTitle.getText().toString();
        if (StringUtil.isEmpty(title)) {
            ToastUtils.showToast("\u6295\u7a3f\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        String content = msgEdit.getText() == null ? "" : msgEdit.getText().toString();
        if (StringUtil.isEmpty(content)) {
            ToastUtils.showToast("\u6295\u7a3f\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (isUploading) {
            //upload in progress
            return;
        }
        isUploading = true;

        final List<MyFile> imgList = getSelectedFileByFileType(1);
        List<MyFile> videoList = getSelectedFileByFileType(3);
        //without images and videos submit directly
        if (!imgList.isEmpty() || !videoList.isEmpty()) {
            // Images go first and videos after them, the order getUpFilesByMyFiles keeps.
            List<MyFile> all = new ArrayList<>();
            all.addAll(imgList);
            all.addAll(videoList);
            List<UpFile> upFiles = getUpFilesByMyFiles(all);
            progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
            PushFileManager.getInstance(mContext).pushFileList(upFiles, mContext, new PushFilesCallback() {
                @Override
                public void onLoading(long total, long current) {

                    // Progress is a whole percentage, for example 3,500,000 of 10,000,000 bytes
                    // gives 35.
                    int mmm = (int) (current * 100.0F / total);

                    Log.e(TAG, "onLoading__current=" + current);
                    Log.e(TAG, "onLoading__total=" + total);
                    Log.e(TAG, "onLoading__progress=" + mmm);
                    if (progressDialog != null) {
                        progressDialog.setProgress(mmm);
                    }
                }

                @Override
                public void onSucess(List<UpFileCallBean> mList) {
                    for (int i = 0; i < mList.size(); i++) {
                        Log.e(TAG, "\u6587\u4ef6\u5217\u8868\u4e0a\u4f20\u6210\u529f onSucess:url== " + mList.get(i).getUrl());
                        Log.e(TAG, "\u6587\u4ef6\u5217\u8868\u4e0a\u4f20\u6210\u529f onSucess:id== " + mList.get(i).getId());
                    }
                    dismissUploadDialog();
                    // The upload result replaces the old list, so toSubmit sees only this batch's
                    // ids.
                    upSucList.clear();
                    upSucList.addAll(mList);
                    toSubmit();
                }

                @Override
                public void onFail(String msg) {
                    // On upload failure the flag is cleared, so the user can tap submit again.
                    isUploading = false;
                    ToastUtils.showToast("\u53d1\u5e03\u5931\u8d25");
                    dismissUploadDialog();
                }
            });
        } else {
            toSubmit();
        }
    }

    /**
     * Server records of uploaded files; each carries a type, 1 for images and 3 for videos, that
     * toSubmit filters on.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>();//uploaded files (images + videos): id, url

    private UploadProgressDialog progressDialog;//upload progress

    /**
     * Blocks a second submit while one is in flight; cleared on upload failure, in the publish
     * request's onFinished, or on a JSON error.
     */
    private boolean isUploading = false;


    /**
     * Also nulls the field, so later progress callbacks skip the dialog.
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
        // Detaches the watchers, closes the upload dialog and stops locating before the base class
        // tears down.
        etTitle.removeTextChangedListener(watcherTitle);
        msgEdit.removeTextChangedListener(watcher);
        dismissUploadDialog();
        stopLocation();
        super.onDestroy();
    }

    private void toSubmit() {
        // Shows a blocking dialog that onFinished or the JSON error branch dismisses.
        showDialog("\u5f00\u59cb\u63d0\u4ea4");
        try {
            JSONObject params = new JSONObject();

            String title = etTitle.getText() == null ? "" : etTitle.getText().toString();
            String discrible = msgEdit.getText() == null ? "" : msgEdit.getText().toString();

            //topic data

            Editable editable = msgEdit.getText();
            // Each topic span becomes an item with id, title and its start and end character
            // offsets in the body; without spans topicData is left out.
            if (editable != null) {
                List<TopicSpan> spans = msgEdit.getSpans(TopicSpan.class);
                if (spans != null && !spans.isEmpty()) {
                    JSONArray topicData = new JSONArray();
                    for (TopicSpan span : spans) {
                        JSONObject item = new JSONObject();
                        item.put("id", span.getTopic().getId());
                        item.put("title", span.getTopic().getTopicTitle());
                        // Offsets are taken from the live text, for example a span covering
                        // characters 2 to 8 gives s 2 and e 8.
                        item.put("s", editable.getSpanStart(span));
                        item.put("e", editable.getSpanEnd(span));
                        topicData.put(item);
                    }
                    params.put("topicData", topicData);
                }
            }
            params.put("title", title);
            params.put("description", discrible);
            params.put("channelId", channelId);

            String address = "";
            String longitude = "";
            String latitude = "";
            // Without a tap on the address text, address, longitude and latitude are all sent as
            // empty strings rather than "0.0".
            if (locationOpen) {
                address = getAddress();
                latitude = String.valueOf(PublishTouGaoActivity.this.latitude);
                longitude = String.valueOf(PublishTouGaoActivity.this.longitude);
            }
            params.put("address", address);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            // The source value is fixed at 3 for every request.
            params.put("source", 3);
            JSONArray pictureIdList = new JSONArray();
            // Image ids from the upload result go into pictureIdList in upload order; an empty
            // array is still sent when there are none.
            List<UpFileCallBean> upSucImagePicture = getUpFileListByFileType(upSucList, 1);
            for (int i = 0; i < upSucImagePicture.size(); i++) {
                pictureIdList.put(upSucImagePicture.get(i).getId());
                Log.e("TAG", "\u4e0a\u4f20\u670d\u52a1\u5668\u7684" + upSucImagePicture.get(i).getId());
            }
            List<UpFileCallBean> upSucVideoPicture = getUpFileListByFileType(upSucList, 3);
            // Only the first uploaded video id is sent, as streamId, and the key is left out when
            // no video was uploaded.
            if (!upSucVideoPicture.isEmpty()) {
                params.put("streamId", upSucVideoPicture.get(0).getId());
            }
            params.put("pictureIdList", pictureIdList);
            String requestData = params.toString();
            Log.e(TAG, "ID==" + User.getInstance().getUserId());
            Log.e(TAG, "json=" + requestData);
            BaoLiaoApi.TextaddDiscloseMaterial(requestData, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "onSuccess:result= " + result);
                    Result r = BaoLiaoPaser.getResult(result);
                    // On success, the stored draft is deleted if one was being edited, refresh
                    // events are posted, the submission list is opened unless fromBaoLiaoMy, and
                    // the screen closes; otherwise the server message is shown.
                    if (r.isSuccess()) {
                        if (draftId > 0) {
                            DraftBaoLiao draftBaoLiao = new DraftBaoLiao();
                            draftBaoLiao.setID(draftId);
                            BaoLiaoDraftHelper.delete(mContext, draftBaoLiao, new OnDeleteListener() {
                                @Override
                                public void onDelete() {
                                    Log.e(TAG, "onDelete: \u8349\u7a3f\u5220\u9664\u6210\u529f");
                                }
                            });
                        }
                        LiveEventBus.get("mine_baoliao_list").post("\u5237\u65b0\u7684\u7684\u62a5\u6599\u548c\u62a5\u6599\u5217\u8868");
                        LiveEventBus.get("select_my_tab").post("\u9009\u4e2d\u6211\u7684\u62a5\u6599");
                        ToastUtils.showToast("\u53d1\u5e03\u6210\u529f!");
                        if (!fromBaoLiaoMy) {
                            //open my submissions list
                            TJAppProviderImplWrap.getInstance().openBaoLiaoMyListActivity(mContext);
                        }
                        PublishTouGaoActivity.this.finish();
                    } else {
                        ToastUtils.showToast(r.getMsg());
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network failure only shows a toast; onFinished still clears the flag and the
                    // dialog.
                    ToastUtils.showToast("\u53d1\u5e03\u5931\u8d25");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, so a new submit is possible again
                    // whatever the outcome.
                    isUploading = false;
                    dismissDialog();
                }
            });
        } catch (JSONException e) {
            // A JSON build failure ends the attempt the same way onFinished would.
            isUploading = false;
            ToastUtils.showToast("\u53d1\u5e03\u5931\u8d25");
            dismissDialog();
        }

    }


    /**
     * Trims the title to MAX_NUM_TITLE and shows how many characters are left; pasting 60
     * characters trims to 50 and shows 0.
     */
    final TextWatcher watcherTitle = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            if (s.length() > MAX_NUM_TITLE) {
                // Deleting inside afterTextChanged fires this watcher once more, now with length
                // 50, which passes the check and only updates the counter.
                s.delete(MAX_NUM_TITLE, s.length());
                ToastUtils.showToast(String.format("\u6700\u591a\u8f93\u5165%d\u5b57", MAX_NUM_TITLE));
            }
            int rest = MAX_NUM_TITLE - s.length();
            tv_sum_title.setText(String.format("\u6700\u591a\u8f93\u5165%s\u5b57", rest));
        }
    };
    /**
     * Same trimming and counter for the body at MAX_NUM, so pasting 2010 characters keeps 2000 and
     * shows 0 left.
     */
    final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
                ToastUtils.showToast(String.format("\u6700\u591a\u8f93\u5165%d\u5b57", MAX_NUM));
            }
            int rest = MAX_NUM - s.length();
            tv_sum.setText(String.format("\u6700\u591a\u8f93\u5165%s\u5b57", rest));
        }
    };

    /**
     * Picks a video
     */
    private void chooseVideo() {

        int imageCount = getSelectedFileCountByFileType(1);
        int videoCount = getSelectedFileCountByFileType(3);
        if (imageCount + videoCount >= MEDIA_LIMIT_COUNT) {
            ToastUtils.showToast("\u6700\u591a\u53ea\u80fd\u6dfb\u52a09\u4e2a\u7d20\u6750\uff08\u56fe\u7247\u3001\u89c6\u9891\uff09");
            return;
        }
        if (videoCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("\u6700\u591a\u53ea\u80fd\u6dfb\u52a0" + VIDEO_LIMIT_COUNT + "\u4e2a\u89c6\u9891\u7d20\u6750");
        } else {
            int canAdd = VIDEO_LIMIT_COUNT - videoCount;
            ToastUtils.showToast("\u8fd8\u53ef\u6dfb\u52a0" + canAdd + "\u4e2a\u89c6\u9891\u7d20\u6750");
            PictureSelectorUtils.getInstance().seletVideo(this, canAdd, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> list) {
                    // Picked paths become video files of type 3 with span size 1, and only the
                    // first one is inserted.
                    List<MyFile> selected = new ArrayList<>();
                    for (String s : list) {
                        MyFile file = new MyFile(s, 3);
                        file.setSpanSize(1);
                        selected.add(file);
                    }
                    if (!selected.isEmpty()) {
                        mediaAdapter.insertVideoFile(selected.get(0));
                    }
                }
            });
        }
    }

    /**
     * Picks images
     */
    private void chooseImg() {

        int c = getSelectedFileCountByFileType(1) + getSelectedFileCountByFileType(3);
        if (c >= MEDIA_LIMIT_COUNT) {
            ToastUtils.showToast("\u6700\u591a\u53ea\u80fd\u6dfb\u52a09\u4e2a\u7d20\u6750\uff08\u56fe\u7247\u3001\u89c6\u9891\uff09");
            return;
        }

        int canAdd = MEDIA_LIMIT_COUNT - c;
        ToastUtils.showToast("\u8fd8\u53ef\u6dfb\u52a0" + canAdd + "\u4e2a\u56fe\u7247\u7d20\u6750");

        PictureSelectorUtils.getInstance().seletImage(this, canAdd, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> list) {
                List<MyFile> selected = new ArrayList<>();
                for (String s : list) {
                    // Picked paths become image files of type 1 with span size 2 and are inserted
                    // together.
                    MyFile file = new MyFile(s, 1);
                    file.setSpanSize(2);
                    selected.add(file);
                }
                mediaAdapter.insertImageFileList(selected);
            }
        });
    }


    /**
     * Number of selected files of one type
     *
     * @param fileType file type
     * @return int
     */
    private int getSelectedFileCountByFileType(int fileType) {
        // Counts by building the filtered list, so the add tile of type 0 is never counted for
        // types 1 or 3.
        return getSelectedFileByFileType(fileType).size();
    }

    /**
     * Selected files of one type
     *
     * @param fileType file type
     * @return List<MyFile>
     */
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> selected = new ArrayList<>();
        List<MyFile> all = mediaAdapter.getData();
        if (all.isEmpty()) {
            return selected;
        }
        for (int i = 0; i < all.size(); i++) {
            MyFile item = all.get(i);
            if (item.getFileType() == fileType) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Converts MyFile items to UpFile items
     *
     * @param files MyFile list
     * @return list
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> files) {
        // Keeps the input order and hands each file's own type to UpFile.
        List<UpFile> result = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            MyFile item = files.get(i);
            result.add(new UpFile(item, item.getFileType()));
        }
        return result;
    }

    /**
     * Uploaded files of one type
     *
     * @param allFileList all uploaded files
     * @param type        1 image / 3 video
     * @return List<UpFileCallBean>
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> allFileList, int type) {
        // Filters the server's upload records by type, keeping their order.
        List<UpFileCallBean> result = new ArrayList<>();
        for (int i = 0; i < allFileList.size(); i++) {
            UpFileCallBean item = allFileList.get(i);
            if (item.getType() == type) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Requests the location permission, then locates
     */
    private void locationPermissionCheck() {
        // On grant shows a locating placeholder, which getAddress treats as empty, and starts
        // locating; on denial shows another placeholder and opens the app's settings page.
        PermissionHelper.baoliaoRequestLocation(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                addressText.setText("\u6b63\u5728\u5b9a\u4f4d...");
                location();
            }

            @Override
            public void onDenied() {
                addressText.setText("\u672a\u5f00\u542f\u5b9a\u4f4d\u6743\u9650");
                Toast.makeText(mContext, "\u8bf7\u6253\u5f00\u6240\u9700\u5b9a\u4f4d\u6743\u9650,\u8c22\u8c22\uff01", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A chosen topic is inserted only if its display text still fits: with 1995 characters and
        // a 6-character topic, 2001 exceeds MAX_NUM and a toast is shown instead.
        if (requestCode == REQUEST_CODE_SELECT_TOPIC) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int topicId = data.getIntExtra(KEY_TOPIC_ID, 0);
                String topicName = data.getStringExtra(KEY_TOPIC_NAME);
                if (topicId > 0 && !TextUtils.isEmpty(topicName)) {
                    Topic topic = new Topic(topicId, topicName);
                    TopicSpan span = new TopicSpan(topic);
                    int currentSize = msgEdit.getText() == null ? 0 : msgEdit.getText().length();
                    if (span.getDisplaySpannableString().length() + currentSize <= MAX_NUM) {
                        msgEdit.insertTextSpan(span);
                    } else {
                        ToastUtils.showToast(String.format("\u6700\u591a\u8f93\u5165%d\u5b57", MAX_NUM));
                    }
                }
            }
        } else {
            // Other request codes are passed to PermissionHelper together with the callback of the
            // last media request.
            PermissionHelper.onManageActivityResult(requestCode, callback);
        }
    }

    private boolean fromBaoLiaoMy;
    private boolean fromDraft;

    /**
     * Leaves at once when all five fields are empty; otherwise asks whether to save, with a
     * different message when editing a stored draft.
     */
    @Override
    public void onBackPressed() {
        //offer to save a draft
        String title = etTitle.getText() == null ? "" : etTitle.getText().toString();

        final String description = msgEdit.getText() == null ? "" : msgEdit.getText().toString();

        final String address = getAddress();

        final List<MyFile> imageFileList = getSelectedFileByFileType(1);
        final List<MyFile> videoFileList = getSelectedFileByFileType(3);

        boolean isHasWord = false;
        if (!TextUtils.isEmpty(title)) {
            isHasWord = true;
        }
        if (!TextUtils.isEmpty(description)) {
            isHasWord = true;
        }
        if (!TextUtils.isEmpty(address)) {
            isHasWord = true;
        }
        if (!imageFileList.isEmpty()) {
            isHasWord = true;
        }
        if (!videoFileList.isEmpty()) {
            isHasWord = true;
        }
        if (!isHasWord) {
            super.onBackPressed();
            return;
        }

        final String draftTitle = title;

        boolean isEdit = false;
        if (fromDraft && draftId > 0) {
            isEdit = true;
        }
        final boolean finalIsEdit = isEdit;
        new BaoLiaoHintDialog(this).setMessage(finalIsEdit ? "\u662f\u5426\u4fdd\u5b58\u6b64\u6b21\u7f16\u8f91\uff1f" : "\u662f\u5426\u4fdd\u5b58\u8349\u7a3f\uff1f").setConfirm("\u4fdd\u5b58", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saving finishes the screen from saveDraft's callback, so back navigation is not
                // called here.
                saveDraft(description, address, String.valueOf(longitude), String.valueOf(latitude), imageFileList, videoFileList, msgEdit.getSpans(TopicSpan.class), draftTitle,channelId);
                ClickTracker.trackDialog(dialog, which);
            }
        }).setCancel("\u4e0d\u4fdd\u5b58", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Not saving clears the helper's stored draft before leaving.
                clearDraft();
                PublishTouGaoActivity.super.onBackPressed();
                ClickTracker.trackDialog(dialog, which);
            }
        }).show();
    }

    /**
     * Reads the trimmed address text and maps four fixed texts to an empty string; three of them
     * are the placeholders this class sets when the address is cleared, while locating and when
     * permission is denied.
     */
    private String getAddress() {
        String address = addressText.getText().toString().trim();
        if ("\u83b7\u53d6\u4f4d\u7f6e".equals(address)) {
            address = "";
        }
        if ("\u6b63\u5728\u5b9a\u4f4d...".equals(address)) {
            address = "";
        }
        if ("\u672a\u77e5\u4f4d\u7f6e".equals(address)) {
            address = "";
        }
        if ("\u672a\u5f00\u542f\u5b9a\u4f4d\u6743\u9650".equals(address)) {
            address = "";
        }
        return address;
    }

    private void saveDraft(String description, String address, String longitude, String latitude, List<MyFile> imageFileList, List<MyFile> videoFileList, List<TopicSpan> spans, String title, int channelId) {
        DraftBaoLiao draft = new DraftBaoLiao();
        // The record ID is draftId only when positive, otherwise null.
        draft.setID(draftId > 0 ? draftId : null);
        draft.setDescription(description);
        draft.setAddress(address);
        draft.setLatitude(latitude);
        draft.setLongitude(longitude);
        draft.setChannelId(channelId);
        draft.setCategoryId(categoryId);
        draft.setTitle(title);
        // Media are stored as local absolute paths with their file type, images before videos;
        // topics as offsets in the current body.
        draft.setPictureUrlList(getDraftBaoLiaoPictures(imageFileList, videoFileList));
        draft.setAssTopicList(getDraftBaoLiaoTopics(spans));
        // Once saved, refresh events are posted, the submission list is opened unless
        // fromBaoLiaoMy, and the screen closes.
        BaoLiaoDraftHelper.save(this, draft, new OnSaveListener() {
            @Override
            public void onSave() {
                LiveEventBus.get("mine_baoliao_list").post("\u5237\u65b0\u7684\u7684\u62a5\u6599\u548c\u62a5\u6599\u5217\u8868");
                LiveEventBus.get("select_my_tab").post("\u9009\u4e2d\u6211\u7684\u62a5\u6599");
                ToastUtils.showToast("\u5df2\u4fdd\u5b58\u5230\u8349\u7a3f\u7bb1");
                if (!fromBaoLiaoMy) {
                    //open my submissions list
                    TJAppProviderImplWrap.getInstance().openBaoLiaoMyListActivity(mContext);
                }
                PublishTouGaoActivity.this.finish();
            }
        });
    }

    /**
     * Reads each span's offsets from the current body; null or empty spans, or a null body, give
     * an empty list.
     */
    private List<DraftBaoLiao.DraftBaoLiaoTopic> getDraftBaoLiaoTopics(List<TopicSpan> spans) {
        List<DraftBaoLiao.DraftBaoLiaoTopic> list = new ArrayList<>();
        if (spans == null || spans.isEmpty()) {
            return list;
        }
        Editable editable = msgEdit.getText();
        if (editable == null) {
            return list;
        }
        for (TopicSpan span : spans) {
            DraftBaoLiao.DraftBaoLiaoTopic topic = new DraftBaoLiao.DraftBaoLiaoTopic();
            topic.setTopicId(span.getTopic().getId());
            topic.setTopicName(span.getTopic().getTopicTitle());
            topic.setStart(editable.getSpanStart(span));
            topic.setEnd(editable.getSpanEnd(span));
            list.add(topic);
        }
        return list;
    }

    /**
     * Copies images first and then videos, each with its type and absolute path; null or empty
     * inputs add nothing.
     */
    private static List<DraftBaoLiao.DraftBaoLiaoPicture> getDraftBaoLiaoPictures(List<MyFile> imageFileList, List<MyFile> videoFileList) {
        List<DraftBaoLiao.DraftBaoLiaoPicture> list = new ArrayList<>();
        if (imageFileList != null && !imageFileList.isEmpty()) {
            for (MyFile file : imageFileList) {
                DraftBaoLiao.DraftBaoLiaoPicture picture = new DraftBaoLiao.DraftBaoLiaoPicture();
                picture.setType(file.getFileType());
                picture.setPicUrl(file.getAbsolutePath());
                list.add(picture);
            }
        }
        if (videoFileList != null && !videoFileList.isEmpty()) {
            for (MyFile file : videoFileList) {
                DraftBaoLiao.DraftBaoLiaoPicture picture = new DraftBaoLiao.DraftBaoLiaoPicture();
                picture.setType(file.getFileType());
                picture.setPicUrl(file.getAbsolutePath());
                list.add(picture);
            }
        }
        return list;
    }

    private void clearDraft() {
        // Clears the helper's draft and posts refresh events only when a draft is present.
        JSONObject draft = BaoLiaoDraftHelper.readDraft(this);
        if (draft != null) {
            BaoLiaoDraftHelper.clearDraft(this);
            LiveEventBus.get("mine_baoliao_list").post("\u5237\u65b0\u7684\u7684\u62a5\u6599\u548c\u62a5\u6599\u5217\u8868");
            LiveEventBus.get("select_my_tab").post("\u9009\u4e2d\u6211\u7684\u62a5\u6599");
        }
    }

    private void readDraft() {
        // Looks the draft up by draftId and, when found, refills the title, the body with its
        // topics, the address, the coordinates and the media.
        BaoLiaoDraftHelper.queryOne(this, draftId, new OnQueryOneListener() {
            @Override
            public void onQueryOne(DraftBaoLiao draft) {
                if (draft == null) {
                    return;
                }
                etTitle.setText(draft.getTitle());
                List<DraftBaoLiao.DraftBaoLiaoTopic> topicList = draft.getAssTopicList();
                TopicHelper.showTextWithTopic(msgEdit, draft.getDescription(), topicList);
                String address = draft.getAddress();
                // An empty saved address leaves the placeholder and keeps the delete controls
                // hidden.
                if (!TextUtils.isEmpty(address)) {
                    addressText.setText(address);
                    locationDel.setVisibility(View.VISIBLE);
                    locationDivider.setVisibility(View.VISIBLE);
                }
                // Empty coordinates become 0, and text such as "30.5" parses to 30.5.
                latitude = TextUtils.isEmpty(draft.getLatitude()) ? 0 : Double.parseDouble(draft.getLatitude());
                longitude = TextUtils.isEmpty(draft.getLongitude()) ? 0 : Double.parseDouble(draft.getLongitude());
                List<DraftBaoLiao.DraftBaoLiaoPicture> pictureList = draft.getPictureUrlList();
                List<MyFile> imageFileList = new ArrayList<>();
                List<MyFile> videoFileList = new ArrayList<>();
                if (!pictureList.isEmpty()) {
                    for (DraftBaoLiao.DraftBaoLiaoPicture picture : pictureList) {
                        // Only types 1 and 3 are restored; items of any other type are dropped.
                        if (picture.getType() == 1) {
                            imageFileList.add(new MyFile(picture.getPicUrl(), picture.getType()));
                        }
                        if (picture.getType() == 3) {
                            videoFileList.add(new MyFile(picture.getPicUrl(), picture.getType()));
                        }
                    }
                }
                if (!imageFileList.isEmpty()) {
                    mediaAdapter.insertImageFileList(imageFileList);
                }
                if (!videoFileList.isEmpty()) {
                    // Only the first saved video is restored, matching the one-video cap.
                    mediaAdapter.insertVideoFile(videoFileList.get(0));
                }
            }
        });
    }

}
