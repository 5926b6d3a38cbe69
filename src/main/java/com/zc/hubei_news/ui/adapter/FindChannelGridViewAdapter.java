/*
 * Feeds a grid of discovery channel tiles from an array of integer module ids. The array is given
 * through setFindChannleId and each entry becomes one cell, in array order. getView reuses
 * recycled cells through a tag-stored holder whose views are filled by xUtils injection.
 * displayView then maps the id to a title string and an icon.
 */
package com.zc.hubei_news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FindChannelGridViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context mContext;
	/**
	 * Module ids in display order; null means the grid shows no cells.
	 */
	private Integer[] list; //模块id
    private View.OnClickListener onItemclick ;
	public FindChannelGridViewAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only replaces the array; callers must call notifyDataSetChanged themselves for the grid to
	 * redraw.
	 */
	public void setFindChannleId(Integer[] findChannle) {
		list = findChannle;
	}

	public void setOnItemclick(View.OnClickListener onItemclick){
        this.onItemclick = onItemclick;
    }

	@Override
	public int getCount() {
		// A null array reports zero cells, so getView is never asked for a position.
		if (list == null) {
			return 0;
		} else {
			return list.length;
		}
	}

	@Override
	public Object getItem(int position) {
		if (list != null) {
			return list[position];
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Integer item = list[position];
		ViewHolder holder;
		// A new cell is inflated and injected only when there is no view to recycle; a recycled
		// cell gets its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.find_gridview_item, null);
			// xUtils fills the holder's @ViewInject fields by looking up their ids inside
			// convertView.
			x.view().inject(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		displayView(item, holder);

		return convertView;
	}

	/**
	 * 显示内容
	 * @param item
	 * @param holder
	 */
	private void displayView(Integer item, ViewHolder holder) {
		// Only ids 1 through 9 have cases. Any other id sets nothing, so the cell keeps its layout
		// defaults or whatever a recycled view last showed.
		switch (item) {
		case 1://电商
			holder.title.setText(R.string.str_find_ec);
			holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_channel_ec));
			break;
		case 2://偶得

			holder.title.setText(R.string.str_find_even_square);
			holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_channel_even_square));
			break;
		case 3://摇一摇

			holder.title.setText(R.string.str_find_shake);
			holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_channel_shake));
			break;
		case 4://积分商城

			holder.title.setText(R.string.str_find_point_shop);
			holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_channel_points_shop));
			break;
		case 5://旅游

			holder.title.setText(R.string.str_find_trip);
			holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_channel_trip));
			break;
		case 6://违章查询

			holder.title.setText(R.string.str_find_weizhang_check);
			holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_channel_weizhang_check));
			break;
			// Id 7 reuses the same icon as id 1 but shows its own title.
			case 7://特惠
				holder.title.setText(R.string.str_find_flash_sale);
				holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_channel_ec));
				break;
			case 8://投票

				holder.title.setText(R.string.str_find_vote);
				holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_vote));
				break;
			case 9://调研

				holder.title.setText(R.string.str_find_survey);
				holder.ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_find_survey));
				break;
		}
	}

	/**
	 * Field names must match the ids annotated on them, because injection fills them by id.
	 */
	public class ViewHolder {
		@ViewInject(R.id.iv_find_channel_icon)
		private ImageView ivImage;
		@ViewInject(R.id.tv_find_channel_title)
		private TextView title;
	}
}
