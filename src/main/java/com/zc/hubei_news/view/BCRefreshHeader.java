/*
 * Provides a pull-to-refresh header for the SmartRefreshLayout library: a white, centered view
 * whose animated GIF shows only while a refresh runs. At construction it inflates the header
 * layout and picks one of three GIF pairs from a stored config value. The grey-theme flag then
 * chooses between the two GIFs of that pair. The GIF starts hidden. onStateChanged records whether
 * the state is Refreshing and shows the GIF then, while onMoving hides it again on any drag update
 * outside a refresh. onFinish returns 0, and the other callbacks do nothing.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GrayUitls;

public class BCRefreshHeader extends RelativeLayout implements RefreshHeader {

    private ImageView mIvHead1;
    private boolean mRefreshing;

    public BCRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutParams layoutLayoutParams = null;
        // 刷新loading
        layoutLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The inflated layout is centered in this RelativeLayout, whatever height the refresh
        // layout gives the header.
        layoutLayoutParams.addRule(CENTER_IN_PARENT);
        View layoutOut = View.inflate(context, R.layout.refresh_header, null);
        mIvHead1 = layoutOut.findViewById(R.id.iv_head1);

        // 下拉刷新动画类型
        String force_refresh = "force_refresh_flash_type_news_integration";
        // A missing key reads as 0, the first GIF pair; any value other than 0, 1 or 2 loads no
        // GIF, and the image stays empty.
        int anInt = ConfigKeep.getInt(force_refresh, 0);
        boolean grey = GrayUitls.isThemeGrey();
        switch (anInt) {
            case 0:
                Glide.with(context).asGif().load(grey ? R.drawable.swipe_refresh4 : R.drawable.swipe_refresh1).into(mIvHead1);
                break;
            case 1:
                Glide.with(context).asGif().load(grey ? R.drawable.swipe_refresh5 : R.drawable.swipe_refresh2).into(mIvHead1);
                break;
            case 2:
                Glide.with(context).asGif().load(grey ? R.drawable.swipe_refresh6 : R.drawable.swipe_refresh3).into(mIvHead1);
                break;
        }
        // Hidden from the start, so the GIF is not seen while the user is only pulling.
        mIvHead1.setVisibility(View.GONE);
        addView(layoutOut, layoutLayoutParams);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Drag updates outside a refresh hide the GIF again, so it shows only after the
        // Refreshing state is set.
        if (!mRefreshing) {
            mIvHead1.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors passed in are ignored; the background is always set to the white color
        // resource.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }


    /**
     * Converts dp to pixels with the display density, truncating: 10 dp at density 2.75 gives
     * 27.5, stored as 27.
     */
    private int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout,
                               RefreshState oldState,
                               RefreshState newState) {
        // Set before the switch, so later onMoving calls know whether a refresh is running and
        // leave the GIF shown only then.
        mRefreshing = newState == RefreshState.Refreshing;
        switch (newState) {
            case PullDownToRefresh:
                break;
            case Refreshing:
                mIvHead1.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                break;
            case RefreshFinish:
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // False tells the refresh layout this header takes no horizontal drag, so onHorizontalDrag
        // is left empty.
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The value is the finish animation's duration; 0 lets the layout close the header at
        // once.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
