/*
 * Lists image folders (ImageBean) in a picker: each row shows the folder's top image as a cover,
 * its name and its image count, and the row at selectedItem gets a highlighted background. Data is
 * appended with setLists and dropped with removeAllItem, both refreshing the list, while
 * setSelectedItem moves the highlight.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.ImageBean;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends BaseAdapter implements ImageLoaderInterface{

	private List<ImageBean> lists;
	protected LayoutInflater mInflater;
	/**
	 * One Point shared by every row; each measure callback overwrites it, so it holds the size of
	 * whichever cover was measured last.
	 */
	private Point mPoint = new Point(0, 0);//用来封装ImageView的宽和高的对象  
	/**
	 * Starts at 0, so the first folder is highlighted until setSelectedItem picks another.
	 */
	private int selectedItem = 0;
	
	public FolderListAdapter(Context context){
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Appends to earlier entries instead of replacing them; a null argument is ignored without a
	 * refresh.
	 */
	public void setLists(List<ImageBean> lists) {
		if (lists == null) {
			return;
		}
		if (this.lists == null) {
			this.lists = new ArrayList<ImageBean>();
		}
		this.lists.addAll(lists);
		notifyDataSetChanged();
	}
	
	public void removeAllItem(){
		if (lists != null) {
			lists.clear();
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if (lists != null && lists.size() > 0) {
			return lists.size();
		}
		return 0;
	}
	
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		if (lists != null) {
			return lists.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// ListView asks only for positions below getCount, which is 0 while lists is null, so
		// lists is set whenever this runs.
		ImageBean imagePath = lists.get(position);
		String topImagePath = imagePath.getTopImagePath();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.baoliao_list_group_item, null);
			holder.mImageView = (MyImageView) convertView.findViewById(R.id.group_image);
			holder.mTextViewTitle = (TextView)convertView.findViewById(R.id.group_title);
			holder.mTextViewCounts = (TextView)convertView.findViewById(R.id.group_count);
			//记录ImageView测量后的宽高
            holder.mImageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				//接口实现
				 @Override  
		         public void onMeasureSize(int width, int height) {  
		             mPoint.set(width, height);  
		         }
			});
            convertView.setTag(holder);
            
		}else{
			holder = (ViewHolder) convertView.getTag();
			//图片请求过程中出现错位，请求前，将图片设为默认图片
			holder.mImageView.setImageResource(R.mipmap.defaultavatar);
		}
		
		// The background is set on both branches because a recycled row may still carry the
		// highlight of the folder it showed before.
		if (selectedItem == position) {
			convertView.setBackgroundResource(R.color.lightskyblue);
        } else
        	convertView.setBackgroundResource(R.color.transparent);
		
		holder.mTextViewTitle.setText(imagePath.getFolderName());
		holder.mTextViewCounts.setText(Integer.toString(imagePath.getImageCounts()));
		//给imageView设定路径标记
		holder.mImageView.setTag(topImagePath);
		imageLoader.displayImage("file://" + Uri.parse(topImagePath).toString(),holder.mImageView, options);
		return convertView;
	}
	
	public static class ViewHolder{
		public MyImageView mImageView;
		public TextView mTextViewTitle;
		public TextView mTextViewCounts;
	}

}
