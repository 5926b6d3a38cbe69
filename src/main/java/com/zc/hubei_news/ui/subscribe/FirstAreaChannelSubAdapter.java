/*
 * Shows area groups as a vertical list. Each row holds the group name and a four-column grid of
 * its child columns, rendered by SecondAreaChannelSubAdapter. A tap in a grid flips that child's
 * check flag and redraws the cell. It then tells the outer listener, with the group and child
 * positions, whether the child was added or removed. The flag lives on the Column objects
 * themselves, so it survives rebinding and decides the mark that SecondAreaChannelSubAdapter
 * draws.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.List;

public class FirstAreaChannelSubAdapter extends RecyclerView.Adapter<FirstAreaChannelSubAdapter.MyViewHolder> {
    private List<AllAreaBean> columns;
    private OnItemClickListener mListener;
    private Context mContext;

    public FirstAreaChannelSubAdapter(Context context, List<AllAreaBean> columns) {
        this.columns = columns;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fist_level_area, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        AllAreaBean areaBean = columns.get(position);
        final String columnName = areaBean.getColumnName();
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        holder.textView.setText("" + columnName);
        //当前区域下的所有市/区的集合
        final List<Column> mAreaChannelList = areaBean.getChildArray();
        // A new grid layout manager and child adapter are created on every bind, so a recycled row
        // always shows the current group's children.
        holder.secondRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        final SecondAreaChannelSubAdapter areaChannelSubAdapter = new SecondAreaChannelSubAdapter(mContext, mAreaChannelList);
        holder.secondRecycleView.setAdapter(areaChannelSubAdapter);
        areaChannelSubAdapter.setOnItemClickListener(new SecondAreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(SecondAreaChannelSubAdapter.MyViewHolder myViewHolde, final int positions) {
                // Nothing is toggled when no outer listener is registered, so check marks change
                // only while there is someone to tell about them.
                if (mListener != null) {
                    Column column = mAreaChannelList.get(positions);
                    boolean check = column.isCheck();
                    column.setCheck(!check);
                    areaChannelSubAdapter.notifyItemChanged(positions);
                    // check holds the state from before the flip: a cell that was checked becomes
                    // unchecked and reports a removal, and an unchecked cell becomes checked and
                    // reports an addition.
                    if (check) {
                        mListener.onItemSubClickListener(holder.itemView, position, positions); //区域减
                    } else {
                          mListener.onItemAddClickListener(holder.itemView, position, positions);//区域加
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RecyclerView secondRecycleView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.label);
            secondRecycleView = (RecyclerView) view.findViewById(R.id.recyclerView_area);
        }
    }

    public interface OnItemClickListener {
        void onItemAddClickListener(View view, int groupPosition, int childPosition);

        void onItemSubClickListener(View view, int groupPosition, int childPosition);
    }
}
