/*
 * Queues gift and reward messages and shows them as rows in a container, at most two at a time.
 * addAnimalMessage adds to the queue and calls showNext. Each shown row slides in and is removed
 * after SHOW_TIME by a main-thread callback, which then calls showNext to take the next queued
 * message. Detaching the container cancels pending removals, empties the queue and clears its
 * rows.
 */
package com.zc.hubei_news.ui.liveroom.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.hubei_news.utils.GlideUtils;

import java.util.LinkedList;

/**
 * 礼物（献花、打赏）动画：消息排队，同时最多显示 MAX_SHOWING 条，每条从左侧滑入，停留 SHOW_TIME 后移除
 */
public class LPAnimationManager {
    /**
     * Compared with the container's child count, so any other child views in the container also
     * count toward this limit.
     */
    private static final int MAX_SHOWING = 2;
    private static final long SHOW_TIME = 3000;

    private final Context context;
    /**
     * Bound to the main looper, so removals and the next display run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<AnimMessage> messageQueue = new LinkedList<>();
    private LinearLayout giftContainer;

    public LPAnimationManager(Context context) {
        this.context = context;
    }

    /**
     * Until this is called, showNext returns early and messages only pile up in the queue.
     */
    public void addGiftContainer(LinearLayout giftContainer) {
        this.giftContainer = giftContainer;
        if (giftContainer != null) {
            giftContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // A null token removes every pending callback, so no delayed removal runs
                    // against a detached container.
                    handler.removeCallbacksAndMessages(null);
                    messageQueue.clear();
                    ((LinearLayout) v).removeAllViews();
                }
            });
        }
    }

    public void addAnimalMessage(AnimMessage message) {
        if (message == null) {
            return;
        }
        messageQueue.add(message);
        showNext();
    }

    private void showNext() {
        // With two rows already showing, the message waits in the queue; showNext runs again when
        // a row is removed and picks it up.
        if (giftContainer == null || messageQueue.isEmpty() || giftContainer.getChildCount() >= MAX_SHOWING) {
            return;
        }
        AnimMessage message = messageQueue.poll();
        final View itemView = createItemView(message);
        giftContainer.addView(itemView);
        // Starts one container width to the left and slides into place over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(-giftContainer.getWidth(), 0, 0, 0);
        animation.setDuration(300);
        itemView.startAnimation(animation);
        // Removing the row frees a slot, so showNext follows right after; for example, three quick
        // messages show two at once and the third about 3 s later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                giftContainer.removeView(itemView);
                showNext();
            }
        }, SHOW_TIME);
    }

    private View createItemView(AnimMessage message) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(context);
        // Type 2 reads as a reward; every other type reads as a gift.
        String action = message.getType() == 2 ? "打赏了" : "送出";
        textView.setText(message.getUserName() + " " + action + " " + message.getContent() + " x" + message.getNumber());
        item.addView(textView);
        ImageView imageView = new ImageView(context);
        // 32 dp converted to pixels; at density 3.0 this gives 96 px.
        int size = (int) (context.getResources().getDisplayMetrics().density * 32);
        item.addView(imageView, new LinearLayout.LayoutParams(size, size));
        GlideUtils.loaderImage(context, message.getPicUrl(), imageView);
        return item;
    }
}
