/*
 * Drives the screen for composing and sending a tip: the user writes up to 1000 characters, picks
 * tags loaded from the server, may attach the current location, and adds compressed images, videos
 * and audio clips to selectedFileList, which backs the grid adapter and every count check. On
 * submit, each image or video first fetches an upload token and is then pushed by UploadManager on
 * a worker pool, and its returned picture or stream id is collected; once the number of collected
 * ids equals the number of selected files, sendFormDataToServer posts the form, and with no
 * attachments it posts at once. The save button instead writes a local draft through DatabaseUtil
 * (insert when idTag is 0, update otherwise), and a draft passed back in the "conent" extra is
 * restored during init. A second path, sendTask and SubmitTask, records the tip and its files
 * through the task and file DAOs and hands the task to the UploadService bound in init.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.location.LocationService;
import com.zc.hubei_news.ui.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.zc.hubei_news.ui.baoliao.bean.MyFile;
import com.zc.hubei_news.ui.baoliao.bean.SaveContentModle;
import com.zc.hubei_news.ui.baoliao.bean.UploadFile;
import com.zc.hubei_news.ui.baoliao.bean.UploadTask;
import com.zc.hubei_news.ui.baoliao.db.DatabaseUtil;
import com.zc.hubei_news.ui.baoliao.db.UploadFileDao;
import com.zc.hubei_news.ui.baoliao.db.UploadTaskDao;
import com.zc.hubei_news.ui.baoliao.fragment.RecordDialogFragment;
import com.zc.hubei_news.ui.baoliao.service.UploadService;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.player.VideoPlayerActivity;
import com.zc.hubei_news.ui.user.UserInfoActivity;
import com.zc.hubei_news.utils.AudioRecorder;
import com.zc.hubei_news.utils.ImageLoader;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.PictureUtil;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.MyEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 爆料页面
 */
public class BaoliaoActivity extends BaseActivityByDust implements View.OnClickListener {
    /**
     * Request code used only by previewPhoto; onActivityResult handles just the video and audio
     * codes below.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Request codes for the video camera, video picker and audio picker, matched in
     * onActivityResult to build type-3 or type-2 files.
     */
    public static final int VIDEO_FROM_CAMERA = 3;
    public static final int VIDEO_FROM_STORE = 4;
    public static final int AUDIO_FROM_STORE = 5;
    /**
     * Used only in the message chooseImg shows when no room is left; the number of images actually
     * allowed comes from IMAGE_VIDEO_TOTAL_COUNT.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;
    /**
     * Checked with canAdd(3, ...) and canAdd(2, ...), so at most one video and one audio clip can
     * be in selectedFileList at a time.
     */
    public static final int VIDEO_LIMIT_COUNT = 1;
    public static final int AUDIO_LIMIT_COUNT = 1;
    /**
     * Overall cap on selected files; chooseImg asks for at most 9 minus the current count, and the
     * video button refuses once 9 files are selected.
     */
    public static final int IMAGE_VIDEO_TOTAL_COUNT = 9;

    /**
     * Tag cloud built by initTagLayout from the server keyword list; its selection is mirrored
     * into upTags and tagIndexs.
     */
    @ViewInject(R.id.tags_grid)
    private TagFlowLayout mFlowLayout;
    /**
     * When unchecked, the cached address and coordinates are cleared, and both
     * sendFormDataToServer and saveTrimInfoContent send an empty address.
     */
    @ViewInject(R.id.cb_address)
    private CheckBox cb_address;
    /**
     * Rebuilt on every initTagLayout call, so a reload through the change-label button discards
     * the current selection and reapplies only indexTags.
     */
    private TagAdapter mAdapter;
    @ViewInject(R.id.rv_list)
    private RecyclerView rvList;
    @ViewInject(R.id.tv_current_num)
    private TextView tvCurrentNum;
    @ViewInject(R.id.baoliao_change_lable_btn)
    private TextView changeLableBtn;
    @ViewInject(R.id.tv_address)
    private TextView addressText;
    /**
     * Text is capped at MAX_NUM characters by watcher, which also keeps tvCurrentNum in step.
     */
    @ViewInject(R.id.messageEdit)
    private MyEditText msgEdit;
    @ViewInject(R.id.et_baoliao_phone)
    private EditText etBaoLiaoPhone;
    /**
     * Only cleared here (on draft restore and reset); the selected files themselves are shown in
     * rvList through mUploadBaoLiaoPicVideoAdapter.
     */
    @ViewInject(R.id.selected_file_layout)
    private ViewGroup fileLayout;

    @ViewInject(R.id.baoliao_uploading_btn)
    private Button commitBtn;
    @ViewInject(R.id.imgBtn)
    private ImageView imgBtn;
    @ViewInject(R.id.recordBtn)
    private ImageView recordBtn;
    @ViewInject(R.id.hsv_layout)
    private HorizontalScrollView hsvLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;
    @ViewInject(R.id.baoliao_uplaoding_close_btn)
    private ImageView closeBtn;
    @ViewInject(R.id.videoBtn)
    private ImageView videoBtn;
    @ViewInject(R.id.reload_button)
    private Button reloadBtn;
    @ViewInject(R.id.baoliao_uplaoding_save_btn)
    private ImageView saveBtn;

    /**
     * Central list of attachments: the same instance is given to the adapter, read by the span
     * lookup, counted by canAdd and chooseImg, walked by the submit loop and compared against the
     * collected id counts.
     */
    private List<MyFile> selectedFileList;

    /**
     * Singleton user read once in init; its phone is required for submit and prefilled into
     * etBaoLiaoPhone.
     */
    private User user;

    private static final String TAG = "BaoliaoActivity";
    /**
     * Names of the currently selected tags, rebuilt from scratch by the tag select listener;
     * toTagsString joins them when no draft tag string exists.
     */
    private List<String> upTags;
    /**
     * Full keyword list from the last successful getTags call; tag positions index into it.
     */
    private List<String> tags;
    /**
     * Positions of the selected tags as strings, kept in the same order as upTags; toTagIndex
     * joins them for the draft row.
     */
    private List<String> tagIndexs;

