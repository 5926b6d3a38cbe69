/*
 * Collects a contest entry: it loads the activity's form definition, builds an input view for each
 * custom field, and lets the user pick up to three work images, one portrait image and one video.
 * Submitting runs in a fixed chain. onUploadApplyFormIconClicked validates the input, and
 * upLoadToJoinData either posts the form at once or starts uploads through uploadQiNiuByType. Each
 * file gets its own Qiniu token and MyTask upload, and each finished upload adds its server id to
 * mSucessList. When every picked file has reported back, sendFormDataToServer posts all field
 * values as JSON. selectedFileList is the shared list of picked files that limits, deletes and
 * uploads all read.
 */
package com.zc.hubei_news.ui.huodong;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.baoliao.adapter.DragModule;
import com.tj.huodong.bean.MyFile;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ShakeType;
import com.zc.hubei_news.listener.NoDoubleClickListener;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.tj.huodong.adapter.SpinnerListAdapter;
import com.tj.huodong.adapter.SpinnerSelectListAdapter;
import com.tj.huodong.adapter.UploadPicVideoAdapter;
import com.tj.huodong.bean.BaomingBean;
import com.tj.huodong.bean.GetCansaiFormData;
import com.zc.hubei_news.ui.huodong.bean.UploadFileSucessBean;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.huodong.view.MyAlertDialog;
import com.tj.huodong.utils.HttpUtils;
import com.zc.hubei_news.utils.PictureUtil;
import com.zc.hubei_news.utils.TaskResult;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CustomLinearLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 上传参赛作品，附件通过七牛上传
 */
public class HuodongUploadWorkQiNiuActivity extends JBaseActivity implements View.OnClickListener {

