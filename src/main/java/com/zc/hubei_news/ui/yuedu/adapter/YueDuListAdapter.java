/*
 * Binds a list of Column objects to a RecyclerView and routes taps on them. Each row shows the
 * column's name and image, and the row view carries its Column as a tag. One shared click listener
 * reads that tag and either opens YueDuSeListActivity for a column with sub-columns or hands a
 * leaf column to OpenHandler. The type field picks a single item layout for all rows, so it has to
 * be set before the RecyclerView creates its first holders.
 */
package com.zc.hubei_news.ui.yuedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.yuedu.activity.YueDuSeListActivity;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YueDuListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface
{
    private LayoutInflater inflater;

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. setColumnList swaps in the
     * caller's list, and the caller then calls notifyDataSetChanged.
     */
    private List<Column> columns = new ArrayList<Column>();

    /**
     * 0 selects read_main_list_item and any other value selects read_sec_list_item. viewType is
     * ignored, so all rows share the layout chosen here.
     */
    private int type;


    public YueDuListAdapter(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setColumnList(List<Column> columns)
    {
        this.columns = columns;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView;
        if(type == 0){
            itemView = inflater.inflate(R.layout.read_main_list_item, null);
        }else {
            itemView = inflater.inflate(R.layout.read_sec_list_item, null);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        Column itemColumn = columns.get(position);

        if (viewHolder != null)
        {
            // The tag is how the shared listener learns which column was tapped. Rebinding a
            // recycled row overwrites the tag with the new position's column.
            holder.itemView.setTag(itemColumn);
            holder.itemView.setOnClickListener(onClickListener);
        }

        if (itemColumn != null)
        {
            viewHolder.title.setText(itemColumn.getName());

            // imageLoader and options come from ImageLoaderInterface.
            imageLoader.displayImage(itemColumn.getColumn_img(), viewHolder.img, options);
        }
    }

    @Override
    public int getItemCount()
    {
        if (columns != null)
        {
            return columns.size();
        }
        else
        {
            return 0;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder
    {
        @ViewInject(R.id.text_name)
        private TextView title;

        @ViewInject(R.id.image_book_grid)
        private ImageView img;

        private View view;

        public ViewHolder(View view)
        {
            super(view);
            x.view().inject(this, view);
            this.view = view;
        }
    }


    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Intent intent = null;

            Column column = (Column) v.getTag();
            // A column with sub-columns opens another level of this list, passing the column as
            // "column". A leaf column is opened directly by OpenHandler, which is why intent stays
            // null on that branch.
            if (column.isExistSubcolumn())
            {
                intent = new Intent(v.getContext(), YueDuSeListActivity.class);
                intent.putExtra("column", column);
            }
            else
            {
                intent = null;
                OpenHandler.openMultipleContent(v.getContext(), column);
            }

            if(intent != null){
                v.getContext().startActivity(intent);
            }

            ClickTracker.trackViewOnClick(v);
        }
    };

    public void setType(int type)
    {
        this.type = type;
    }
}
