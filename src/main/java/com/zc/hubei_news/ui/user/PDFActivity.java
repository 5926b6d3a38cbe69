/*
 * Shows the PDF named by the "url" intent extra, downloading it once into the app cache directory
 * and reusing that copy on later visits. initEventAndData binds the views and calls dowloadPDF,
 * which either opens the cached file through seePdf or fetches it with OkHttp on a background
 * thread, writes it to disk and posts seePdf back to the main looper. A reading timer shares the
 * running, wasRunning and seconds fields: runTime starts a one-second tick in onCreate, the second
 * page-scroll callback sets running, pause and resume callbacks stop and restore it, and
 * onSaveInstanceState carries the three values across recreation.
 */
package com.zc.hubei_news.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tencent.smtt.sdk.QbSdk;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class PDFActivity extends BaseActivityByDust {

    private PDFView mPdfView;
    String pdfPath;//网络文件pdf地址
    /**
     * Set by the first onPageScrolled callback so that callback is ignored; only a later scroll
     * may start the timer.
     */
    boolean flag = false;
    /**
     * Lets scrolling switch running on once; after that only the lifecycle callbacks change it.
     */
    boolean isFirst = true;
    private int trainId;
    private String cacheUrl;
    private String pdfName;//pdf文件名
    /**
     * Created lazily on the OkHttp callback thread and bound to the main looper, so the posted
     * seePdf runs on the UI thread.
     */
    private Handler handler;
    /**
     * Assigned in runTime from onCreate; onDestroy clears its callbacks, which ends the
     * self-reposting tick.
     */
    private Handler timeHandler;//阅读计时
    private ImageView mUserHeaderBackIcon;
    private ImageView mHuodongSearch;
    private ImageView mHuodongMywork;
    private ImageView mHuodongUploadworkOk;
    private ImageView mHuodongShare;
    private JTextView mBusSearch;
    private JTextView mUserBookinNo;
    private JTextView mUserBookinOk;
    private ImageView mUserbookinback;
    private JTextView mUserAddressAdd;
    private JTextView mUsercompletemodify;
    private JTextView mUserHeaderText;

    @Override
    protected void initEventAndData() {
        mUserHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        mUserBookinNo = (JTextView) findViewById(R.id.userBookin_no);
        mUserBookinOk = (JTextView) findViewById(R.id.userBookin_ok);
        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        mUserAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        mUsercompletemodify = (JTextView) findViewById(R.id.usercompletemodify);
        mUserbookinback = (ImageView) findViewById(R.id.userbookinback);
        mUserHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mHuodongSearch = (ImageView) findViewById(R.id.huodong_search);
        mHuodongMywork = (ImageView) findViewById(R.id.huodong_mywork);
        mHuodongUploadworkOk = (ImageView) findViewById(R.id.huodong_uploadwork_ok);
        mHuodongShare = (ImageView) findViewById(R.id.huodong_share);
        mBusSearch = (JTextView) findViewById(R.id.bus_search);
        mPdfView = (PDFView) findViewById(R.id.pdfView);
        // May be null when the extra is missing, in which case dowloadPDF only logs. The same
        // value is passed as url, so the file name and the request come from one string.
        pdfPath = getIntent().getStringExtra("url");
        dowloadPDF(pdfPath);
    }

    public void seePdf(File file) {
        // Vertical swipe, double-tap zoom, first page shown, no password; load() starts rendering,
        // and the scroll listener drives the reading timer.
        mPdfView.fromFile(file).enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .password(null)
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        // Trace: the first callback only sets flag; the second sets running and
                        // clears isFirst; every later callback changes nothing.
                        if (flag == true) {//首次回调忽略，之后的首次翻页启动计时器
                            if (isFirst) {
                                Log.e("ping", "开始倒计时");
                                running = true;
                                isFirst = false;
                            }

                        } else {
                            flag = true;
                        }
                    }
                }).load();
    }

    /**
     * The cache file is named by the last path segment, so two URLs ending in the same segment
     * share one cached file; for "a/b/doc.pdf" the name is "doc.pdf".
     */
    public void dowloadPDF(String url) {
        cacheUrl = getCacheDir().getAbsolutePath();
        if (pdfPath != null) {
            // split never returns null; it gives an empty array only when pdfPath is made of
            // slashes such as "/" or "///", because trailing empty strings are dropped.
            String[] split = pdfPath.split("/");
            if (split != null && split.length > 0) {
                pdfName = split[split.length - 1];
            } else {
                // Reached only for an all-slash path, giving a name built from the current thread
                // time plus ".pdf".
                pdfName = SystemClock.currentThreadTimeMillis() + ".pdf";
            }

            // 要保存的文件
            final File file = new File(cacheUrl, pdfName);
            // 文件存在就打开文件，不存在就下载
            if (file.exists()) {
                // A cached file is opened without any network request, so an existing copy is
                // shown as it is.
                seePdf(file);
            } else {
                OkHttpClient client = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call = client.newCall(request);
                // enqueue runs the request off the main thread; both callbacks arrive on an OkHttp
                // worker thread.
                call.enqueue(new Callback() {
                    // On failure only a log line is written and nothing is shown to the user.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 下载失败
                        Log.e("ping", "下载失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e("ping", "下载完成");


                        BufferedSink sink = null;
                        try {
                            // A non-2xx answer returns before the file is created, so no error
                            // page ends up cached under the PDF name.
                            if (!response.isSuccessful()) {
                                // 下载失败: an error answer is not kept as the PDF
                                response.close();
                                return;
                            }
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            sink = Okio.buffer(Okio.sink(file));
                            // writeAll drains the whole body into the file; closing flushes the
                            // buffer so the file is complete before seePdf reads it.
                            sink.writeAll(response.body().source());
                            sink.close();

                            // seePdf touches the PDFView, so it must run on the main thread rather
                            // than this worker thread.
                            if (handler == null) {
                                handler = new Handler(Looper.getMainLooper());
                            }
                            //实现跳到主线程
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    seePdf(file);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            // a body cut off midway is not kept to be opened later as the whole PDF
                            file.delete();
                            if (sink != null) {
                                sink.close();
                            }
                            return;
                        }
                        // Reached only after a full write, when sink is set and has already been
                        // flushed by the earlier close.
                        if (sink == null) {
                            return;
                        }
                        sink.close();
                    }
                });
            }
        } else {
            Log.e("ping", "暂无文件");
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf;
    }

    /**
     * 界面退出时清除
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeHandler is set in onCreate, so it is present here; dropping its callbacks stops the
        // tick that would otherwise keep reposting itself.
        timeHandler.removeCallbacksAndMessages(null);
        QbSdk.closeFileReader(this);
    }


    // Number of seconds counted by the stopwatch.
    private int seconds = 0;

    // Is the stopwatch running?
    private boolean running = false;
    /**
     * Records whether the timer was counting when the screen left the foreground, so it restarts
     * only in that case.
     */
    private boolean wasRunning = false;

    @Override
    protected void onStop() {
        super.onStop();
        wasRunning = running;
        running = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (wasRunning) {
            running = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Counting stops while the activity is paused; wasRunning keeps the prior state for
        // onResume.
        wasRunning = running;
        running = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasRunning) {
            running = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the timer after recreation such as rotation; the keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            seconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        // The tick starts here before any page is scrolled; it runs every second but only adds to
        // seconds while running is true.
        runTime();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The three keys must stay in step with the reads in onCreate.
        savedInstanceState.putInt("seconds", this.seconds);
        savedInstanceState.putBoolean("running", this.running);
        savedInstanceState.putBoolean("wasRunning", this.wasRunning);
    }

    private void runTime() {
        // The handler is bound to the looper of onCreate's thread; each tick reposts itself after
        // 1000 ms and adds one only while running, so 90 running ticks give seconds = 90; onDestroy
        // removes it.
        timeHandler = new Handler();
        timeHandler.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    seconds++;
                }
                timeHandler.postDelayed(this, 1000);
            }
        });

    }

}