    /**
     * 地址
     */
    private String localAddress = "";
    /**
     * Filled by the location callback and zeroed when cb_address is unchecked; sent as strings
     * only when the box is checked.
     */
    private double longitude, latitude;
    // 缓存业务
    int idTag = 0;

    private Context mcontext;
    private LayoutInflater inflater;

    /**
     * Used only by SubmitTask to persist the task and each of its files before handing them to the
     * service.
     */
    private UploadTaskDao taskDao;
    private UploadFileDao fileDao;
    /**
     * Set by connection once the bind completes and cleared on disconnect; SubmitTask calls it
     * directly, so it must be bound before that task runs.
     */
    private UploadService service;
    private File file;
    /**
     * Attachment preview dialog built by showAttaDialg; onClick dismisses it, so onClick expects
     * showAttaDialg to have run first.
     */
    private Dialog dialog;

    private Button btn_delete, btn_playVideo, btn_close;
    private ImageView iv_show, iv_playRadio;
    private TextView txt_time;
    private LinearLayout linear_Radio;

    /**
     * Static flag written by getTags: "exist" after a successful keyword load, "existNull" after
     * an error; it outlives this activity instance.
     */
    public static String TAB_MSG = "";
    /**
     * Tag names restored from a draft; when non-empty, toTagsString returns them instead of the
     * live selection.
     */
    private String tagStr;
    /**
     * Comma-separated tag positions restored from a draft, for example "0,2"; initTagLayout parses
     * them to preselect tags, so each part must be an integer.
     */
    private String indexTags;
    /**
     * A fresh AudioRecorder is created for each play or stop action in onClick, bound to the
     * txt_time view of the current dialog.
     */
    private AudioRecorder recorder;
    private String compressPath;

    /**
     * Keeps the service reference only when the binder is UploadService's LocalBinder; any other
     * binder leaves service unchanged.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof UploadService.LocalBinder) {
                UploadService.LocalBinder b = (UploadService.LocalBinder) binder;
                service = b.getService();
            }
        }
    };
    /**
     * currentFile and currentView are set together by showAttaDialg from the tapped view and its
     * tag, and onClick acts on them.
     */
    private List<String> currentPaths = new ArrayList<>();
    private MyFile currentFile;
    private View currentView;

    @Override
    protected void initEventAndData() {
        init();
    }

