/*
 * Plays a live TV or radio channel and lists today's programme schedule beneath the player. The
 * Channel from the intent is required. loadChannelInfo swaps it for fetched stream info and starts
 * live playback, while loadSchedule fills programList, which ProgramAdapter renders and the item
 * click listener indexes. Each tap dispatches on the programme's state: the current one returns to
 * live and past ones play their recorded streams. Upcoming ones toggle a reservation stored
 * through ReservationDao and backed by an AlarmManager alarm delivered to AlarmReceiver.
 */
package com.zc.hubei_news.ui.television.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.Reservation;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.receiver.AlarmReceiver;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.player.VideoPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 电视/广播直播频道详情（extra "channel"）：播放直播，列出今天的节目单。
 * 已播的节目点击回看，未播的节目点击预约（到时由 AlarmReceiver 提醒），再点取消预约
 */
public class TVDetailActivity extends BaseActivityByDust {
    @ViewInject(R.id.video_player)
    private VideoPlayer player;
    @ViewInject(R.id.tv_channel_name)
    private TextView tvChannelName;
    @ViewInject(R.id.lv_program)
    private ListView lvProgram;

    private Channel channel;
    /**
     * Shared by the schedule loader, the adapter and the click listener, so a list position means
     * the same programme in all three.
     */
    private List<Program> programList = new ArrayList<>();
    private ProgramAdapter programAdapter;
    private ReservationDao reservationDao;
    /**
     * System alarm service used to set and cancel reservation reminders.
     */
    private AlarmManager am;

    @Override
    protected int getLayout() {
        return R.layout.activity_tv_detail;
    }

