/*
 * Shows one RecyclerView row per section column, each with its name and a GridView of that
 * column's child columns. Each bind builds a new GridAdapter and click listener over the same
 * child list. Tapping a child with a non-zero id opens MultipleColumnListActivity with that column
 * as the "column" extra. The click is passed to ClickTracker whether or not the activity starts.
 */
package com.zc.hubei_news.ui.composite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.composite.MultipleColumnListActivity;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuNestingColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
	private List<Column> columns;
	private Context context;
	private LayoutInflater inflater;

	public MuNestingColumnAdapter(Context context) {
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void clear() {
		if (columns != null) {
			columns.clear();
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent means the root's layout parameters from XML are not applied
		// to the section view.
		View rootView = inflater.inflate(R.layout.mul_column_section,null);
		return new ColumnViewHolder(rootView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Column title=getItem(position);
		ColumnViewHolder columnHolder = (ColumnViewHolder)holder;
		// Marking the holder non-recyclable keeps RecyclerView from reusing this section view for
		// another position.
		columnHolder.setIsRecyclable(false);
		if(title!=null){
			columnHolder.column_name.setText(title.getName());
			List<Column> childColumns = title.getChildColumns();
			// A null child list is allowed here, because GridAdapter then reports a count of 0 and
			// builds no cells.
			GridAdapter gridAdapter = new GridAdapter(context,childColumns);
			columnHolder.column_grid.setAdapter(gridAdapter);
			columnHolder.column_grid.setOnItemClickListener(new ItemClickListener(childColumns));
			gridAdapter.notifyDataSetChanged();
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
		@ViewInject(R.id.section_column_name)
		public TextView column_name;//对应的是id为section_column_name 的Textview

		@ViewInject(R.id.column_grid)
		private GridView column_grid;

		public ColumnViewHolder(View rootView) {
			super(rootView);
			x.view().inject(this,rootView);
		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener{
		/**
		 * Holds the child list captured at bind time; the clicked position indexes into it.
		 */
		List<Column> childColumns;
		public ItemClickListener(List<Column> childColumns){
			this.childColumns=childColumns;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Column column = childColumns.get(position);
			// Children with id 0 start nothing, yet the click is still tracked below.
			if (column!=null&&column.getId()!=0){
				Intent intent=new Intent(context, MultipleColumnListActivity.class);
				intent.putExtra("column",column);
				context.startActivity(intent);
			}
			//【不要修改】SDK埋点监测，请勿修改 start【不要修改】
			ClickTracker.trackListView(parent, v, position);
			//【不要修改】SDK埋点监测，请勿修改 end【不要修改】
		}
	}

	class GridAdapter extends BaseAdapter{
		private Context context;
		List<Column> datas;

		public GridAdapter(Context context, List<Column> datas) {
			this.context = context;
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas==null? 0:datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell is inflated anew and convertView is never reused, so each call builds a
			// fresh view.
			View rootView = LayoutInflater.from(context).inflate(R.layout.mul_column_list_item,parent,false);
			ImageView imageView = (ImageView) rootView.findViewById(R.id.find_fast_track_icon_iv);
			TextView textView = (TextView) rootView.findViewById(R.id.find_fast_track_tv);
			LinearLayout relView = (LinearLayout)rootView.findViewById(R.id.rel_view);
			Column bean = datas.get(position);
			relView.setBackgroundResource(R.drawable.common_round_shape_right_bottom);
			// 15dp is converted to pixels for the current density and applied as equal padding on
			// all four sides.
			int padding = Utils.dip2px(context,15.0F);
			relView.setPadding(padding,padding,padding,padding);
			textView.setText(bean.getName());
			imageLoader.displayImage(bean.getColumn_img(),imageView,options);
			return rootView;
		}
	}
	
	public List<Column> getColumns() {
		return columns;
	}

	/**
	 * Stores the caller's list without copying or notifying the RecyclerView.
	 */
	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}
}