    /**
     * Order matters here: the adapter is created over selectedFileList before the draft is
     * restored, because show and parsePath add files through addSelectedFileToLayout, which
     * refreshes that adapter; indexTags is read before getTags so the tag layout can preselect
     * from it.
     */
    private void init() {
        mcontext = BaoliaoActivity.this;
        ViewUtils.setColorToCurrentTheme(commitBtn);
        inflater = (LayoutInflater) mcontext.getSystemService(LAYOUT_INFLATER_SERVICE);

        user = User.getInstance();
        // The DAOs serve the task path in SubmitTask; the service below is both started, so it
        // keeps running after this screen unbinds, and bound, so connection can hand over the
        // instance.
        taskDao = new UploadTaskDao(mcontext);
        fileDao = new UploadFileDao(mcontext);
        // 开启service
        Intent intent = new Intent(mcontext, UploadService.class);
        // 加载服务
        startService(intent);
        // 绑定服务
        bindService(intent, connection, BIND_AUTO_CREATE);
        upTags = new ArrayList<>();
        tagIndexs = new ArrayList<>();
        selectedFileList = new ArrayList<>();

        // The adapter and this screen share one list object, so every add or remove on
        // selectedFileList is what the grid shows after setNewData.
        mUploadBaoLiaoPicVideoAdapter = new UploadBaoLiaoPicVideoAdapter(selectedFileList);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Three columns; addSelectedFileToLayout gives every file a span of 1, so each tile fills
        // one column and rows hold up to three files.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return selectedFileList.get(position).getSpanSize();
            }
        });
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(mUploadBaoLiaoPicVideoAdapter);

        // A draft reopened from the drafts screen arrives under this extra key; without it the
        // form starts empty.
        SaveContentModle content = (SaveContentModle) getIntent()
                .getSerializableExtra("conent");
        if (content != null) {
            if (!TextUtils.isEmpty(content.getAddress())) {
                cb_address.setChecked(true);
            }
            // Copied before getTags runs so the tag layout built on its response can preselect the
            // draft's positions and toTagsString can return the draft's names.
            indexTags = content.getTagindex();
            tagStr = content.getTags();
            show(content);
            // The text watcher is attached only further down, so the counter for the restored
            // message is set here by hand; a draft whose message is null would throw at this call.
            int currentLength = content.getMessage().length();
            tvCurrentNum.setText("" + currentLength);
        }
        // Tags and location are requested asynchronously; their callbacks fill the tag cloud and
        // the address text later.
        getTags();
        location();
        // Only the unchecked state acts: it wipes the cached address and coordinates so nothing
        // stale is sent or saved.
        cb_address.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!cb_address.isChecked()) {
                localAddress = "";
                latitude = 0;
                longitude = 0;
            }
            ClickTracker.trackViewOnClick(buttonView);

        });
        msgEdit.addTextChangedListener(watcher);
        // Prefills the contact field from the account; an empty phone leaves the field blank.
        String phone = user.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            etBaoLiaoPhone.setText(phone + "");
        }
    }

    /**
     * Builds the tag cloud, reapplies any draft selection and keeps upTags and tagIndexs in step
     * with the user's picks; called again on every successful getTags.
     */
    private void initTagLayout(List<String> tags) {
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                ConfigKeep.getThemeStyle(R.style.AppTheme);

                // Math.random() is below 1, so times 4 and truncated gives 0 to 3, picking one of
                // the four backgrounds each time a tag view is built; for example 0.62 gives 2.
                int idxs = (int) (Math.random() * 4);
                int idx[] = new int[]{R.drawable.baoliao_tag_bg_blue,
                        R.drawable.baoliao_tag_bg1_blue, R.drawable.baoliao_tag_bg2_blue,
                        R.drawable.baoliao_tag_bg3_blue};
                int bg = idx[idxs];

                // Inflated against mFlowLayout with attach set to false so the layout params come
                // from the parent while the flow layout adds the view itself.
                TextView tv = (TextView) inflater.inflate(R.layout.baoliao_tag_item,
                        mFlowLayout, false);
                tv.setBackgroundResource(bg);
                tv.setText(s);
                return tv;
            }
        });
        // Example: indexTags "1,3" becomes the array {1, 3} and those two tags show as selected;
        // the select listener is attached after this, so these preselections reach upTags only
        // through a later click.
        if (!TextUtils.isEmpty(indexTags)) {
            String[] split = indexTags.split(",");
            int[] tt = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                tt[i] = Integer.parseInt(split[i]);
            }
            mAdapter.setSelectedList(tt);
        }
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // Each callback carries the full current selection, so both lists are cleared and rebuilt,
        // which keeps upTags and tagIndexs the same length and order.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                upTags.clear();
                tagIndexs.clear();
                Iterator<Integer> it = selectPosSet.iterator();
                while (it.hasNext()) {
                    int index = it.next();
                    String string = tags.get(index);
                    // Blank tag names are skipped in both lists together, so the two lists stay
                    // aligned.
                    if (!TextUtils.isEmpty(string)) {
                        upTags.add(string);
                        tagIndexs.add(String.valueOf(index));
                    }
                }
            }
        });

    }

    /**
     * Writes latitude, longitude and localAddress on every fix, even one with no address; updates
     * stop only after a non-empty address has been shown.
     */
    private void location() {
        LocationService.getInstance(mcontext).requestLocation(
                new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        localAddress = location.getAddrStr();
                        if (!TextUtils.isEmpty(localAddress)) {
                            addressText.setText(localAddress + "");
                            LocationService.getInstance(mcontext).stop();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases the binding made in init; because the service was also started, it is not torn down
     * by this unbind alone.
     */
    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }

    /**
     * xUtils binds all seven ids to this method; isUploading blocks saving, submitting and adding
     * images once an upload has started.
     */
    @Event(value = {R.id.baoliao_change_lable_btn, R.id.baoliao_uplaoding_close_btn, R.id.baoliao_uplaoding_save_btn, R.id.baoliao_uploading_btn, R.id.imgBtn, R.id.recordBtn, R.id.videoBtn}, type = View.OnClickListener.class)
    private void OnclickTopBtn(View v) {
        // Created per click; each case that needs permissions requests them through it.
        RxPermissions rxPermission = new RxPermissions(this);
        switch (v.getId()) {
            case R.id.baoliao_change_lable_btn:
                getTags();
                break;
            case R.id.baoliao_uplaoding_close_btn:
                finish();
                break;
            case R.id.baoliao_uplaoding_save_btn:
                if (isUploading) return;
                saveTrimInfoContent();
                break;
            case R.id.baoliao_uploading_btn:
                // Submission requires a logged-in user with a bound phone; without a phone the
                // user is sent to the profile screen instead.
                if (User.isAlreadyLogined()) {
                    if (isUploading) return;
                    if (TextUtils.isEmpty(user.getPhone())) {
                        showToast("请先绑定手机号");
                        Intent intent = new Intent(mcontext, UserInfoActivity.class);
                        mcontext.startActivity(intent);
                        return;
                    }
                    // Each image (type 1) asks for a resource token and each video (type 3) for a
                    // stream token; all requests run in parallel and the form is sent from MyTask
                    // once enough ids have come back. Files of other types start no upload.
                    if (selectedFileList.size() > 0) {
                        for (int i = 0; i < selectedFileList.size(); i++) {
                            if (selectedFileList.get(i).getFileType() == 1) {
                                MyFile file = selectedFileList.get(i);
                                loadResourceUploadToken(file, file.getTvBar());
                            } else if (selectedFileList.get(i).getFileType() == 3) {
                                MyFile file = selectedFileList.get(i);
                                loadStreamUploadToken(file, file.getTvBar());
                            }
                        }
                    } else {
                        // With no attachments there are no ids to wait for, so the form goes out
                        // immediately.
                        sendFormDataToServer();
                    }
                } else {
                    OpenHandler.openUserLoginActivity(mcontext);
                }
                break;
            case R.id.imgBtn:
                if (isUploading) return;
                // The three permissions are requested together; onNext receives true only when all
                // are granted, and only then does the image picker open.
                rxPermission.
                        request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean value) {
                                if (value) {
                                    chooseImg();
                                } else {
                                    Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(context, "请开启相关权限", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            // Audio is limited by type count alone: canAdd(2, 1) fails once one clip is selected.
            case R.id.recordBtn:
                if (canAdd(2, AUDIO_LIMIT_COUNT)) {
                    // 选取音频
                    createRecordSelectDialog();
                } else {
                    showToast("录音最多支持" + AUDIO_LIMIT_COUNT + "个");
                }
                break;
            // The video path checks the overall cap of 9 files first, then the one-video limit,
            // and only then offers camera or picker.
            case R.id.videoBtn:
                rxPermission.
                        request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean value) {
                                if (value) {
                                    showToast("选择视频");
                                    if (selectedFileList != null && selectedFileList.size() > 0) {
                                        if (selectedFileList.size() >= 9) {
                                            showToast("最多上传" + (IMAGE_VIDEO_TOTAL_COUNT) + "个内容");
                                            return;
                                        }
                                    }
                                    if (canAdd(3, VIDEO_LIMIT_COUNT)) {
                                        createVideoSelectDialog();
                                    } else {
                                        showToast("视频最多支持" + VIDEO_LIMIT_COUNT + "个");
                                    }
                                } else {
                                    Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(context, "请开启相关权限", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            default:
                break;
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Builds one file row for the task: waiting status, 0 of file.length() bytes sent, empty uuid
     * and server path, then stores the generated row id, cast to int, back on the object.
     */
    private UploadFile insertUploadFile(MyFile file, int taskId) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setTaskId(taskId);
        uploadFile.setFilePath(file.getAbsolutePath());
        uploadFile.setFileType(file.getFileType());
        uploadFile.setUuid("");
        uploadFile.setServerPath("");
        uploadFile.setTotalBytes(file.length());
        uploadFile.setCurrentBytes(0L);
        uploadFile.setStatus(UploadTask.STATUS_WAITING);

        uploadFile.setId((int) fileDao.insert(uploadFile));
        return uploadFile;
    }

    /**
     * Snapshots the form into a task row: message, cached location, current time in milliseconds
     * as text, and the user's id and phone; the phone is used for both username and phone.
     */
    private UploadTask insertUploadTask() {
        UploadTask uploadTask = new UploadTask(mcontext);

        uploadTask.setMessage(msgEdit.getText().toString());
        uploadTask.setAddress(localAddress);
        uploadTask.setLatitude(latitude);
        uploadTask.setLongitude(longitude);
        uploadTask.setTime(String.valueOf(System.currentTimeMillis()));
        uploadTask.setUserid(String.valueOf(user.getUserId()));
        uploadTask.setUsername(user.getPhone());
        uploadTask.setPhone(user.getPhone());
        uploadTask.setStatus(UploadTask.STATUS_WAITING);

        // The insert's returned row id becomes the task id that insertUploadFile links each file
        // to.
        uploadTask.setId((int) taskDao.insert(uploadTask));
        return uploadTask;
    }

    /**
     * Set to true when the first file upload starts; while true, the save, image and submit
     * buttons return early.
     */
    private boolean isUploading = false;

    /**
     * Validates the form before starting SubmitTask: the message must be non-empty and
     * toTagsString must yield at least one tag (held in a variable named address).
     */
    private void sendTask() {
        String address = toTagsString();
        if (TextUtils.isEmpty(msgEdit.getText())) {
            showToast("请填写报料文字");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            showToast("请选择标签");
            return;
        }
        new SubmitTask().execute();
    }

    /**
     * Persists the task and its files off the main thread and then hands them to the bound
     * service; the pre and post steps run on the main thread to show the progress dialog and move
     * to MyBaoliaoActivity.
     */
    class SubmitTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showDialog("正在提交...");
            super.onPreExecute();
        }

        /**
         * The task is inserted first so its id exists before each file row is inserted with that
         * id; the same file rows are attached to the task before the service receives it.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            UploadTask task = insertUploadTask();
            List<UploadFile> uploadFileList = new ArrayList<>();
            for (MyFile f : selectedFileList) {
                uploadFileList.add(insertUploadFile(f, task.getId()));
            }
            task.setUploadFileList(uploadFileList);
            service.startUploadTask(task);
            return null;
        }

        /**
         * Opens the user's tip list with isUp set and closes this screen; the upload itself
         * continues in the service.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismissDialog();
            Intent intent = new Intent(mcontext, MyBaoliaoActivity.class);
            intent.putExtra("isUp", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Last token received for each kind; each upload gets its token passed directly, so later
     * responses overwriting these fields do not affect uploads already queued.
     */
    private String avToken;
    private String picToken;

    private UploadBaoLiaoPicVideoAdapter mUploadBaoLiaoPicVideoAdapter;

    // 获取上传资源Token
    private void loadResourceUploadToken(final MyFile file, TextView tvBar) {
        // Shows a status text on the file's tile, then requests a resource token; the response is
        // read as {"suc", "message", "data":{"token"}}, and only when suc is 1 is the upload
        // started.
        tvBar.setVisibility(View.VISIBLE);
        tvBar.setText("压缩中...");
        Callback.CommonCallback<String> callBack = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The token is read before suc is checked, so a response without data throws here;
                // the exception is only logged, and the tile keeps its status text with no upload
                // started.
                try {
                    JSONObject json = new JSONObject(result);
                    json.getString("message");
                    int suc = json.getInt("suc");
                    JSONObject json1 = json.getJSONObject("data");
                    String token = json1.getString("token");
                    if (suc == 1) {
                        picToken = token;
                        tvBar.setText("准备上传...");
                        uploadQiNiuFile(file, picToken, tvBar);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }
        };
        // The request's error and cancel callbacks do nothing, so a failed token request leaves
        // this file unuploaded and the form is never sent for it.
        Api.getResourceUploadToken(callBack);
    }


    // 获取上传流Token
    private void loadStreamUploadToken(final MyFile file, TextView tvBar) {
        // Same flow as loadResourceUploadToken, but for video through the stream-token endpoint,
        // storing the result in avToken.
        tvBar.setVisibility(View.VISIBLE);
        tvBar.setText("压缩中...");
        Callback.CommonCallback<String> callBack = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    json.getString("message");
                    int suc = json.getInt("suc");
                    JSONObject json1 = json.getJSONObject("data");
                    String token = json1.getString("token");
                    if (suc == 1) {
                        avToken = token;
                        tvBar.setText("准备上传...");
                        uploadQiNiuFile(file, avToken, tvBar);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }
        };
        // The first argument is passed to the stream-token endpoint as given.
        Api.getStreamUploadToken(1, callBack);
    }

    /**
     * Marks the screen as uploading and runs one MyTask on a newly built pool; each call gets its
     * own executor, so parallel files run on separate pools.
     */
    private void uploadQiNiuFile(final MyFile file, String token, TextView tvBar) {
        isUploading = true;
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("demo-pool-%d")
                .build();
        // Core 3, max 9 threads, a bounded queue of 1024 and AbortPolicy, which throws
        // RejectedExecutionException if a task cannot be queued; threads are named "demo-pool-0",
        // "demo-pool-1" and so on.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 9, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        threadPoolExecutor.execute(new MyTask(file, token, tvBar));
    }

    Gson gson = new Gson();

    /**
     * Uploads one file with its token and, on completion, records the returned id by file type and
     * sends the form when the id count reaches the number of selected files.
     */
    class MyTask implements Runnable {
        private MyFile mFile;
        private String token;
        private TextView tvProgressBar;

        public MyTask(MyFile mFile, String token, TextView tvProgressBar) {
            this.mFile = mFile;
            this.token = token;
            this.tvProgressBar = tvProgressBar;
        }

        @Override
        public void run() {
            // An empty token skips the upload entirely, so no id is ever added for this file.
            if (!TextUtils.isEmpty(token)) {
                UploadManager uploadManager = new UploadManager();
                // No extra params or MIME type and CRC checking off; only the progress handler is
                // supplied.
                UploadOptions options = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // percent runs from 0 to 1; for example 0.374 becomes 37 and the
                                // tile shows "37%".
                                int p = (int) (percent * 100);
                                if (tvProgressBar != null) {
                                    tvProgressBar.setVisibility(View.VISIBLE);
                                    tvProgressBar.setText(p + "%");
                                }
                            }
                        }, null);
                // 执行上传
                uploadManager.put(mFile, null, token, new UpCompletionHandler() {
                    // Called once the upload ends; the response is filtered through
                    // JsonParser.filterData and mapped by Gson onto UploadPicBean, whose picture
                    // or stream id is what the form later references.
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        try {
                            uploadPicBean = gson.fromJson(JsonParser.filterData(response.toString()).toString(), UploadPicBean.class);
                            uploadPicBean.getPictureId();
                            uploadPicBean.getStreamId();
                            // Images contribute their pictureId and videos their streamId; other
                            // types add nothing.
                            int fileType = mFile.getFileType();
                            if (fileType == 1) {
                                resourceIdList_pic.add(uploadPicBean.getPictureId());
                            } else
                                if (fileType == 3) {
                                    resourceIdList_video.add(uploadPicBean.getStreamId());
                            }
                            // Example: two images and one video selected; after the third
                            // completion 2 + 1 equals 3 and the form is posted. Completions can
                            // arrive in any order, and the check runs after each one.
                            if (resourceIdList_pic.size() + resourceIdList_video.size() == selectedFileList.size()) {
                                sendFormDataToServer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, options);
            }
        }
    }

    /**
     * Holds the bean from the most recent upload completion; it is replaced on each completion.
     */
    private UploadPicBean uploadPicBean;
    /**
     * Ids returned by finished uploads, gathered from MyTask and read by sendFormDataToServer;
     * they are not cleared after a send.
     */
    private List<Integer> resourceIdList_pic = new ArrayList<>();
    private List<Integer> resourceIdList_video = new ArrayList<>();

    /**
     * Posts the tip as JSON: fixed channelId and source values, empty title, the message as
     * description, location only when cb_address is checked, the first video's streamId (0 if
     * none) and every collected picture id.
     */
    private void sendFormDataToServer() {
        try {
            showDialog("正在上传,请稍后...");
            String description = msgEdit.getText().toString();
            JSONObject json = new JSONObject();
            json.put("channelId", 4);
            json.put("title", "");
            json.put("description", description);
            String addressTemp = "";
            String lon = "", lat = "";
            // With the box unchecked, address, longitude and latitude are all sent as empty
            // strings rather than omitted.
            if (cb_address.isChecked()) {
                addressTemp = localAddress;
                lon = String.valueOf(longitude);
                lat = String.valueOf(latitude);
            }
            json.put("address", addressTemp);
            json.put("longitude", lon);
            json.put("latitude", lat);
            json.put("source", 3);

            // Only the first collected video id is sent; with none, 0 is sent.
            int streamId = 0;
            if (resourceIdList_video.size() > 0) {
                streamId = resourceIdList_video.get(0);
            }
            json.put("streamId", streamId);

            JSONArray imgIds = new JSONArray();
            if (resourceIdList_pic.size() > 0) {
                for (int i = 0; i < resourceIdList_pic.size(); i++) {
                    imgIds.put(resourceIdList_pic.get(i));
                }
            }
            json.put("pictureIdList", imgIds);
            String jsonObj = json.toString();

            // The progress dialog is dismissed in every terminal callback; success with suc 1
            // toasts and closes the screen, any other suc shows the server's message.
            Callback.CommonCallback<String> callBack = new Callback.CommonCallback<String>() {
                @Override
                public void onFinished() {
                    dismissDialog();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    dismissDialog();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int suc = json.getInt("suc");
                        String message = json.getString("message");
                        if (suc == 1) {
                            ToastUtils.showToast("上传成功!");
                            finish();
                        } else {
                            ToastUtils.showToast("" + message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            Api.addDiscloseMaterial(jsonObj, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the current form as a local draft, then clears the form, opens the drafts list and
     * finishes; an empty message is refused before anything is written.
     */
    private void saveTrimInfoContent() {
        if (TextUtils.isEmpty(msgEdit.getText())) {
            showToast("请填写报料文字");
            return;
        }
        String message = msgEdit.getText().toString();
        String addressTemp = localAddress;// 地址
        if (!cb_address.isChecked()) {
            addressTemp = "";
        }
        // The draft's date is today's date formatted as, for example, 2024-05-01 style
        // year-month-day text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(System.currentTimeMillis()));
        String imgUrl = "";
        String videoUrl = "";

        // Image paths are joined by commas; subGetPath drops the trailing comma each round, so
        // files a.jpg then b.jpg give "a.jpg" and then "a.jpg,b.jpg". Only the last video's path
        // is kept.
        StringBuffer imgBuffer = new StringBuffer();
        for (int i = 0; i < selectedFileList.size(); i++) {
            MyFile myFile = selectedFileList.get(i);
            if (myFile.getFileType() == 1) {
                imgBuffer.append(selectedFileList.get(i).toString() + ",");
                imgUrl = subGetPath(imgBuffer.toString());
            } else
                if (myFile.getFileType() == 3) {
                videoUrl = selectedFileList.get(i).toString();
            }
        }
        // The phone is stored only when the user has no username; otherwise it stays null.
        String phone = null;
        if (user.getUsername() == null || user.getUsername().equals("")) {
            phone = user.getPhone();
        }
        String username = user.getUsername();
        String address = "";
        // The first and fifth arguments (the address and tags slots) both receive an empty string;
        // tag choices reach the row only as indexes via toTagIndex inside insertContent and
        // editContent.
        save(address, date, addressTemp, message, address, user.getUserId(), phone, username, imgUrl, videoUrl);
        // Clears the form before leaving so the text and file list are empty if this instance is
        // shown again.
        reset();
        Intent intent = new Intent(mcontext, DraftsActivity.class);
        mcontext.startActivity(intent);
        finish();
    }

    /**
     * Returns the draft's tag names when present; otherwise joins upTags with commas, for example
     * ["A", "B"] becomes "A,B". With no selection and no draft tags it returns tagStr unchanged.
     */
    private String toTagsString() {
        String address = tagStr;
        if (TextUtils.isEmpty(address)) {
            // 获取用户选中的标签
            StringBuffer stringBuffer = new StringBuffer();
            Iterator<String> it = upTags.iterator();
            while (it.hasNext()) {
                stringBuffer.append(it.next() + ",");
            }
            // The trailing comma is cut only when something was appended, so an empty selection
            // does not reach substring.
            if (!TextUtils.isEmpty(stringBuffer)) {
                String s = stringBuffer.toString();
                address = s.substring(0, s.length() - 1);
            }
        }
        return address;
    }

    /**
     * Joins tagIndexs with commas, for example ["0", "2"] becomes "0,2"; an empty list yields "".
     */
    private String toTagIndex() {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<String> it = tagIndexs.iterator();
        while (it.hasNext()) {
            stringBuffer.append(it.next() + ",");
        }
        String tagindex = "";
        if (!TextUtils.isEmpty(stringBuffer)) {
            String s = stringBuffer.toString();
            tagindex = s.substring(0, s.length() - 1);
        }
        return tagindex;
    }

    /**
     * Trims and then drops the last character; callers pass text that ends with the comma just
     * appended, so at least one character is always present.
     */
    private String subGetPath(String trim) {
        trim = trim.trim();
        return trim.substring(0, trim.length() - 1);
    }

    private static final int IMAGE_FROM_CAMERA = 1000;

    /**
     * Enforces the character cap and refreshes the counter after every edit.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: pasting to 1005 characters deletes 1000 to 1005; the deletion fires
            // afterTextChanged again with length 1000, which passes straight to the counter
            // update.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            int currentNum = s.length();
            tvCurrentNum.setText(String.valueOf(currentNum));

        }
    };
    private static final int MAX_NUM = 1000;

    /**
     * Counts selected files of the given type and allows another while the count is below the
     * limit; with one video and limit 1, 1 < 1 is false.
     */
    private boolean canAdd(int fileType, int limit) {
        int selectedCount = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            if (selectedFileList.get(i).getFileType() == fileType) {
                selectedCount++;
            }
        }
        return selectedCount < limit;
    }

    private static final int CHOOSE_IMAGE_REQUEST_CODE = 300;

    /**
     * Opens the image picker for the remaining room under the total cap and passes the chosen
     * paths to addAttachmentView for compression before they join the list.
     */
    private void chooseImg() {
        // Example: with 4 files already selected, 9 − 4 leaves room for 5 more images.
        int limit = IMAGE_VIDEO_TOTAL_COUNT;
        if (selectedFileList != null && selectedFileList.size() > 0) {
            limit = limit - selectedFileList.size();
        }
        if (limit >= 0) {
            showToast("还可添加" + limit + "张图片");
            // A null result from the picker adds nothing.
            PictureSelectorUtils.getInstance().seletImage(this, limit, new ImageSelectResutStringListListener(){

                @Override
                public void callBack(List<String> photoLists) {
                    if (photoLists != null) addAttachmentView(photoLists);

                }
            });
        } else {
            showToast("最多添加" + IMAGE_LIMIT_COUNT + "张图片,删除后可新添加");
        }
    }

    /**
     * Offers recording now, picking an existing clip or cancelling; both real choices end in
     * addSelectedFileToLayout with a type-2 file.
     */
    private void createRecordSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("选择录音来源");
        String[] array = {"现在录音", "选取录音", "取消"};
        builder.setItems(array, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The fragment reports the recorded file path; an empty path, for example
                        // when recording is abandoned, adds nothing.
                        final RecordDialogFragment fragment = new RecordDialogFragment();
                        // onClick中调用该方法显示
                        fragment.show(getFragmentManager(), "RecordDialogFragment");
                        fragment.setOnResultListener(new RecordDialogFragment.OnResultListener() {
                            @Override
                            public void onResult(final String file) {
                                if (!TextUtils.isEmpty(file)) {
                                    MyFile recordFile = new MyFile(file, 2);
                                    addSelectedFileToLayout(recordFile);
                                }
                            }
                        });
                        break;
                    // The picked audio comes back through onActivityResult under AUDIO_FROM_STORE.
                    case 1:
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent1.setType("audio/*"); //选择音频
                        startActivityForResult(intent1, AUDIO_FROM_STORE);
                        break;
                    case 2:
                        break;
                }
                ClickTracker.trackDialog(dialog, which);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Offers capture or pick; either result returns through onActivityResult, where the video is
     * turned into a type-3 file.
     */
    private void createVideoSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("选择视频来源");
        String[] array = {"拍摄视频", "选取视频", "取消"};
        builder.setItems(array, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        startActivityForResult(intent, VIDEO_FROM_CAMERA);
                        break;
                    case 1:
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent1.setType("video/*"); //选择视频
                        startActivityForResult(intent1, VIDEO_FROM_STORE);
                        break;
                    case 2:
                        break;
                }
                ClickTracker.trackDialog(dialog, which);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Counts selected files of one type; gives the same count that canAdd compares against its
     * limit.
     */
    private int getSelectedFileCountByFileType(int itemType) {
        int count = 0;
        for (int j = 0; j < selectedFileList.size(); j++) {
            if (selectedFileList.get(j).getFileType() == itemType) {
                count++;
            }
        }
        return count;

    }

    /**
     * Only successful results that carry a data URI are handled; cancelled or empty results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            switch (requestCode) {
                case VIDEO_FROM_CAMERA:
                case VIDEO_FROM_STORE:
                    // Both video codes resolve the URI to a file path; addSelectedFileToLayout
                    // then rejects it if no file exists there.
                    String tempPath = Utils.getVideoPathForUri(context, uri);
                    addSelectedFileToLayout(new MyFile(tempPath, 3));
                    break;
                case AUDIO_FROM_STORE:
                    String path = uri.getPath();
                    // The raw URI path is used as is and accepted when ".amr" appears anywhere in
                    // it; any other path gets a toast and is not added.
                    if (!TextUtils.isEmpty(path) && path.lastIndexOf(".amr") != -1) {
                        addSelectedFileToLayout(new MyFile(path, 2));
                    } else {
                        showToast("无效文件,请选择.amr文件");
                    }
                    break;
            }
        }
    }

    private String getPath(Context context, Uri uri) {
        String path = null;
        if (uri.toString().startsWith("content://")) {
            path = com.torvevo.update.utils.Utils.getRealPathFromURI(context, uri);
            if (TextUtils.isEmpty(path)) return null;
            if (!path.startsWith("file://")) {
                path = "file://" + path;
            }
        }
        return path;
    }

    /**
     * Adds an existing file to the shared list and refreshes the grid; a null or missing file only
     * shows a toast. Every file type is routed through here.
     */
    private void addSelectedFileToLayout(MyFile file) {
        if (file != null && file.exists()) {
            // Item type and span size are grid layout settings for the adapter; the file's own
            // type (image, audio or video) stays as given at construction.
            file.setItemType(1);
            file.setSpanSize(1);
            selectedFileList.add(file);

            mUploadBaoLiaoPicVideoAdapter.setNewData(selectedFileList);

            // Re-registered on every add; tapping a tile asks for confirmation and then removes
            // the file at that position from the shared list.
            mUploadBaoLiaoPicVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (selectedFileList != null && selectedFileList.size() > 0) {
                        MyFile myFile = selectedFileList.get(position);
                        new AlertDialog.Builder(context)
                                .setTitle("提示")
                                .setMessage("确定要删除吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Removal is by the position captured at tap time; it also
                                        // frees room for canAdd and chooseImg.
                                        selectedFileList.remove(position);
                                        mUploadBaoLiaoPicVideoAdapter.setNewData(selectedFileList);
                                        ClickTracker.trackDialog(dialog, which);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ClickTracker.trackDialog(dialog, which);
                                    }
                                })
                                .show();
                    }
                }
            });

            return;
        }

        showToast("无效选取");
    }

    /**
     * Compresses the picked images with Luban and adds each result as a type-1 file as soon as it
     * finishes; a compression error is only logged and that image is not added.
     */
    public void addAttachmentView(List<String> photoLists) {
        // ignoreBy(100) leaves images under 100 KB uncompressed.
        Luban.with(context)
                .load(photoLists)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Blank paths and GIFs are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int index,File file) {
                        // 压缩成功后返回压缩后的图片文件
                        MyFile myFile = new MyFile(file.getAbsolutePath(), 1);
                        addSelectedFileToLayout(myFile);
                    }

                    @Override
                    public void onError(int index,Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * Handles the buttons of the attachment dialog built by showAttaDialg, acting on currentFile
     * and currentView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delete removes the file from the list and its view from the parent; image temp files
            // are also deleted, and audio playback is stopped with the play icon reset.
            case R.id.dialg_atta_btn_delete:
                dialog.dismiss();
                selectedFileList.remove(currentFile);
                ViewGroup viewGroup = (ViewGroup) currentView.getParent();
                viewGroup.removeView(currentView);
                if (currentFile.getFileType() == 1) {
                    PictureUtil.deleteTempFile(currentFile.getPath());
                }
                if (currentFile.getFileType() == 2) {
                    iv_playRadio.setBackgroundResource(R.drawable.chatfrom_bg_selector);
                    recorder = new AudioRecorder(mcontext, txt_time);
                    recorder.stopPlay();
                }
                break;
            // Plays the selected video by handing its path as a URI to VideoPlayerActivity.
            case R.id.dialg_atta_btn_playvideo:
                dialog.dismiss();
                Intent intent = new Intent(context,VideoPlayerActivity.class);
                intent.setData(Uri.parse(currentFile.getPath()));
                startActivity(intent);
                break;
            // Closing only dismisses, plus stopping playback for audio files.
            case R.id.dialg_atta_btn_close:
                dialog.dismiss();
                if (currentFile.getFileType() == 2) {
                    iv_playRadio.setBackgroundResource(R.drawable.chatfrom_bg_selector);
                    recorder = new AudioRecorder(mcontext, txt_time);
                    recorder.stopPlay();
                }
                break;
            // Plays the current clip, with the dialog's play icon and time text updated by the
            // recorder.
            case R.id.dialg_atta_image_playradio:
                recorder = new AudioRecorder(mcontext, txt_time);
                recorder.play(mcontext, currentFile.getPath(), iv_playRadio);
                break;
            default:
                break;
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Shows a bottom dialog for the file stored as the tapped view's tag: an image preview for
     * type 1, a play button for type 3, an audio player row for type 2; a view without a tag only
     * shows a toast.
     */
    private void showAttaDialg(View v) {
        currentFile = (MyFile) v.getTag();
        if (currentFile != null) {
            currentView = v;
            // Each call builds a new dialog and refreshes the button and preview fields that
            // onClick uses.
            dialog = new Dialog(mcontext, R.style.MyDialogStyleBottom);
            dialog.setContentView(R.layout.baoliao_attachment);
            btn_delete = (Button) dialog.findViewById(R.id.dialg_atta_btn_delete);
            btn_playVideo = (Button) dialog.findViewById(R.id.dialg_atta_btn_playvideo);
            linear_Radio = (LinearLayout) dialog.findViewById(R.id.dialg_atta_linear_radio);
            iv_playRadio = (ImageView) dialog.findViewById(R.id.dialg_atta_image_playradio);
            btn_close = (Button) dialog.findViewById(R.id.dialg_atta_btn_close);
            iv_show = (ImageView) dialog.findViewById(R.id.dialg_atta_iv_picture);
            txt_time = (TextView) dialog.findViewById(R.id.dialg_atta_txt_time);
            btn_close.setOnClickListener(this);
            btn_delete.setOnClickListener(this);
            btn_playVideo.setOnClickListener(this);
            iv_playRadio.setOnClickListener(this);
            if (currentFile.getFileType() == 1) {
                btn_playVideo.setVisibility(View.GONE);
                iv_show.setVisibility(View.VISIBLE);
                linear_Radio.setVisibility(View.GONE);
                //加载缩略图
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;   //图片按比例大小压缩
                // A null bitmap leaves the preview empty and shows a "cannot preview" toast.
                Bitmap bitmap = ImageLoader.safeDecodeBimtapFile(currentFile, null);
                if (bitmap != null) {
                    iv_show.setImageBitmap(bitmap); //将图片显示到ImageView中
                } else {
                    showToast("无法预览");
                }
            } else
                if (currentFile.getFileType() == 3) {
                btn_playVideo.setVisibility(View.VISIBLE);
                iv_show.setVisibility(View.GONE);
                linear_Radio.setVisibility(View.GONE);
            } else
                if (currentFile.getFileType() == 2) {
                btn_playVideo.setVisibility(View.GONE);
                iv_show.setVisibility(View.GONE);
                linear_Radio.setVisibility(View.VISIBLE);
            }
            dialog.show();
        } else {
            showToast("无法预览...");
        }
    }

    /**
     * Loads the keyword list from the server; called at startup and again from the change-label
     * button, and each success rebuilds the tag cloud.
     */
    private void getTags() {
        try {
            Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loading.setVisibility(View.GONE);
                    // The parsed list replaces tags before initTagLayout uses it, so positions
                    // from the select listener refer to this latest list.
                    tags = JsonParser.listKeyword(result);
                    initTagLayout(tags);
                    reloadBtn.setVisibility(View.GONE);
                    TAB_MSG = "exist";
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    loading.setVisibility(View.GONE);
                    reloadBtn.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFinished() {
                    loading.setVisibility(View.GONE);
                }

                // On failure the loader hides and the reload button appears; the tag cloud keeps
                // whatever it showed before.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    loading.setVisibility(View.GONE);
                    showToast("加载失败");
                    TAB_MSG = "existNull";
                    reloadBtn.setVisibility(View.VISIBLE);
                }
            };
            //调用服务器接口
            MMSApi.listKeyword(callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the given intent with REQUEST_CODE as its request code.
     */
    public void previewPhoto(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Chooses insert or update by idTag; an update resets idTag to 0 so the next save starts a new
     * draft.
     */
    private void save(String address, String date,// 时间
                      String addStr, String message, String tags, int userid, String phone,
                      String nickname, String imageUrl, String videoUrl) {

        // Both branches pass the current longitude and latitude fields, which are 0 if the address
        // box was unchecked.
        if (idTag == 0) {
            insertContent(address, date, addStr, message, longitude, latitude, tags,
                    String.valueOf(userid), phone, nickname, imageUrl, videoUrl);

        } else {
            editContent(idTag, address, date, addStr, message, longitude, latitude,
                    tags, String.valueOf(userid), phone, nickname, imageUrl, videoUrl);
            idTag = 0;
        }
    }

    /**
     * Opens the draft database, writes one new row with the joined tag indexes from toTagIndex and
     * closes it again.
     */
    private void insertContent(String address, String date, String addressStr,
                               String message, double longitude, double latitude, String tags,
                               String userid, String phone, String nickname, String imageUrl,
                               String videoUrl) {
        DatabaseUtil db = new DatabaseUtil(mcontext);
        db.open();
        db.createBaoLiao(address, date, addressStr, message, longitude,
                latitude, tags, userid, phone, nickname, imageUrl, videoUrl, toTagIndex());
        db.close();
    }

    /**
     * Same as insertContent, but overwrites the draft row with the given id.
     */
    private void editContent(int id, String address, String date,
                             String addressStr, String message, double longitude,
                             double latitude, String tags, String userid, String phone,
                             String nickname, String imageUrl, String videoUrl) {
        DatabaseUtil db = new DatabaseUtil(mcontext);
        db.open();
        db.updateBaoliao(id, address, date, addressStr, message, longitude,
                latitude, tags, userid, phone, nickname, imageUrl, videoUrl, toTagIndex());
        db.close();
    }

    /**
     * Restores a draft: if the edit box already has text, the user must confirm discarding it;
     * otherwise the draft loads at once and a fresh location is requested.
     */
    private void show(final SaveContentModle content) {
        if (!TextUtils.isEmpty(msgEdit.getText())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
            builder.setTitle("提示").setMessage("检测到之前有编辑的内容，是否舍弃？").setPositiveButton(
                    "舍弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Discard clears the current files and takes over the draft's id, text
                            // and image and video paths; the draft's address text is not applied
                            // on this branch.
                            clearSelectedFileLayout();
                            selectedFileList.clear();
                            idTag = content.getId();
                            msgEdit.setText(content.getMessage());
                            parsePath(content.getImgUrl(), 1);
                            parsePath(content.getVideoUrl(), 3);
                            ClickTracker.trackDialog(dialog, which);
                        }
                    }).setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            initsaveContent(content);
            location();
        }
    }

    /**
     * Clears the old attachment container; the grid itself follows selectedFileList.
     */
    private void clearSelectedFileLayout() {
        fileLayout.removeAllViews();
    }

    /**
     * Splits a comma-separated path list and adds each non-empty entry as a file of the given
     * type; for example "a.jpg,,b.jpg" adds two files and null adds none.
     */
    private void parsePath(String path, int itemType) {
        if (path != null) {
            String[] split = path.split(",");
            for (int i = 0; i < split.length; i++) {
                String string = split[i];
                if (!TextUtils.isEmpty(string)) {
                    MyFile myFile = new MyFile(new File(string), itemType);
                    addSelectedFileToLayout(myFile);
                }
            }
        }
    }

    /**
     * Replaces the form with the draft: clears the current files, takes over the draft id so a
     * later save updates it, and restores the message, address text and attachment paths.
     */
    private void initsaveContent(SaveContentModle content) {
        if (content != null) {
            clearSelectedFileLayout();
            if (selectedFileList != null) {
                selectedFileList.clear();
            }
            idTag = content.getId();
            msgEdit.setText(content.getMessage());
            if (!TextUtils.isEmpty(content.getAddressStr())) {
                addressText.setText(content.getAddressStr());
            }
            parsePath(content.getImgUrl(), 1);
            parsePath(content.getVideoUrl(), 3);
        }
    }

    /**
     * Clearing the text also runs the watcher, so the counter drops to 0; any exception is only
     * logged.
     */
    private void reset() {
        try {
            msgEdit.setText("");
            selectedFileList.clear();
            fileLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The base activity inflates this layout before xUtils injects the annotated views and
     * initEventAndData runs.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao;
    }

}
