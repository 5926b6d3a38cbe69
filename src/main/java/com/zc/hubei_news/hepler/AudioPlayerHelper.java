/*
 * Static helpers fetch audio data from the server API, parse the JSON into SongInfo lists through
 * JsonParser, and hand them to the shared StarrySky player. After playback starts, they show the
 * floating audio control on the Activity found from the caller's Context. getAudioPlayList
 * dispatches on the source code in AudioType to the single-item, column, special or smart-list
 * loader. getAudioPlayListMore reads the head data of the last queued song to choose which paging
 * loader appends the next page to the current play list. Most loaders call
 * prepareQuickTrackingPlayback before playMusic so the tracker holds a Content for the item about
 * to play.
 */
package com.zc.hubei_news.hepler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.analytics.qt.QuickTrackingAudioPlaybackTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Holds no instance state; every method is static, and the playback state it changes lives in the
 * StarrySky and FloatAudioManager singletons.
 */
public class AudioPlayerHelper {
    private static final String TAG = "AudioPlayerHelper";

    /**
     * The keys set here match what prepareQuickTrackingPlayback later reads back from a song's
     * head data ("contentType", "editor", "isOriginal"). The id is the Content's real id, not
     * getId or getContentId.
     */
    private static HashMap<String, String> getCommonParams(Content item) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(item.getRealId()));
        hashMap.put("contentType", String.valueOf(item.getContentType()));
        hashMap.put("source", item.getSource());
        hashMap.put("editorId", item.getEditorId());
        hashMap.put("editor", item.getEditor());
        hashMap.put("isOriginal", String.valueOf(item.getIsOriginal()));
        return hashMap;
    }

    /**
     * 获取当前单个文章的音频信息
     */
    public static void getAudioInform(final Context context, int contentId, final boolean isPlay, final Content item) {
        // The Activity is resolved once, before the request, so the asynchronous callback can
        // attach the floating player to it.
        final Activity activity = getActivityByContext(context);
        Log.e(TAG, "getAudioInform1: " + activity.getLocalClassName());
        MyProgressDialog.createDialog(context);
        Api.getAudioByContentId(contentId, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Log.i(TAG, "onSuccess: " + json);
                SongInfo songInfo = JsonParser.getAudioInform(json);
                // A parsed item with an empty URL is treated the same as no item at all: only a
                // toast, and the player is left untouched.
                if (songInfo == null || StringUtil.isEmpty(songInfo.getSongUrl())) {
                    ToastUtils.showToast("暂无播放地址");
                } else {
                    // Attaching the Content fields as head data lets reporting code recover
                    // contentType, editor and isOriginal from the SongInfo alone.
                    songInfo.setHeadData(getCommonParams(item));
                    ArrayList<SongInfo> mAudioSongList = new ArrayList<>();
                    mAudioSongList.add(songInfo);
                    if (!mAudioSongList.isEmpty()) {
                        // With isPlay false the request and parse still run, but nothing is queued
                        // or played.
                        if (isPlay) {
                            // The order is stop, replace the play list, set repeat mode, then play
                            // index 0 of the player's own list. Because the list was just
                            // replaced, index 0 is the single fetched song.
                            StarrySky.with().stopMusic();
                            StarrySky.with().updatePlayList(mAudioSongList);
                            StarrySky.with().setRepeatMode(100, false);
                            StarrySky.with().playMusic(StarrySky.with().getPlayList(), 0);
                            FloatAudioManager.getInstance().showFloat(activity);
                            // Reports the start of playback with the same Content fields that went
                            // into the head data. The trailing argument is passed as 0L.
                            TJAppProviderImplWrap.getInstance().QianChuanBroadcastStart(item.getRealId(), item.getContentType(), item.getSource(), item.getEditorId(), item.getEditor(), 0L);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("播放出错了！");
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
     * 获取当前文章的音频列表
     * 首页：获取栏目下的音频列表
     */
    @Deprecated
    public static void getHomeAudioList(final Context context, int columnId, final boolean isPlay) {
        final Activity activity = getActivityByContext(context);
        Log.e(TAG, "getAudioInform_list: " + activity.getClass().getSimpleName());
        MyProgressDialog.createDialog(context);
        Api.getHomeAudioList(columnId, new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null result falls through silently, with no toast. An empty or unparsable
                // list, or isPlay being false, reaches the else branch and shows the no-address
                // toast.
                if (result != null) {
                    //解析获取音频列表
                    List<SongInfo> mAudioSongList = JsonParser.getNewsAudioList(result);
                    if (mAudioSongList != null && mAudioSongList.size() > 0 && isPlay) {
                        StarrySky.with().stopMusic();
                        StarrySky.with().updatePlayList(mAudioSongList);
                        // This is the only loader that passes true as the second repeat-mode flag;
                        // every other call here passes false.
                        StarrySky.with().setRepeatMode(100, true);
                        StarrySky.with().playMusic(StarrySky.with().getPlayList(), 0);
                        FloatAudioManager.getInstance().showFloat(activity);
                    } else {
                        ToastUtils.showToast("暂无播放地址");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("暂无播放地址");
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
     * Unwraps through getBaseContext until an Activity appears. For example, a ContextThemeWrapper
     * around an Activity returns that Activity after one step. It returns null once the chain
     * reaches a Context that is not a ContextWrapper, such as the base context under an
     * Application.
     */
    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Delegates to the private isSame(SongInfo, Content), which compares only the built song id.
     * Title and URL are not compared.
     */
    public static boolean isSameWithoutUrl(SongInfo s, Content c) {
        return isSame(s, c);
    }

    /**
     * Matches in three stages. First, the real id as a string must equal the song id. Then, if
     * checkUrl is set, the Content must yield a first-stream play URL equal to the song's URL; a
     * Content with no usable stream makes this false. Last, the title must equal the song name. A
     * null on either side returns false.
     */
    public static boolean _isSame(SongInfo s, Content c, boolean checkUrl) {
        if (c == null) {
            return false;
        }
        if (s == null) {
            return false;
        }

        if (!TextUtils.equals(String.valueOf(c.getRealId()), s.getSongId())) {
            return false;
        }

        if (checkUrl) {
            SongInfo ac = getSongInfoWithUrl(c);
            if (ac == null) {
                return false;
            }
            if (!TextUtils.equals(ac.getSongUrl(), s.getSongUrl())) {
                return false;
            }
        }

        return TextUtils.equals(c.getTitle(), s.getSongName());
    }

    /**
     * Builds the expected song id from the real id, the plain id and the from-flag with
     * SongInfo.Companion.buildSongId, so the match depends on the same composite-id scheme the
     * player entries were built with.
     */
    private static boolean isSame(SongInfo s, Content c) {
        if (c == null) {
            return false;
        }
        if (s == null) {
            return false;
        }

        String sid = s.getSongId();

        int id1 = c.getRealId();
        int id2 = c.getId();
        int flagType = c.getFromFlag();
        String songId = SongInfo.Companion.buildSongId(id1, id2, flagType);
        return TextUtils.equals(sid, songId);
    }

    /**
     * Equality is by song id alone, and a null on either side returns false, even when both are
     * null.
     */
    public static boolean isSame(SongInfo s1, SongInfo s2) {
        if (s1 == null) {
            return false;
        }
        if (s2 == null) {
            return false;
        }

        Log.e("audiodev", "isSame: " + s1.getSongId() + "  / " + s2.getSongId());
        return TextUtils.equals(s1.getSongId(), s2.getSongId());
    }

    public static SongInfo getSongInfoWithUrl(Content c) {
        return _getSongInfo(c, true);
    }

    public static SongInfo getSongInfoWithoutUrl(Content c) {
        return _getSongInfo(c, false);
    }

    /**
     * Converts a Content into a minimal SongInfo. With checkUrl, it follows segments, then the
     * first segment, then its stream list, then the first stream, then the play URL; any null or
     * empty link returns null. Without checkUrl, the URL stays "".
     */
    private static SongInfo _getSongInfo(Content c, boolean checkUrl) {
        if (c == null) {
            return null;
        }

        String url = "";
        if (checkUrl) {
            List<Segment> ss = c.getSegments();
            if (ss == null || ss.isEmpty()) {
                return null;
            }
            Segment s = ss.get(0);
            if (s == null) {
                return null;
            }
            List<Stream> sts = s.getStreamList();
            if (sts == null || sts.isEmpty()) {
                return null;
            }
            Stream st = sts.get(0);
            if (st == null) {
                return null;
            }
            url = st.getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                return null;
            }
        }

        String name = c.getTitle();
        // The song id comes from getContentId, unlike _isSame, which compares against getRealId,
        // and isSame, which uses buildSongId.
        String id = String.valueOf(c.getContentId());

        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(id);
        songInfo.setSongName(name);
        songInfo.setSongUrl(url);
        return songInfo;
    }

    /**
     * 获取当前单个文章的音频信息
     */
    public static void getAudioOne(final Context context, final int audioType, int audioId, final boolean isPlay) {
        // Unlike getAudioInform, no progress dialog is created here.
        final Activity activity = getActivityByContext(context);
        Api.getAudioOne(audioType, audioId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                SongInfo songInfo = JsonParser.getAudioOne(json);
                if (songInfo != null && !TextUtils.isEmpty(songInfo.getSongUrl())) {
                    //解析获取音频列表
                    ArrayList<SongInfo> mAudioSongList = new ArrayList<>();
                    // Marks the item the same way indexSongInfo marks a matched entry.
                    songInfo.setControlShow(true);
                    mAudioSongList.add(songInfo);
                    if (isPlay) {
                        // The list is passed straight to playMusic instead of first going through
                        // updatePlayList.
                        StarrySky.with().stopMusic();
                        StarrySky.with().setRepeatMode(100, false);
                        // 设置参数，上报的时候使用
                        prepareQuickTrackingPlayback(activity,songInfo);
                        StarrySky.with().playMusic(mAudioSongList, 0);
                        FloatAudioManager.getInstance().showFloat(activity);
                    }
                } else {
                    ToastUtils.showToast("暂无播放地址");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("播放出错了！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public interface OnAudioListListener {
        void onSuccess(List<SongInfo> songList);

        void onError(Throwable ex, boolean isOnCallback);
    }

    /**
     * 获得特约智能音频列表（分页）
     */
    public static void getSpecialAiAudioListMore(final int gimSpecialId, final int gimClassifyId, int mCurrentPage, final OnRequestMoreListener listener) {
        // Requests the page after the caller's current one; for example, current page 2 requests
        // page 3.
        Page page = new Page();
        final int currentPage = mCurrentPage + 1;
        page.setPageNo(currentPage);
        Api.getSpecialAiAudioList(gimSpecialId, gimClassifyId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                //解析获取音频列表
                List<SongInfo> mSongList = JsonParser.getAudioAIPageList(json, gimSpecialId, gimClassifyId);
                // A non-empty page is appended to the live play list. The listener receives the
                // parsed list either way, including an empty one.
                if (!mSongList.isEmpty()) {
                    StarrySky.with().addPlayList(mSongList);
                }
                if (listener != null) {
                    listener.onRequestSuccess(mSongList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error is not passed on. The listener only learns that the request failed.
                if (listener != null) {
                    listener.onRequestFailure();
                }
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
     * 获得智能音频列表 接口
     */
    public static void getSpecialAiAudioList(final Context context, final int specialId, final int classifyId) {
        final Activity activity = getActivityByContext(context);
        // A fresh Page, so the first page with default size is requested.
        Page page = new Page();
        Api.getSpecialAiAudioList(specialId, classifyId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                //解析获取音频列表
                List<SongInfo> mSongList = JsonParser.getAudioAIPageList(json, specialId, classifyId);
                // Returning here before stopMusic leaves whatever was playing untouched.
                if (mSongList.isEmpty()) {
                    ToastUtils.showToast("暂无播放地址");
                    return;
                }

                //播放列表,默认第一条
                StarrySky.with().stopMusic();
                StarrySky.with().setRepeatMode(100, false);
                // 设置参数，上报的时候使用
                prepareQuickTrackingPlayback(activity,mSongList.get(0));
                StarrySky.with().playMusic(mSongList, 0);
                FloatAudioManager.getInstance().showFloat(activity);
                OpenHandler.openPodcastPlayerActivity(activity, true);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("播放出错了！");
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
     * 获得智能音频列表 接口
     */
    public static void getSpecialAiNormalAudioList(final Context context, final int reporterId) {
        final Activity activity = getActivityByContext(context);
        Api.getSpecialNormalAudioList(reporterId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                //解析获取音频列表
                List<SongInfo> mSongList = JsonParser.getAudioList(json);
                if (mSongList.isEmpty()) {
                    ToastUtils.showToast("暂无播放地址");
                    return;
                }

                //播放列表,默认第一条
                StarrySky.with().stopMusic();
                StarrySky.with().setRepeatMode(100, false);
                // 设置参数，上报的时候使用
                prepareQuickTrackingPlayback(activity,mSongList.get(0));
                StarrySky.with().playMusic(mSongList, 0);
                FloatAudioManager.getInstance().showFloat(activity);
                OpenHandler.openPodcastPlayerActivity(activity, true);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("播放出错了！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public interface OnRequestMoreListener {
        void onRequestSuccess(List<SongInfo> songList);

        void onRequestFailure();
    }

    /**
     * 根据音频来源获取并播放音频
     */
    public static void getAudioPlayList(Context context, int audioFrom, int id, AudioType audioType) {
        // A null AudioType counts as source 0. Sources 0, 3 and 4 play a single item through
        // getAudioOne with audioFrom as its type. Source 1 loads a column list, source 2 a special
        // list, and source 6 a smart list from the special and classify ids. Any other value, such
        // as 5, does nothing.
        int audioType1 = audioType == null ? 0 : audioType.getAudioFrom();
        if (audioType1 == 0) {
            getAudioOne(context, audioFrom, id, true);
        } else if (audioType1 == 1) {
            getAudioListColumn(context, id, audioType);
        } else if (audioType1 == 2) {
            getAudioListSpecial(context, id, audioType);
        } else if (audioType1 == 3) {
            getAudioOne(context, audioFrom, id, true);
        } else if (audioType1 == 4) {
            getAudioOne(context, audioFrom, id, true);
        } else if (audioType1 == 6) {
            //智能音频
            getSpecialAiAudioList(context, audioType.getAudioSpecialId(), audioType.getAudioClassifyId());
        }
    }

    /**
     * 获取稿件下的栏目音频列表
     */
    private static void getAudioListColumn(Context context, int realId, AudioType audioType) {
        // The page number and size come from the AudioType, so the list fetched is the page that
        // contains the requested item.
        final Activity activity = getActivityByContext(context);
        Page page = new Page();
        page.setPageNo(audioType.getAudioPageNo());
        page.setPageSize(audioType.getAudioPageSize());
        Api.findBaiduAudioByChannelId(audioType.getAudioColumnId(), realId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // Parsing with the AudioType lets the parser tag each song's head data.
                // getAudioPlayListMore later reads that data to continue paging.
                List<SongInfo> mSongList = JsonParser.getAudioAIPageList(json, audioType);
                if (mSongList.isEmpty()) {
                    ToastUtils.showToast("暂无播放地址");
                    return;
                }
                // The requested item must be in the fetched page. If it is not, nothing plays even
                // though the page has songs.
                int realIndex = indexSongInfo(mSongList, realId);
                if (realIndex < 0) {
                    ToastUtils.showToast("暂无播放地址");
                    return;
                }
                //播放指定音频
                StarrySky.with().stopMusic();
                SongInfo songInfo = mSongList.get(realIndex);
                if (TextUtils.isEmpty(songInfo.getSongUrl())) {
                    ToastUtils.showToast("暂无播放地址");
                    return;
                }
                StarrySky.with().setRepeatMode(100, false);
                // 设置参数，上报的时候使用
                prepareQuickTrackingPlayback(activity,songInfo);
                // The whole page is queued and playback starts at the matched item, so the
                // following items play next. For example, with realIndex 3 in a page of 10, the
                // fourth song starts.
                StarrySky.with().playMusic(mSongList, realIndex);
                FloatAudioManager.getInstance().showFloat(activity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("播放出错了！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private static void getAudioListColumnMore(int audioColumnId, int mCurrentPage, final OnRequestMoreListener listener) {
        Page page = new Page();
        // This AudioType is only passed to the parser, so the appended songs carry source 1, the
        // column id and page size in their head data for the next paging call.
        final AudioType audioType = new AudioType();
        audioType.setAudioFrom(1);
        audioType.setAudioColumnId(audioColumnId);
        audioType.setAudioPageNo(mCurrentPage);
        audioType.setAudioPageSize(page.getPageSize());
        final int currentPage = mCurrentPage + 1;
        page.setPageNo(currentPage);
        // A real id of 0 is sent because paging does not target a specific item.
        Api.findBaiduAudioByChannelId(audioColumnId, 0, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                //解析获取音频列表
                List<SongInfo> mSongList = JsonParser.getAudioAIPageList(json, audioType);
                if (!mSongList.isEmpty()) {
                    StarrySky.with().addPlayList(mSongList);
                }
                if (listener != null) {
                    listener.onRequestSuccess(mSongList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.onRequestFailure();
                }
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
     * 获取专题下的音频列表
     */
    private static void getAudioListSpecial(Context context, int realId, AudioType audioType) {
        final Activity activity = getActivityByContext(context);
        Page page = new Page();
        page.setPageNo(audioType.getAudioPageNo());
        page.setPageSize(audioType.getAudioPageSize());
        // The special list is addressed by special id plus classify id, with the page taken from
        // the AudioType as in the column loader.
        Api.findBaiduAudioBySpecialId(audioType.getAudioSpecialId(), audioType.getAudioClassifyId(), realId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                List<SongInfo> mSongList = JsonParser.getAudioAIPageList(json, audioType);
                if (mSongList.isEmpty()) {
                    ToastUtils.showToast("暂无播放地址");
                    return;
                }

                // The same lookup and empty-URL checks as the column loader. This path does not
                // call stopMusic before playMusic.
                int realIndex = indexSongInfo(mSongList, realId);
                if (realIndex < 0) {
                    ToastUtils.showToast("暂无播放地址");
                    return;
                }
                //播放指定音频
                SongInfo songInfo = mSongList.get(realIndex);
                if (TextUtils.isEmpty(songInfo.getSongUrl())) {
                    ToastUtils.showToast("暂无播放地址");
                    return;
                }

                StarrySky.with().setRepeatMode(100, false);
                // 设置参数，上报的时候使用
                prepareQuickTrackingPlayback(activity,songInfo);
                StarrySky.with().playMusic(mSongList, realIndex);
                FloatAudioManager.getInstance().showFloat(activity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("播放出错了！");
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
     * 获取专题下的音频列表（分页）
     */
    private static void getAudioListSpecialMore(int audioSpecialId, int audioClassifyId, final int mCurrentPage, final OnRequestMoreListener listener) {
        Page page = new Page();
        // Built only for the parser, so the appended songs carry source 2 and the special and
        // classify ids for the next paging call.
        final AudioType audioType = new AudioType();
        audioType.setAudioFrom(2);
        audioType.setAudioSpecialId(audioSpecialId);
        audioType.setAudioClassifyId(audioClassifyId);
        audioType.setAudioPageSize(page.getPageSize());
        final int currentPage = mCurrentPage + 1;
        page.setPageNo(currentPage);
        Api.findBaiduAudioBySpecialId(audioSpecialId, audioClassifyId, 0, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                //解析获取音频列表
                List<SongInfo> mSongList = JsonParser.getAudioAIPageList(json, audioType);
                if (!mSongList.isEmpty()) {
                    StarrySky.with().addPlayList(mSongList);
                }
                if (listener != null) {
                    listener.onRequestSuccess(mSongList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.onRequestFailure();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private static void getAudioListSearchResult(Context context, int audioFrom, int audioId, int audioType, int mCurrentPage, int limit) {
    }

    /**
     * 查找列表中含有指定id的条目，找到则标记并返回其index，否则返回-1
     */
    public static int indexSongInfo(List<SongInfo> mSongList, int realId) {
        // Returns the first index whose song id contains the real id as a substring, and marks
        // that entry with setControlShow(true). Because the test is substring-based, real id 12
        // also matches a song id of "123". With no match it returns -1 and changes nothing.
        for (int i = 0; i < mSongList.size(); i++) {
            SongInfo songInfo = mSongList.get(i);
            if (songInfo.getSongId().contains(String.valueOf(realId))) {
                songInfo.setControlShow(true);
                return i;
            }
        }
        return -1;
    }

    /**
     * Decides paging from the last queued song only. The listener gets an empty list when the play
     * list is empty, when that song has no head data, when its audioFrom is not 1, 2 or 6, or when
     * isLastPage is "true". Otherwise the matching paging loader is called, and it appends to the
     * play list itself.
     */
    public static void getAudioPlayListMore(OnRequestMoreListener listener) {
        List<SongInfo> songList = StarrySky.with().getPlayList();
        int size = songList.size();
        if (size == 0) {
            if (listener != null) {
                listener.onRequestSuccess(new ArrayList<>());
            }
            return;
        }
        SongInfo last = songList.get(size - 1);
        Map<String, String> headData = last.getHeadData();
        if (headData == null) {
            if (listener != null) {
                listener.onRequestSuccess(new ArrayList<>());
            }
            return;
        }
        // A missing or non-numeric audioFrom becomes 0, which falls into the empty-result branch
        // below.
        int audioType = StringUtils.toInt(headData.get("audioFrom"), 0);
        if (audioType != 1 && audioType != 2 && audioType != 6) {
            if (listener != null) {
                listener.onRequestSuccess(new ArrayList<>());
            }
            return;
        }
        String isLastPage = headData.get("isLastPage");
        // Boolean.parseBoolean accepts "true" in any letter case; any other value, or a missing
        // value, means more pages may follow.
        boolean load = (!TextUtils.isEmpty(isLastPage)) && Boolean.parseBoolean(isLastPage);
        if (load) {
            if (listener != null) {
                listener.onRequestSuccess(new ArrayList<>());
            }
            return;
        }
        // Defaults to 1, so a missing currentPage makes the loader request page 2. For example,
        // audioFrom "2", currentPage "3", specialId "7" and classifyId "9" become
        // getAudioListSpecialMore(7, 9, 3), which requests page 4.
        int mCurrentPage = StringUtils.toInt(headData.get("currentPage"), 1);
        if (audioType == 1) {
            //栏目音频
            int audioColumnId = StringUtils.toInt(headData.get("columnId"), 0);
            getAudioListColumnMore(audioColumnId, mCurrentPage, listener);
        } else if (audioType == 2) {
            //专题音频
            int audioSpecialId = StringUtils.toInt(headData.get("specialId"), 0);
            int audioClassifyId = StringUtils.toInt(headData.get("classifyId"), 0);
            getAudioListSpecialMore(audioSpecialId, audioClassifyId, mCurrentPage, listener);
        } else {
            //智能音频
            int audioSpecialId = StringUtils.toInt(headData.get("specialId"), 0);
            int audioClassifyId = StringUtils.toInt(headData.get("classifyId"), 0);
            getSpecialAiAudioListMore(audioSpecialId, audioClassifyId, mCurrentPage, listener);
        }
    }

    private static void getAudioPlayListFixedItems(Context context, int elementId, List<Integer> idList) {
    }

    /**
     * 将列表中的数据上报用
     */
    private static void prepareQuickTrackingPlayback(Context context, SongInfo songInfo) {
        // Rebuilds a Content from the song: id, contentId, fromFlag and publishTime come from the
        // SongInfo companion extractors, and contentType, editor and isOriginal come from the head
        // data. With null head data these fall back to 0, "" and 0.
        Map<String, String> headData = songInfo.getHeadData();
        Content content = new Content();
        content.setId(SongInfo.Companion.getContentId(songInfo));
        content.setContentId(SongInfo.Companion.getId(songInfo));
        content.setFromFlag(SongInfo.Companion.getFromFlag(songInfo));
        content.setTitle(songInfo.getSongName());
        content.setContentType(StringUtils.toInt(headData == null ? null : headData.get("contentType"), 0));
        content.setEditor(headData == null ? "" : headData.get("editor"));
        content.setPublishTime(SongInfo.Companion.getPublishTime(songInfo));
        content.setIsOriginal(StringUtils.toInt(headData == null ? null : headData.get("isOriginal"), 0));

        // Every caller reports under the same article detail page descriptor, whichever list the
        // song came from.
        QuickTrackingPage page = new QuickTrackingPage("article_details_pg", "稿件详情页", "");

        // The Content is handed over as fallback data together with the song, before playback
        // starts.
        QuickTrackingAudioPlaybackTracker.getInstance().prepareFallback(page, content, songInfo);

    }
}
