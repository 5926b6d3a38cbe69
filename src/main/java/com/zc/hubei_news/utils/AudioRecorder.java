/*
 * Records a voice note to an AMR file while a modal dialog shows a running timer, and plays AMR
 * files back with an animated icon. startSound marks the state as recording, shows the dialog, and
 * starts MediaRecorder and the chronometer. It also starts a background thread that adds 0.2 s to
 * recodeTime every 200 ms for as long as the state stays RECORD_ING. finishSound stops all of
 * that, judges the take by recodeTime, and returns the file path only for takes of at least one
 * second. The handler's complete path makes the same judgement but returns nothing.
 */
package com.zc.hubei_news.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zc.hubei_news.R;

import java.io.File;
import java.util.Date;

/**
 * 音频录音监听
 */
public class AudioRecorder {

    /**
     * The counting thread. It ends on its own once RECODE_STATE leaves RECORD_ING.
     */
    private Thread recordThread;

    /**
     * Length of the current take in seconds, counted in 0.2 s steps by the counting thread rather
     * than measured from the recorder.
     */
    private float recodeTime = 0.0f;

    private MediaRecorder recorder;

    private Context mContext;

    /**
     * 文件的存放路径
     */
    private String filePath;

    public static final String VOICE_DIR = "/HubeiDaily/voice/";

    /**
     * 设置录音的质量
     */
    public static final int sampleRateInHz = 8000;

    // 录制完成
    public static final int RECODE_ED = 2;
    // 录制中
    public static final int RECORD_ING = 1;

    public static final int RECORD_NO = 0;

    public static final int MAX_TIME = 0;
    public static final int MIN_TIME = 1;

    /**
     * Holds RECORD_NO, RECORD_ING or RECODE_ED. The counting thread polls it, so moving it away
     * from RECORD_ING is what ends counting.
     */
    private int RECODE_STATE = 0;


    private Chronometer timer;

    private Dialog dialog;
    private TextView textTime;


    private MediaPlayer player;
    private AnimationDrawable mSpalshDrawable;

    public AudioRecorder(Context mContext, TextView textTime) {
        this.mContext = mContext;
        this.textTime = textTime;
    }

