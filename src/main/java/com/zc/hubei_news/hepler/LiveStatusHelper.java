/*
 * Shows a live stream's status as a badge on an ImageView. The statuses are 1 for upcoming, 2 for
 * live, 3 for replay, and anything else for none. The first overload caches the last status in a
 * view tag and skips repeats. The second always redraws, also hides an optional Lottie view, and
 * grays the badge.
 */
package com.zc.hubei_news.hepler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

public class LiveStatusHelper {

    public static void easyLiveStatus(Context context, ImageView iv, int liveStatus) {
        // The last status is kept in the view tag under R.id.live_status, so recycled views skip
        // reloading the same badge. A view that was never tagged counts as 0, so liveStatus 0 on a
        // fresh view returns at once.
        Object tag = iv.getTag(R.id.live_status);
        int currentStatus = tag instanceof Integer ? (int) tag : 0;

        if (currentStatus == liveStatus) return;

        // Only 2 and 3 set a badge image. Any other status clears the image and is still
        // stored in the tag.
        if (liveStatus == 2) {
            // 直播中
            GlideUtils.loadWebp(context, R.drawable.live_ing_anim, iv);
            // The status-2 badge is an animated WebP loaded through GlideUtils. The other branches
            // clear Glide first so that a pending load can't overwrite the static image.
            iv.setVisibility(View.VISIBLE);
        } else if (liveStatus == 3) {
            // 回看状态
            Glide.with(context).clear(iv);
            iv.setImageResource(R.drawable.live_reviewing_normal);
            iv.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).clear(iv);
            iv.setImageDrawable(null);
        }

        iv.setTag(R.id.live_status, liveStatus);
    }

    /**
     * Nothing is cached here. For status 1, the reserved or reserve image depends on the
     * shared-preference boolean stored under "liveId" plus liveId, which defaults to false. The
     * Lottie view, when given, is hidden and stopped in every branch.
     */
    public static void easyLiveStatus(Context context, ImageView iv,
                                      LottieAnimationView lav, int liveStatus, int liveId) {
        if (liveStatus == 1) {

            // 待直播
            Glide.with(context).clear(iv);
            boolean isSubscribe = SharedPreferencedUtils.getBoolean(context, "liveId" + liveId, false);
            iv.setImageResource(isSubscribe ? R.drawable.live_reserved_normal : R.drawable.live_reserve_normal);
            iv.setVisibility(View.VISIBLE);
            if (lav != null) {
                lav.setVisibility(View.GONE);
                lav.cancelAnimation();
            }
        } else if (liveStatus == 2) {
            // 直播中
            GlideUtils.loadWebp(context, R.drawable.live_ing_anim, iv);
            iv.setVisibility(View.VISIBLE);
            if (lav != null) {
                lav.setVisibility(View.GONE);
                lav.cancelAnimation();
            }
        } else if (liveStatus == 3) {

            // 回看
            Glide.with(context).clear(iv);
            iv.setImageResource(R.drawable.live_review_normal);
            iv.setVisibility(View.VISIBLE);
            if (lav != null) {
                lav.setVisibility(View.GONE);
                lav.cancelAnimation();
            }
        } else {
            // For any other status, the Glide load is cleared, but the view's visibility is left
            // as it was.
            Glide.with(context).clear(iv);
            if (lav != null) {
                lav.setVisibility(View.GONE);
                lav.cancelAnimation();
            }
        }
        // The gray filter is applied after every branch, whatever the status.
        GrayUitls.setGray(iv);
    }
}
