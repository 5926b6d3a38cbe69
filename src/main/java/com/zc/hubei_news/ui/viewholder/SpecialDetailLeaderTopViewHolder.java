/*
 * Header for a leader special page. setup fills a circular photo, a name and an introduction, and
 * scroll fades them as the list scrolls. After the first global layout, the holder records the
 * on-screen Y of the photo and of the name, less the status bar height, as their resting
 * positions. scroll compares the current Y with those positions to set the photo alpha, the
 * description alpha and the name visibility, and returns the name-based alpha to the caller.
 * scroll therefore depends on that first layout having run.
 */
package com.zc.hubei_news.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 能动地位
 */
public class SpecialDetailLeaderTopViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.item_view)
    public View item_View;

    @ViewInject(R.id.iv_special_cover)
    public ImageView iv_special_cover;

    @ViewInject(R.id.tv_special_name)
    public TextView tv_special_name;

    @ViewInject(R.id.tv_special_desc)
    public TextView tv_special_desc;
    private Context context;

    public SpecialDetailLeaderTopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;

        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the resting positions are
                // captured once and later layouts taken mid-scroll do not overwrite them.
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                coverMaxY = getCoverY();
                nameMaxY = getNameY();
            }
        });
    }

    public void setup(Special special) {
        GlideUtils.loaderCircleHead(context, special.getLeaderPhotoThumbnail(), iv_special_cover);
        tv_special_name.setText(special.getTitle());
        tv_special_desc.setText(special.getIntroduction());
    }

    private int coverMaxY;
    private int nameMaxY;

    /**
     * Example: a name resting at Y 400 that has moved up to 300 gives v 0.75, percent 0.25 and
     * alpha 0.75. At Y 0 the alpha is 0 and the name turns invisible.
     */
    public float scroll() {
        int coverY = getCoverY();
        float coverPercent = getPercent(coverY, coverMaxY);
        iv_special_cover.setAlpha(1 - coverPercent);

        int nameY = getNameY();
        float namePercent = getPercent(nameY, nameMaxY);
        float alpha = 1 - namePercent;
        Log.e("TAG", "scroll: " + alpha);
        tv_special_name.setVisibility(alpha > 0 ? View.VISIBLE : View.INVISIBLE);
        tv_special_desc.setAlpha(alpha);
        return alpha;
    }

    /**
     * Fraction of the resting distance already scrolled, 1 - cur/max, capped at 1 so a view above
     * the top still gives 1. A view lower than its resting Y gives a negative value and so an
     * alpha above 1.
     */
    private float getPercent(int curY, int maxY) {
        float v = curY * 1.0f / maxY;
        return Math.min(1 - v, 1);
    }

    private int getCoverY() {
        int coverY = getY(iv_special_cover);
        Log.e("TAG", "getCoverY: " + coverY + " / " + coverMaxY);
        return coverY;
    }

    private int getNameY() {
        int nameY = getY(tv_special_name);
        Log.e("TAG", "getNameY: " + nameY + " / " + nameMaxY);
        return nameY;
    }

    /**
     * Screen Y measured from below the status bar. The item view's context must be an Activity for
     * the status-bar lookup, or the cast throws.
     */
    private int getY(View view) {
        int[] p = new int[2];
        view.getLocationOnScreen(p);
        return p[1] - ImmersionBar.getStatusBarHeight((Activity) itemView.getContext());
    }
}
