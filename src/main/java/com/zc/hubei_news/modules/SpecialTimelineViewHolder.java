/*
 * Renders a special-topic card: a cover image plus a vertical timeline of up to three news rows.
 * setContent loads the cover and passes the list from parseStyleSliceToContent, with the content's
 * timeline colour, to setSpecialNews. setSpecialNews clears and rebuilds the TableLayout, and
 * setSpecialNew inflates one TableRow per item, picking its layout by position. Each row's time
 * text, dot gradient and connecting-line gradient are tinted from that one colour string through
 * parseColorWithAlpha, which supplies DEFAULT_TIME_LINE_COLOR to ColorUtils with each alpha.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ColorUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

public class SpecialTimelineViewHolder extends SpecialEntryBaseViewHolder {
    private ImageView ivSpecialCover;
    private TableLayout layoutSpecialNews;
    private TextView tvSpecialMore;

    /**
     * Passed to ColorUtils.parseColorWithAlpha with every colour lookup in this class.
     */
    private static final String DEFAULT_TIME_LINE_COLOR = "#E50200";


    public SpecialTimelineViewHolder(@NonNull View itemView) {
        super(itemView);
        ivSpecialCover = itemView.findViewById(R.id.iv_special_cover);
        layoutSpecialNews = itemView.findViewById(R.id.layout_special_news);
        tvSpecialMore = itemView.findViewById(R.id.tv_special_more);
    }

    /**
     * Uses only the first image and falls back from the long picture to the big one to the normal
     * one. It returns an empty string when the list is null or empty or the first entry is null;
     * if all three URLs are empty, the last one read is returned.
     */
    private String getImageUrl(Content content) {
        String imageUrl = "";
        List<Image> images = content.getImages();
        if (images == null || images.isEmpty())
            return imageUrl;
        Image image = images.get(0);
        if (null == image) {
            return "";
        }
        imageUrl = image.getLongPicUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = image.getImgUrlBig();
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = image.getImgUrl();
        }
        return imageUrl;
    }


    /**
     * The cover must be loaded and greyed before the rows are rebuilt, because both work on views
     * reused by the recycled holder.
     */
    public void setContent(final Content content, Context context) {
        String ImageUrl = getImageUrl(content);

        // The same round default background is shown while loading and on failure, so a missing
        // URL still gives a filled cover.
        Glide.with(context)
                .load(ImageUrl)
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()//不显示动画
                .into(ivSpecialCover);
        GrayUitls.setGray(ivSpecialCover);
        setSpecialNews(parseStyleSliceToContent(content), content.getTimeLineColor());
    }

    /**
     * 处理动态布局 新闻显示
     * @param contentList
     */
    private void setSpecialNews(List<Content> contentList, String timeLineColor) {
        // The holder is recycled, so rows from the previous bind must go before new ones are
        // added.
        layoutSpecialNews.removeAllViews();
        // With no rows the table is hidden and the "more" text gets 8dp of bottom padding instead
        // of the 6dp used when rows are shown.
        if (contentList == null || contentList.isEmpty()) {
            int paddingDp = ScreenUtils.dp2px(itemView.getContext(), 8);
            tvSpecialMore.setPadding(
                    tvSpecialMore.getPaddingLeft(), //左padding
                    tvSpecialMore.getPaddingTop(), //上padding
                    tvSpecialMore.getPaddingRight(), //右padding
                    paddingDp //下padding
            );
            layoutSpecialNews.setVisibility(View.GONE);
            return;
        }

        // 底部间距
        int paddingDp = ScreenUtils.dp2px(itemView.getContext(), 6);
        tvSpecialMore.setPadding(
                tvSpecialMore.getPaddingLeft(), //左padding
                tvSpecialMore.getPaddingTop(), //上padding
                tvSpecialMore.getPaddingRight(), //右padding
                paddingDp //下padding
        );

        layoutSpecialNews.setVisibility(View.VISIBLE);
        // Caps the timeline at three rows; for example, five items give count 3, with positions 0,
        // 1 and 2.
        int count = Math.min(contentList.size(), 3);
        for (int i = 0; i < count; i++) {
            setSpecialNew(contentList.get(i), timeLineColor, i, count);
        }
    }

    private void setSpecialNew(Content content, String timeLineColor, int pos, int count) {
        // Inflated with attachToRoot false so the row is only added after its texts and colours
        // are set.
        TableRow view = (TableRow) LayoutInflater.from(itemView.getContext()).inflate(getLayoutId(pos, count), layoutSpecialNews, false);
        // Each row captures its own content, so a tap opens that item and records the click for
        // analytics.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(v.getContext(), content);
                ClickTracker.trackViewOnClick(v);
            }
        });
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        View line = view.findViewById(R.id.line);
        View circle_gradient = view.findViewById(R.id.circle_gradient);
        View circle_white = view.findViewById(R.id.circle_white);

        tvTime.setText(content.getTimeLineTime());

        // 要使用动态间距,安卓9.0以上可直使用setLineHeight设置,以下通过LineHeightSpan设置
        int spacingPx = ScreenUtils.dp2px(itemView.getContext(), 19);


        // API 28 and above take the line height directly; older versions wrap the whole title in
        // the LineHeightSpan below to get the 19dp spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 直接使用 setLineHeight
            tvTitle.setLineHeight(spacingPx);
            tvTitle.setText(content.getTitle());
        }else {
            LineHeightSpan spacingSpan = new LineHeightSpan(spacingPx);
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(content.getTitle());
            spannableStringBuilder.setSpan(spacingSpan, 0, spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableStringBuilder);
        }

        // All three decorations use the same colour string, so one bad value shows up in every row
        // through the fallback colour.
        setTimeColor(tvTime, timeLineColor);
        setCircleGradientColor(circle_gradient, timeLineColor);
        setLineColor(line, timeLineColor, pos, count);

        // Rows are appended in loop order, so position 0 sits at the top of the table.
        layoutSpecialNews.addView(view);
    }

    /**
     * Forces fixed font metrics on every line it covers: ascent and top become the negative of the
     * given pixel value, and descent and bottom become the positive value.
     */
    private static class LineHeightSpan implements
            android.text.style.LineHeightSpan {
        private final int mLineHeight;

        public LineHeightSpan(int mLineHeight) {
            this.mLineHeight = mLineHeight;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end,
                                 int spanstartv, int v, Paint.FontMetricsInt fm) {
            // Android may call chooseHeight without metrics; there is then nothing to adjust.
            if (fm == null)
                return;
            fm.ascent = -mLineHeight;
            fm.descent = mLineHeight;
            fm.top = -mLineHeight;
            fm.bottom = mLineHeight;
        }
    }

    /**
     * A lone row uses the single layout, and otherwise the ends get the first and last layouts.
     * For example, count 2 gives first then last, and count 3 gives first, center, last.
     */
    private int getLayoutId(int pos, int count) {
        if (count == 1) {
            return R.layout.com_item_special_timeline_inner_single;
        }

        if (pos == 0) {
            return R.layout.com_item_special_timeline_inner_first;
        }

        if (pos == count - 1) {
            return R.layout.com_item_special_timeline_inner_last;
        }

        return R.layout.com_item_special_timeline_inner_center;
    }

    private void setTimeColor(TextView tvTime, String timeLineColor) {
        // Alpha 255 makes the time text fully opaque.
        tvTime.setTextColor(parseColorWithAlpha(timeLineColor,255));
    }

    private void setCircleGradientColor(View circle, String timeLineColor) {
        circle.setBackground(getCircleGradientDrawable(timeLineColor));
    }

    private void setLineColor(View line, String timeLineColor, int pos, int count) {
        line.setBackground(getLineDrawable(timeLineColor, pos, count));
    }


    /**
     * The dot fades from top to bottom, from half alpha (128) to fully opaque (255), with 10dp
     * rounded corners.
     */
    private GradientDrawable getCircleGradientDrawable(String colorHtml) {
        int[] colors = new int[]{
                parseColorWithAlpha(colorHtml,128),
                parseColorWithAlpha(colorHtml,255),
        };
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
        );
        float r = (float)ScreenUtils.dp2px(itemView.getContext(), 10);
        gradientDrawable.setCornerRadius(r);
        return gradientDrawable;
    }

    /**
     * The connector is drawn at alpha 51 and fades to alpha 0 at the open ends of the timeline. A
     * single row fades at both ends, the first row only at the top, the last row only at the
     * bottom, and middle rows have no fade.
     */
    private GradientDrawable getLineDrawable(String colorHtml, int pos, int count) {
        int[] colors;
        if (count == 1) {
            colors = new int[]{
                    parseColorWithAlpha(colorHtml,0),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,0),
            };
        } else if (pos == 0) {
            colors = new int[]{
                    parseColorWithAlpha(colorHtml,0),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
            };
        } else if (pos == count - 1) {
            colors = new int[]{
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,0),
            };
        } else {
            colors = new int[]{
                    parseColorWithAlpha(colorHtml,51),
                    parseColorWithAlpha(colorHtml,51),
            };
        }

        return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
        );
    }

    /**
     * The alpha is an int from 0 to 255; the colour string and the default both come from this
     * class's callers.
     */
    private static int parseColorWithAlpha(String colorHtml, int alpha) {
        return ColorUtils.parseColorWithAlpha(colorHtml, alpha, DEFAULT_TIME_LINE_COLOR);
    }
}