    @Override
    protected void initEventAndData() {
        // Fills the base activity's context field with this activity.
        context = this;
        channel = (Channel) getIntent().getSerializableExtra("channel");
        // Without a channel nothing can be loaded, so the screen closes before any other field is
        // used.
        if (channel == null) {
            finish();
            return;
        }
        reservationDao = new ReservationDao();
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The radio type selects the audio player mode; every other channel type plays as live
        // video.
        player.setType(channel.getChanneType() == Channel.TV_AUDIO_LIVE ? VideoPlayer.TYPE.AUDIO : VideoPlayer.TYPE.LIVE);
        setOnLifeCycleChangeListener(player);
        setOnClickBackKeyListener(player);
        programAdapter = new ProgramAdapter();
        lvProgram.setAdapter(programAdapter);
        lvProgram.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onProgramClick(programList.get(position));
                ClickTracker.trackListView(parent, view, position);
            }
        });
        tvChannelName.setText(channel.getChannel_name());
        // Both requests start at once with the passed channel's id and do not depend on each
        // other's results.
        loadChannelInfo();
        loadSchedule();
    }

    /**
     * 频道信息（码流、当前节目）取回后开始播放直播
     */
    private void loadChannelInfo() {
        try {
            MMSApi.getChannelInfo(channel.getChannel_id(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Channel info = JsonParser.getChannelInfo(result);
                    // The fetched info replaces channel, but type and image are copied from the
                    // passed channel. This keeps the type the screen was opened with for playLive,
                    // playReview and reservations.
                    info.setChanneType(channel.getChanneType());
                    info.setChanne_img(channel.getChanne_img());
                    channel = info;
                    tvChannelName.setText(channel.getChannel_name());
                    playLive();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showToast("获取频道信息失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void playLive() {
        if (channel.getChanneType() == Channel.TV_AUDIO_LIVE) {
            player.setAudioSource(channel);
        } else {
            player.setLiveSource(channel);
        }
    }

    /**
     * 今天的节目单
     */
    private void loadSchedule() {
        // Today's date on the device clock, formatted as year-month-day, selects which day's
        // schedule is requested.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        try {
            MMSApi.getOneDayScheduleByChannelid(channel.getChannel_id(), date, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<Program> programs = JsonParser.getOneDayScheduleByChannelid(result);
                    programList.clear();
                    // A null parse result leaves an empty schedule rather than the previous one.
                    if (programs != null) {
                        programList.addAll(programs);
                    }
                    programAdapter.notifyDataSetChanged();
                }

                // On failure the list keeps what it held, which is empty on first load.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onProgramClick(Program program) {
        // The order of checks decides the action. A current programme always goes back to live, an
        // upcoming one toggles its reservation, and anything else is treated as already aired.
        if (program.isPlaying()) {
            playLive();
        } else if (program.isUnplayProgram()) {
            toggleReservation(program);
        } else {
            playReview(program);
        }
    }

    /**
     * 回看已播节目
     */
    private void playReview(final Program program) {
        try {
            MMSApi.getProgramInfo(program.getProgramid(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Program info = JsonParser.getProgramInfo(result);
                    // A reply with no streams leaves nothing to replay, so it shows the same
                    // notice as a failed request.
                    if (info.getStreamList() == null || info.getStreamList().isEmpty()) {
                        showToast("暂无回看");
                        return;
                    }
                    // Radio programmes use the audio review source; others use the video one.
                    if (channel.getChanneType() == Channel.TV_AUDIO_LIVE) {
                        player.setAudioReviewSource(info.getStreamList(), program.getName(), 0);
                    } else {
                        player.setReviewSource(info.getStreamList(), program.getName(), 0);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showToast("暂无回看");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 预约/取消预约未播节目
     */
    private void toggleReservation(Program program) {
        // The start time in milliseconds, together with the channel id, identifies the reservation
        // in the database and is also the alarm's trigger time.
        long startTime = program.getStartTimeFormatMS();
        try {
            Reservation reservation = reservationDao.isReservated(channel.getChannel_id(), startTime);
            if (reservation != null) {
                // Cancelling needs a PendingIntent matching the one that set the alarm.
                // getReservationIntent rebuilds it with the same action, package and request code
                // taken from the reservation id.
                am.cancel(getReservationIntent(reservation));
                reservationDao.deteleReservation(reservation.getId());
                showToast("已取消预约");
            } else {
                reservation = new Reservation();
                reservation.setReservation(program);
                reservation.setProgram_date(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(startTime)));
                reservation.setChannle_id(channel.getChannel_id());
                reservation.setChannel_title(channel.getChannel_name());
                reservation.setChanel_img(channel.getChanne_img());
                reservation.setChanel_type(channel.getChanneType());
                reservation.setReservationtime(startTime);
                // The row is saved before the alarm is set, so the request code comes from the
                // reservation's id as it stands after the save.
                reservationDao.addReservation(reservation);
                // RTC_WAKEUP takes wall-clock milliseconds and wakes the device, so the reminder
                // fires at the programme's start even while the device sleeps.
                am.set(AlarmManager.RTC_WAKEUP, startTime, getReservationIntent(reservation));
                showToast("预约成功");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Refreshes the row labels so the state flips between 预约 and 已预约. It also runs after a
        // database error.
        programAdapter.notifyDataSetChanged();
    }

    /**
     * PendingIntents whose intents differ only in extras count as equal, so using the reservation
     * id as request code keeps one alarm per reservation. FLAG_UPDATE_CURRENT refreshes the
     * attached reservation extra, and FLAG_IMMUTABLE supplies the mutability flag newer Android
     * versions require.
     */
    private PendingIntent getReservationIntent(Reservation reservation) {
        Intent intent = new Intent(AlarmReceiver.ACTION_RESERVATION);
        // Limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra("reservation", reservation);
        return PendingIntent.getBroadcast(this, reservation.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Backs the row label; a database error makes the programme show as not reserved.
     */
    private boolean isReservated(Program program) {
        try {
            return reservationDao.isReservated(channel.getChannel_id(), program.getStartTimeFormatMS()) != null;
        } catch (DbException e) {
            return false;
        }
    }

    @Event(value = R.id.btn_back, type = View.OnClickListener.class)
    private void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback rather than pausing it.
        if (player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * 节目单：时间、名称、状态（直播中 / 回看 / 预约 / 已预约）
     */
    class ProgramAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return programList.size();
        }

        @Override
        public Object getItem(int position) {
            return programList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled, and each bind sets all three texts again so a reused row
            // shows no stale programme or state.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_program, parent, false);
            }
            Program program = programList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_program_time)).setText(program.getStartTime());
            ((TextView) convertView.findViewById(R.id.tv_program_name)).setText(program.getName());
            String state;
            if (program.isPlaying()) {
                state = "直播中";
            } else if (program.isUnplayProgram()) {
                // Each bind of an upcoming programme runs a reservation database query.
                state = isReservated(program) ? "已预约" : "预约";
            } else {
                state = "回看";
            }
            ((TextView) convertView.findViewById(R.id.tv_program_state)).setText(state);
            return convertView;
        }
    }
}