    public void startSound(){
        // The state is set before the thread starts, because otherwise the thread's loop would
        // exit at once.
        RECODE_STATE = RECORD_ING;
        showVoiceDialog(mContext);
        try {
            start();
            startTimer();

            timeThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成
     * @return String
     */
    public String finishSound(){
        stopTimer();
        // Only a take in progress is finished; otherwise null is returned straight away.
        if (RECODE_STATE == RECORD_ING) {
            RECODE_STATE = RECODE_ED;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // stop() clears recorder on its first run, so the later stop calls on each branch do
            // nothing more.
            if (recodeTime > 0.0f) {
                stop();
            }
            // Example: releasing after 0.9 s leaves recodeTime near 0.8 (four ticks), so the
            // warning toast shows, the state returns to RECORD_NO and null is returned. After 3.5
            // s it is near 3.4, and textTime shows 3" before the path is returned.
            if (recodeTime < 1.0f) {
                stop();
                showWarnToast(mContext);
                RECODE_STATE = RECORD_NO;
            } else {
                if (textTime != null) {
                    textTime.setText((int)recodeTime + "\"");
                }

                stop();

                return filePath;
            }
        }

        return null;
    }

    private String generateFilePath(){
        // The name is "voice_" followed by the current time in yyyyMMdd_HHmmss form and the .amr
        // extension.
        return Environment.getExternalStorageDirectory() + VOICE_DIR + "voice_" + Utils.formatData(new Date(), "yyyyMMdd_HHmmss") + ".amr";
    }

    /**
     * Always picks a new path, but builds and starts a recorder only when none exists. If prepare
     * or start fails, the recorder is released and cleared so the next call can try again.
     */
    public void start() {
        filePath = generateFilePath();
        File recordFile = new File(filePath);
        File parentDir = recordFile.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        if (recorder == null) {
            recorder = new MediaRecorder();
            // 设置录音的来源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 8000 Hz matches AMR narrowband, the format and encoder chosen below.
            recorder.setAudioSamplingRate(sampleRateInHz);

            // 设置输出的文件格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 设置文件的编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);

            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                recorder.reset();
                recorder.release();
                recorder = null;
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured. Catching
        // it keeps a very short take from crashing, and the recorder is still released and
        // cleared, so the next start builds a fresh one.
        try {
            if (recorder != null) {
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 播放amr文件
     */
    public void play(final Context context, String filePath, final ImageView playIcon){
        try {
            // Each call makes a new MediaPlayer and replaces the reference, so stopPlay reaches
            // only the latest one.
            player = new MediaPlayer();

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Speakerphone is switched on so playback comes out of the loudspeaker.
            audioManager.setSpeakerphoneOn(true);

            player.setDataSource(filePath);
            player.prepare();
            player.start();

            // The icon animates only after start succeeds. Completion, or any failure while
            // preparing, switches it back to the static background.
            setVoiceBackground(playIcon, true);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setVoiceBackground(playIcon, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            setVoiceBackground(playIcon, false);
        }
    }

    /**
     * 销毁播放
     */
    public void stopPlay(){
        if(player != null){
            player.stop();
        }
    }

    /**
     * 设置音频播放图标动画
     * @param isAnim  是否执行动画
     */
    public void setVoiceBackground(ImageView imageView, boolean isAnim) {
        if (isAnim) {
            imageView.setBackgroundResource(R.drawable.voice_from_play);
            mSpalshDrawable = (AnimationDrawable) imageView.getBackground();
            mSpalshDrawable.start();
        } else {
            imageView.setBackgroundResource(R.drawable.chatfrom_bg_selector);
        }

    }

    /**
     * 录音时间过短
     */
    public static void showWarnToast(Context context) {
        // Uses a custom view instead of plain text, built from an image above a white, centred
        // caption.
        Toast toast = new Toast(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // 设置内边距
        linearLayout.setPadding(20, 10, 20, 10);
        // LinearLayout外部子view显示布局
        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.voice_to_short);
        TextView title = new TextView(context);
        title.setText("时间太短   录音失败");
        title.setTextSize(14);
        title.setTextColor(Color.WHITE);
        linearLayout.addView(image);
        linearLayout.addView(title);
        title.setGravity(Gravity.CENTER);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.drawable.record_bg);

        toast.setView(linearLayout);
        // 设置toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // 显示toast信息
        toast.show();
    }


    private void showVoiceDialog(Context context) {
        // The dialog is not cancelable, so the user cannot dismiss it while recording; finishSound
        // or complete closes it.
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.record_time_dialog);
        // timer must be found here before startTimer runs, because startTimer uses it directly.
        timer = (Chronometer) dialog.findViewById(R.id.chronometer);
        dialog.show();
    }

    private void startTimer() {
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer.setBase(SystemClock.elapsedRealtime());
            // Cleared so that a second stopTimer call does nothing. showVoiceDialog sets it again
            // for the next take.
            timer = null;
        }
    }

    /**
     * 开启录制线程
     */
    private void timeThread() {
        recordThread = new Thread(timeRunable);
        recordThread.start();
    }

    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // Reset at the start of each take. Counting goes on only while the state is
            // RECORD_ING, so a take that ends between ticks loses up to 0.2 s.
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                try {
                    Thread.sleep(200);
                    recodeTime += 0.2;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 录制结束的方法
     */
    private void complete() {
        // Applies the same shortness rule as finishSound, with the one-second limit checked after
        // stop.
        if (RECODE_STATE == RECORD_ING) {
            RECODE_STATE = RECODE_ED;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            stop();


            if (recodeTime < 1.0f) {
                showWarnToast(mContext);
                RECODE_STATE = RECORD_NO;
            } else {
                if (textTime != null) {
                    textTime.setText((int)recodeTime + "\"");
                }
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                complete();
            }
        }
    };
}
