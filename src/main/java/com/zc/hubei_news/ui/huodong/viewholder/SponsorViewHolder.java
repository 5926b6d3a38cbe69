/*
 * Renders one sponsor section of an activity: a title, plus its entries shown in a grid or a list,
 * whichever the inflated layout contains. setContent picks the source list by a keyword in the
 * section name (host, sponsor or organizer). It copies each entry's name, link and thumbnail into
 * a flat SponsorAll and hands the result to a fresh SponsorItemAdapter. setThemeStyle must be
 * called before setContent for the style to reach that adapter.
 */
package com.zc.hubei_news.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.zc.hubei_news.ui.huodong.adapter.SponsorItemAdapter;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.bean.SponsorAll;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SponsorViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays 0 until setThemeStyle is called. It is read only when setContent builds the adapter.
     */
    private int themeStyle;
    @ViewInject(R.id.section_list)
    public ListView section_list;
    @ViewInject(R.id.section_grid)
    public GridView section_grid;
    @ViewInject(R.id.section_name)
    private TextView section_name;
    public SponsorViewHolder(@NonNull View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * A null section returns at once and leaves the views as they were.
     */
    public void setContent(Context context, SponsorAll sponsorAll) {
        if (sponsorAll == null) {
            return;
        }
        section_name.setText(sponsorAll.getName());
        // A new list and adapter are built on each call, so nothing carries over from an earlier
        // binding of this holder.
        List<SponsorAll> mDatas = new ArrayList<SponsorAll>();
        SponsorItemAdapter itemAdapter = new SponsorItemAdapter(context);
        itemAdapter.setThemeStyle(themeStyle);
        // The keyword checks run in order, so a name containing several keywords uses the first
        // match. A name matching none leaves the list empty. The name must be non-null, and the
        // chosen source list must be non-null for the loop.
        if (sponsorAll.getName().contains("主办")) {
            mDatas.clear();
            List<SponsorUrlListItem> sponsorUrlListItems = sponsorAll.getSponsorUrlListItems();
            for (SponsorUrlListItem sponsorUrlListItem : sponsorUrlListItems) {
                SponsorAll sponsor = new SponsorAll();
                sponsor.setInner_name(sponsorUrlListItem.getSponsor());
                sponsor.setInner_URL(sponsorUrlListItem.getLinkAddress());
                sponsor.setInner_Thumbnail(sponsorUrlListItem.getSponsorThumbnail());
                mDatas.add(sponsor);
            }
        } else if (sponsorAll.getName().contains("赞助")) {
            mDatas.clear();
            List<BackerItem> backerItems = sponsorAll.getBackerItemList();
            for (BackerItem backerItem : backerItems) {
                SponsorAll sponsor = new SponsorAll();
                sponsor.setInner_name(backerItem.getBackerName());
                sponsor.setInner_URL(backerItem.getBackerURL());
                sponsor.setInner_Thumbnail(backerItem.getBackerThumbnail());
                mDatas.add(sponsor);
            }
        } else if (sponsorAll.getName().contains("承办")) {
            mDatas.clear();
            List<Organizers> organizers = sponsorAll.getOrganizersList();
            for (Organizers organizer : organizers) {
                SponsorAll sponsor = new SponsorAll();
                sponsor.setInner_name(organizer.getOrganizerName());
                sponsor.setInner_URL(organizer.getOrganizerURL());
                sponsor.setInner_Thumbnail(organizer.getOrganizerThumbnail());
                mDatas.add(sponsor);
            }
        }
        // The grid takes priority if the layout contains both views. With neither, the adapter is
        // filled but attached to nothing.
        if(section_grid !=null){
            section_grid.setAdapter(itemAdapter);
            if(mDatas!=null&&mDatas.size()>0){//数据不为空时对数据进行处理
                // Pads the list to a multiple of two with empty SponsorAll placeholders. For
                // example, 5 entries give a remainder of 1, so one blank is added to make 6; 4
                // entries stay as they are.
                int yushu = mDatas.size()%2;//余数
                if(yushu!=0){
                    for(int i=0;i<2-yushu;i++){
                        mDatas.add(new SponsorAll());
                    }
                }
            }
        } else if(section_list!=null){
            section_list.setAdapter(itemAdapter);
        }
        // The data is set after the adapter is attached, and notifyDataSetChanged then makes the
        // attached view draw it.
        itemAdapter.setSponsorAllList(mDatas);
        itemAdapter.notifyDataSetChanged();
    }

    public void setThemeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
    }
}
