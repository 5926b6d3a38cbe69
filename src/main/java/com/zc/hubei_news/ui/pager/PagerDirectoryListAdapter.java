/*
 * Adapter for the directory list. Each row shows the article's first picture if it has one, its
 * title, and a "[pagerNum]pagerName" header that appears only on the first row of each page. Rows
 * are recycled through a DirectoryViewHolder stored in the view's tag.
 */
package com.zc.hubei_news.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.pager.bean.PagerPointVo;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class PagerDirectoryListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PagerPointVo> dataList;
    private Context mContext;

    public PagerDirectoryListAdapter(Context context, List<PagerPointVo> dataList) {
        this.inflater = LayoutInflater.from(context);
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DirectoryViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_pager_directory_layout, null);
            holder = new DirectoryViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvPagerNum = (TextView) convertView.findViewById(R.id.tv_pager_num);
            convertView.setTag(holder);
        } else {
            holder = (DirectoryViewHolder) convertView.getTag();
        }

        if (null != dataList.get(position).getPics() && dataList.get(position).getPics().size() > 0) {
            // Visibility is set in both branches because a recycled row may keep the state of the
            // item it showed before.
            holder.ivImg.setVisibility(View.VISIBLE);
            String url = dataList.get(position).getPics().get(0).getPicPath();
            // Backslashes in the picture path become forward slashes before the image is loaded
            // through GlideUtils; for example, "a\b.jpg" becomes "a/b.jpg".
            if (url.contains("\\")) url = url.replace("\\", "/");
            GlideUtils.loaderImage(mContext, url, holder.ivImg);
        } else {
            holder.ivImg.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(dataList.get(position).getTitle());

        // The header is shown only where the page number differs from the previous row's: for
        // numbers 01, 01, 02 it shows, hides, then shows. Rows must be grouped by page for this to
        // work. Each pagerNum after the first row must be non-null, because equals is called on
        // it.
        if (position > 0) {
            if (dataList.get(position).getPagerNum().equals(dataList.get(position - 1).getPagerNum())) {
                holder.tvPagerNum.setVisibility(View.GONE);
            } else {
                holder.tvPagerNum.setVisibility(View.VISIBLE);
                holder.tvPagerNum.setText("[" + dataList.get(position).getPagerNum() + "]" + dataList.get(position).getPagerName());
            }
        } else {
            holder.tvPagerNum.setVisibility(View.VISIBLE);
            holder.tvPagerNum.setText("[" + dataList.get(position).getPagerNum() + "]" + dataList.get(position).getPagerName());
        }

        return convertView;
    }

    private class DirectoryViewHolder {
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvPagerNum;
    }
}
