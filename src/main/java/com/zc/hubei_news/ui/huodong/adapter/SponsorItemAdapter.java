/*
 * Feeds a list widget with sponsor rows: each row shows the sponsor's inner name and, when there
 * is one, a thumbnail loaded through GlideUtils. Tapping a row with a non-empty inner URL opens
 * that URL through OpenHandler.openWeb. Callers hand over the list with setSponsorAllList, and the
 * host view then asks getCount and getView. The adapter holds the caller's list by reference, not
 * a copy.
 */
package com.zc.hubei_news.ui.huodong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.bean.SponsorAll;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主办/承办/赞助单位的条目：名称和缩略图，有链接的点击打开链接。空白条目只占位
 */
public class SponsorItemAdapter extends BaseAdapter {
    private Context context;
    private int themeStyle;
    private List<SponsorAll> sponsorAllList = new ArrayList<>();

    public SponsorItemAdapter(Context context) {
        this.context = context;
    }

    public void setThemeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
    }

    /**
     * The list itself is stored, not copied, and the adapter does not notify its view, so
     * refreshing the rows is up to the caller; a null list gives zero rows.
     */
    public void setSponsorAllList(List<SponsorAll> sponsorAllList) {
        this.sponsorAllList = sponsorAllList;
    }

    @Override
    public int getCount() {
        return sponsorAllList == null ? 0 : sponsorAllList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only asked for positions below getCount, so a null list, where the count is 0, never
        // reaches this line.
        return sponsorAllList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the child views are looked up again on every
        // bind because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_huodongdetail_rl, parent, false);
        }
        ImageView ivThumbnail = convertView.findViewById(R.id.iv_item_huodongdetail);
        TextView tvName = convertView.findViewById(R.id.tv_item_huodongdetail);
        final SponsorAll sponsor = sponsorAllList.get(position);
        String name = sponsor.getInner_name();
        // A null or empty name is shown as blank text, so a recycled row never keeps the previous
        // sponsor's name.
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        // VISIBLE is set again in the else branch because a recycled row may have been hidden for
        // an earlier sponsor without a thumbnail.
        if (TextUtils.isEmpty(sponsor.getInner_Thumbnail())) {
            ivThumbnail.setVisibility(View.GONE);
        } else {
            ivThumbnail.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, sponsor.getInner_Thumbnail(), ivThumbnail);
        }
        // A new listener is attached on every bind and captures this row's sponsor; rows without a
        // URL still record the click for analytics but open nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sponsor.getInner_URL())) {
                    OpenHandler.openWeb(context, sponsor.getInner_URL());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        return convertView;
    }
}
