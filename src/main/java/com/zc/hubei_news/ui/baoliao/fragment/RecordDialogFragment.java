/*
 * Provides a press-and-hold voice recording dialog. Holding the start button vibrates briefly and
 * starts AudioRecorder; releasing or cancelling finishes it and keeps the returned file path. A
 * non-empty path swaps the record button for the use button and enables playback. The use button
 * hands the path to OnResultListener and closes the dialog. Lifecycle callbacks are forwarded to
 * FragmentTracker, and destroying the dialog stops playback.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.AudioRecorder;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_dialog_record)
    public class RecordDialogFragment extends DialogFragment{
        @ViewInject(R.id.btn_start)
        private Button recordBtn;
        @ViewInject(R.id.voice_image_play)
        private ImageView imagePlay;
        @ViewInject(R.id.btn_use)
        private Button btn_over;
        @ViewInject(R.id.txt_time)
        private TextView timeText;

        private AudioRecorder recorder;
        private String filePath;

        /**
         * Set true only when finishSound returns a non-empty path, and never set back to false; it
         * gates both the use and play buttons.
         */
        private boolean isHaveReadio = false;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Injection has to come first because the recorder is given timeText, which is only
            // assigned by inject.
            View view = x.view().inject(this, inflater, container);
            recorder = new AudioRecorder(getActivity(),timeText);
            return view;
        }
        @Event(value={R.id.btn_use,R.id.voice_image_play},type=View.OnClickListener.class)
        private void onClick(View view){

            switch (view.getId()) {
                case R.id.btn_use:
                    // Without a recording, the use button does nothing.
                    if(!isHaveReadio)
                        break;
                    // Dismissal happens only when a listener is set, so with no listener the
                    // dialog stays open.
                    if(onResultListener!=null){
                        onResultListener.onResult(filePath);
                        dismiss();
                    }
                    break;
                case R.id.voice_image_play:
                    if(isHaveReadio){
                        File file = new File(filePath);
                        recorder.play(getActivity(), file.getPath(),imagePlay);
                    }else{
                        // Toast text: "you have not recorded yet, cannot play".
                        Toast.makeText(getActivity(), "您还没有录音,无法播放", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }



        @Event(value= R.id.btn_start,type=View.OnTouchListener.class)
        private boolean onTouch(View v,MotionEvent event){
            // Returning true below consumes the touch, so the button keeps receiving the later UP
            // or CANCEL for the same gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Vibrator vib = (Vibrator) this.getActivity()
                            .getSystemService(Context.VIBRATOR_SERVICE);
                    // Pattern {0, 50} means no delay, then one 50 ms pulse; -1 disables repeating.
                    vib.vibrate(new long[] { 0, 50 }, -1);
                    recordBtn
                            .setBackgroundResource(R.mipmap.btn_copyvoice_press);
                    recordBtn.setText("松开完成");
                    recorder.startSound();
                    break;
                // CANCEL is handled like UP, so the recording is still finished when the gesture
                // is taken away from the button.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    filePath = recorder.finishSound();
                    recordBtn.setBackgroundResource(R.drawable.btn_copyvoice_selector);
                    // An empty or null path leaves the record button visible and resets its label
                    // to "按住录音" (hold to record), so the user can try again.
                    if(!TextUtils.isEmpty(filePath))
                    {
                        isHaveReadio = true;
                        btn_over.setVisibility(View.VISIBLE);
                        recordBtn.setVisibility(View.GONE);
                    }
                    else
                        recordBtn.setText("按住录音");
                    break;
            }
            return true;
        }

        private OnResultListener onResultListener;

        public void setOnResultListener(OnResultListener onResultListener) {
            this.onResultListener = onResultListener;
        }
        @Override
        public void onDestroy() {
            // recorder is null if the view was never created.
            if(recorder!=null)
                recorder.stopPlay();
            super.onDestroy();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // The overrides from here on only forward lifecycle and visibility changes to
            // FragmentTracker after the superclass call.
            FragmentTracker.trackOnHiddenChanged(this, hidden);
        }

        @Override
        public void onPause() {
            super.onPause();
            FragmentTracker.trackFragmentPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            FragmentTracker.trackFragmentResume(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }


        public interface OnResultListener{
            public void onResult(String path);
        }
}
