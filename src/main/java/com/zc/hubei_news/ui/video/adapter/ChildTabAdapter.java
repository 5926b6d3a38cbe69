/*
 * Shows a grid of Column entries, each cell showing the column name and image from
 * child_rel_grid_item. The caller passes the list in with setColumnList and may pass a click
 * callback with setItemClickListener. Neither setter calls a notify method, so the caller has to
 * refresh the RecyclerView itself. The callback is attached only while a cell is bound, so a
 * listener set later reaches only cells bound after that. The tapped Column travels to the
 * callback as the clicked view's tag.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.video.fragment.ChildTabFragment;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 子页面Tab适配器
 */
public class ChildTabAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

    /**
     * Starts as an empty list so getItemCount returns 0 before setColumnList is called.
     */
    private List<Column> columns = new ArrayList<>();// 页面数据集
    private LayoutInflater inflater;
    private ChildTabFragment.ItemClickListener itemClickListener;// 点击事件回调

    public ChildTabAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list by reference, not a copy; passing null is allowed because
     * getItemCount then reports 0.
     */
    public void setColumnList(List<Column> column){
        this.columns = column;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the XML root are not applied
        // to the cell.
        View view = inflater.inflate(R.layout.child_rel_grid_item, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder child_holder = (ViewHolder) holder;
        Column column = columns.get(position);
        // A null entry binds nothing, so a recycled cell keeps the title and image it showed last.
        if (column != null){
            child_holder.title.setText(column.getName());
            // imageLoader and options are not declared here, so they come from
            // ImageLoaderInterface.
            imageLoader.displayImage(column.getColumn_img(), child_holder.img, options);// 加载图片
            // 加载点击事件
            if (itemClickListener != null){
                // The tag is set before the listener so that a click can tell which column was
                // tapped.
                child_holder.view.setTag(column);
                child_holder.view.setOnClickListener(itemClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (columns != null) return columns.size();
        return 0;
    }

    /**
     * 列表监听事件注入
     * @param itemClickListener 列表点击事件回调
     */
    public void setItemClickListener(ChildTabFragment.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.title)
        private TextView title;
        @ViewInject(R.id.img)
        private ImageView img;
        private View view;

        public ViewHolder(View view) {
            super(view);
            // Fills each @ViewInject field with the child view that has the matching id, which is
            // why the fields are never assigned by hand.
            x.view().inject(this, view); // xUtils 注入view
            this.view = view;
        }
    }
}
