/*
 * Hosts a single SpecialListFragment for the column passed in the intent and acts as that
 * fragment's listener for scroll-driven AI animations and for the broadcast flag. The broadcast
 * flag shows or hides the AI image. While the image is visible, scrolling slides it mostly off the
 * right edge or back again. Tapping the image asks AudioPlayerHelper for the column's AI audio
 * list.
 */
package com.zc.hubei_news.ui.special;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.video.utils.DimenUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.special.listener.OnEnableBroadcastChangedListener;
import com.zc.hubei_news.ui.special.listener.OnSpecialAiAnimationListener;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialMoreListActivity extends BaseActivityByDust implements OnSpecialAiAnimationListener, OnEnableBroadcastChangedListener {
    public static final String EXTRA_COUNTID = "countID";
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.iv_special_ai)
    ImageView ivSpecialAi;

    private int countId;
    private Column column;

    @Override
    protected int getLayout() {
        return R.layout.activity_more_column;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // The "column" extra is required, because the title and the fragment both read it without
        // a null check.
        column = (Column) getIntent().getSerializableExtra("column");
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        title.setText(column.getName());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Added straight to the activity, so the fragment's onAttach finds no listening parent
        // fragment and falls back to this activity as its context.
        fragmentTransaction.add(R.id.more_fragment_container, SpecialListFragment.newInstance(column.getId(), countId));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Event({R.id.iv_back})
    private void backClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onSpecialAIAnimation(boolean show) {
        if (show) {
            startShowFloatAdAnimation();
        } else {
            startHideFloatAdAnimation();
        }
    }

    @Event({R.id.iv_special_ai})
    private void onSpecialAiClick(View view) {

        if (column == null) {
            return;
        }
        AudioPlayerHelper.getSpecialAiAudioList(this, 0, column.getId());
    }

    /**
     * The slide distance leaves 25dp of the image on screen, e.g. a 150px image at density 2 moves
     * 150 − 50 = 100px.
     */
    private int getXDelta() {
        return ivSpecialAi.getWidth() - DimenUtils.dp2px(this, 25);
    }

    /**
     * 隐藏ai动画。
     */
    private void startHideFloatAdAnimation() {
        // Does nothing when broadcast is disabled and the image is gone; fillAfter keeps the image
        // at the shifted spot after the 500ms slide.
        if (ivSpecialAi.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = new TranslateAnimation(0.0F, getXDelta(), 0.0F,0.0F);
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivSpecialAi.startAnimation(animation);
    }

    /**
     * 显示ai动画。
     */
    private void startShowFloatAdAnimation() {
        if (ivSpecialAi.getVisibility() != View.VISIBLE) {
            return;
        }
        // Starts from the hidden offset and returns the image to its resting place, undoing the
        // hide slide.
        Animation animation = new TranslateAnimation(getXDelta(), 0.0F, 0.0F, 0.0F);
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivSpecialAi.startAnimation(animation);
    }

    @Override
    public void onEnableBroadcastChanged(boolean enable) {
        if (ivSpecialAi != null) {
            // Uses GONE rather than INVISIBLE so the image takes no space, which also makes both
            // slide animations return early.
            ivSpecialAi.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
}
