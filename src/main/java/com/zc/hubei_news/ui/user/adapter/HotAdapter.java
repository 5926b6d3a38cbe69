/*
 * Binds a list of pushed hot-news entries into rows that show the push time, title and subtitle,
 * and opens the matching content when a row is tapped. The list is held by reference from the
 * constructor, so the caller owns it and must notify the adapter after changing it. Each bind
 * installs a fresh click listener. The listener reads the row's entry, builds a Content from its
 * ids and types, and passes it to OpenHandler when the content type is non-zero. The tap is
 * reported to ClickTracker either way.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HotBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {
    private Context context;
    private List<HotBean.ListBean> contents;//获取到的热点新闻列表
    private boolean isIntoWeb=false;//跳转到webview，默认为false
    private boolean isIntoInner=false;//跳转到内页，默认为false

    private Content content=new Content();
    public HotAdapter(Context context, List<HotBean.ListBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HotAdapter.ViewHolder holder, final int position) {
        holder.tv_time.setText(contents.get(position).getContentPushTime());
        String title=contents.get(position).getContentPushTitle();
        String subtitle=contents.get(position).getContentPushSubTitle();
        // A missing title or subtitle is shown as empty text.
        holder.tv_title.setText(title == null ? "" : title);
        holder.tv_content.setText(subtitle == null ? "" : subtitle);

        final HotBean.ListBean listBean=contents.get(position);
        content.setContentId(contents.get(position).getContentId());
        content.setContentType(contents.get(position).getContentType());
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null entry skips opening but still reports the click, so tracking counts every
                // tap.
                if(listBean==null){
                    ClickTracker.trackViewOnClick(view);
                    return;

                }


                // The entry is read again at click time using the position captured at bind. A new
                // Content is built for each tap rather than reusing the shared field.
                HotBean.ListBean ContentBean=contents.get(position);
                Content content=new Content();
                content.setContentId(ContentBean.getContentId());
                content.setContentType(ContentBean.getContentType());
                content.setSpecialType(ContentBean.getSpecialType());
                content.setType(ContentBean.getContentType());
                content.setId(ContentBean.getId());
                // Content type 0 opens nothing; any other value is passed to
                // OpenHandler.openContent with the fields copied above.
                if(ContentBean.getContentType()!=0){
                    isIntoWeb=true;
                    isIntoInner=true;
                    //跳转到指定页面
                    OpenHandler.openContent(context,content);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives.
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time, tv_title, tv_content;
        private LinearLayout ll_parent;

        /**
         * Looks up the four views once per inflated hot_item row, so each bind only sets text and
         * a listener.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }

    }
}