    private static final String TAG = HuodongUploadWorkQiNiuActivity.class.getSimpleName();
    private RelativeLayout loading_layout;
    private TextView btn_reload;
    private EditText title;
    private RelativeLayout singletext;
    private ViewGroup customLayout;
    private ViewGroup customLayoutLevel;
    private TextView uploadPhotoHelp;
    private ViewGroup selectedLayoutPhoto;
    private TextView uploadPhoto;
    private RelativeLayout uploadPicHelp;
    private RelativeLayout uploadPicChoose;
    private ViewGroup selectedLayoutPic;
    private TextView uploadPic;
    private RelativeLayout uploadVideoHelp;
    private RelativeLayout uploadVideoChoose;
    private ViewGroup selectedLayoutVideo;
    private TextView uploadVideo;
    private TextView tv_huodong_uploadwork;
    private Dialog dialog;
    private Button btn_delete;
    private Button btn_playVideo;
    private Button btn_close;
    private ImageView iv_show;
    /**
     * Attachment preview state. showAttaDialg sets these three fields and the delete branch of
     * onClick reads them, so they describe the item opened last.
     */
    private MyFile currentFile;
    private View currentView;
    private TextView currentTvProgressView;
    /**
     * Work images, the portrait and the video all land here. Its size, after empty-named entries
     * are dropped, is the number of upload results the form submission waits for.
     */
    private List<MyFile> selectedFileList;//选中的文件集合
    /**
     * Paired by index with selectedFileList: showAttaDialg looks up a file's progress label by the
     * file's index in selectedFileList, and the delete branch removes from both lists.
     */
    private List<JTextView> selectedTvProgressList;
    private GetCansaiFormData cansaiForm;
    private User user;
    private int activityId;
    /**
     * Field definitions in server order. mapListValue uses positions in this list as keys, and
     * every init method takes such a position.
     */
    private List<GetCansaiFormData.CustomItem> customData;
    private int applyedWorkNum;
    private UploadPicBean uploadPicBean;
    private String huodong_jointitle;
    /**
     * One entry per finished upload. The first constructor argument is 1 for a work image, 4 for
     * the portrait and 3 for a video, and sendFormDataToServer filters on those kinds. The list is
     * cleared before each submit attempt.
     */
    List<UploadFileSucessBean> mSucessList = new ArrayList<>();
    AlertDialog.Builder customAlertDialog = null;
    public int UserId;
    private List<BaomingBean.ValueListItem> valueList;
    private BaomingBean.ValueListItem item1;
    Gson gson = new Gson();
    private String compressPath;
    private String currentPath;
    private ProgressDialog progressDialog;
    /**
     * Set once validation passes and reset on each failure path. It gates the submit button, and a
     * successful post leaves it true until the activity finishes.
     */
    private boolean isUploading = false;
    /**
     * The fields that take part in validation and submission, in the same order as customIdList.
     * Index i of one list always pairs with index i of the other, because each branch in
     * initFormModel and each init method adds to both lists or to neither.
     */
    private List<GetCansaiFormData.CustomItem> customData3;
    InputMethodManager imm;
    /**
     * Base for generated view ids. Text, choice and spinner fields get idNumber + 100 + position,
     * so the field at position 2 becomes view 10102. File and other fields store idNumber +
     * position, for example 10003, which is never looked up as a view.
     */
    int idNumber = 10000;
    /**
     * View ids parallel to customData3. Validation and submission call findViewById on these ids
     * to read each field's current input.
     */
    private List<Integer> customIdList;
    /**
     * Length limit of the text field checked last. It is kept in a field, so a limit that fails to
     * parse leaves the previous field's limit (or 0) in force.
     */
    private int textLength;
    private List<Integer> resourceIdList = new ArrayList<>();//存储多个文件的唯一标识
    private List<Integer> resourceIdList_pic = new ArrayList<>();//存储多个图片的唯一标识
    private List<Integer> resourceIdList_video = new ArrayList<>();//存储多个视频的唯一标识
    /**
     * Running total of picked file sizes. upLoadToJoinData adds to it, and the cancel dialogs
     * reset it to 0.
     */
    long totalSize1 = 0;
    List<Callback.Cancelable> cancleContro = new ArrayList<>();
    MyAlertDialog myAlertDialog ;
    ProgressDialog pd;
    private String picToken;
    private String avToken;
    String accessUrlPersonPhoto = null;
    SparseArray<Long> map;
    private int applyRaffleId;
    private int applyRaffleTimes;
    /**
     * Cascading selection per spinner field, keyed by the field's position in customData, holding
     * "relatedTitle,relatedOption". sendFormDataToServer reads it for fields of custom type 8.
     */
    Map<Integer, String> mapListValue = new HashMap<>();
    private RecyclerView videoRecyclerView;
    private RecyclerView imageRecyclerView;
    private RecyclerView UploadRecyclerView;
    private LinearLayout ll_choose;
    /**
     * Backing lists of the video, work image and portrait grids. Each list can hold an entry with
     * an empty path that draws the add button: file type 4 for video, 0 for images and 5 for the
     * portrait.
     */
    private List<MyFile> mVideoList = new ArrayList<>();
    private List<MyFile> mFileList = new ArrayList<>();
    private List<MyFile> mUploadList = new ArrayList<>();
    private UploadPicVideoAdapter fileAdapter;
    private UploadPicVideoAdapter videoAdapter;
    private UploadPicVideoAdapter uploadAdapter;
    /*********************************拍照的拍摄标识**********************************************/
    private static final int CHOOSE_IMAGE_REQUEST_CODE = 400;       //图库
    private static final int CHOOSE_IMAGE_REQUEST_CODE_PHOTOPIC = 401;       //图库-个人形象
    private String image_capture_path;
    private TextView userHeaderText;
    private TextView userAddressAdd;
    /**
     * Thumbnails decoded in addSelectedFileToLayout. They are kept so that onDestroy can recycle
     * them.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    public static final int IMAGE_FROM_CAMERA = 1;//相机拍照
    public static final int IMAGE_FORM_STORE = 2;//手机存储图库
    public static final int VIDEO_FROM_CAMERA = 3;//相机拍摄
    public static final int VIDEO_FROM_STORE = 4;//手机存储图库
    public static final int AUDIO_FROM_STORE = 5;//手机存储
    static int count = 0;
    /**
     * Pick limits per kind. chooseImg and chooseVieo subtract the current count from these; for
     * example, 1 work image already picked leaves 3 - 1 = 2.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;
    public static final int IMAGE_LIMIT_COUNT_USERPHOTO = 1;//个人照片限一张
    public static final int VIDEO_LIMIT_COUNT = 1;

    @Override
    protected void initEventAndData() {
        this.user = User.getInstance();
        // UserId comes from the launching intent and is the user id that sendFormDataToServer
        // posts. user is the global session object.
        UserId = getIntent().getExtras().getInt("UserID");
        Log.e(TAG, "1UserId=" + UserId);
        this.mContext = this;
        // initView also starts the form request through initViews, initData and getFormModleData,
        // so the form fields are added later, when the response arrives.
        initView();
        Log.e(TAG, "2UserId=" + user.getUserId());
    }

    private void initView() {
        initViews();
        userHeaderText.setText("上传作品");
        userAddressAdd.setVisibility(View.GONE);
        // Video() builds the three picker grids and their placeholder entries. The pick and delete
        // flows rely on fileAdapter, uploadAdapter and videoAdapter, which are created here.
        Video();
        ViewUtils.setColorToCurrentTheme2(uploadPhoto);
        ViewUtils.setColorToCurrentTheme2(uploadPic);
        ViewUtils.setColorToCurrentTheme2(uploadVideo);
        ViewUtils.setColorToCurrentTheme(tv_huodong_uploadwork);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Asks for camera and storage up front. The result is only reported: a denial shows a
        // toast and does not block the screen, and requestChooseImagePermission checks again
        // before each pick.
        RxPermissions rxPermissions = new RxPermissions(HuodongUploadWorkQiNiuActivity.this);
        rxPermissions
                .request("android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxPermissions emits one combined boolean for the whole request, which is
                        // true only when every listed permission was granted.
                        if (!aBoolean) {
                            Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void initViews() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        title = (EditText) findViewById(R.id.tv_content_huodong_custom);
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);

        btn_reload = (JTextView) findViewById(R.id.btn_reload_huodong_getform);
        singletext = (RelativeLayout) findViewById(R.id.layout_title);
        customLayout = (ViewGroup) findViewById(R.id.layout_zidingyi);

        uploadPhotoHelp = (JTextView) findViewById(R.id.tv_upload_photo_help);
        uploadPicChoose = (RelativeLayout) findViewById(R.id.rl_upload_photo_choose);
        selectedLayoutPhoto = (ViewGroup) findViewById(R.id.selected_layout_photo);
        UploadRecyclerView = (RecyclerView) findViewById(R.id.rv_upload_photo_choose);
        uploadPhoto = (JTextView) findViewById(R.id.tv_upload_photo);
        uploadPicHelp = (RelativeLayout) findViewById(R.id.rl_tojoin_pic_help);
        selectedLayoutPic = (CustomLinearLayout) findViewById(R.id.selected_layout_pic);
        imageRecyclerView = findViewById(R.id.rv_image_list);
        ll_choose = (LinearLayout)findViewById(R.id.ll_choose);
        uploadPic = (JTextView) findViewById(R.id.tv_upload_pic);
        uploadVideoHelp = (RelativeLayout) findViewById(R.id.rl_tojoin_video_help);
        uploadVideoChoose = (RelativeLayout) findViewById(R.id.rl_upload_video_choose);
        selectedLayoutVideo = (CustomLinearLayout) findViewById(R.id.selected_layout_video);
        videoRecyclerView = findViewById(R.id.rv_video_list);
        uploadVideo = (JTextView) findViewById(R.id.tv_upload_video);
        customLayoutLevel = (ViewGroup) findViewById(R.id.layout_level);
        tv_huodong_uploadwork = (JTextView) findViewById(R.id.tv_huodong_uploadwork);
        // Two guards stop repeated submits: NoDoubleClickListener filters rapid taps, and
        // isUploading ignores taps while a submission is in flight.
        tv_huodong_uploadwork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isUploading)
                    onUploadApplyFormIconClicked();
            }
        });
        // initData reads the intent and fires the async form request. initUpload then creates the
        // selected-file lists synchronously, before any callback of that request can run on the
        // main thread.
        initData();
        initUpload();
    }

    private void initData() {
        // Missing extras default to 0. An applyRaffleId of 0 skips the raffle step after a
        // successful submit.
        activityId = getIntent().getIntExtra("activityId", 0);
        applyedWorkNum = getIntent().getIntExtra("applyedWorkNum", 0);
        applyRaffleId = getIntent().getIntExtra("applyRaffleId", 0);
        applyRaffleTimes = getIntent().getIntExtra("applyRaffleTimes", 0);
        user = User.getInstance();
        cansaiForm = new GetCansaiFormData();
        customData = new ArrayList<>();
        getFormModleData();

    }


    private void initUpload( ) {
        selectedFileList = new ArrayList<>();
        selectedTvProgressList = new ArrayList<>();
    }

    private void getFormModleData() {
        loading_layout.setVisibility(View.VISIBLE);
        btn_reload.setVisibility(View.GONE);
        // Shows the loading overlay and hides the reload button before the request. onFinished
        // hides the overlay again on success, error or cancel.
        Api.getApplyFormModelByActivityId(activityId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only "suc" equal to "1" builds the form. Any other value shows the server
                    // message and leaves the form empty; parse errors are only logged.
                    if (jsonObject.getString("suc").equals("1")) {
                        // HuodongPaser.filterData extracts the payload that Gson maps into
                        // GetCansaiFormData. customData is replaced by the server's custom field
                        // list.
                        cansaiForm = gson.fromJson(HuodongPaser.filterData(result).toString(), GetCansaiFormData.class);
                        customData = cansaiForm.getCustom();
                        initFormModel();
                    } else {
                        ToastUtils.showToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error shows the reload button, whose click runs getFormModleData
                // again.
                btn_reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loading_layout.setVisibility(View.GONE);
            }
        });
    }

    private void initFormModel() {
        // Both index lists are rebuilt on each load, so a reload does not append duplicate ids to
        // old ones.
        customIdList = new ArrayList<>();
        customIdList.clear();//为了每次刷新的时候把id集合清空
        customData3 = new ArrayList<>();
        //        判断是否显示照片上传相关内容(即有个人照片库)
        if (cansaiForm.getTargetType() == 1) {
            uploadPhotoHelp.setVisibility(View.VISIBLE);
            uploadPicChoose.setVisibility(View.VISIBLE);
            singletext.setVisibility(View.VISIBLE);
        } else {
            uploadPhotoHelp.setVisibility(View.GONE);
            uploadPicChoose.setVisibility(View.GONE);
            singletext.setVisibility(View.VISIBLE);
        }
        //循环自定义表单
        for (int i = 0; i < customData.size(); i++) {
            //自定义字段为单行文本，初始化表单
            if (customData.get(i).getCustomType() == 1) {
                initSingleText(i);
            } else if (customData.get(i).getCustomType() == 2) {
                initMultiLineText(i);
                //自定义字段为拓展文字（多行文本）
            } else if (customData.get(i).getCustomType() == 3) {
                //自定字段为单选，
                initRadioButton(i);
            } else if (customData.get(i).getCustomType() == 4) {
                //自定字段为多项选
                initCheckbox(i);
            } else if (customData.get(i).getCustomType() == 5 && customData.get(i).getFileType() == 3 && cansaiForm.getTargetType() == 1) {
//              判断是否显示上传作品照片的相关内容
                uploadPicHelp.setVisibility(View.VISIBLE);
                uploadPicChoose.setVisibility(View.VISIBLE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
            } else if (customData.get(i).getCustomType() == 5 && customData.get(i).getFileType() == 3 && cansaiForm.getTargetType() == 2) {
//              判断是否显示上传作品照片的相关内容
                uploadPicHelp.setVisibility(View.VISIBLE);
                uploadPicChoose.setVisibility(View.GONE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
                //判断上传作品视频与相关内容
            } else if (customData.get(i).getCustomType() == 5 && customData.get(i).getFileType() == 1) {
                uploadVideoHelp.setVisibility(View.VISIBLE);
                uploadVideoChoose.setVisibility(View.VISIBLE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
                //自定义级联类型
            } else if (customData.get(i).getCustomType() == 8) {
                initSpinnerView(i);
            } else if (customData.get(i).getCustomType() == 6) {

            } else {
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
            }
        }

    }

    private void initCheckbox(int position) {
        // Builds one checkbox group per field. The timestamp tag is set on the inflated view;
        // field lookups use the generated ids instead.
        View mView = View.inflate(mContext, R.layout.huodong_checkbox, null);
        mView.setTag(System.currentTimeMillis());
        TextView title_tv = (TextView) mView.findViewById(R.id.tv_title_huodong_custom);
        ViewGroup checkbox_llayout = mView.findViewById(R.id.layout_zidingyi_checkbox);
        // The container, not each checkbox, gets the generated id. Validation and submission
        // iterate its children as CheckBox.
        checkbox_llayout.setId(idNumber + 100 + position);
        customIdList.add(idNumber + 100 + position);//按顺序存储id
        title_tv.setText(customData.get(position).getDisplayName());//拿到表单的title
        List<GetCansaiFormData.OptionItem> options = customData.get(position).getOptions();//拿到多选框集合
        if (options != null) {
            for (GetCansaiFormData.OptionItem optionItem : options) {
                CheckBox checkBox = new CheckBox(this);
                int isDefault = optionItem.getIsDefault();//为1则是被选中，0为没有选中
                checkBox.setButtonDrawable(R.drawable.huodong_checkbox_selector);
                checkBox.setPadding(80, 0, 0, 0);
                checkBox.setText(optionItem.getLabel());//多选控件设置文本值
                checkbox_llayout.addView(checkBox, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // isDefault 1 pre-checks the box; every other value leaves it unchecked. Several
                // defaults can be checked at once.
                if (isDefault == 1) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
            customLayout.addView(mView);
        }
        // Added whether or not options exist, so this field keeps its slot paired with the id
        // added above.
        customData3.add(customData.get(position));
    }

    private void initRadioButton(int position) {
        View mView = View.inflate(mContext, R.layout.huodong_radiogroup, null);
        mView.setTag(System.currentTimeMillis());
        TextView title_tv = (TextView) mView.findViewById(R.id.tv_title_huodong_custom_rg);
        RadioGroup radioGroup = mView.findViewById(R.id.tv_content_huodong_custom_rg);
        // The RadioGroup carries the generated id. Reading the answer takes two steps:
        // getCheckedRadioButtonId on the group, then findViewById on that child id.
        radioGroup.setId(idNumber + 100 + position);
        customIdList.add(idNumber + 100 + position);//按顺序存储id
        title_tv.setText(customData.get(position).getDisplayName());//拿到表单的title
        List<GetCansaiFormData.OptionItem> options = customData.get(position).getOptions();//拿到单选框集合
        if (options != null) {
            for (GetCansaiFormData.OptionItem optionItem : options) {
                RadioButton radioButton = new RadioButton(this);
                int isDefault = optionItem.getIsDefault();//为1则是被选中，0为没有选中
                radioButton.setButtonDrawable(R.drawable.huodong_radiobutton_bg_selector);
                radioButton.setPadding(80, 0, 0, 0);
                radioButton.setText(optionItem.getLabel());//单选控件设置文本值
                radioGroup.addView(radioButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // check() runs after addView. RadioGroup gives a child without an id a generated
                // one when the child is added, so getId() is valid here. With several defaults,
                // the last one stays checked.
                if (isDefault == 1) {
                    radioGroup.check(radioButton.getId());
                }
            }
            customLayout.addView(mView);
        }
        customData3.add(customData.get(position));
    }

    private void initSingleText(int position) {
        View mView = View.inflate(mContext, R.layout.huodong_singletext, null);
        mView.setTag(System.currentTimeMillis());
        TextView title_tv = (TextView) mView.findViewById(R.id.tv_title_huodong_custom);
        EditText content_ed = (EditText) mView.findViewById(R.id.tv_content_huodong_custom);
        // The EditText takes the generated id. Validation and submission find it through
        // customIdList at the same index as this field in customData3.
        content_ed.setId(idNumber + 100 + position);
        customIdList.add(idNumber + 100 + position);//按顺序存储id
        title_tv.setText(customData.get(position).getDisplayName());
        content_ed.setHint(customData.get(position).getHelp());
        customLayout.addView(mView);
        customData3.add(customData.get(position));//按顺序存储每个控件
    }

    private void initMultiLineText(int position) {
        View mView = View.inflate(mContext, R.layout.huodong_multiline_text, null);
        mView.setTag(System.currentTimeMillis());
        TextView title_tv = (TextView) mView.findViewById(R.id.tv_title_huodong_custom);
        EditText content_ed = (EditText) mView.findViewById(R.id.tv_content_huodong_custom);
        // Same id scheme as single-line text. The two text types are validated and submitted by
        // the same branch, with the same length rule.
        content_ed.setId(idNumber + 100 + position);
        customIdList.add(idNumber + 100 + position);//按顺序存储id
        title_tv.setText(customData.get(position).getDisplayName());
        content_ed.setHint(customData.get(position).getHelp());
        customLayout.addView(mView);
        customData3.add(customData.get(position));
    }

    /**
     * Called when a view has been clicked.
     * 处理事件
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Handles the header back icon, the reload button and the two buttons of the attachment
        // preview dialog created in showAttaDialg.
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {   //返回
            finish();
        } else if (id == R.id.btn_reload_huodong_getform) {
            getFormModleData();
            //关闭预览对话框
        } else if (id == R.id.dialg_atta_btn_close) {
            dialog.dismiss();
            //删除已选文件
        } else if (id == R.id.dialg_atta_btn_delete) {
            // Removing from both lists keeps the index pairing that showAttaDialg relies on. The
            // tapped row view is then detached from its parent layout.
            selectedFileList.remove(currentFile);
            selectedTvProgressList.remove(currentTvProgressView);
            dialog.dismiss();
            ((ViewGroup) currentView.getParent()).removeView(currentView);
        }
    }

    /**
     * 提交所有表单数据
     */
    private void onUploadApplyFormIconClicked() {
        user = User.getInstance();
        // Validates in form order and stops at the first failing field with a toast naming it, so
        // later fields are not checked.
        for (int i = 0; i < customData3.size(); i++) {
            if (customData3.get(i).getCustomType() == 1 || customData3.get(i).getCustomType() == 2) {
                try {
                    // An empty limit string means 1000 characters. For example, "50" gives
                    // textLength 50, so a 51-character answer fails the length check.
                    String text_length = customData3.get(i).getTextLength();
                    if ("".equals(text_length))
                        textLength = 1000;//默认值为1000
                    else
                        textLength = Integer.parseInt(text_length);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
//        文本长度限制
                EditText singleText_editText = findViewById(customIdList.get(i));
                String text = singleText_editText.getText().toString().trim();
                if (TextUtils.isEmpty(text) && customData3.get(i).getAllowNull() == 0) {
                    ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必填选项，不能为空");
                    return;
                } else if (text.length() > textLength) {
                    ToastUtils.showToast(customData3.get(i).getDisplayName() + "的长度超出限制，最大长度为" + textLength + "个字符");
                    return;
                }
            } else if (customData3.get(i).getCustomType() == 3) {
                // When nothing is checked, getCheckedRadioButtonId returns -1 and findViewById(-1)
                // yields null, which triggers the "required" toast.
                if (customData3.get(i).getAllowNull() == 0) {
                    RadioGroup radioGroup = findViewById(customIdList.get(i));
                    int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = findViewById(checkedRadioButtonId);
                    if (radioButton == null) {
                        ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必选选项，不能为空");
                        return;
                    }
                }
            } else if (customData3.get(i).getCustomType() == 4) {
                // A required checkbox group passes if at least one child is checked; the loop
                // scans every child.
                ViewGroup viewGroup = findViewById(customIdList.get(i));
                if (customData3.get(i).getAllowNull() == 0) {
                    boolean isChecked = false;
                    for (int j = 0; j < viewGroup.getChildCount(); j++) {
                        CheckBox childAt = (CheckBox) viewGroup.getChildAt(j);
                        if (childAt.isChecked()) {
                            isChecked = true;
                        }
                    }
                    if (!isChecked) {
                        ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必选选项，不能为空");
                        return;
                    }
                }
            } else if (customData3.get(i).getCustomType() == 5 && customData3.get(i).getFileType() == 3 ) {
                // Work images are counted by file type 1 (IMAGE_FROM_CAMERA) in selectedFileList,
                // the type chooseImg gives picked work images.
                if (customData3.get(i).getAllowNull() == 0 && getSelectedFileCountByFileType(IMAGE_FROM_CAMERA) == 0) {
                    ToastUtils.showToast("上传图片不能为空");
                    return;
                }
            } else if (customData3.get(i).getCustomType() == 5 && customData3.get(i).getFileType() == 1) {
                // Videos are counted by file type 3, the type that chooseVieo and onActivityResult
                // give picked videos.
                if (customData3.get(i).getAllowNull() == 0 && getSelectedFileCountByFileType(3) == 0) {
                    ToastUtils.showToast("上传视频不能为空");
                    return;
                }
            }
        }
        huodong_jointitle = title.getText().toString().trim();
        // For target type 1, exactly the portrait (file type 6) must exist, whatever the custom
        // fields say.
        if (cansaiForm.getTargetType() == 1){
            int hbPhotoCount = getSelectedFileCountByFileType(6);
            if (hbPhotoCount == 0){
                ToastUtils.showToast("个人形象图片不能为空");
                return;
            }
        }
        if (TextUtils.isEmpty(huodong_jointitle)) {   //判断标题不能为空
            ToastUtils.showToast("参赛标题不能为空");
            return;
        }
        if (!HttpUtils.isNetworkConnected(mContext)) {    //判断网络是否可用
            ToastUtils.showToast("网络不可用，请检查连接");
            return;
        }
        // Only reached after every check passes. From here until a failure callback resets it, the
        // submit button is inert.
        isUploading = true;//已点击上传
        // A retry after a failed attempt starts counting finished uploads from 0 again.
        mSucessList.clear();
        // A fresh list per attempt, which sendFormDataToServer fills with one item per customData3
        // entry.
        valueList = new ArrayList<BaomingBean.ValueListItem>();
        upLoadToJoinData();
        // Hides the soft keyboard only if a view holds focus, since the token comes from that
        // view.
        if (getCurrentFocus() != null ) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
        }

    }

