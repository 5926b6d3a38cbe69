/*
 * Shows a fixed ten rows of the common_active_item layout without binding any data to them, so
 * every row looks as the layout was inflated.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;

/**
 * Description   : 活动布局
 * PackageName   : com.zc.hubei_news.ui.user.adapter
 */

public class UserActiveAdapter extends RecyclerView.Adapter<UserActiveAdapter.ViewHolder> {

    private Context context;

    public UserActiveAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_active_item,parent,false);
        return new UserActiveAdapter.ViewHolder(view);
    }

    /**
     * Nothing is written here, so the four views the holder looks up keep the contents they have
     * in the layout.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 10 and does not depend on any data.
        return 10;
    }

    /**
     * Looks up the title, photo, tag and time views by id once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title;
        private ImageView iv_photo;
        private ImageView tv_tag;
        private TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_tag = (ImageView) itemView.findViewById(R.id.tv_tag);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
