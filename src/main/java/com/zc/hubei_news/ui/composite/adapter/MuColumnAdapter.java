/*
 * Binds a list of columns to RecyclerView rows, each showing the column image and name, and loads
 * the image through the imageLoader and options that the class gets from ImageLoaderInterface. The
 * list is set by reference and nothing here notifies the RecyclerView of changes.
 */
package com.zc.hubei_news.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
	private List<Column> columns;//集合,RecyclerView源数据都靠他
	private LayoutInflater inflater;//布局实例化器,用于初始化item布局

	public MuColumnAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Empties the held list in place, so any other holder of the same list sees it empty too; no
	 * change notification is sent.
	 */
	public void clear() {
		if (columns != null) {
			columns.clear();
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent means the root's layout parameters from XML are not applied
		// to the row.
		View rootView = inflater.inflate(R.layout.mul_column_list_item,null);
		return new ColumnViewHolder(rootView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Column title=getItem(position);
		ColumnViewHolder columnHolder = (ColumnViewHolder)holder;
		// getItem returns null only when no list is set, and getItemCount is then 0, so this check
		// only guards direct calls.
		if(title!=null){
			ViewUtils.setViewRate(columnHolder.rel_img, 1, 1);
			imageLoader.displayImage(title.getColumn_img(), columnHolder.column_img,options);
			columnHolder.column_name.setText(title.getName());
		}
	}
	
	public Column getItem(int position){
		return columns!=null? columns.get(position):null;
	}

	@Override
	public int getItemCount() {
		return columns!=null? columns.size():0;
	}

	class ColumnViewHolder extends RecyclerView.ViewHolder {
		@ViewInject(R.id.column_name)
		public TextView column_name;//对应的是id为column_name 的Textview

		@ViewInject(R.id.column_img)
		public ImageView column_img;//对应的是id为column_img 的ImageView

		@ViewInject(R.id.rel_img)
		public LinearLayout rel_img;//对应的是id为rel_img 的LinearLayout

		public ColumnViewHolder(View rootView) {
			super(rootView);
			// xUtils fills the @ViewInject fields from rootView; they stay null if the layout
			// lacks those ids.
			x.view().inject(this,rootView);
		}
	}
	
	public List<Column> getColumns() {
		return columns;
	}

	/**
	 * Stores the caller's list without copying or notifying; call a notify method afterwards for
	 * the change to show.
	 */
	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}


}