    private void sendFormDataToServer() {
        // Called either at once, when no files were picked, or from the upload callback that
        // brings mSucessList to the size of selectedFileList.
        showDialog("正在上传,请稍后...");
        // Builds one ValueListItem per registered field, reading the live view found by
        // customIdList at the same index. Each item carries the field UUID, its custom type as a
        // string and a value.
        for (int i = 0; i < customData3.size(); i++) {
            item1 = new BaomingBean().new ValueListItem();
            if (customData3.get(i).getCustomType() == 1 || customData3.get(i).getCustomType() == 2) {
                EditText singleText_editText = (EditText) findViewById(customIdList.get(i));
                String text = singleText_editText.getText().toString().trim();
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                item1.setValue(text);
            } else if (customData3.get(i).getCustomType() == 3) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                RadioGroup radioGroup = findViewById(customIdList.get(i));
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = findViewById(checkedRadioButtonId);
                // An unchecked optional radio field is sent as an empty string.
                String text = radioButton != null ? radioButton.getText().toString().trim() : "";
                item1.setValue(text);
            } else if (customData3.get(i).getCustomType() == 4) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                ViewGroup viewGroup = findViewById(customIdList.get(i));
                List<String> beanList = new ArrayList<>();
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    CheckBox childAt = (CheckBox) viewGroup.getChildAt(j);
                    if (childAt.isChecked()) {
                        String text = childAt.getText().toString();
                        beanList.add(text);
                    }
                }
                // Checkbox values are a list of the checked labels, in child order, not a joined
                // string.
                item1.setValue(beanList);
            } else if (customData3.get(i).getCustomType() == 5 && (customData3.get(i).getFileType() == 3 || customData3.get(i).getFileType() == 4)) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < mSucessList.size(); j++) {
                    UploadFileSucessBean uploadFileSucessBean = mSucessList.get(j);
                    if (uploadFileSucessBean.getFileType() == 1) {
                        int resourceFileId = uploadFileSucessBean.getFileId();
                        if (sb.length() > 0){
                            sb.append(",");
                        }
                        sb.append( resourceFileId + "");
                    }
                }
                item1.setValue(sb.toString());
            } else if (customData3.get(i).getCustomType() == 5 && customData3.get(i).getFileType() == 1) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                for (int j = 0; j < mSucessList.size(); j++) {
                    UploadFileSucessBean uploadFileSucessBean = mSucessList.get(j);
                    if (uploadFileSucessBean.getFileType() == 3) {
                        int streamtId = uploadFileSucessBean.getFileId();
                        item1.setValue(streamtId + "");
                    }
                }
            }else if(customData3.get(i).getCustomType() == 8){
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                String str = "";
                if (mapListValue != null){
                    if (mapListValue.containsKey(customData.indexOf(customData3.get(i)))){
                        str = mapListValue.get(customData.indexOf(customData3.get(i))).toString();
                    }
                }
                item1.setValue(str);
            } else {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                item1.setValue("");
            }
            valueList.add(item1);
        }
        // valueList becomes the JSON array posted as the form payload.
        String json = gson.toJson(valueList);    //把数据转化为json格式

        //        单独个人照片,图片,以标识
        for (int i = 0; i < mSucessList.size(); i++) {
            UploadFileSucessBean uploadFileSucessBean = mSucessList.get(i);
            if (uploadFileSucessBean.getFileType() == 4) {
                accessUrlPersonPhoto = uploadFileSucessBean.getFileId() + "";
            }
        }
        Api.sendToJoinDataPost(UserId + "", activityId + "", huodong_jointitle,accessUrlPersonPhoto,
                json, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, "result=" + result);
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            String suc = resultObject.getString("suc");
                            String message = resultObject.getString("message");
                            // On "suc" equal to "1", the points toast uses HuodongPaser.getPoints
                            // on the raw result. isUploading stays true, because every success
                            // path ends in finish().
                            if ("1".equals(suc)) {
                                ToastUtils.showToastCustom(mContext.getString(R.string.upwork_success), HuodongPaser.getPoints(result));//显示积分后台返回
                                if (myAlertDialog != null && myAlertDialog.isShowing()) {
                                    myAlertDialog.dismiss();
                                }
                                // A positive raffle id asks ShakeChanceHandler for a draw chance.
                                // When it grants one, the raffle dialog opens; otherwise the
                                // screen closes after 800 ms.
                                if (applyRaffleId > 0) {
                                    ToastUtils.showToast("上传成功");
                                    ShakeChanceHandler.getDrawRaffleChance(mContext, applyRaffleId, activityId, ShakeType.HD_UPWORK_SUC, new CallbackInterface1() {
                                        @Override
                                        public void onComplete(boolean success, int daffleForm) {
                                            if (success) {
                                                // Every exit of the raffle dialog finishes the
                                                // activity: cancel, close, or the positive button,
                                                // which first opens the lottery content for
                                                // applyRaffleId.
                                                OpenHandler.openObtainRaffleDialogFromHuodongSignup(mContext, "上传成功,恭喜您获得一次抽奖机会~", new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        finish();
                                                    }
                                                }, new ObtainRaffleDialog.OnClickPositiveListener() {
                                                    @Override
                                                    public void onClickPositive() {
                                                        Content content = new Content();
                                                        content.setType(Content.Type.LOTTERY);
                                                        content.setId(applyRaffleId);
                                                        content.setRaffleForm(daffleForm);
                                                        content.setLottery_type(2);
                                                        OpenHandler.openContent(mContext, content);
                                                        finish();
                                                    }
                                                }, new ObtainRaffleDialog.OnClickCloseListener() {
                                                    @Override
                                                    public void onClickClose() {
                                                        finish();
                                                    }
                                                });
                                            } else {
                                                ToastUtils.showToast("上传成功");
                                                // The 800 ms delay gives the success toast time to
                                                // show before the screen closes.
                                                Handler h = new Handler();
                                                h.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        finish();
                                                    }
                                                }, 800);
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast("上传成功");
                                    //延时800ms结束Activity
                                    Handler h = new Handler();
                                    h.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 800);
                                }

                            } else {
                                // A server-side rejection re-enables submit and shows the server
                                // message. mSucessList is cleared on the next attempt, so every
                                // file uploads again.
                                if (myAlertDialog != null && myAlertDialog.isShowing()) {
                                    myAlertDialog.dismiss();
                                    if (pd != null) {
                                        pd.dismiss();
                                    }
                                }
                                isUploading = false;
                                ToastUtils.showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On a network error or a cancel, submit is enabled again and the progress
                        // dialog is dismissed. onFinished dismisses it on every path.
                        isUploading = false;
                        dismissDialog();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        isUploading = false;
                        dismissDialog();
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });

    }


    //请求图片,允许拍照，允许选多张图片
    private void requestChooseImagePermission(final int type/*类型--1图片，2视频*/, final int fileType/*选图类型，1作品图片  2个人照片*/) {
        //存储系统当前时间,每2天再次请求读取相机权限
        String permission_camera_read_external_storage_request_time = ConfigKeep.getString("permission_camera_read_external_storage_request_time_hb", "0");
        // The stored time of the last permission prompt, in milliseconds. An empty value counts as
        // 0, which makes the interval large enough to prompt at once.
        long request_time = Long.parseLong(StringUtil.isEmpty(permission_camera_read_external_storage_request_time) ? "0" : permission_camera_read_external_storage_request_time);
        long currentTimeInMillis = System.currentTimeMillis();
        long interval = currentTimeInMillis - request_time;
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, two days. Within that window the user is not
        // prompted again: the grant is only checked and, if it is missing, the app settings screen
        // is opened.
        if (interval > 2 * 24 * 60 * 60 * 1000) {
            ConfigKeep.putString("permission_camera_read_external_storage_request_time_hb",
                    String.valueOf(System.currentTimeMillis()));

            // The timestamp is saved before the prompt, so a denial still starts the two-day quiet
            // period.
            PermissionUtils.permission(
                    "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // type 1 opens the image picker with fileType (1 work image, 2
                            // portrait); any other type opens the video picker.
                            if (type == 1) {
                                chooseImg(fileType);
                            } else {
                                chooseVieo();

                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            Toast.makeText(mContext, "报料所需相机和存储权限未开启！", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .request();
        } else {
            boolean hasPermission = PermissionUtils.isGranted("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            if (hasPermission) {
                if (type == 1) {
                    chooseImg(fileType);
                } else {
                    chooseVieo();

                }
            } else {
                Toast.makeText(mContext, "请打开报料所需相机和存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        }
    }

    private void chooseImg(final int fileType/*选图类型，1作品图片  2个人照片*/){
        if (fileType==1){
            int selectedCount = getSelectedFileCountByFileType(IMAGE_FROM_CAMERA);
            // The remaining count caps the picker. For example, 1 image already picked gives 3 - 1
            // = 2, so the picker allows 2 more.
            int canSelectedCount = IMAGE_LIMIT_COUNT - selectedCount;
            if (selectedCount>=IMAGE_LIMIT_COUNT){
                ToastUtils.showToast("最多可添加3张图片");
                return;
            }else {
                ToastUtils.showToast("还可添加" + canSelectedCount +"张图片");
                // The selector compresses the chosen images. Each result becomes a file of type 1
                // with span size 2 in the image grid.
                PictureSelectorUtils.getInstance().seletImageWithCompress(HuodongUploadWorkQiNiuActivity.this, canSelectedCount, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null ){
                            List<MyFile> picked = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia localImage = result.get(i);
                                String path;
                                // On API 29 and later the available path is used instead of the
                                // raw path.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    path = localImage.getAvailablePath();
                                }else {
                                    path = localImage.getPath();
                                }
                                MyFile fileMyFile = new MyFile(path,IMAGE_FROM_CAMERA);
                                fileMyFile.setSpanSize(2);
                                mFileList.add(fileMyFile);
                                picked.add(fileMyFile);
                                fileAdapter.notifyDataSetChanged();
                            }
                            // Only the new picks are added. Copying all of mFileList here would
                            // re-add earlier images and the placeholder.
                            selectedFileList.addAll(picked);
                            // showAddBtn moves the placeholder to the end. Example: [add, a] plus
                            // b gives [add, a, b]; the add entry is removed, leaving [a, b], and
                            // since 2 < 3 it is appended again, giving [a, b, add]. At three
                            // images, hideAddBtn drops it instead.
                            if (getSelectedFileCountByFileType(IMAGE_FROM_CAMERA)<3){
                                showAddBtn(1);
                            }else {
                                hideAddBtn(1);
                            }
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }
        }else {
            // The portrait has its own count (file type 6) and a limit of one.
            int selectedCount = getSelectedFileCountByFileType(6);
            int canSelectedCount = IMAGE_LIMIT_COUNT_USERPHOTO - selectedCount;
            if (selectedCount>=IMAGE_LIMIT_COUNT_USERPHOTO){
                ToastUtils.showToast("最多可添加1张图片");
                return;
            }else {
                ToastUtils.showToast("还可添加" + canSelectedCount +"张图片");

                PictureSelectorUtils.getInstance().seletImageWithCompress(HuodongUploadWorkQiNiuActivity.this, canSelectedCount, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null ){
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia localImage = result.get(i);
                                String path;
                                if (Build.VERSION.SDK_INT >= 29) {
                                    path = localImage.getAvailablePath();
                                }else {
                                    path = localImage.getPath();
                                }
                                // Portrait picks are stored as file type 6, the type the upload
                                // dispatch and the portrait check look for.
                                MyFile fileMyFile = new MyFile(path,6);
                                fileMyFile.setSpanSize(2);
                                mUploadList.add(fileMyFile);
                            }
                            // Copies the whole portrait list. Entries with an empty name are
                            // dropped later, in uploadQiNiuByType, before uploading.
                            selectedFileList.addAll(mUploadList);
                            uploadAdapter.notifyDataSetChanged();
                            // One portrait fills the slot, so the type-5 add entry is removed.
                            // delImage brings it back through showAddBtn(2).
                            hideAddBtn(2);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * @param fileType 文件类型，比如个人照片6  图片1
     * @return
     */
    private boolean canAdd(int fileType, int count) {
        int s = 0;
        if (mFileList != null) {
            for (int i = 0; i < selectedFileList.size(); i++) {
                if (selectedFileList.get(i).getFileType() == fileType) {
                    s +=1;
                }
            }
        }
        return s < count;
    }

    /**
     * A linear count of selectedFileList entries with a matching file type. It drives every limit,
     * the "required" checks and the portrait check.
     */
    private int getSelectedFileCountByFileType(int fileType/*文件类型，比如个人照片6  图片1  视频3*/) {
        int count = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            MyFile myFile = selectedFileList.get(i);
            Log.e(TAG, "个人形象="+fileType);
            Log.e(TAG, "个人形象="+myFile.getFileType());
            if (myFile.getFileType() == fileType)
                count++;
        }
        return count;
    }


    /**
     * 准备上传：统计文件大小并创建上传对话框，有文件则先上传文件，否则直接提交表单
     */
    private void upLoadToJoinData() {
        // Created once and reused. Each MyTask completion replaces it with the parsed upload
        // response.
        if (uploadPicBean == null) {
            uploadPicBean = new UploadPicBean();
        }
        map = new SparseArray<>(selectedFileList.size());
        // Adds every picked file's length to the running total. The field is reset only by the
        // cancel dialogs, not here.
        for (int i = 0; i < selectedFileList.size(); i++) {
            totalSize1 += selectedFileList.get(i).length();
        }
        System.out.println(".......上传文件时的总进度大小....." + totalSize1);

        // Not cancelable, so the only way out is the back key handled below, which asks before
        // cancelling.
        myAlertDialog = new MyAlertDialog(mContext, R.style.bookinDialogStyle);
        myAlertDialog.setCancelable(false);
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts only on key-up of back, so a single press opens one prompt. Returning
                // false leaves the event to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!HttpUtils.isNetworkConnected(HuodongUploadWorkQiNiuActivity.this)) {
                        netDisableUse();
                    } else {
                        netAbleUse();
                    }
                }
                return false;
            }
        });
        System.out.println("..................selectedFileList.size():" + selectedFileList.size());
        // With no files, the form is posted at once. Otherwise posting waits until every upload
        // has completed.
        if (selectedFileList != null && selectedFileList.size() > 0) {//如果有文件上传
            uploadQiNiuByType();//分类上传七牛文件
        } else {//如果没有文件上传
            sendFormDataToServer();
        }
    }


    /**
     * 根据文件类型进行七牛token请求
     */
    private void uploadQiNiuByType() {

        ToastUtils.showToast("开始压缩并上传,请稍后！");
        if (selectedFileList != null && selectedFileList.size() > 0) {
            List<MyFile> highList = new ArrayList<>();
            for (int i = 0; i < selectedFileList.size(); i++) {
                MyFile f = selectedFileList.get(i);
                //过滤掉没有文件名的添加按钮占位项
                if (!TextUtils.isEmpty(f.getName())) {
                    highList.add(f);
                }
            }
            // selectedFileList is replaced by the filtered list, so its size equals the number of
            // uploads started and the count in MyTask compares like with like.
            selectedFileList.clear();
            selectedFileList.addAll(highList);
            for (int i = 0; i < selectedFileList.size(); i++) {
                MyFile myFile = selectedFileList.get(i);
                Log.e(TAG, i + "myFile=" + myFile);
                // Work images (1) and the portrait (6) use a resource token; the video (3) uses a
                // stream token with upload type 1. Each file fetches its own token, so the
                // requests run in parallel.
                if (myFile.getFileType() == IMAGE_FROM_CAMERA || myFile.getFileType() == 6) {
                    loadResourceUploadToken(myFile, myFile.getFileType(), myFile.getTvBar());
                } else if (myFile.getFileType() == 3) {
                    loadStreamUploadToken(myFile, 1, myFile.getTvBar());
                }
            }
        }
    }

    /**
     * 上传七牛文件
     */
    private void uploadQiNiuFile(MyFile myFile, String token, TextView tvProgressBar/*进度条*/) {
        /** 新开线程上传 */
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("demo-pool-%d").build();
        // A new single-thread pool is created per file. shutdown() right after execute lets the
        // queued task finish, after which the pool's thread ends.
        ExecutorService pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        pool.execute(new MyTask(myFile, token, tvProgressBar));
        pool.shutdown();
    }

    /**
     * Uploads one file with a Qiniu UploadManager and records the returned id. Instances share
     * mSucessList, so the last completion to arrive triggers the form post.
     */
    class MyTask implements Runnable {
        private MyFile myFile;
        private String token;
        private TextView tvProgressBar;

        public MyTask(MyFile myFile, String token, TextView tvProgressBar) {
            this.myFile = myFile;
            this.token = token;
            this.tvProgressBar = tvProgressBar;
        }

        @Override
        public void run() {
            // With an empty token, nothing is uploaded and no result is recorded.
            if (!TextUtils.isEmpty(token)) {
                UploadManager uploadManager = new UploadManager();
                // The progress handler posts to the main thread through AsyncRun, because it
                // updates a view.
                UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                                // Qiniu reports progress as a fraction from 0 to 1. For example,
                                // 0.456 * 100 = 45.6, which truncates to "45%".
                                int sent = (int) (percent * 100);
                                if (tvProgressBar != null) {
                                    tvProgressBar.setVisibility(View.VISIBLE);
                                    tvProgressBar.setText(sent + "%");
                                }
                            }
                        });
                    }
                }, null);
                // An empty file or a null file is not uploaded.
                if (myFile != null && myFile.length() != 0) {
                    uploadManager.put(myFile, null, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                            Log.e(TAG, "sreponse=" + response);
                            // A null response counts as a failed upload: submit is enabled again
                            // and a toast is shown.
                            if (response == null) {
                                isUploading = false;
                                ToastUtils.showToast("上传失败");
                                return;
                            }
                            try {
                                // The Qiniu callback body is parsed like the app's own APIs.
                                // pictureId holds the id of an image upload and streamId the id of
                                // a video upload.
                                uploadPicBean = gson.fromJson(HuodongPaser.filterData(response.toString()).toString(), UploadPicBean.class);
                                int resourceFileId = uploadPicBean.getPictureId();
                                int streamId = uploadPicBean.getStreamId();
                                int fileType = myFile.getFileType();
                                // Local file types map to the result kinds read by
                                // sendFormDataToServer: 1 becomes kind 1, 6 becomes kind 4 and 3
                                // becomes kind 3.
                                if (fileType == IMAGE_FROM_CAMERA) {
                                    mSucessList.add(new UploadFileSucessBean(1, resourceFileId));
                                }else if (fileType == 6){
                                    mSucessList.add(new UploadFileSucessBean(4, resourceFileId));
                                } else if (fileType == 3) {
                                    mSucessList.add(new UploadFileSucessBean(3, streamId));
                                }
                                //上传表单数据
                                if (mSucessList.size() == selectedFileList.size()) {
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

    }

    private void netAbleUse() {
        // Shown when back is pressed in the upload dialog while the network is up. Confirming runs
        // cancel on every entry of cancleContro, clears the id lists and resets the size total;
        // declining only shows a toast.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showToast("取消上传");
                        for (Callback.Cancelable cancelable : cancleContro) {
                            if (cancelable != null) {
                                cancelable.cancel();
                            }
                        }
                        resourceIdList.clear();
                        resourceIdList_pic.clear();
                        resourceIdList_video.clear();
                        totalSize1 = 0;
                        myAlertDialog.dismiss();
                    }
                });
        dialog.setNegativeButton("取消",
                (dialogInterface, which) -> Toast.makeText(HuodongUploadWorkQiNiuActivity.this, "继续上传", Toast.LENGTH_SHORT)
                        .show());
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Shown when back is pressed while offline. It only clears the id lists and size total and
     * dismisses the upload dialog.
     */
    private void netDisableUse() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(
                HuodongUploadWorkQiNiuActivity.this);
        dialog.setMessage("当前网络不可用，请检查网络环境");
        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //清空资源ID集合。
                        resourceIdList.clear();
                        resourceIdList_pic.clear();
                        resourceIdList_video.clear();
                        totalSize1 = 0;
                        myAlertDialog.dismiss();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }




    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_uploadwork;
    }

    /**
     * 只处理视频拍摄与选取的返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the video request codes are handled here, and only results carrying a data URI.
        // Utils.getVideoPathForUri turns that URI into the path of a type-3 file.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            if (requestCode==VIDEO_FROM_CAMERA || requestCode==VIDEO_FROM_STORE){
                String path = Utils.getVideoPathForUri(mContext, uri);
                MyFile f = new MyFile(path, 3);
                addSelectedFileToLayout(f);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 添加选的的文件到布局中
     *
     * @param f
     */
    private void  addSelectedFileToLayout(MyFile f) {
        // Builds a row with a thumbnail and a progress label for types 1, 3 and 4, and wires its
        // click to the preview dialog. Anything missing on disk only shows a toast.
        if (f != null && f.exists()) {
            if (f.getFileType() == 1) {
                View mView = View.inflate(mContext, R.layout.huodong_selected_file_item_pic, null);
                mView.setTag(f);
                ImageView iv_ = (ImageView) mView.findViewById(R.id.image);
                JTextView tv_bar = (JTextView) mView.findViewById(R.id.tv_bar);
                try {
                    // PictureUtil.fitSizeImg decodes a scaled bitmap. When it fails or returns
                    // null, the row shows a placeholder icon.
                    Bitmap source = PictureUtil.fitSizeImg(f.getAbsolutePath());
                    bitmaps.add(source);//解决加载大量图片崩溃
                    if (source != null) {
                        iv_.setImageBitmap(source);
                    } else {
                        iv_.setImageResource(R.mipmap.icon_picture);
                    }
                } catch (Exception e) {
                    iv_.setImageResource(R.mipmap.icon_picture);
                    e.printStackTrace();
                }
                selectedLayoutPic.addView(mView);
                // The label is added in the same step as the file, so the two lists stay aligned
                // by index.
                selectedTvProgressList.add(tv_bar);
                selectedFileList.add(f);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAttaDialg(v);
                    }
                });
            } else if (f.getFileType() == 3) {
                View mView = View.inflate(mContext,R.layout.huodong_selected_file_item_video, null);
                mView.setTag(f);
                ImageView iv_ = (ImageView) mView.findViewById(R.id.image);
                JTextView tv_bar = (JTextView) mView.findViewById(R.id.tv_bar);
                try {
                    Bitmap source = ThumbnailUtils.createVideoThumbnail(f.getAbsolutePath(), 3);
                    bitmaps.add(source);//解决加载大量图片崩溃
                    if (source != null) {
                        iv_.setImageBitmap(source);
                    } else {
                        iv_.setImageResource(R.mipmap.icon_video);
                    }
                } catch (Exception e) {
                    iv_.setImageResource(R.mipmap.icon_video);
                    e.printStackTrace();
                }
                selectedLayoutVideo.addView(mView);
                selectedTvProgressList.add(tv_bar);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAttaDialg(v);
                    }
                });
            } else if (f.getFileType() == 4) {
                View mView = View.inflate(mContext, R.layout.huodong_selected_file_item, null);
                mView.setTag(f);
                ImageView iv_ = (ImageView) mView.findViewById(R.id.image);
                JTextView tv_bar = (JTextView) mView.findViewById(R.id.tv_bar);
                try {
                    Bitmap source = PictureUtil.fitSizeImg(f.getAbsolutePath());
                    bitmaps.add(source);//解决加载大量图片崩溃
                    if (source != null) {
                        iv_.setImageBitmap(source);
                    } else {
                        iv_.setImageResource(R.mipmap.icon_picture);
                    }
                } catch (Exception e) {
                    iv_.setImageResource(R.mipmap.icon_picture);
                    e.printStackTrace();
                }
                selectedLayoutPhoto.addView(mView);
                selectedTvProgressList.add(tv_bar);
                selectedFileList.add(f);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAttaDialg(v);
                    }
                });
            }
        } else {
            ToastUtils.showToast("无效选取");
        }
    }


    /**
     * 显示已选附件的预览对话框
     * @param v
     */
    private void showAttaDialg(View v) {
        // The row's tag holds its MyFile. A row without one shows the "cannot preview" toast.
        currentFile = (MyFile) v.getTag();
        if (currentFile != null) {


        // Finds the label by the file's position in selectedFileList and falls back to the row's
        // own tv_bar when the stored label is null.
        currentTvProgressView = selectedTvProgressList.get(selectedFileList.indexOf(currentFile));
        if (currentTvProgressView == null)
            currentTvProgressView = (TextView) v.findViewById(R.id.tv_bar);
        currentView = v;
        dialog = new Dialog(mContext, R.style.MyDialogStyleBottom);
        dialog.setContentView(R.layout.baoliao_attachment);
        btn_delete = (Button) dialog.findViewById(R.id.dialg_atta_btn_delete);
        btn_playVideo = dialog.findViewById(R.id.dialg_atta_btn_playvideo);
        btn_close = (Button) dialog.findViewById(R.id.dialg_atta_btn_close);
        iv_show = (ImageView) dialog.findViewById(R.id.dialg_atta_iv_picture);
        btn_close.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_playVideo.setOnClickListener(this);

        // Types 1 and 4 preview the decoded image, type 3 shows the play button instead, and type
        // 2 shows neither.
        if (currentFile.getFileType() == 1 || currentFile.getFileType() == 4) {
            //如果文件是图片类型
            btn_playVideo.setVisibility(View.GONE);
            iv_show.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;//图片宽高都为原来的二分之一，即图片大小为原来的大小的四分之一
            Bitmap o = GlideUtils.safeDecodeBimtapFile(currentFile, null);
            if (o != null) {
                iv_show.setImageBitmap(o);
            } else {
                ToastUtils.showToast("无法预览");
            }
        } else if (currentFile.getFileType() == 2) {
            btn_playVideo.setVisibility(View.GONE);
            iv_show.setVisibility(View.GONE);
        } else if (currentFile.getFileType() == 3) {
            //视频文件显示播放按钮
            btn_playVideo.setVisibility(View.VISIBLE);
            iv_show.setVisibility(View.GONE);
        }
        dialog.show();
        }else {
            ToastUtils.showToast("无法预览。。。");
        }
    }


    public void getCompressPicture(String path) {
        // When PictureUtil.getFileLengh accepts the path, the file is added as is; otherwise it is
        // compressed off the main thread first.
        if (PictureUtil.getFileLengh(path)) {
            addSelectedFileToLayout(new MyFile(path, 1));
        } else {
            new CompressTask(1).execute(path);
        }
    }


    private void reset() {
        try {
            selectedFileList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Recycles the thumbnails before the base teardown.
        relaceBitmap();
        super.onDestroy();
    }

    //回收已加载的缩略图
    private void relaceBitmap() {
        // Skips null entries and bitmaps already recycled, then clears the list.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }

    /**
     * Compresses one image in the background and adds the result through addSelectedFileToLayout.
     * The paths are passed through activity fields, and AsyncTask runs onPostExecute after
     * doInBackground.
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {
        int fileType;

        CompressTask(int fileType) {
            this.fileType = fileType;
        }

        @Override
        protected void onPreExecute() {
            // The spinner dialog is created once and reused by later tasks.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("正在为您准备图片.....");
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected TaskResult doInBackground(String... params) {
            TaskResult result;
            try {
                // The input path is kept so the original file can be used when compression yields
                // no path.
                currentPath = params[0];
                File sourceFile = new File(currentPath);
                compressPath = PictureUtil.compressImage(currentPath);
                result = TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                result = TaskResult.FAILED;
            }
            return result;
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            progressDialog.dismiss();
            try {
                // Uses the compressed path if one was produced, otherwise the original, with the
                // file type given to the constructor.
                if (!TextUtils.isEmpty(compressPath)) {
                    MyFile myFile = new MyFile(compressPath, fileType);
                    addSelectedFileToLayout(myFile);
                } else {
                    MyFile myFile = new MyFile(currentPath, fileType);
                    addSelectedFileToLayout(myFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }

    }

    private SpinnerListAdapter spinnerAdapter;
    private SpinnerSelectListAdapter spinnerSelectAdapter;

    /**
     * Builds a two-level selector. The first spinner lists the field's options; choosing one
     * refills the second spinner with that option's children.
     */
    private void initSpinnerView(int position){
        spinnerAdapter = new SpinnerListAdapter(mContext);
        View mView = View.inflate(mContext, R.layout.include_huodong_item_spinner_layout, null);
        mView.setTag(System.currentTimeMillis());
        TextView title_spinner = mView.findViewById(R.id.second_level_title);
        title_spinner.setText(customData.get(position).getDisplayName());
        Spinner spinner = mView.findViewById(R.id.spinner);
        Spinner spinner_select = mView.findViewById(R.id.spinner_select);
        if (customData.get(position).getOptions()!=null){
            spinnerAdapter.setList(customData.get(position).getOptions());
            spinner.setAdapter(spinnerAdapter);
        }

        // The listener captures the field's position in customData, which becomes the key in
        // mapListValue.
        spinner.setOnItemSelectedListener(new SpinnerItemListener(position,spinner_select,spinnerAdapter));
        customIdList.add(idNumber + 100 + position);//按顺序存储id
        customLayoutLevel.addView(mView);
        customData3.add(customData.get(position));
    }


    /**
     * Handles the first-level spinner. Each selection creates a fresh second-level adapter and
     * listener, so the second spinner always lists the children of the option currently chosen.
     */
    class SpinnerItemListener implements AdapterView.OnItemSelectedListener{
        private int selectPosi = 0;
        private Spinner spinnerSelect;
        private SpinnerListAdapter madapter;

        SpinnerItemListener(int selectPosi,Spinner spinnerSelect,SpinnerListAdapter madapter){
            this.selectPosi =selectPosi;
            this.spinnerSelect = spinnerSelect;
            this.madapter = madapter;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            List<GetCansaiFormData.OptionItem> optionsData = customData.get(selectPosi).getOptions();
            // Marks the chosen row in the first adapter.
            madapter.setSelectposition(position);
            spinnerSelectAdapter = new SpinnerSelectListAdapter(mContext);
            spinnerSelect.setOnItemSelectedListener(new SecondSpinnerItemListener(selectPosi,position,spinnerSelectAdapter));
            // The children list of the option at this position becomes the second spinner's items.
            spinnerSelectAdapter.setList(optionsData.get(position).getRelativeChildren());
            spinnerSelect.setAdapter(spinnerSelectAdapter);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * 下拉框
     */
    class SecondSpinnerItemListener implements AdapterView.OnItemSelectedListener{
        /**
         * Handles the second-level spinner. It records the choice only when the child carries a
         * non-empty related option; otherwise any earlier value for the field stays.
         */
        private int mSelectPosi = 0;
        private int mPosition = 0;
        private SpinnerSelectListAdapter mAdapter;

        SecondSpinnerItemListener(int selectPosi,int position,SpinnerSelectListAdapter madapter){
            this.mSelectPosi =selectPosi;
            this.mPosition = position;
            this.mAdapter = madapter;
        }
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            List<GetCansaiFormData.OptionItem> optionsData = customData.get(mSelectPosi).getOptions();
            // The value comes from the child of the first-level option chosen when this listener
            // was made; mPosition fixes which option that is.
            String relatedOption = optionsData.get(mPosition).getRelativeChildren().get(position).getRelatedOption();
            if (!TextUtils.isEmpty(relatedOption)){
                String displayName = optionsData.get(mPosition).getRelatedTitle();
                selectDateValueList(mSelectPosi,displayName,relatedOption);
                mAdapter.setSelectposition(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    private void selectDateValueList(int posiList,String mDisplayName,String mRelatedOption){
        // Stores "title,option"; for example title "City" and option "Wuhan" become "City,Wuhan".
        // A later choice for the same field overwrites it.
        String s = mDisplayName+","+mRelatedOption;
        mapListValue.put(posiList,s);
    }

    /**
     * 拿到token凭证
     * @param myFile
     * @param fileType
     * @param tvBar
     */
    private void loadResourceUploadToken(final MyFile myFile, int fileType, final TextView tvBar) {
        // Requests a token for one image upload; on "suc" 1 the token starts uploadQiNiuFile for
        // that file.
        Api.getResourceUploadToken(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int suc = jsonObject.getInt("suc");
                    String token = jsonObject.getJSONObject("data").getString("token");
                    // Only suc 1 starts the upload. Any other value, a parse failure or a network
                    // error shows a message and allows submitting again; this file never completes
                    // and the count check before the form submission is never met.
                    if (suc == 1){
                        picToken = token;
                        uploadQiNiuFile(myFile,picToken,tvBar);
                    } else {
                        isUploading = false;
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isUploading = false;
                    ToastUtils.showToast("上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isUploading = false;
                ToastUtils.showToast("上传失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void loadStreamUploadToken(final MyFile myFile, int uploadType, final TextView tvBar) {
        // Stream token for a video upload. Success and failure are handled as for the resource
        // token: only "suc" 1 starts the upload, and every failure enables submit again.
        Api.getStreamUploadToken(uploadType,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int suc = jsonObject.getInt("suc");
                    String token = jsonObject.getJSONObject("data").getString("token");
                    if (suc == 1){
                        avToken = token;
                        uploadQiNiuFile(myFile,avToken,tvBar);
                    } else {
                        isUploading = false;
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isUploading = false;
                    ToastUtils.showToast("上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isUploading = false;
                ToastUtils.showToast("上传失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sets up three grids: work images in 3 columns, portrait in 1 and video in 1. Each starts
     * with one add entry, and tapping that entry opens the matching picker.
     */
    public void Video(){
        videoRecyclerView = findViewById(R.id.rv_video_list);
        imageRecyclerView = findViewById(R.id.rv_image_list);
        UploadRecyclerView = findViewById(R.id.rv_upload_photo_choose);
        ll_choose = findViewById(R.id.ll_choose);
//照片
        MyFile myFile = new MyFile("",0);
        mFileList.add(myFile);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(HuodongUploadWorkQiNiuActivity.this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        fileAdapter = new UploadPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);
//个人形象
        MyFile myFile2 = new MyFile("",5);
        mUploadList.add(myFile2);
        GridLayoutManager gridLayoutManager2= new GridLayoutManager(HuodongUploadWorkQiNiuActivity.this, 1);
        UploadRecyclerView.setLayoutManager(gridLayoutManager2);
        uploadAdapter = new UploadPicVideoAdapter(mUploadList);
        UploadRecyclerView.setAdapter(uploadAdapter);
//视频
        MyFile myFile1 = new MyFile("",4);
        mVideoList.add(myFile1);
        GridLayoutManager gridLayout = new GridLayoutManager(HuodongUploadWorkQiNiuActivity.this,1);
        videoRecyclerView.setLayoutManager(gridLayout);
        videoAdapter = new UploadPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);

        // Only the delete icon acts here; taps elsewhere in a row go to the item-click listener.
        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    delVideo(position);
                }
            }
        });

        // Only the type-4 add entry opens the video picker; type 2 routes
        // requestChooseImagePermission to chooseVieo.
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile mF = mVideoList.get(position);
                if (mF.getFileType() == 4){
                    requestChooseImagePermission(2,1);
                }
            }
        });

        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    delImage(position,1);
                }
            }
        });

        // Only the type-0 add entry opens the work image picker; tapping a picked image does
        // nothing.
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile mF = mFileList.get(position);
                if (mF.getFileType() == 0){
                    requestChooseImagePermission(1,1);
                }
            }
        });

        uploadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    delImage(position,2);
                }
            }
        });

        // Only the type-5 add entry opens the portrait picker, through fileType 2.
        uploadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile mF = mUploadList.get(position);
                if (mF.getFileType() == 5){
                    requestChooseImagePermission(1,2);
                }
            }
        });



        // Enables drag-to-reorder on the image grid. The order of mFileList is not read at submit
        // time: image ids follow upload completion order.
        DragModule dragModule = new DragModule(fileAdapter);
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(onItemDragListener);

        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(dragModule);

        ItemTouchHelper helper = new ItemTouchHelper(dragAndSwipeCallback);
        helper.attachToRecyclerView(imageRecyclerView);
    }

    /**
     * Logs drag start, move and end positions only.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragStart: "+pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from=="+from+"  to=="+to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragEnd: pos="+pos);
        }
    };


    //删除图片
    private void delImage(int i,final int state) {
        // state 1 targets the image grid and 2 the portrait grid. The item is captured before the
        // dialog, so the remove acts on that object even if positions shift meanwhile.
        final MyFile mF;
        if (state == 1){
            mF = mFileList.get(i);
        }else {
            mF = mUploadList.get(i);
        }
        new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing from both lists keeps counts and limits in step with the grid;
                        // showAddBtn then restores the add entry if there is room.
                        if (state == 1){
                            mFileList.remove(mF);
                            selectedFileList.remove(mF);
                            showAddBtn(state);
                            fileAdapter.notifyDataSetChanged();
                        }else {
                            mUploadList.remove(mF);
                            selectedFileList.remove(mF);
                            showAddBtn(state);
                            uploadAdapter.notifyDataSetChanged();
                        }
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Removes the add entry and appends a new one at the end while the list has room: fewer than 3
     * entries in the image grid, 1 in the portrait grid. This keeps the add entry last.
     */
    private void showAddBtn(int state) {
        Log.e(TAG, "开始提交showAddBtn selectedFileList==="+state);

        if (state == 1){
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getFileType() == 0) {
                mFileList.remove(i);
            }
        }
        // The size is checked after removal, so it counts real images only. For example, 2 images
        // plus 1 add entry is 3 in total.
        if (mFileList.size() < 3) {
            MyFile myFile = new MyFile("", 0);
            myFile.setSpanSize(2);
            mFileList.add(myFile);
        }
        fileAdapter.notifyDataSetChanged();
        } else if (state == 2){
            for (int i = 0; i < mUploadList.size(); i++){
                if (mUploadList.get(i).getFileType() == 5){
                    mUploadList.remove(i);
                }
            }
            if (mUploadList.size() < 1){
                MyFile myFile = new MyFile("", 5);
                myFile.setSpanSize(2);
                mUploadList.add(myFile);
            }
            uploadAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Drops the add entry when a grid is full and refreshes the adapter so it disappears.
     */
    private void hideAddBtn(int state) {
        if (state == 1){
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getFileType() == 0) {
                mFileList.remove(i);
            }
        }
        fileAdapter.notifyDataSetChanged();
    }else if (state == 2){
        for (int i = 0; i < mUploadList.size(); i++){
            if (mUploadList.get(i).getFileType() == 5){
                mUploadList.remove(i);
            }
        }
        uploadAdapter.notifyDataSetChanged();
    }
    }



    //删除视频
    private void delVideo(final int position) {
        // Acts only on a picked video (type 3); a tap on the add entry's delete icon is ignored.
        final MyFile myFile = mVideoList.get(position);
        if (myFile.getFileType() == 3) {
            new AlertDialog.Builder(mContext).setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mVideoList.remove(position);
                            selectedFileList.remove(myFile);
                            showVideoAddBtn();
                            videoAdapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    //选择视频
    private void chooseVieo() {
        // Same limit scheme as the images, with one video. Videos are counted by file type 3 in
        // selectedFileList.
        int selectedCount = getSelectedFileCountByFileType(3);
        int canSelectedCount = VIDEO_LIMIT_COUNT - selectedCount;
        if (selectedCount>=VIDEO_LIMIT_COUNT){
            ToastUtils.showToast("最多可添加1个视频");
            return;
        }else {
            ToastUtils.showToast("还可添加" + canSelectedCount +"个视频");
            PictureSelectorUtils.getInstance().seletVideoWithCompress(HuodongUploadWorkQiNiuActivity.this, canSelectedCount, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia localVideo = result.get(i);
                            String path;
                            if (Build.VERSION.SDK_INT >= 29) {
                                path = localVideo.getAvailablePath();
                            }else {
                                path = localVideo.getPath();
                            }
                            MyFile fileMyFile = new MyFile(path, 3);
                            // Span size 1 matches the 1-column video grid.
                            fileMyFile.setSpanSize(1);
                            mVideoList.add(fileMyFile);
                            showVideoAddBtn();
                            videoAdapter.notifyDataSetChanged();
                        }
                        // Copies every entry of mVideoList. Empty-named add entries are dropped
                        // later, in uploadQiNiuByType.
                        selectedFileList.addAll(mVideoList);
                    }
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }

    /**
     * Removes entries whose item type is 4 and re-adds a type-4 add entry when the list is empty.
     * It does not refresh the adapter; its callers call notifyDataSetChanged.
     */
    private void showVideoAddBtn() {
        Log.e(TAG, "开始提交====" + selectedFileList.size());
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getItemType() == 4) {
                mVideoList.remove(i);
            }
        }
        if (mVideoList.size() < 1) {
            MyFile myFile = new MyFile("", 4);
            myFile.setSpanSize(2);
            mVideoList.add(myFile);
        }
    }
}
