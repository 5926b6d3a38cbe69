/*
 * Static helpers that adjust Android views: sizing from measured text or an aspect ratio,
 * theme-colored backgrounds, margins and padding, grayscale mode and animated background colors.
 * Much of the rest binds fields of a Content item to list-row views, choosing visibility, text and
 * an inline icon or badge placed before the title. Icons are drawn by the nested
 * CenterAlignImageSpan, which centers a drawable on the text line. The two background animators
 * share getBackgroundColor, so a gradient written by one animation becomes the starting color of
 * the next. The class holds no fields; state lives only in the tags, listeners and backgrounds it
 * places on views.
 */
package com.zc.hubei_news.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.List;

public class ViewUtils {

    /**
     * Lays the TextView's current text out with its own paint at the given pixel width and returns
     * the height in pixels. The view's padding is not subtracted, so width must be the text area's
     * width. A maxLines of zero or less means no limit.
     */
    public static int measureTextHeight(TextView textView, int width, int maxLines) {
        CharSequence text = textView.getText();
        TextPaint paint = textView.getPaint();
        StaticLayout layout;
        // StaticLayout.Builder exists from API 23. The older constructor is given spacing
        // multiplier 1, extra 0 and includePad true, matching the Builder's defaults, so both
        // paths measure alike.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
        } else {
            layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        }
        // When the text wraps past maxLines, the top of line maxLines is the height of the first
        // maxLines lines. For example, with five lines of 40 px each and maxLines 3, getLineTop(3)
        // is 120, so 120 is returned instead of 200.
        if(maxLines > 0 && layout.getLineCount() > maxLines) {
            return Math.min(layout.getHeight(), layout.getLineTop(maxLines));
        } else {
            return layout.getHeight();
        }
    }

    /**
     * View比例设置
     */
    public static void setViewRatio(final View view, final float ratio) {
        // The view's width is only known after layout, so the height is set from a global layout
        // callback rather than immediately.
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the first layout the width is 0, so height is 0 and the listener stays
                // registered for the next pass. Width 1080 with ratio 1.5 gives a height of 720.
                int height = (int)(view.getWidth() / ratio);
                if (height > 0) {
                    view.getLayoutParams().height = height;
                    // The layout params are changed in place, so requestLayout is needed for the
                    // new height to take effect.
                    view.requestLayout();
                    // Asks the view again for its observer, because the one captured at
                    // registration can be replaced once the view is attached to a window.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * view比例设置
     * @param rateW
     * @param rateY
     */
    public static void setViewRate(final View view, final int rateW, final int rateY){
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Unlike setViewRatio, this removes itself on the first callback. If the width is
                // still 0 then, the height becomes 0 and is never recomputed.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Pins the width to the current pixel width, so a match_parent or weighted width
                // becomes a fixed number from here on.
                params.width = view.getWidth();
                // The multiplication happens before the division, so only the result is
                // truncated. For example, width 1080 at 16:9 gives 1080 * 9 / 16 = 607.
                // rateW must be non-zero or this throws ArithmeticException.
                params.height=(int)(((long)params.width*rateY)/rateW);
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * 设置控件颜色为预定义颜色
     *
     * @param view
     */
    public static void  setColorToCurrentTheme(View view){
        view.setBackgroundResource(R.drawable.shape_round_corner_red_themecolor);

    }
    /**
     * 设置控件颜色为预定义颜色
     *
     * @param view
     */
    public static void  setColorToCurrentTheme2(View view){
        view.setBackgroundResource(R.drawable.shape_round_corner_redstroke_themecolor);

    }
    /**
     * 设置控件颜色为预定义颜色
     *
     * @param view
     */
    public static void  setColorToCurrentTheme3(View view){
        view.setBackgroundResource(R.drawable.shape_rectangle_red_theme_color);

    }

    /***
     * color自动取预设color颜色
     *
     * @param context
     */
    public static TypedValue getThemeColor(Context context) {
        // Resolves the theme_color attribute of the context's theme, following references, so data
        // holds the final color int. If the theme lacks the attribute, resolveAttribute fails and
        // data keeps its default of 0.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.theme_color, typedValue, true);
        return typedValue;
    }

    /***
     * 按名称获取drawable资源id
     *
     * @param context
     */
    public static int getThemeImgResId(Context context, String point) {
        // Looks up a drawable by its resource name in the app's own package. getIdentifier returns
        // 0 when no drawable has that name, and callers must check for 0 before use.
        return resourceId("", context, point);
    }

    private static int resourceId(String surfix, Context context, String point) {
        return context.getResources().getIdentifier(point + surfix, "drawable", context.getPackageName());
    }
    /**
     * 修改背景
     *
     * @param view
     * @param strokeColor
     * @param strokeWidth
     * @param color
     * @param cornerRadius
     */
    public static void setDrawableBgColor(View view, int strokeColor, int strokeWidth, int color, int cornerRadius) {
        // The background must be a GradientDrawable (for example a shape drawable) or the cast
        // throws ClassCastException. The null check only covers a view that has no background.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        if (null != gradientDrawable) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            gradientDrawable.setColor(color);
            // A radius of 0 keeps whatever corner radius the drawable already has, so square
            // corners cannot be forced through this method.
            if (cornerRadius != 0) {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
        }
    }
    /**
     * 修改背景
     *
     * @param view
     * @param strokeWidth
     * @param cornerRadius
     */
    public static void setDrawableThemeColor(Context context, View view,   int strokeWidth, int cornerRadius) {
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        if (null != gradientDrawable) {
            // Stroke and fill both come from the theme color resolved in getThemeColor, so the
            // outline and the body share one color.
            gradientDrawable.setStroke(strokeWidth, getThemeColor(context).data);
            gradientDrawable.setColor(getThemeColor(context).data);
            if (cornerRadius != 0) {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
        }
    }
    /**
     * 修改Tab背景
     * @param tabLayout
     * @param colorId
     * @param tabColorId
     * @param tabColorIdSelect
     */
    public static void setTabRelColor(TabLayout tabLayout, int colorId,int tabColorId,int tabColorIdSelect) {
        // All three values are passed straight through as color ints. Zero is read as "leave
        // unchanged", so the fully transparent color 0 cannot be applied. Text colors change only
        // when both the normal and the selected color are non-zero.
        if (colorId != 0) {
            tabLayout.setSelectedTabIndicatorColor(colorId);
        }
        if (tabColorId != 0 && tabColorIdSelect != 0) {
            tabLayout.setTabTextColors(tabColorId, tabColorIdSelect);
        }

    }

    /***
     * drawable自动取预设color颜色
     *
     * @param context
     */
    public static int getThemeProgressDrawableResId(Context context, String point) {
        return resourceDrawableId("", context, point);
    }

    private static int resourceDrawableId(String surfix, Context context, String point) {
        return context.getResources().getIdentifier(point + surfix, "drawable", context.getPackageName());
    }
    /**
     * 列表已经阅读，更改颜色
     *
     * @param tvTitle
     */
    public static void listAreadyRed(Content content, TextView tvTitle) {
        // The read cache is keyed by the content id as a decimal string, for example id 123 is
        // looked up as "123". Read items get the gray title color. Colors come from the
        // application's resources, not from the view's context.
        int id = content.getId();
        String string = "" + id;
        if (BizUtils.getReadCacheHashList().containsKey(string)) {
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }

    /**
     * 标题间距设置
     *
     * @param tvTitle
     */
    public static void ShowTitleSpacing(TextView tvTitle) {
        ShowTitleLetterSpacing(tvTitle);

        ShowTitleLineSpacing(tvTitle);
    }
    /**
     * 标题字间距设置
     *
     * @param tvTitle
     */
    public static void ShowTitleLetterSpacing(TextView tvTitle) {
        // Letter spacing is measured in ems, so 0.05 adds one twentieth of the text size between
        // characters.
        tvTitle.setLetterSpacing(0.05f);
    }
    /**
     * 标题行间距设置
     *
     * @param tvTitle
     */
    public static void ShowTitleLineSpacing(TextView tvTitle) {
        // Adds dp_3 in pixels as extra line spacing and keeps the multiplier at 1, so the normal
        // line height is unchanged.
        tvTitle.setLineSpacing(tvTitle.getResources().getDimensionPixelOffset(R.dimen.dp_3), 1.0f);
    }
    /**
     * 标题显示
     *
     * @param content
     * @param tvTitle
     */
    public static void ShowTitle(final Content content,  final  TextView tvTitle) {
        // Picks at most one prefix for the title, in this order: content type 150, a non-empty
        // short video list, content type 5 (study badge or chain icon), content type 7 (column
        // icons chosen by style type), the study flag for any other type, and otherwise the plain
        // title.
        final CharSequence title = StringUtils.getTitle(content.getTitle(), content.getHlTitle());
        final int contentType = content.getContentType();
        final int styleType = content.getStyleType();
        final StringBuffer buff = new StringBuffer();
        final Context context = tvTitle.getContext();
        List<ShortVideoBean> shortVideoBeans = content.getShortVideoBeans();
        if (contentType == 150) {
            // Two spaces go in front of the title. The ImageSpan below covers only the first one
            // and draws the icon there, and the second stays as a gap between the icon and the
            // title.
            buff.append("  ");
            SpannableStringBuilder style = new SpannableStringBuilder(buff);
            style.append(title);
            final Drawable drawable = context.getResources().getDrawable(R.drawable.icon_media_matrix);
            int size = tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8);
            drawable.setBounds(0, 0, size, size);
            ImageSpan span = new CenterAlignImageSpan(drawable);
            // The span range 0 to 1 relies on the prefix having been added first. Without it the
            // icon would replace the first character of the title.
            style.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(style);
        } else if (shortVideoBeans != null && !shortVideoBeans.isEmpty()) {
            //增加短视频标识
            buff.append("  ");
            SpannableStringBuilder style = new SpannableStringBuilder(buff);
            style.append(title);
            final Drawable drawable = context.getResources().getDrawable(R.drawable.icon_short_video);
            int width = tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int height = tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20);
            drawable.setBounds(0, 0, width, height);
            ImageSpan span = new CenterAlignImageSpan(drawable);
            style.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(style);

        } else if (contentType == 5) {
            // Inside type 5 the study flag wins over the chain flag. With neither flag set, the
            // title is shown without a prefix.
            if(content.getIsStudy()==1){
                buff.append("学 ");
                SpannableStringBuilder style = new SpannableStringBuilder(buff);
                style.append(title);
                // Shrinks only the "学" character to 60% of the text size. The following span
                // paints it as a badge over a blue rectangle, and the space after it separates the
                // badge from the title.
                style.setSpan(new RelativeSizeSpan(0.6f), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//        foregroundcolor 前景色 backgroundcolor 背景色
                RectBackgroundColorSpan foregroundcolor = new RectBackgroundColorSpan(Color.parseColor("#ffffff"), Color.parseColor("#0a7ecf"));
                style.setSpan(foregroundcolor, 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(style);
            }else if(content.getIsBlockChain()==1) {
                buff.append("  ");
                SpannableStringBuilder style = new SpannableStringBuilder(buff);
                style.append(title);
                final Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_chain);
                int size = tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_13);
                drawable.setBounds(0, 0, size, size);
                ImageSpan span = new CenterAlignImageSpan(drawable);
                style.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(style);
            }else{
                tvTitle.setText(title);
            }
        } else if (contentType == 7) {
            boolean showSpecialColumnIcon = true; //是否显示专栏图标，默认正常显示
            // Style types 8, 10 and 13 always get an icon: 10 a small horizontal one, 13 the wide
            // column icon, and 8 the default icon.
            if (styleType == 8 || styleType == 10 ||styleType == 13){
                buff.append("  ");
                SpannableStringBuilder style = new SpannableStringBuilder(buff);
                style.append(title);
                Drawable drawable;
                Resources resources = context.getResources();
                if (styleType == 10) {
                    drawable = resources.getDrawable(R.drawable.icon_zhuanti_horizontal_small);
                    drawable.setBounds(0, 0, tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16), tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20));
                } else if (styleType == 13){
                    drawable = resources.getDrawable(R.drawable.icon_zhuanti1);
                    // These bounds start at dp_1 rather than 0. CenterAlignImageSpan centers using
                    // bounds.bottom, so the drawable is drawn 17 dp tall but offset by half a dp
                    // from true center.
                    drawable.setBounds(0, tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_1), tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_34), tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_18));
                }else {
                    drawable = resources.getDrawable(R.drawable.icon_zhuanti);
                    drawable.setBounds(0, 0, tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16), tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20));
                }
                ImageSpan span = new CenterAlignImageSpan(drawable);
                style.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(style);
            }else {
                int columnIconIsShow = content.getColumnIconIsShow(); //0不显示 1显示
                //styleType == 3 且columnIconIsShow==0 不显示图标
                if (styleType == 3 && columnIconIsShow == 0){
                    showSpecialColumnIcon = false;
                }
                if (showSpecialColumnIcon){
                    buff.append("  ");
                }
                SpannableStringBuilder style = new SpannableStringBuilder(buff);
                style.append(title);
                // The span is added only when the spaces were added, for the same reason as above:
                // otherwise the icon would cover the title's first character.
                if (showSpecialColumnIcon) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_zhuanti1);
                        drawable.setBounds(0, tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_1), tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_34), tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_18));
                        ImageSpan span = new CenterAlignImageSpan(drawable);
                        style.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvTitle.setText(style);
            }
            FontScaleUtil.setFontScaleStandardSize(tvTitle);
        }else if(content.getIsStudy()==1){
            buff.append("学 ");
            SpannableStringBuilder style = new SpannableStringBuilder(buff);
            style.append(title);
            style.setSpan(new RelativeSizeSpan(0.6f), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//        foregroundcolor 前景色 backgroundcolor 背景色
            RectBackgroundColorSpan foregroundcolor = new RectBackgroundColorSpan(Color.parseColor("#ffffff"), Color.parseColor("#0a7ecf"));
            style.setSpan(foregroundcolor, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(style);
        }else{
            tvTitle.setText(title);
        }
        // Runs after every branch, so the font-scale adjustment applies to each title this method
        // sets.
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
    }
    /**
     * 显示来源
     *
     * @param content
     * @param Source
     */
    public static void ShowSource(Content content, TextView Source) {
        String sourceInfo = content.getSource();
        // Special-topic items (content type 7) never show a source, even when one is present.
        boolean isSpeacial = content.getContentType() == 7;
        if(!TextUtils.isEmpty(sourceInfo) && !isSpeacial){
            Source.setText(""+sourceInfo);
            Source.setVisibility(View.VISIBLE);
        }else{
            Source.setVisibility(View.GONE);
        }
    }

    /**
     * 显示发布时间
     * @param content
     * @param Time
     */
    public static void ShowTime(Content content, TextView Time) {
        String  yearOrTime = content.getPublishTime();
        if(!TextUtils.isEmpty(yearOrTime)){
            Time.setText(""+yearOrTime);
            Time.setVisibility(View.VISIBLE);
        }else{
            Time.setVisibility(View.GONE);
        }
    }

    /**
     * 来源或者时间
     * @param content
     * @param Time
     */
    public static void ShowSourceOrTime(Content content, TextView Time) {
        String yearOrTime = content.getPublishTime();
        String source = content.getSource();
        // The source is preferred. The publish time is shown only when the source is empty, and
        // the view is never hidden here, so with neither value it shows empty text.
        if(!TextUtils.isEmpty(source)){
            Time.setText(""+source);
        }else{
            Time.setText(TextUtils.isEmpty(yearOrTime) ? "" : yearOrTime);
        }
    }

    /**
     * 评论数显示
     * @param content
     * @param source
     */
    public static void ShowCommentAmount(Content content, TextView source) {
        int commentCount = content.getCommentCount();
        boolean isSpecail = content.getContentType() == 7;
        if (isSpecail) {
            source.setVisibility(View.GONE);
        } else {
            source.setVisibility(View.VISIBLE);
        }
        // The comment count decides the final visibility. A count of 12 is shown as "12评".
        if(commentCount==0){
            source.setVisibility(View.GONE);
        }else {
            source.setVisibility(View.VISIBLE);
            source.setText("" + commentCount + "评");
        }
    }

    @Deprecated
    public static void commentAcountShow(int commentCount, TextView tv_source) {
        // Only hides the view for a zero count. It never makes the view visible, so a row reused
        // after being hidden needs the caller to show it.
        if(commentCount==0){
            tv_source.setVisibility(View.GONE);
        }else {
            tv_source.setText("" + commentCount + "评");
        }
    }

    /**
     * 阅读数显示
     *
     * @param content
     * @param source
     */
    public static void ShowViewAmount(Content content, TextView source) {
        // Returns early on a null view, so layouts without a count view can share this call.
        if(source == null) {
            return ;
        }
        int contentType = content.getContentType();
        //只有新闻,视频,图集才会显示
        if(!(contentType == Content.Type.NEWS.value() || contentType == Content.Type.VIDEO.value() || contentType == Content.Type.GALLERY.value())) {
            source.setVisibility(View.GONE);
            return;
        }
        // The count is shown pre-formatted as Content returns it. An empty string hides the view
        // the same way an unsupported content type does.
        String strCount = content.getFormatPlayCount();
        if(TextUtils.isEmpty(strCount)) {
            source.setVisibility(View.GONE);
            return;
        }
        source.setText(strCount);
        source.setVisibility(View.VISIBLE);
    }

    /**
     * 标签显示
     *
     * @param content
     * @param tvTag
     */
    public static void showTAG(Content content, TextView tvTag) {
        content.getStickStatus();
        int contentTag = content.getContentTag();
        // Tag codes 1 to 7 map to fixed labels. Any other code, including 0, hides the view.
        switch (contentTag) {
            case 1:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("热门");
                break;
            case 2:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("独家");
                break;
            case 3:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("快讯");
                break;
            case 4:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("推广");
                break;
            case 5:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("置顶");
                break;
            case 6:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("视频");
                break;
            case 7:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("区县精选");
                break;
            default:
                tvTag.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Java picks the most specific overload at compile time, so callers passing a TextView-typed
     * argument reach the label version above. This one is reached only with a View-typed argument,
     * and it shows the view only for tag code 8.
     */
    public static void showTAG(Content content, View live_statu) {
        int contentTags = content.getContentTag();
        if(contentTags == 8) {
            live_statu.setVisibility(View.VISIBLE);
        }else {
            live_statu.setVisibility(View.GONE);
        }
    }

    /***
     * 显示标签
     * @param content
     */
    public static void showTagName(Content content, TextView tvTag) {
        // The text is set even when the view is hidden, so a null or empty tag name also clears
        // any earlier text.
        boolean flag = !TextUtils.isEmpty(content.getTagName());
        tvTag.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvTag.setText(content.getTagName());
    }


    public static void showType(Content content, TextView btType) {
        // The view is made visible first, so a content type with no case here keeps it visible
        // with whatever text it had before. Only NEWS hides it.
        btType.setVisibility(View.VISIBLE);
        Content.Type type = Content.Type.valueOf(content.getContentType());
        switch (type) {
            case GALLERY:
                btType.setText("图集");
                break;
            case VIDEO:
                btType.setText("视频");
                break;
            case SPECIAL:
                btType.setText("专题");
                break;
            case VOTE:
                btType.setText("投票");
                break;
            case LIVEROOM:
                btType.setText("直播");
                break;
            case ACTIVITY:
                btType.setText("活动");
                break;
            case AD:
                btType.setText("广告");
                break;
            case AUDIO:
                btType.setText("音频");
                break;
            case EXPLICIKLINK:
                btType.setText("外链");
                break;
            case SPECIAL_COLUMN:
                btType.setText("专栏");
                break;
            case BAO_LIAO:
                btType.setText("报料");
                break;
            case NEWS:
                btType.setText("新闻");
                btType.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An ImageSpan that draws its drawable centered on the middle of the text line instead of on
     * the baseline. Only draw is overridden, so ImageSpan still reserves the width from the
     * drawable's bounds.
     */
    public static class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // y is the baseline and ascent is negative, so (2y + descent + ascent) / 2 is the
            // middle of the glyph box. With y 100, ascent -30, descent 8 and a drawable bottom of
            // 40, the middle is 89 and transY is 69, so the drawable spans 69 to 109.
            int transY = ((y + y + fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2);//计算y方向的位移
            // save and restore keep the translation from shifting the text drawn after the span.
            canvas.save();
            canvas.translate(x, transY);//绘制图片位移一段距离
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 显示音频模块
     * @param content
     *
     */
    public static void showAudioBtn(final Context mContext, final Content content, View view) {
        // Only content type 5 gets a visible button with a click handler. For other types the view
        // is hidden but any listener set earlier stays attached.
        if (content.getContentType() == 5) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported first, audio details are loaded only for a positive
                    // real id, and the click tracker runs last even when no audio is loaded.
                    QianChuanBPHelper.playButtonClick(content.getContentType(),content.getPublishTime(),content.getSource());
                    int id = content.getRealId();
                    if(id > 0) {
                        AudioPlayerHelper.getAudioInform(mContext, id, true, content);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
        // findViewById also matches the view itself. The gray styling is applied whether the
        // button was shown or hidden.
        if (view.findViewById(R.id.tv_audio)!=null) {
            JTextView tvAudio = view.findViewById(R.id.tv_audio);
            GrayUitls.setTextColorGray(tvAudio,mContext);
        }
        if (view.findViewById(R.id.iv_audio_play)!=null){
            JImageView ivAudioPlay = view.findViewById(R.id.iv_audio_play);
            GrayUitls.setGray(ivAudioPlay);
        }


    }

    /**
     * 列表已经阅读，更改颜色
     *
     * @param tvTitle
     */
    public static void titleAreadyRead(Content content, TextView tvTitle) {
        // Same lookup as listAreadyRed: the id as a string is checked in the read cache, and read
        // items get the gray title color.
        int id = content.getId();
        String string = "" + id;
        if (BizUtils.getReadCacheHashList().containsKey(string)) {
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }

    public static void showStickStatus(int isStick, TextView tvTag) {
        if(isStick == 1){
            tvTag.setVisibility(View.VISIBLE);
        }else {
            tvTag.setVisibility(View.GONE);
        }
        // The label is always "置顶"; only the visibility depends on isStick being exactly 1.
        tvTag.setText("置顶");
    }


    /**
     * 使用动画平滑改变View的背景色
     * @param view View
     * @param toValue 要变化到的目标值(颜色值)
     */
    public static void setBackgroundColorByAnim(final View view, int toValue){
        // ObjectAnimator drives the view's setBackgroundColor through the "backgroundColor"
        // property name. ArgbEvaluator blends each channel over 500 ms, starting from the color
        // getBackgroundColor reads. A non-color background is replaced by a plain color on the
        // first frame.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(view,"backgroundColor",getBackgroundColor(view),toValue);
        bgAnim.setEvaluator(new ArgbEvaluator());
        bgAnim.setRepeatCount(0);
        bgAnim.setRepeatMode(ValueAnimator.REVERSE);
        bgAnim.setDuration(500);
        bgAnim.start();
    }

    public static void setBackgroundByAnim(final View view, int color) {
        // ObjectAnimator.ofInt with only int values is the ValueAnimator factory, so nothing is
        // set on the view automatically; the update listener applies each value itself.
        ValueAnimator animator = ObjectAnimator.ofInt(getBackgroundColor(view), color);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                GradientDrawable drawable = new GradientDrawable();
                drawable.setBounds(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // Each frame builds a new GradientDrawable that fades from the animated color to
                // transparent 0. With the default top-to-bottom orientation the top edge carries
                // the color.
                drawable.setColors(new int[]{color, 0});
                view.setBackground(drawable);
            }
        });
        animator.start();
    }

    /**
     * Reads the color an animation should start from: a ColorDrawable's color, or the first
     * gradient color of a GradientDrawable. In every other case, including no background, it
     * returns 0, which is fully transparent.
     */
    private static int getBackgroundColor(View view) {
        int currentColor = 0;
        Drawable currentDrawable = view.getBackground();
        if(currentDrawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) currentDrawable;
            currentColor = colorDrawable.getColor();
        }else if(currentDrawable instanceof GradientDrawable) {
            // GradientDrawable.getColors exists only from API 24. On older versions a gradient
            // background reads as 0, so animations start from transparent.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                GradientDrawable gradientDrawable = (GradientDrawable) currentDrawable;
                int[] colors = gradientDrawable.getColors();
                if(colors != null && colors.length > 0) {
                    currentColor = colors[0];
                }
            }
        }
        return currentColor;
    }

    /**
     * 适配灰度模式
     * @param window
     * @param useGray
     */
    public static void changeThemeMode(Window window, boolean useGray) {
        changeThemeMode(window.getDecorView(), useGray);
    }
    public static void changeThemeMode(View view, boolean useGray) {
        if(view == null) {
            return;
        }
        // The tag records the mode last applied. A view with no tag counts as not gray, so a first
        // call with useGray false changes nothing.
        Object tag = view.getTag(R.id.view_gray_tag);
        boolean oldGray = false;
        if(tag instanceof Boolean) {
            oldGray = (boolean) tag;
        }
        // Skipping an unchanged mode avoids re-creating the layer paint on every call.
        if(oldGray == useGray) {
            return;
        }
        view.setTag(R.id.view_gray_tag, useGray);
        if(useGray) {
            ColorMatrix colorMatrix=new ColorMatrix();
            // Saturation 0 turns every color gray. The filter lives on the hardware layer's paint,
            // so it applies to the view and all its children.
            colorMatrix.setSaturation(0);
            Paint paint=new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE,paint);
        }else{
            ColorMatrix colorMatrix=new ColorMatrix();
            // Saturation 1 is the identity matrix, so colors look normal again, but the view keeps
            // a hardware layer instead of returning to no layer.
            colorMatrix.setSaturation(1);
            Paint paint=new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE,paint);
        }
    }

    public static void setImageResource(ImageView view, int drawableId) {
        if(view == null) {
            return ;
        }
        // Loaded with no theme. Bounds are set to the intrinsic size, and a null drawable clears
        // the image.
        Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), drawableId, null);
        if(drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        view.setImageDrawable(drawable);
    }

    /**
     * 获取View的MarginLayoutParams
     * @return
     */
    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        if(view == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Returning the existing params means later edits change the object the view already
        // holds.
        if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams)layoutParams;
        }
        // A view without margin support gets a new MarginLayoutParams copying width and height. It
        // takes effect only once a caller passes it to setLayoutParams, as the setMargin methods
        // do.
        return new ViewGroup.MarginLayoutParams(layoutParams);
    }

    /**
     * 设置View的外边距
     * @param view
     * @param leftMargin
     * @param topMargin
     * @param rightMargin
     * @param bottomMargin
     */
    public static void setMargin(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Returns quietly on a null view, because getMarginLayoutParams returns null only in that
        // case.
        ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
        if(layoutParams == null) {
            return;
        }
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        // setLayoutParams is needed both to install newly created params and to request a new
        // layout.
        view.setLayoutParams(layoutParams);
    }

    public static void setMarginLeft(View view, int leftMargin) {
        ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
        if(layoutParams == null) {
            return ;
        }
        // The single-side setters read the current margins back from the params, so only the named
        // side changes.
        layoutParams.setMargins(leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    public static void setMarginRight(View view, int rightMargin) {
        ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
        if(layoutParams == null) {
            return ;
        }
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    public static void setMarginTop(View view, int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
        if(layoutParams == null) {
            return ;
        }
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    public static void setMarginBottom(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams layoutParams = getMarginLayoutParams(view);
        if(layoutParams == null) {
            return ;
        }
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置View的内边距
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if(view == null) {
            return ;
        }
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Despite its name, this method takes all four sides and sets them exactly as setPadding does.
     */
    public static void setPaddingLeft(View view, int left, int top, int right, int bottom) {
        if(view == null) {
            return ;
        }
        view.setPadding(left, top, right, bottom);
    }

    public static void setPaddingRight(View view, int right) {
        if(view == null) {
            return ;
        }
        // Like the margin setters, each single-side padding setter reads the other three sides
        // from the view, so only the named side changes.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
    }

    public static void setPaddingTop(View view, int top) {
        if(view == null) {
            return ;
        }
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int bottom) {
        if(view == null) {
            return ;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        // Turning off clipToPadding lets a RecyclerView's items scroll through the bottom padding
        // instead of being cut off at its edge.
        if(view instanceof RecyclerView) {
            ((RecyclerView)view).setClipToPadding(false);
        }
    }

    /**
     * 设置父布局的显示状态
     * @param view
     * @param visibility
     */
    public static void setParentVisibility(View view, int visibility) {
        if(view == null) {
            return ;
        }
        ViewParent parent = view.getParent();
        // The parent of a root view is not a View, so the check lets the method still set the
        // view's own visibility in that case.
        if(parent instanceof View) { //判断是不是View类型
            ((View)parent).setVisibility(visibility);
        }
        view.setVisibility(visibility);
    }

}
