/*
 * Runs a full-screen editor for posting a comment or reply on a Content item, with an emoji
 * keyboard fragment, up to three attached images, a live character counter and a one-time location
 * lookup. When the fragment calls sendMessage, the text and images are checked, and
 * upLoadToJoinData then either submits at once or uploads the files one after another through
 * uploadFile and CallBack. Each upload's success starts the next upload, and the last one triggers
 * commentSubmit. Compressed image paths live in currentPaths, and selectedFileList is rebuilt from
 * them. A successful submit sets RESULT_OK, posts a CommentEvent and finishes, and onDestroy
 * deletes the compressed temp files still listed.
 */
package com.zc.hubei_news.ui.comment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.huodong.view.MyAlertDialog;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.event.CommentEvent;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.location.LocationService;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.baoliao.bean.MyFile;
import com.zc.hubei_news.ui.emotionkeyboardview.fragment.EmotionMainFragment;
import com.zc.hubei_news.utils.ActivityOrientationCompat;
import com.tj.huodong.utils.HttpUtils;
import com.zc.hubei_news.utils.LogUtil;
import com.zc.hubei_news.utils.PictureUtil;
import com.zc.hubei_news.utils.TaskResult;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Handles clicks on its own cancel and delete buttons, and receives two callbacks from the emoji
 * fragment: getImages opens the picker and sendMessage starts submission.
 */
public class CommentEditTextActivity extends AppCompatActivity implements View.OnClickListener, EmotionMainFragment.GetImagesClickListener, EmotionMainFragment.sendMessageClickListener {
    private Context context;
    private EmotionMainFragment emotionMainFragment;
    private EditText et_emotion;
    private TextView btn_comment_cancel;
    private Content content;
    private TextView tilte;
    private ImageView delete_image;
    private ImageView delete_image1;
    private ImageView delete_image2;
    private ImageView image;
    private ImageView image1;
    private ImageView image2;
    private RelativeLayout rl_image;
    private RelativeLayout rl_image1;
    private RelativeLayout rl_image2;
    /**
     * Compressed image paths in display order; index 0, 1 and 2 map to the image, image1 and
     * image2 slots. These are also the temp files deleted in onDestroy.
     */
    private List<String> currentPaths = new ArrayList<>();
    /**
     * Ids returned by each finished upload, in completion order; comparing its size with
     * selectedFileList tells CallBack when the last file is done.
     */
    private List<Integer> resourceIdList = new ArrayList<>();
    /**
     * Ids of picture-type uploads only; getPicPath joins them with commas for the comment request.
     */
    private List<Integer> resourceIdList_pic = new ArrayList<>();
    /**
     * Created in initDatas, so it is null until onCreate has run. It is rebuilt from currentPaths
     * after every compression.
     */
    private List<MyFile> selectedFileList;
    private RelativeLayout ll_comment;
    private boolean isAddComment;
    /**
     * Defaults to "0" when the intent has no parentId, and is sent unchanged as the comment's
     * parent.
     */
    private String parentId;
    private String requestId;
    private String intoMethod;
    /**
     * Filled asynchronously by the location listener; while it is still null, commentSubmit sends
     * an empty address and location.
     */
    private BDLocation mbdLocation;
    private TextView tv_limit_hint;

    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

    private boolean enableAdvertisement = true;
    /*** 评论最小字数限制 */
    private static final int LIMIT_MIN_LENGTH = 1;
    /*** 评论最大字数限制 */
    private static final int LIMIT_MAX_LENGTH = 500;
    private int relatedRaffleId;
    private UploadPicBean uploadPicBean;
    private String uploadPicJson;
    /**
     * Total byte length of all selected files, recomputed from 0 on each send; each CallBack keeps
     * it as the denominator for the progress percentage.
     */
    long totalSize1 = 0;
    ProgressDialog pd;
    /**
     * Bytes uploaded so far, keyed by file index; recreated on every send so that progress from an
     * earlier attempt is not summed.
     */
    SparseArray<Long> map;
    /**
     * Handles of started uploads, cancelled when the user confirms aborting; entries can be null
     * because uploadFile returns null for some indexes, and the cancel loop skips those.
     */
    List<Callback.Cancelable> cancleContro = new ArrayList<Callback.Cancelable>();
    /**
     * Upload progress dialog; upLoadToJoinData creates it on every send, even one with no images,
     * before any request starts.
     */
    MyAlertDialog myAlertDialog;
    String accessUrlPersonPhoto = null;
    private LoadingProgressDialog loadingProgressDialog;
    private boolean isSupportEmo = false;

