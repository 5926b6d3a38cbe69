/*
 * Releases the tagged list video in a RecyclerView inside a NestedScrollView once its player
 * leaves the band between a top view and a bottom view. Each scroll event measures the band's
 * screen edges if they are not yet known. It then looks among the attached children for the row at
 * GSYVideoManager's play position, provided the manager's tag equals this listener's. If that
 * row's player lies outside the band, all videos are released and the row is rebound.
 */
package com.zc.hubei_news.ui.video;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zc.hubei_news.R;

public class AutoPauseVideoScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final View topView;
    private final RecyclerView recyclerView;
    private final View bottomView;

    private final String playerTag;

    public AutoPauseVideoScrollListener(View topView, RecyclerView recyclerView, View bottomView, String playerTag) {
        this.recyclerView = recyclerView;
        this.topView = topView;
        this.bottomView = bottomView;
        this.playerTag = playerTag;
    }

    /**
     * Cached screen coordinates of the band; a value of zero or less counts as not yet measured,
     * so it is re-read on each scroll until it becomes positive and is then kept for the
     * listener's lifetime.
     */
    private int topViewBottom, bottomViewTop;

    @Override
    public void onScrollChange(NestedScrollView view, int i, int i1, int i2, int i3) {
        if(topViewBottom <= 0){
            int[] location = new int[2];
            topView.getLocationOnScreen(location);;
            topViewBottom = location[1] + topView.getMeasuredHeight();//顶部元素的底部位置
        }
        if(bottomViewTop <= 0){
            //底部元素的顶部位置
            int[] location = new int[2];
            bottomView.getLocationOnScreen(location);
            bottomViewTop = location[1];
        }

        updateChildPlayer();
    }

    private void updateChildPlayer() {
        int playPosition = GSYVideoManager.instance().getPlayPosition();
        String playTag = GSYVideoManager.instance().getPlayTag();
        //对应的播放列表TAG
        if (playPosition >= 0 && playTag.equals(playerTag)) {
            int childCount = recyclerView.getChildCount();
            if(childCount == 0){
                return;
            }
            for (int i = 0; i < childCount; i++) {
                if (playPosition == i) {
                    View itemView = recyclerView.getChildAt(i);
                    if(itemView != null){
                        View top = itemView.findViewById(R.id.list_video_player);
                        boolean isInScreen = isChildInScreen(top);
                        if(!isInScreen){
                            Log.e("TAG", "updateChildPlayer: " + playPosition + " / " + playTag + " / " + i);

                            GSYVideoManager.releaseAllVideos();

                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemChanged(playPosition);
                                // Only the first off-screen match is released and rebound; the
                                // method returns right after notifying the adapter.
                                return;
                            }
                        }
                    }
                }
            }



        }
    }

    //当前View是否在可展示范围内
    private boolean isChildInScreen(View top) {
        int[] location = new int[2];
        top.getLocationOnScreen(location);;
        int topYTemp = location[1] + top.getMeasuredHeight();//该View的底部位置


        // Partial overlap counts as visible: with band edges 200 and 1800, a view spanning 150 to
        // 400 has bottom 400 > 200 and top 150 < 1800, so it is in screen.
        return topYTemp > topViewBottom && location[1] < bottomViewTop;
    }

}
