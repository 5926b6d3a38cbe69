/*
 * Lists saved drafts (SaveContentModle) in a ListView and supports a multi-select delete mode.
 * Every row view inflated is kept in viewList so setEdit and reset can show or hide the checkbox
 * on all of them at once, while each checkbox writes its draft into removeList and calls the
 * OnRemoveChangeListener. removeSaveContentItem then drops those drafts from the list and
 * refreshes. setSaveContentList has to run before setEdit, and setEdit before any checkbox is
 * toggled, since those calls create viewList and removeList.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.SaveContentModle;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class DraftsListAdapter extends BaseAdapter implements ImageLoaderInterface{

	private List<SaveContentModle> saveContentList = new ArrayList<SaveContentModle>();
	private Context mContext;
	/**
	 * Row views inflated since the last setSaveContentList; ListView recycles these, so the same
	 * views keep being reused for new positions.
	 */
	private ArrayList<View> viewList;
	private LayoutInflater mInflater;
	private OnRemoveChangeListener listener;
	/**
	 * Drafts currently ticked for deletion; null until setEdit and again after
	 * removeSaveContentItem.
	 */
	private List<SaveContentModle> removeList;
	private boolean isEdit;
	public DraftsListAdapter(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public void setSaveContentList(List<SaveContentModle> saveContentList) {
		// Starts a new record of row views, so rows inflated before this call no longer follow
		// setEdit or reset. The draft list is kept as given.
		viewList = new ArrayList<View>();
		this.saveContentList = saveContentList;
	}

	public List<SaveContentModle> getSaveContentlist(){
		return saveContentList;
	}
	public void removeOne(SaveContentModle content) {
		if (saveContentList != null) {
			saveContentList.remove(content);
		}
	}

	public void clearData(){
		if (saveContentList != null) {
			saveContentList.clear();
		}
	}

	@Override
	public int getCount() {
		return saveContentList == null? 0 : saveContentList.size();
	}

	@Override
	public Object getItem(int position) {
		return saveContentList == null? null : saveContentList.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		SaveContentModle saveContent = saveContentList.get(i);
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.baoliao_drafts_item, null);
			holder.title = (TextView) view.findViewById(R.id.drafts_item_title);
			holder.creatTime = (TextView) view.findViewById(R.id.drafts_item_time);
			holder.imageView = (ImageView) view.findViewById(R.id.drafts_item_left_img);
			holder.imageView1 = (ImageView) view.findViewById(R.id.drafts_item_left_img1);
			holder.imageView2 = (ImageView) view.findViewById(R.id.drafts_item_left_img2);
			holder.imageView3 = (ImageView) view.findViewById(R.id.drafts_item_left_img3);
			holder.videoicon = (ImageView) view.findViewById(R.id.drafts_item_videoIcon);
			holder.cbChoose = (CheckBox) view.findViewById(R.id.drafts_item_delete_cb);
			holder.draftsItemImgLayout = (LinearLayout) view.findViewById(R.id.drafts_item_leftimg_layout);
			// A row inflated during edit mode shows its checkbox at once; recycled rows keep the
			// visibility last set by setEdit or reset.
			if (isEdit) {
				holder.cbChoose.setVisibility(View.VISIBLE);
			}
			viewList.add(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
			//判断图片是否存在
			if (saveContent.hasImg()) {
				//如果是图集
				if (saveContent.hasImgList()) {
					holder.imageView.setVisibility(View.GONE);
					holder.draftsItemImgLayout.setVisibility(View.VISIBLE);
					setImage(saveContent, holder);
				}else{
					holder.imageView.setVisibility(View.VISIBLE);
					holder.draftsItemImgLayout.setVisibility(View.GONE);
					String imgUrl = "file://"+saveContent.getImgUrl();
					imageLoader.displayImage(imgUrl, holder.imageView, options);
				}
			}else{
				holder.imageView.setVisibility(View.GONE);
				holder.draftsItemImgLayout.setVisibility(View.GONE);
			}
			//判断是否有视频
			if (saveContent.hasVideo()) {
				//显示视频图标
				holder.videoicon.setVisibility(View.VISIBLE);
				//若没有图片则影藏
				if (!saveContent.hasImg()) {
					holder.imageView.setVisibility(View.GONE);
				}
				// A video draft that also has an image set fills the strip again, giving the same
				// result as the image branch above.
				if (saveContent.hasImgList()) {
					holder.imageView.setVisibility(View.GONE);
					holder.draftsItemImgLayout.setVisibility(View.VISIBLE);
					setImage(saveContent, holder);
				}
			}
			//若无视频则影藏
			else{
				holder.videoicon.setVisibility(View.GONE);
			}
			holder.title.setText(saveContent.getMessage());
			holder.creatTime.setText(saveContent.getTime());
			// The listener is swapped before setChecked so a recycled row stops updating its
			// previous draft; setChecked then fires the new listener with the draft's own state,
			// which returns early and leaves removeList untouched.
			holder.cbChoose.setOnCheckedChangeListener(new OnSelected(saveContent));
			holder.cbChoose.setChecked(saveContent.isSelected());
		return view;
	}
	private void setImage(SaveContentModle saveContent,ViewHolder holder){
		// Clears all three slots first so a recycled row keeps no pictures of the previous draft:
		// a row that showed 3 images and now gets 2 ends with imageView3 empty. Paths beyond the
		// third are ignored.
		holder.imageView1.setImageDrawable(null);
		holder.imageView2.setImageDrawable(null);
		holder.imageView3.setImageDrawable(null);
		for (int j = 0; j < saveContent.getImgUrlList().size(); j++) {
			String tempImgpath;
			tempImgpath = "file://"+saveContent.getImgUrlList().get(j);
			if (j == 0) {
				imageLoader.displayImage(tempImgpath, holder.imageView1, options);
			}
			if (j == 1) {
				imageLoader.displayImage(tempImgpath, holder.imageView2, options);
			}
			if (j == 2) {
				imageLoader.displayImage(tempImgpath, holder.imageView3, options);
			}
		}
	}

	class OnSelected implements CheckBox.OnCheckedChangeListener{
		private final SaveContentModle content;
		public OnSelected(SaveContentModle content){
			this.content = content;
		}

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			// Nothing changes when the checkbox already matches the draft's flag, as on rebinding;
			// only the click is tracked.
			if(content.isSelected() == b){
				ClickTracker.trackViewOnClick(compoundButton);
				return;
			}

			// index keeps removeList free of duplicates when adding and skips absent entries when
			// removing. removeList is up to date when the listener runs, but the draft's own flag
			// is set only after it.
			int index = removeList.indexOf(content);
			if(b){
				if(index < 0){
					removeList.add(content);
				}
			}else{
				if(index > -1){
					removeList.remove(content);
				}
			}

			if(listener != null){
				listener.onChange();
			}
			content.setSelected(b);
			ClickTracker.trackViewOnClick(compoundButton);
		}
	}

	/**
	 * Enters edit mode, keeping a removal list left by reset so it matches the drafts still marked,
	 * and shows the checkbox on every recorded row.
	 * Does nothing before the first setSaveContentList.
	 */
	public void setEdit(){
		if(viewList == null){
			return;
		}
		if (removeList == null) {
			removeList = new ArrayList<>();
		}
		isEdit = true;
		ViewHolder holder;
		for (int i = 0; i < viewList.size(); i++) {
			holder = (ViewHolder) viewList.get(i).getTag();
			holder.cbChoose.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the checkbox on all recorded rows and leaves edit mode; ticked drafts stay in
	 * removeList with their flags set.
	 */
	public void reset(){
		if(viewList == null){
			return;
		}
		ViewHolder holder;
		for (int i = 0; i < viewList.size(); i++) {
			holder = (ViewHolder) viewList.get(i).getTag();
			holder.cbChoose.setVisibility(View.GONE);
		}
		isEdit = false;
	}

	public List<SaveContentModle> getRemoveList() {
		return removeList;
	}

	public void removeSaveContentItem(){
		if(removeList == null){
			return;
		}

		// Drafts are removed one by one by equals; removeList is then dropped, so the next setEdit
		// starts an empty list.
		for (int i = 0; i < removeList.size(); i++) {
			saveContentList.remove(removeList.get(i));
		}
		removeList = null;

		if(listener != null){
			listener.onChange();
		}

		notifyDataSetChanged();
	}

	public void setOnRemoveChangeListener(OnRemoveChangeListener listener){
		this.listener = listener;
	}

	public interface OnRemoveChangeListener{
		public void onChange();
	}


	public static class ViewHolder {
		//标题
		TextView title;
		//创建时间
		TextView creatTime;
		//图片
		ImageView imageView;
		//图集图片1
		ImageView imageView1;
		//图集图片2
		ImageView imageView2;
		//图集图片3
		ImageView imageView3;
		//视频图标
		ImageView videoicon;
		//选择框
		CheckBox cbChoose;
		//图集布局
		LinearLayout draftsItemImgLayout;
	}
}
