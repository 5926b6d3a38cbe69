/*
 * Shows a titled single-choice list in a dialog, where the label of each item comes from
 * IDataParser and the item at the given index starts checked. Choosing a different item moves the
 * check mark and passes that item to OnSettingChangeListener, while choosing the checked item
 * again only records the click. The listener has to be set before the dialog is created, because
 * onCreate copies it into the adapter just once.
 */
package com.zc.hubei_news.ui.podcast;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

import java.util.List;

public class PodcastPlayerSettingDialog<Data> extends BaseFullScreenDialog implements View.OnClickListener {
    private final String title;
    private final List<Data> dataList;
    /**
     * Position that starts checked; a value outside the list leaves no row checked.
     */
    private final int index;
    private final IDataParser<Data> dataParser;
    
    private RecyclerView rvSetting;
    private SettingAdapter<Data> settingAdapter;
    private OnSettingChangeListener<Data> onSettingChangeListener;
    
    /**
     * Takes effect only when called before onCreate, which hands the listener to the adapter once;
     * a listener set later never reaches the adapter.
     */
    public void setOnSettingChangeListener(OnSettingChangeListener<Data> onSettingChangeListener) {
        this.onSettingChangeListener = onSettingChangeListener;
    }
    
    public PodcastPlayerSettingDialog(@NonNull Context context, String title, List<Data> dataList, int index, IDataParser<Data> dataParser) {
        super(context);
        this.title = title;
        this.dataList = dataList;
        this.index = index;
        this.dataParser = dataParser;
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_podcast_player_setting);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        rvSetting = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter shares dataList instead of copying it and keeps its own checkIndex from then
        // on.
        settingAdapter = new SettingAdapter<>(dataList, dataParser, index);
        settingAdapter.setOnSettingChangeListener(onSettingChangeListener);
        rvSetting.setAdapter(settingAdapter);
        
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.touch_outside).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close || id == R.id.touch_outside) {
            dismiss();
        }
        ClickTracker.trackViewOnClick(v);
    }
    
    public interface OnSettingChangeListener<Data> {
        void onSettingChange(Data data);
    }
    
    /**
     * Turns one item into the text shown for its row.
     */
    public interface IDataParser<Data> {
        String parse(Data data);
    }
    
    private static class SettingAdapter<Data> extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
        private final List<Data> dataList;
        private final IDataParser<Data> dataParser;
        /**
         * Currently checked position; it changes only on clicks and is not reported back to the
         * dialog's index field.
         */
        private int checkIndex;
        private PodcastPlayerSettingDialog.OnSettingChangeListener<Data> onSettingChangeListener;
        
        public void setOnSettingChangeListener(PodcastPlayerSettingDialog.OnSettingChangeListener<Data> onSettingChangeListener) {
            this.onSettingChangeListener = onSettingChangeListener;
        }
        
        public SettingAdapter(List<Data> dataList, IDataParser<Data> dataParser, int checkIndex) {
            this.dataList = dataList;
            this.dataParser = dataParser;
            this.checkIndex = checkIndex;
        }
        
        @NonNull
        @Override
        public SettingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_podcast_player_setting_item, parent, false);
            return new SettingAdapter.ViewHolder(itemView);
        }
        
        @Override
        public void onBindViewHolder(@NonNull SettingAdapter.ViewHolder holder, int position) {
            // Rows are rebound after each check change, so the checked look is recomputed here
            // rather than kept in the holder.
            if (checkIndex == position) {
                holder.ivChecked.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.tc_podcast_player_setting_dialog_checked));
            }
            else {
                holder.ivChecked.setVisibility(View.INVISIBLE);
                holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.tc_podcast_player_setting_dialog));
            }
            Data data = dataList.get(position);
            holder.tvName.setText(dataParser.parse(data));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at click time instead of the bound
                    // position, so the comparison stays correct after rows are rebound.
                    int itemIndex = holder.getBindingAdapterPosition();
                    if (checkIndex == itemIndex) {
                        ClickTracker.trackViewOnClick(v);
                        return;
                    }
                    // Both the old and the new rows are rebound; for example, with row 0 checked,
                    // tapping row 2 refreshes rows 0 and 2 and reports the item bound to row 2.
                    int tempIndex = checkIndex;
                    checkIndex = itemIndex;
                    SettingAdapter.this.notifyItemChanged(tempIndex);
                    SettingAdapter.this.notifyItemChanged(checkIndex);
                    if (onSettingChangeListener != null) {
                        onSettingChangeListener.onSettingChange(data);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        
        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of throwing.
            return dataList == null ? 0 : dataList.size();
        }
        
        private static class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivChecked;
            private TextView tvName;
            
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivChecked = (ImageView) itemView.findViewById(R.id.iv_checked);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
    
}
