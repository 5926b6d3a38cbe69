/*
 * Screen for posting a quick question: text of up to 500 characters, up to three pictures, and a
 * submit that uploads the pictures one at a time and then posts the question with the picture ids
 * it got back. Picked images go into selectList, which UploadImageAdapter shows in a three-column
 * grid. On submit, getUploadToken fetches a token for selectList[currentIndex], and
 * uploadQiNiuFile hands that file to MyTask on a thread pool. MyTask's completion handler records
 * the picture id. It then either advances currentIndex and loops back to getUploadToken, or, after
 * the last file, calls tosubmitToNet. currentIndex, resultList and the progress dialog are shared
 * along that chain, so onViewClicked resets the first two before starting it.
 */
package com.zc.hubei_news.ui.answer;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.LogUtil;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.MyEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xutils.common.Callback;

public class QuickAskActivity extends MvpBaseActivity {

    private static final String TAG = "QuickAskActivity";

    /**
     * initEvent reads this intent extra. When the extra is absent, channelId stays -1 and is
     * posted as -1.
     */
    public static final String INTENT_KEY_CHANNEL_ID = "channelId";

    private static final int REQUEST_CODE_SELECT_IMAGE = 200;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_submit)
    ImageView ivSubmit;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.messageEdit)
    MyEditText msgEdit;

    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;

    /**
     * Index into selectList of the picture being uploaded. Only onViewClicked (reset to 0) and
     * MyTask's completion handler (advance by one) change it.
     */
    int currentIndex = 0;

    Gson gson = new Gson();

    private List<LocalMedia> selectList = new ArrayList<>();

    private UploadImageAdapter adapter;

    /**
     * Total picture limit, used both by the grid adapter and when computing how many more the
     * picker may return.
     */
    private static final int MaXNum = 3;
    /**
     * Maximum question length, enforced in afterTextChanged.
     */
    private static final int MAX_NUM = 500;

    /**
     * Picture ids returned by the upload service, in upload order; tosubmitToNet sends them as
     * pictureIdList.
     */
    private List<Integer> resultList = new ArrayList<>();

    private int channelId = -1;


    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            LogUtil.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

            LogUtil.i("afterTextChanged", s.toString());
            // Text beyond 500 characters is cut off, whether typed or pasted. For example, pasting
            // until the length is 520 deletes the last 20. That delete runs this watcher again
            // with length 500, and that run only updates the counter.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            int current = s.length();
            tvCurrentNum.setText(String.valueOf(current));
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_quick_ask;
    }

    @Override
    protected void initInjector() {
        hideLoading();
    }

    @Override
    protected void initEvent() {
        // -1 is kept as the value when the screen is opened without a channel.
        channelId = getIntent().getIntExtra(INTENT_KEY_CHANNEL_ID, -1);
        title.setText("快速提问");

        msgEdit.addTextChangedListener(watcher);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setHasFixedSize(false);
        // The adapter gets selectList itself, so the add and delete callbacks below change the
        // list in place and only need notifyDataSetChanged afterwards.
        adapter = new UploadImageAdapter(getContext(), selectList, MaXNum);
        mRecyclerView.setAdapter(adapter);

        adapter.setmOnItemClickListener(new UploadImageAdapter.OnItemClickListener() {
            @Override
            public void onAddClick(View view, int positon) {
                // 进入相册
                int seletMaxNum = MaXNum - selectList.size();
                // The picker may return only the free slots. For example, with two pictures
                // already chosen, seletMaxNum is 3 - 2 = 1.
                PictureSelectorUtils.getInstance().seletImageWithCompress(QuickAskActivity.this, seletMaxNum, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (selectList != null) {
                            // New picks are appended to the earlier ones rather than replacing
                            // them.
                            selectList.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onClick(View view, int position) {


            }

            @Override
            public void onDelClick(View view, int positon) {
                // positon is the index into selectList that the adapter reports for the tapped
                // item.
                selectList.remove(positon);
                adapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void getDataForNet(boolean isSwipeRefresh) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({R.id.back})
    public void clickView(View v) {
        finish();
    }


    /**
     * One step of the upload chain. While currentIndex still points into selectList, it shows the
     * dialog and requests a new token for that file, so each picture gets its own token request.
     * Otherwise it only dismisses the dialog.
     */
    private void getUploadToken(int currentIndex, final ProgressDialog tvProgressBar) {

        if (currentIndex<selectList.size()) {
            //在这里上传文件
            tvProgressBar.show();
            Api.getResourceUploadToken(new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.e("TAG", result);
                    try {
                        JSONObject entity = new JSONObject(result);
                        String resultMsg = entity.getString("message");
                        int status = entity.getInt("suc");
                        // data and token are read before the status check. If a key is absent,
                        // JSONException is thrown and the step ends with a logged trace and a
                        // message to the user.
                        JSONObject dataObj = entity.getJSONObject("data");
                        String token = dataObj.getString("token");
                        // Only suc == 1 goes on to the upload; any other value shows the server's
                        // message and ends the chain.
                        if (status == 1) {
                            uploadQiNiuFile(token, tvProgressBar);
                        } else {
                            tvProgressBar.dismiss();
                            ToastUtils.showToast("" + resultMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tvProgressBar.dismiss();
                        ToastUtils.showToast("上传失败");
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network failure ends the chain. resultList keeps the ids of pictures
                    // already uploaded until onViewClicked clears it on the next attempt.
                    tvProgressBar.dismiss();
                    ToastUtils.showToast("上传失败");


                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            tvProgressBar.dismiss();
        }
    }


    /**
     * Uploads selectList[currentIndex] from its compressed path, not from the original path read
     * just above.
     */
    private void uploadQiNiuFile(String token, final ProgressDialog tvProgressBar) {
        Log.e(TAG, "上传成功——图片——currentIndex=" + currentIndex);
        LocalMedia media = selectList.get(currentIndex);
        String sourcePath = media.getPath();
        String filePath = media.getCompressPath();
        File mFile = new File(filePath);
        Log.e(TAG, "uploadQiNiuFile -->filesize=" + mFile.getTotalSpace());
        // A new pool is built for each picture. Calling shutdown right after execute still lets
        // the one queued task run, and after that the pool's threads end.
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("demo-pool-%d").build();

        //Common Thread Pool
        ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 9, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        pool.execute(new MyTask(mFile, token, tvProgressBar));
        pool.shutdown();
    }


    /**
     * Runs one upload. With a non-empty token it puts the file to the upload service with no key,
     * logging progress, and its completion handler either continues the chain or ends it with a
     * message. With an empty token, run does nothing.
     */
    class MyTask implements Runnable {

        private File mFile;
        private String token;
        private ProgressDialog tvProgressBar;

        public MyTask(File file, String token, ProgressDialog tvProgressBar) {
            this.mFile = file;
            this.token = token;
            this.tvProgressBar = tvProgressBar;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(token)) {
                UploadManager uploadManager = new UploadManager();
                // 设置可选上传参数
                UploadOptions uploadOptions = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                //进度条
                                Log.e(TAG, "文件上传进度——key==" + key + "percent==" + percent);
                            }
                        }, null);
                // 调用put方法上传
                uploadManager.put(mFile, null, token, new UpCompletionHandler() {
                    // A successful response is passed through JsonParser.filterData and mapped to
                    // UploadPicBean, and its pictureId is added to resultList. A JSONException or
                    // a failed response dismisses the dialog and shows a failure toast.
                    public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                        if (info.isOK()) {
                            Log.e(TAG, "Upload Success");
                            try {
                                String resultMsg = JsonParser.filterData(res.toString()).toString();
                                UploadPicBean uploadPicBean = gson.fromJson(resultMsg, UploadPicBean.class);
                                int pictureId = uploadPicBean.getPictureId();
                                int streamId = uploadPicBean.getStreamId();
                                Log.e(TAG, "上传成功——图片——pictureId=" + pictureId);
                                resultList.add(pictureId);
                                // Progress counts finished pictures against the maximum set to
                                // selectList.size(). For example, with three pictures the bar
                                // moves through 1, 2 and 3 of 3.
                                tvProgressBar.setProgress(currentIndex + 1);
                                // Once the last index is done, all ids are collected and the
                                // question is posted. Otherwise the index advances and the next
                                // token is requested, so pictures upload strictly one after
                                // another.
                                if (currentIndex == (selectList.size() - 1)) {
                                    tvProgressBar.dismiss();
                                    tosubmitToNet();
                                } else {
                                    currentIndex = currentIndex + 1;
                                    getUploadToken(currentIndex, tvProgressBar);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                tvProgressBar.dismiss();
                                ToastUtils.showToast("上传失败");
                            }

                        } else {
                            Log.e(TAG, "Upload Fail");
                            tvProgressBar.dismiss();
                            ToastUtils.showToast("上传失败");
                            //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                        }

                    }
                }, uploadOptions);

            }
        }
    }

    /**
     * Requires non-empty text. With no pictures it posts at once with an empty pictureIdList.
     * Otherwise it builds a horizontal, determinate dialog whose maximum is the picture count,
     * resets currentIndex and resultList, and starts the chain at index 0.
     */
    @OnClick(R.id.iv_submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(msgEdit.getText().toString())) {
            ToastUtils.showToast("请输入问题内容");
            return;
        }
        if (selectList == null || selectList.size()<=0) {
            tosubmitToNet();
            return;
        }
        ProgressDialog tvProgressBar = new ProgressDialog(getContext());
        tvProgressBar.setIndeterminate(false);
        tvProgressBar.setMax(selectList.size());
        tvProgressBar.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL);
        tvProgressBar.setCanceledOnTouchOutside(false);
        currentIndex = 0;
        this.resultList.clear();
        getUploadToken(currentIndex, tvProgressBar);
    }


    /**
     * Posts the question as JSON: channelId, an empty title, the typed text, source 3, and
     * pictureIdList built from resultList. A suc of 1 shows a toast and closes the screen; any
     * other value shows the server's message and leaves the screen open.
     */
    private void tosubmitToNet() {
        showLoading();
        try {
            String description = msgEdit.getText().toString();
            JSONObject json = new JSONObject();
            json.put("channelId", channelId);
            json.put("title", "");
            json.put("description", description);
            json.put("source", 3);
            JSONArray picList = new JSONArray();
            if (resultList.size() > 0) {
                for (int i = 0; i < resultList.size(); i++) {
                    picList.put(resultList.get(i));
                }
            }
            json.put("pictureIdList", picList);
            Api.addAnswer(json.toString(), new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        int status = json.getInt("suc");
                        String resultMsg = json.getString("message");
                        if (status == 1) {
                            ToastUtils.showToast("上传成功!");
                            finish();
                        } else {
                            ToastUtils.showToast("" + resultMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    hideLoading();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Shows the network error state. The loading indicator is cleared by
                    // onFinished.
                    showNetError();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    hideLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
