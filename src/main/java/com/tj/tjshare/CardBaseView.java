/*
 * Card view that fills a title, image, time and QR code from a ShareCardBean. init inflates the
 * layout named by the layoutResId attribute and looks up the child views, which stay null when no
 * layout was inflated. Subclasses override init to find more views and setCardBean to fill them,
 * always calling the base version first. Because init runs from the constructor, fields that
 * subclasses set in init must not have initializers, or they are reset after init.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * TJShare 卡包基类
 */
public class CardBaseView extends FrameLayout {

    protected ShareCardBean cardBean;

    /* 抬头 */
    protected TextView tvTitle; //标题
    protected ImageView ivImg; //图片
    protected TextView tvTime; //时间
    /* 专属码 */
    protected ImageView ivCode; //专属码

    public CardBaseView(Context context) {
        super(context);
        init(context, null);
    }

    public CardBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CardBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        // Without attributes, as in the one-argument constructor, no layout is inflated and every
        // child view stays null.
        if (attrs == null) return;
        TypedArray typedArray = null;
        try {
            typedArray = getResources().obtainAttributes(attrs, R.styleable.CardBaseView);
            final int layoutResId = typedArray.getResourceId(R.styleable.CardBaseView_layoutResId, 0);
            // A resource id of 0 means the attribute is missing, so nothing is added.
            if (layoutResId != 0) {
                // Inflated with attachToRoot false, then added by hand so it becomes the single
                // child of this frame.
                addView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
            }
        } catch(Exception e) {
            e.printStackTrace();
            // On failure the child lookups are skipped and every view field stays null.
            return;
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        /* 标题、图片、时间 */
        tvTitle = (TextView) findViewById(R.id.tv_content_title);
        ivImg = (ImageView) findViewById(R.id.iv_content_img);
        tvTime = (TextView) findViewById(R.id.tv_content_time);
        /* 专属码 */
        ivCode = (ImageView) findViewById(R.id.iv_qrcode);
    }

    /**
     * 设置CardBean
     */
    public void setCardBean(ShareCardBean cardBean) {
        this.cardBean = cardBean;
        // The bean is stored even when null; with null nothing on screen changes.
        if (cardBean == null) return;

        if (tvTitle != null) {
            tvTitle.setText(cardBean.getShareTitle());
        }

        if (ivImg != null) {
            String imgUrl = cardBean.getShareImgUrl();

            // With no URL the default background is loaded directly; otherwise it is the
            // placeholder while loading and the image shown on error.
            if (TextUtils.isEmpty(imgUrl)) {
                Glide.with(getContext()).load(R.mipmap.common_default_bg).into(ivImg);
            } else {
                Glide.with(getContext()).load(imgUrl)
                        .placeholder(R.mipmap.common_default_bg)
                        .error(R.mipmap.common_default_bg)
                        .into(ivImg);
            }
        }

        if (tvTime != null) {
            String time = cardBean.getPushTime();
            tvTime.setText(TextUtils.isEmpty(time) ? "" : time);
        }

        if (ivCode != null) {
            // Encodes the share URL into a 60 by 60 dp QR bitmap.
            Bitmap bitmap = CodeUtils.createImage(cardBean.getShareUrl(), DisplayUtil.dip2px(getContext(), 60), DisplayUtil.dip2px(getContext(), 60), null);
            if (bitmap != null) {
                ivCode.setImageBitmap(bitmap);
                ivCode.setVisibility(VISIBLE);
            } else {
                ivCode.setVisibility(INVISIBLE);//设置占位，保持整体布局
                ivCode.setImageResource(R.mipmap.common_default_bg);
            }
        }
    }
}