    private static final int REQUEST_CODE = 22;
    public static final String EXTRA_INTO_METHOD = "into_method";
    public static final String EXTRA_EMOJO = "emojo";

    /**
     * type defaults to 1, and guestSpeechId and isAnonymity to 0, when the extras are absent; all
     * three are passed straight to the comment request.
     */
    private int type;
    private int guestSpeechId;
    private int isAnonymity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
        setContentView(R.layout.activity_comment_edittext);
        Intent intent = getIntent();
        context = this;
        // The item being commented on; this null check guards only the raffle id read, while
        // submission reads content's fields directly.
        content = (Content) intent.getSerializableExtra("content");
        requestId = intent.getStringExtra("requestId");
        intoMethod = intent.getStringExtra(EXTRA_INTO_METHOD);
        if (content != null) {
            relatedRaffleId = content.getRelatedRaffleId();
        }
        // Set before initDatas builds the fragment, because the fragment receives this flag at
        // that point.
        isSupportEmo = true;
        isAddComment = intent.getBooleanExtra("isAddComment", false);
        this.parentId = intent.getStringExtra("parentId");
        if (parentId == null) {
            parentId = "0";
        }
        type = intent.getIntExtra("type", 1);
        guestSpeechId = intent.getIntExtra("guestSpeechId", 0);
        isAnonymity = intent.getIntExtra("isAnonymity", 0);
        // The order matters: extras such as isAddComment must be read before initView sets the
        // title, listeners need the views found by initView, and the fragment built in initDatas
        // binds to ll_comment.
        initView();
        initListentener();
        initDatas();
        initStatusBar();
    }

    protected void initStatusBar() {
        // keyboardEnable(true) lets the layout adjust when the soft keyboard opens, so the input
        // stays above it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }

    /*** 更新字数限制 */
    private void updateLimitHint() {
        // Example: "hi<emo>12</emo>" counts as 3 and shows "3 / 500" in grey; an empty box shows
        // "0 / 500" in the main color because 0 is below the minimum of 1.
        String text = et_emotion.getText().toString();
        int visualCharCount = getVisualCharCount(text);
        tv_limit_hint.setText(visualCharCount + " / " + LIMIT_MAX_LENGTH);

        boolean outOfLimit = visualCharCount < LIMIT_MIN_LENGTH || visualCharCount > LIMIT_MAX_LENGTH;
        tv_limit_hint.setTextColor(getResources().getColor(outOfLimit ? R.color.main_color : R.color.text_color_grey));
    }

    /***
     * 获取显示的字 数
     * @param content
     * @return
     */
    private int getVisualCharCount(String content) {
        // Each emoji tag with one to three digits counts as one character, so "ab<emo>7</emo>"
        // becomes "abA" and counts 3; a tag with four digits is not matched and counts by its raw
        // length. length() counts UTF-16 units, so a character outside the Basic Multilingual
        // Plane counts as 2.
        if (TextUtils.isEmpty(content)) return 0;
        // 替换表情标签为占位字符
        String cleaned = content.replaceAll("<emo>\\d{1,3}</emo>", "A");
        return cleaned.length();
    }


    private void initView() {
        tv_limit_hint = findViewById(R.id.tv_limit_hint);
        et_emotion = findViewById(R.id.et_emotion);
        //设置文本变化监听
        et_emotion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLimitHint();
            }
        });
        tilte = (TextView) findViewById(R.id.tilte);
        // The watcher does not fire for the initial empty text, so this call draws the starting "0
        // / 500"; it needs tv_limit_hint and et_emotion found above.
        updateLimitHint();
        if (isAddComment) {
            tilte.setText("回复");
        } else {
            tilte.setText("评论");
        }
        btn_comment_cancel = (TextView) findViewById(R.id.btn_comment_cancel);
        image = (ImageView) findViewById(R.id.image);
        delete_image = (ImageView) findViewById(R.id.delete_image);
        image1 = (ImageView) findViewById(R.id.image1);
        delete_image1 = (ImageView) findViewById(R.id.delete_image1);
        image2 = (ImageView) findViewById(R.id.image2);
        delete_image2 = (ImageView) findViewById(R.id.delete_image2);
        rl_image = (RelativeLayout) findViewById(R.id.rl_image);
        rl_image1 = (RelativeLayout) findViewById(R.id.rl_image1);
        rl_image2 = (RelativeLayout) findViewById(R.id.rl_image2);
        ll_comment = findViewById(R.id.ll_comment);
        // A tap on the area outside the panel closes the screen without submitting anything.
        View touch_outside = findViewById(R.id.touch_outside);
        touch_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentEditTextActivity.this.finish();
                ClickTracker.trackViewOnClick(v);
            }
        });

        et_emotion.setFocusable(true);
        et_emotion.setFocusableInTouchMode(true);
        et_emotion.requestFocus();
        // The keyboard request is deferred by 100 ms so the window is laid out and focused when
        // showSoftInput is called, and focus is requested again inside.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    et_emotion.requestFocus();
                    imm.showSoftInput(et_emotion, 0);
                }
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Only the cancel button and the three delete buttons route to onClick; the image slots
     * themselves get no listener.
     */
    public void initListentener() {
        btn_comment_cancel.setOnClickListener(this);
        delete_image.setOnClickListener(this);
        delete_image1.setOnClickListener(this);
        delete_image2.setOnClickListener(this);
    }

    private void initDatas() {
        selectedFileList = new ArrayList<>();
        initEmotionMainFragment();
    }

    /**
     * The fragment reads these flags by their exact key strings, so the keys must match the ones
     * the fragment uses.
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        boolean isBindToBarEditText = false;
        bundle.putBoolean("bind_to_edittext", isBindToBarEditText);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", true);
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(ll_comment);
        emotionMainFragment.setIsSupportEmo(isSupportEmo);
        //设置获取图片按钮点击事件回调
        emotionMainFragment.setContext(context);
        emotionMainFragment.setGetImagesClickListener(this);
        emotionMainFragment.setSendMessageClickListener(this);
        //替换fragment
        //创建修改实例
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is added to the back stack, which is why onBackPressed also calls
        // finish.
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        //提交修改
        transaction.commit();
        // Location is requested once, when the fragment is built; the result arrives later through
        // the listener and is stored for commentSubmit.
        LocationService locationService = LocationService.getInstance(x.app());
        locationService.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mbdLocation = bdLocation;
            }
        });
    }

    @Override
    public void onBackPressed() {

        // When the fragment does not consume back, super.onBackPressed only pops the fragment
        // transaction from the back stack, so finish() is what closes the screen in one press.
        if (!emotionMainFragment.isInterceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Example: [12, 34, 56] becomes "12,34,56", and an empty list becomes "".
     */
    private String getPicPath(List<Integer> resource_id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resource_id.size(); i++) {
            sb.append(resource_id.get(i));
            if (i != resource_id.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 评论提交
     */
    private void commentSubmit() {
        String address = "";
        String location = "";
        // Coordinates are sent longitude first, for example "114.3,30.5"; without a fix, both
        // address and location stay empty strings.
        if (mbdLocation != null) {
            address = mbdLocation.getAddrStr();
            location = mbdLocation.getLongitude() + "," + mbdLocation.getLatitude();
        }
        LogUtil.i("AAA", "type=" + type + "guestSpeechId=" + guestSpeechId);
        // The trimmed text may be empty here, since sendMessage lets a comment with images through
        // without text.
        String comment_content = et_emotion.getText().toString().trim();

        try {
            showLoading("正在发送评论");
            Api.addCommentData(content.getFromFlag(), content.getContentType(), content.getRealId(),
                    content.getContentId(), comment_content, content.getTitle(), "",
                    content.getCode(), getPicPath(resourceIdList_pic).toString(), parentId, type, guestSpeechId, isAnonymity, address, location, content.getFrechannelId(),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onCancelled(Callback.CancelledException arg0) {

                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {
                            ToastUtils.showToast("评论失败");
                            // myAlertDialog has already been created by upLoadToJoinData before
                            // this request, even when no images were sent.
                            myAlertDialog.dismiss();
                        }

                        @Override
                        public void onFinished() {
                            // Runs after both success and error, so the loading dialog from
                            // showLoading is always cleared.
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(String arg0) {
                            try {
                                myAlertDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(arg0);
                                // A missing "suc" or "message" key throws JSONException and ends
                                // in the failure toast; any suc other than 1 shows the server's
                                // message and keeps the editor open.
                                int suc = jsonObject.getInt("suc");
                                String message = jsonObject.getString("message");
                                if (suc == 1) {

                                    // The burying point records comments only for content whose
                                    // FromFlag is NORMAL.
                                    if (content.getFromFlag() == FromFlag.NORMAL) {
                                        BuryingPointHelper.comment(content.getContentId(), requestId);
                                    }
                                    ToastUtils.showToast(message);
                                    hintKeyBoard();
                                    // setResult must come before finish so the caller receives
                                    // RESULT_OK; finish only schedules closing, so content can
                                    // still be read below for the event.
                                    setResult(RESULT_OK);
                                    finish();
                                    // 发送通知
                                    CommentEvent commentEvent = new CommentEvent();
                                    commentEvent.setFromFlag(content.getFromFlag());
                                    commentEvent.setContentId(content.getRealId());
                                    commentEvent.setContentType(content.getContentType());
                                    // Observers of Comment_EVENT receive the fromFlag, the real id
                                    // and the content type of the item that was commented on.
                                    LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class).post(commentEvent);
                                    remarkPublish();
                                } else {
                                    ToastUtils.showToast("" + message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 千川云评论
     */
    private void remarkPublish() {
        // Sends the content's ids, title, share URL and channel, plus the entry method taken from
        // the intent extras.
        QianChuanBPHelper.remarkPublish(content.getRealId(), content.getContentType(), content.getContentId(), content.getTitle(),
                content.getShareUrl(), content.getChannelId(), content.getChannelName(), intoMethod);
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        // The keyboard is hidden only when a view has focus and that view has a window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //拿到InputMethodManager
        if (imm.isActive() && getCurrentFocus() != null) {
            //如果开启
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy, while the window is still
        // attached.
        dismissLoading();
        super.onDestroy();
        // Deletes the compressed copies still listed; paths removed earlier with the delete
        // buttons are no longer in the list.
        if (currentPaths.size() > 0) {
            Iterator<String> it = currentPaths.iterator();
            while (it.hasNext()) {
                String delFencePath = it.next(); // 取出
                PictureUtil.deleteTempFile(delFencePath);
            }

        }

    }

    @Override
    public void onClick(View view) {
        // Each delete button removes a fixed index from both lists, and showImage then shifts the
        // rest left. Example: deleting slot 0 of [a, b, c] shows b and c in slots 0 and 1, and
        // slot 2 is hidden.
        switch (view.getId()) {

            case R.id.delete_image:
                currentPaths.remove(0);
                selectedFileList.remove(0);
                showImage();
                break;
            case R.id.delete_image1:
                currentPaths.remove(1);
                selectedFileList.remove(1);
                showImage();
                break;
            case R.id.delete_image2:
                currentPaths.remove(2);
                selectedFileList.remove(2);
                showImage();
                break;

            case R.id.btn_comment_cancel:
                this.finish();
                break;
            default:
                break;
        }
        ClickTracker.trackViewOnClick(view);
    }

    //获取图片
    @Override
    public void getImages() {
        // The picker allows only the remaining count; for example, with 1 image already selected
        // it allows 2 more.
        if (selectedFileList.size() < 3) {
            PictureSelectorUtils.getInstance().seletImage(this, 3 - selectedFileList.size(), new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> listString) {
                    if (listString != null) {
                        addAttachmentView(listString);
                    }
                }
            });
        } else {
            ToastUtils.showToast("最多只能选择三张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 添加附件View
     */
    public void addAttachmentView(List<String> listString) {

        // The paths are handed to CompressTask as an array, so compression runs off the main
        // thread.
        if (listString != null && listString.size() > 0) {
            String[] strings = new String[0];
            for (int i = 0; i < listString.size(); i++) {
                strings = listString.toArray(new String[listString.size()]);
            }
            CompressTask compressTask = new CompressTask();
            compressTask.execute(strings);
        }
    }

    //发送消息
    @Override
    public void sendMessage() {
        // The send goes ahead if there is an image or the text is valid. For example, 600
        // characters with one image passes, while 600 characters with no image shows the limit
        // toast.
        String comment_content = et_emotion.getText().toString().trim();
        // 判断是否有图片
        boolean hasImage = selectedFileList != null && !selectedFileList.isEmpty();
        // 判断文字是否合法（非空 + 字数限制）
        boolean isTextValid = !TextUtils.isEmpty(comment_content) && getVisualCharCount(comment_content) >= LIMIT_MIN_LENGTH && getVisualCharCount(comment_content) <= LIMIT_MAX_LENGTH;
        // 没有图片且文字不合法时提示
        if (!hasImage && !isTextValid) {
            String commentMessage = isAddComment ? "回复" : "评论";
            ToastUtils.showToast(commentMessage + "内容不少于" + LIMIT_MIN_LENGTH + "个字，多于" + LIMIT_MAX_LENGTH + "个字");
            return;
        }
        upLoadToJoinData();
    }


    /**
     * All three slots are hidden first, and then one slot is shown per path; any index of 2 or
     * more loads into the third slot, while getImages keeps the count at three.
     */
    private void showImage() {

        rl_image.setVisibility(View.GONE);
        rl_image1.setVisibility(View.GONE);
        rl_image2.setVisibility(View.GONE);

        for (int i = 0; i < currentPaths.size(); i++) {
            if (i == 0) {
                rl_image.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image);
            } else if (i == 1) {
                rl_image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image1);
            } else {
                rl_image2.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image2);
            }
        }
    }


    /**
     * Compresses the picked images in the background and then, on the main thread, appends the
     * results and refreshes the slots.
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {
        private final List<String> compressedPaths = new ArrayList<>();

        @Override
        protected TaskResult doInBackground(String... strings) {
            try {
                for (String thumbnailPath : strings) {
                    String compressImagePath = PictureUtil.compressImage(thumbnailPath);
                    compressedPaths.add(compressImagePath);
                }
                // If an exception occurs partway, the paths compressed before it stay in
                // compressedPaths and are still appended, because onPostExecute does not check the
                // result.
                return TaskResult.OK;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return TaskResult.FAILED;
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            try {
                currentPaths.addAll(compressedPaths);
                if (currentPaths.size() > 0) {
                    // selectedFileList is rebuilt from every current path, each as file type 1,
                    // and empty paths are skipped.
                    selectedFileList.clear();
                    for (int i = 0; i < currentPaths.size(); i++) {
                        if (!TextUtils.isEmpty(currentPaths.get(i))) {
                            MyFile myFile = new MyFile(currentPaths.get(i), 1);
                            selectedFileList.add(myFile);
                        }
                    }
                    showImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }
    }

    //上传图片
    static int count;


    /**
     * 上传第 number 个文件
     *
     * @param number
     */
    private Callback.Cancelable uploadFile(final int number) {
        // Marks this index's progress as 0 first, so onLoading's comparison has a stored value.
        // Only file types 1 and 4 are uploaded; an out-of-range index or any other type returns
        // null.
        Node node = AppConfigKeep.getNode();
        map.put(number, (long) 0);
        if (number < selectedFileList.size()) {
            if (selectedFileList.get(number).getFileType() == 1 || selectedFileList.get(number).getFileType() == 4) {
                return Api.uploadResourcePicFile(selectedFileList.get(number), node.getNodeCode(), new CallBack(number, totalSize1));
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 上传文件
     */
    private void upLoadToJoinData() {
        if (uploadPicBean == null) {
            uploadPicBean = new UploadPicBean();
        }
        // Progress, total size and id lists are reset on every send, so a retry after a failure or
        // cancel starts from clean values.
        map = new SparseArray<Long>(selectedFileList.size());
        totalSize1 = 0;
        resourceIdList.clear();
        resourceIdList_pic.clear();
        for (int i = 0; i < selectedFileList.size(); i++) {
            // This adds each file's size to the total, which starts from 0 on every send.
            totalSize1 += selectedFileList.get(i).length();
        }
        // The dialog cannot be cancelled, but releasing back opens either the no-network notice or
        // a confirmation to abort; returning false passes the key event on.
        myAlertDialog = new MyAlertDialog(this, R.style.bookinDialogStyle);
        myAlertDialog.setCancelable(false);
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!HttpUtils.isNetworkConnected(CommentEditTextActivity.this)) {
                        netDisableUse();
                    } else {
                        netAbleUse();
                    }
                }
                return false;// 默认返回 false
            }
        });
        int selectedFileCount = 0;
        if (selectedFileList != null)
            selectedFileCount = selectedFileList.size();
        // With files, only index 0 starts here and each CallBack success starts the next, so
        // uploads run one at a time; with no files, the comment is submitted directly.
        if (selectedFileCount > 0) {
            myAlertDialog.show();
            cancleContro.add(uploadFile(0));
        } else {
            commentSubmit();
        }
    }

    /**
     * Confirming cancels every stored upload handle, then clears the collected ids and total and
     * closes the progress dialog; "取消" only shows a toast and lets the upload continue.
     */
    private void netAbleUse() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showToast("取消上传");
                for (Callback.Cancelable item : cancleContro) {
                    if (item != null) {
                        item.cancel();
                    }
                }
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
                ClickTracker.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(CommentEditTextActivity.this, "继续上传", Toast.LENGTH_SHORT).show();
                ClickTracker.trackDialog(dialog, which);
            }
        });
        builder.create().show();

    }

    /**
     * Unlike netAbleUse, no upload handles are cancelled here; the ids and total are reset and the
     * progress dialog is closed.
     */
    private void netDisableUse() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前网络不可用，请检查网络环境");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
                ClickTracker.trackDialog(dialog, which);
            }
        });
        builder.create().show();
    }

    /**
     * Each instance tracks one file index and the combined size of all files, so onLoading reports
     * progress across the whole batch.
     */
    class CallBack implements Callback.ProgressCallback<String> {
        private int index;
        private long total;

        public CallBack(int index, long total) {
            this.index = index;
            this.total = total;
        }


        @Override
        public void onCancelled(Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            myAlertDialog.dismiss();
            ToastUtils.showToast("上传失败");
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long currentFile, long current, boolean isUploading) {
            // A report smaller than the value stored for this index is ignored, so progress never
            // moves backward. Example: total 1000, file 0 at 600 and file 1 at 200 sum to 800,
            // which sets 80. A total of 0 gives NaN, and the int cast turns that into 0.
            if (current < map.get(index)) {
                return;
            }
            map.put(index, current);
            long progress = 0;
            for (int i = 0; i < map.size(); i++) {
                int key = map.keyAt(i);
                progress += map.get(key);
            }
            int loding = (int) (((float) progress / total) * 100);
            myAlertDialog.setProgress(loding);
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onSuccess(String result) {
            try {
                LogUtil.i("AAA", "上传图片result" + result);
                uploadPicJson = result;
                if (uploadPicJson != null) {
                    Gson gson = new Gson();
                    // The response is filtered through JsonParser and mapped with Gson; below,
                    // pictureId is used if it is non-zero, otherwise streamId, and nothing is
                    // added when both are 0.
                    uploadPicBean = gson.fromJson(JsonParser.filterData(uploadPicJson).toString(), UploadPicBean.class);
                }
                if ((count - 1) == 0) {
                    if (resourceIdList.size() > 0) {
                        resourceIdList.clear();
                    }
                }
                if (uploadPicBean.getPictureId() != 0) {
                    resourceIdList.add(uploadPicBean.getPictureId());
                } else if (uploadPicBean.getStreamId() != 0) {
                    resourceIdList.add(uploadPicBean.getStreamId());
                }
                // Example with three pictures: the first success gives [a] and starts index 1, the
                // second gives [a, b], and the third makes the sizes equal, adds c and submits
                // "a,b,c".
                if (resourceIdList.size() == selectedFileList.size()) {
                    count = 0;
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        LogUtil.i("AAA", "最后一个上传的是图片，地址：" + resourceIdList.get(resourceIdList.size() - 1));
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                    }
                    commentSubmit();
                    return;
                } else {
                    // The latest id goes to the picture list, and the next upload starts, only
                    // when the latest file is type 1.
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                        cancleContro.add(uploadFile(index + 1));
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing or chaining closes the progress dialog and shows the
                // upload-failed toast.
                e.printStackTrace();
                myAlertDialog.dismiss();
                ToastUtils.showToast("上传失败");
            }

        }

        @Override
        public void onWaiting() {

        }

    }

    public void showLoading(String msg) {
        // Does nothing while a loading dialog is already showing, so repeated calls do not stack
        // dialogs.
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            return;
        }
        loadingProgressDialog = LoadingProgressDialog.showDialog(this, msg);
    }

    public void dismissLoading() {
        if (loadingProgressDialog != null) {
            if (loadingProgressDialog.isShowing()) {
                loadingProgressDialog.dismiss();
            }
            // The reference is cleared so the next showLoading creates a new dialog; a later call,
            // such as from onDestroy after onFinished, does nothing.
            loadingProgressDialog = null;
        }
    }

}
