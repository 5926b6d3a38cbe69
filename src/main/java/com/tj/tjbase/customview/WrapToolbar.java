/*
 * A title bar view that inflates a fixed layout into itself, reads its XML attributes (title text,
 * size, color and weight, right-side text and color, three icons and their visibility) and applies
 * them through the same public setters callers can use later. Clicks on the left icon, right icon,
 * secondary right icon and right text are forwarded to optional single-method listeners, and each
 * click is also reported to the analytics click tracker. Listener fields are read at click time,
 * so they can be set at any point after construction.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;

public class WrapToolbar extends FrameLayout {
    private static final String TAG = WrapToolbar.class.getSimpleName();
    private RelativeLayout ll_toolbar;
    private ImageView iv_left, iv_right, iv_subRightIcon;
    private TextView tv_title, tv_rightText;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the layout is inflated and the attributes are applied
     * whichever constructor is called. The shorter forms pass null attributes and style 0.
     */
    public WrapToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the parent with the default attach inflates the layout straight into
        // this FrameLayout, so root is this view and the lookups below search its new children.
        View root = LayoutInflater.from(context).inflate(R.layout.tjcore_wrap_toolbar, this);
        iv_left = root.findViewById(R.id.iv_left);
        tv_title = root.findViewById(R.id.tv_title);
        tv_rightText = root.findViewById(R.id.tv_right);
        ll_toolbar = root.findViewById(R.id.ll_toolbar);
        iv_right = root.findViewById(R.id.iv_right);
        iv_subRightIcon = root.findViewById(R.id.iv_subRightIcon);
        // With null attrs, as from the one-argument constructor, every read below falls back to
        // its default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
        // 注意这里使用的是TypedArray而不是AttributeSet
        String mainTitle = array.getString(R.styleable.WrapToolbar_mainTitle);
        // getDimension returns pixels and the default is 20dp converted by dip2Px, so both paths
        // give px; setMainTitleSize applies it with COMPLEX_UNIT_PX so the size is not scaled a
        // second time.
        float mainTitleSize = array.getDimension(R.styleable.WrapToolbar_mainTitleSize, dip2Px(20));
        Log.e(TAG, "initView:mainTitleSize== " + mainTitleSize);

        // By default the left icon is shown with the arrow, the right icon, the secondary right
        // icon and the right text are hidden, and both text colors are black.
        int LeftImgIcon = array.getResourceId(R.styleable.WrapToolbar_LeftImgIcon, R.mipmap.left_arrow);
        int rightImgIcon = array.getResourceId(R.styleable.WrapToolbar_rightImgIcon, R.mipmap.news_nav_btn_add);
        int subRightImgIcon = array.getResourceId(R.styleable.WrapToolbar_subRightImgIcon, R.mipmap.news_nav_btn_add);
        boolean LeftImgIconVisability = array.getBoolean(R.styleable.WrapToolbar_LeftImgIconVisability, true);
        boolean rightImgIconVisiablity = array.getBoolean(R.styleable.WrapToolbar_rightImgIconVisiablity, false);
        boolean subRightImgIconVisiablity = array.getBoolean(R.styleable.WrapToolbar_subRightImgIconVisiablity, false);
        String rightText = array.getString(R.styleable.WrapToolbar_rightText);
        boolean rightTextVisiablity = array.getBoolean(R.styleable.WrapToolbar_rightTextVisiablity, false);
        int rightTextColor = array.getColor(R.styleable.WrapToolbar_rightTextColor, context.getResources().getColor(R.color.black));
        boolean mainTitleVisiable = array.getBoolean(R.styleable.WrapToolbar_mainTitleVisiable, true);
        int mainTitleTextColor = array.getColor(R.styleable.WrapToolbar_mainTitleTextClolor, context.getResources().getColor(R.color.black));
        boolean mainTitleIsBold = array.getBoolean(R.styleable.WrapToolbar_mainTitleIsBold, false);






        // Every setter dereferences the view fields, so these calls must stay after the
        // findViewById lookups above.
        setMainTitle(mainTitle);//主标题
        setMainTitleTextColor(mainTitleTextColor);
        setMainTitleSize(mainTitleSize);
        setMainTitleIsBold(mainTitleIsBold);
        setRightText(rightText);//按钮的标题
        setRightTextColor(rightTextColor);
        setLeftImageResource(LeftImgIcon);//toolbar中的左邊的按钮

        setLeftIconVisibility(LeftImgIconVisability);
        setRightImageResource(rightImgIcon);//toolbar中的右邊圖片按钮
        setSubRightImageResource(subRightImgIcon);//toolbar中的右邊圖片按钮
        setRightIconVisibility(rightImgIconVisiablity);
        setSubRightIconVisibility(subRightImgIconVisiablity);

        setRightTextVisibility(rightTextVisiablity);
        setMainTitleVisibility(mainTitleVisiable);
        // Each handler looks up its listener when clicked, so a listener set after construction
        // works without re-registering; with no listener the click is only reported to the
        // tracker.
        iv_left.setOnClickListener(v -> {
            if (leftImgClickListenter != null) {
                leftImgClickListenter.LeftImageclick();
            }
            ClickTracker.trackViewOnClick(v);
        });

        iv_right.setOnClickListener(v -> {
            if (rightImgClickListenter != null) {
                rightImgClickListenter.rightImageclick();
            }
            ClickTracker.trackViewOnClick(v);
        });
        iv_subRightIcon.setOnClickListener(v -> {
            if (subRightImgClickListenter != null) {
                subRightImgClickListenter.subRightImageclick();
            }
            ClickTracker.trackViewOnClick(v);
        });
        tv_rightText.setOnClickListener(view1 -> {
            if (rightTextClickListenter != null) {
                rightTextClickListenter.rightTextclick();
            }
            ClickTracker.trackViewOnClick(view1);
        });
        // 用完后回收
        array.recycle();
    }

    /**
     * Converts dp to whole pixels, rounded to nearest: at density 3.0, 20dp gives 20*3+0.5 = 60.5,
     * cast to 60; at density 1.5, 15dp gives 22.5+0.5 = 23.
     */
    public int dip2Px(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 设置主标题，超过10个字符时截断并加省略号
     *
     * @param title
     */
    public void setMainTitle(String title) {
        // A null or empty title leaves the current text untouched, so a toolbar without a
        // mainTitle attribute keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title) && !"".equals(title) && title != null) {
            // A 12-character title keeps its first 10 characters plus "...", giving 13 characters;
            // a title of exactly 10 characters is shown whole.
            if (title.length() > 10) {
                String substring = title.substring(0, 10);
                tv_title.setText(substring + "...");
            } else {
                tv_title.setText(title);
            }
        }
    }

    public void setMainTitleTextColor(int textColor) {
        tv_title.setTextColor(textColor);
    }

    public void setMainTitleSize(float size) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * defaultFromStyle picks the platform default typeface, so any other font family set on the
     * title is replaced by this call.
     */
    public void setMainTitleIsBold(boolean isBold) {
        tv_title.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * 设置 ToolBar 右侧文本
     *
     * @param title
     */
    public void setRightText(String title) {
        // Unlike setMainTitle, there is no length limit and no empty check: a null text from a
        // missing rightText attribute clears the view.
        tv_rightText.setText(title);
    }

    /**
     * 设置 ToolBar 右侧文本颜色
     *
     * @param resId
     */
    public void setRightTextColor(int resId) {
        // Takes an already resolved color int, not a resource id, whatever the parameter name
        // says; an R.color id passed here would be read as a raw color value.
        tv_rightText.setTextColor(resId);
    }

    /**
     * 是否展示主标题
     *
     * @param visibility
     */

    public void setMainTitleVisibility(boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden part gives up its space in the layout; the other
        // visibility setters follow the same rule.
        if (visibility) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
    }

    /**
     * 是否展示右侧文本
     *
     * @param visibility
     */
    public void setRightTextVisibility(boolean visibility) {
        if (visibility) {
            tv_rightText.setVisibility(View.VISIBLE);
        } else {
            tv_rightText.setVisibility(View.GONE);
        }
    }

    /**
     * 是否展示左侧按钮
     *
     * @param visibility
     */
    public void setLeftIconVisibility(boolean visibility) {
        if (visibility) {
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(View.GONE);
        }
    }

    /**
     * 是否展示右侧按钮
     *
     * @param visibility
     */
    public void setRightIconVisibility(boolean visibility) {
        if (visibility) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * 是否展示右侧按钮
     *
     * @param visibility
     */
    public void setSubRightIconVisibility(boolean visibility) {
        if (visibility) {
            iv_subRightIcon.setVisibility(View.VISIBLE);
        } else {
            iv_subRightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置背景颜色
     *
     * @param hexColor
     */
    public void setToolbarBackgroundColor(int hexColor) {
        // Sets the background of this outer FrameLayout and takes a color int such as 0xFF000000,
        // not a resource id.
        setBackgroundColor(hexColor);
    }

    /**
     * 设置左侧图标
     *
     * @param resId
     */
    public void setLeftImageResource(int resId) {
        iv_left.setImageResource(resId);
    }

    /**
     * 设置右侧图标
     *
     * @param resId
     */
    public void setRightImageResource(int resId) {
        iv_right.setImageResource(resId);
    }

    /**
     * 设置右侧图标
     *
     * @param resId
     */
    public void setSubRightImageResource(int resId) {
        iv_subRightIcon.setImageResource(resId);
    }

    /**
     * Listener fields stay null until their setters run; passing null to a setter removes that
     * listener again.
     */
    private rightImgClickListenter rightImgClickListenter;

    public interface rightImgClickListenter {
        void rightImageclick();
    }
    public interface subRightImgClickListenter {
        void subRightImageclick();
    }
    public void setRightImgClickListenter(rightImgClickListenter listenter) {
        this.rightImgClickListenter = listenter;
    }

    private rightTextClickListenter rightTextClickListenter;

    public interface rightTextClickListenter {
        void rightTextclick();
    }

    public void setRightTextClickListenter(rightTextClickListenter listenter) {
        this.rightTextClickListenter = listenter;
    }

    private leftImgClickListenter leftImgClickListenter;

    public interface leftImgClickListenter {
        void LeftImageclick();
    }
    private subRightImgClickListenter subRightImgClickListenter;

    public void setLeftImgClickListenter(leftImgClickListenter listenter) {
        this.leftImgClickListenter = listenter;
    }
    public void setSubRightImgClickListenter(subRightImgClickListenter listenter) {
        this.subRightImgClickListenter = listenter;
    }

}
