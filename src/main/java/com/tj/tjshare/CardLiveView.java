/*
 * Live-stream card view: on top of the base fields, it splits the push time into a date and a time
 * and shows them in two extra views.
 */
package com.tj.tjshare;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

/**
 * TJShare 卡包直播View
 */
public class CardLiveView extends CardBaseView {

    /* 中部 */
    private TextView tvContentStartDate; //开始日期
    private TextView tvContentStartTime; //开始时间

    public CardLiveView(Context context) {
        super(context);
    }

    public CardLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        tvContentStartDate = (TextView) findViewById(R.id.tv_content_start_date);
        tvContentStartTime = (TextView) findViewById(R.id.tv_content_start_time);
    }

    @Override
    public void setCardBean(ShareCardBean cardBean) {
        super.setCardBean(cardBean);

        // If the base class got a null bean, splitTime returns null and nothing more is done.
        String[] timeArray = splitTime(cardBean);
        // When the time cannot be split, the two views keep the text they had.
        if (timeArray == null) return;

        if (tvContentStartDate != null) {
            tvContentStartDate.setText(timeArray[0]);
        }

        if (tvContentStartTime != null) {
            tvContentStartTime.setText(timeArray[1]);
        }
    }

    /**
     * 直播卡包活动时间，需要分割成日期和时间
     */
    private String[] splitTime(ShareCardBean cardBean) {
        if (cardBean == null) return null;

        String datetime = cardBean.getPushTime();
        if (TextUtils.isEmpty(datetime)) return null;

        String[] timeArray = datetime.split(" ");
        // Only a value with exactly one space is accepted; no space, or two spaces in a row, which
        // leave an empty part, gives a length other than 2 and null.
        return timeArray.length != 2 ? null : timeArray;
    }
}
