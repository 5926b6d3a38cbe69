/*
 * A RecyclerView adapter for entry forms (ApplyFormListItem) in one of two row types fixed at
 * construction. itemType 2 is a list row with a title, a video icon, up to three pictures and a
 * user icon. itemType 1 is a two-column card whose user photo is sized 3:4 from the display width.
 * In multi-select voting mode each row gets a checkbox; its visibility depends on isVote and on
 * HuodongJoinListSortFragment.iFSelect against voteApplyFormIds, and its checked state comes from
 * selectedItemIdsSet. The checkbox listeners come from the caller, and the bound item is stored as
 * the checkbox tag. setIsMultiselect must be called before holders are created, because the holder
 * constructor reads it to set the checkbox's first visibility.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.R;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.PicObj;
import com.tj.huodong.bean.VidObj;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.zc.hubei_news.view.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HuodongJoinlistAdapter extends RecyclerView.Adapter<HuodongJoinlistAdapter.MyViewHolder> {

	/**
	 * Starts empty, so the adapter shows nothing until setApplyFormList supplies a list.
	 */
	private List<ApplyFormListItem> applyFormList = new ArrayList<ApplyFormListItem>();
	private LayoutInflater inflater;
	private Context context;
	private OnItemClickListener onItemClickListener;
	private boolean isMultiselect = false;//是否多选模式
	private boolean isVote = true;//是否需要投票
	private HashSet<Integer> selectedItemIdsSet = new HashSet<Integer>();//选中的Item的applyFormId的集合
	//需要点赞的Id列
	private String voteApplyFormIds;

	//多选模式下，复选款的监听器
	private CompoundButton.OnCheckedChangeListener onClickSelect;
	//复选框的触摸监听器
	private View.OnTouchListener onTouchCheckbox;
	//若外部切换活动状态，立即销毁 复选、默认未投票视图，更新时，需要将集合清空
	private boolean ifNoCleanEdite = false;


	/**
	 * Fixed at construction. Only 1 and 2 build a holder; any other value makes onCreateViewHolder
	 * return null.
	 */
	private int itemType;

	public void setIsMultiselect(boolean isMultiselect) {
		this.isMultiselect = isMultiselect;
	}
	public void setIsVote(boolean isVote) {
		this.isVote = isVote;
	}
	public void setVoteApplyFormIds(String voteApplyFormIds) {
		this.voteApplyFormIds = voteApplyFormIds;
	}

	/**
	 * Keeps the given set object, so changes the caller makes to the same set decide the checked
	 * state at the next bind.
	 */
	public void setSelectedItemIdsSet(HashSet<Integer> selectedItemIdsSet) {
		this.selectedItemIdsSet = selectedItemIdsSet;
	}

	public void setIfNoCleanEdite(boolean ifNoCleanEdite) {
	    this.ifNoCleanEdite = ifNoCleanEdite;
	    // Only true clears the selection and redraws every row; false just stores the flag.
	    if(ifNoCleanEdite){

            if (selectedItemIdsSet != null){

				selectedItemIdsSet.clear();

            }

            notifyDataSetChanged();

        }
    }

	//构造方法
	public HuodongJoinlistAdapter(Context context, int itemType) {
		this.context = context;
		this.itemType = itemType;
		inflater = LayoutInflater.from(context);
	}
	
	//定义一个接口，以便于封装点击事件
	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	//处理复选框点击
    public void setOnClickSelect(CompoundButton.OnCheckedChangeListener onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    //处理点击事件
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	//处理触摸事件
	public void setOnTouchCheckbox(View.OnTouchListener onTouchCheckbox){
        this.onTouchCheckbox = onTouchCheckbox;
    }

	/**
	 * Positions outside 0 to size minus 1 return null, and onBindViewHolder then binds nothing for
	 * that row.
	 */
	public ApplyFormListItem getItem(int position) {
		if (position >= 0 && position < applyFormList.size()) {
			return applyFormList.get(position);
		}
		
		return null;
	}
	
	public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
		// Stores the caller's list by reference without notifying.
		this.applyFormList = applyFormList;
	}
	/**
	 * Clears the current list in place and leaves an already empty list untouched.
	 */
	public void removeApplyFormList() {
		//清空链表
		if (applyFormList != null && applyFormList.size() > 0) {
			applyFormList.clear();
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MyViewHolder holder = null;
		if (2 == itemType) {
			// Inflated with a null parent, so the root's XML layout params are not resolved
			// against the RecyclerView.
			View view = inflater.inflate(R.layout.huodong_item_huodong_joinlist, null);
			holder = new MyViewHolder(view, itemType);
			// Each picture is a quarter of the parent width minus 20 px, using integer division; a
			// 1080 px parent gives 1060 / 4 = 265.
			int imageH = (parent.getWidth() - 20) / 4 * 1;
			holder.joinlist_pic1.getLayoutParams().height = imageH;
			holder.joinlist_pic2.getLayoutParams().height = imageH;
			holder.joinlist_pic3.getLayoutParams().height = imageH;
		}else if (1 == itemType) {
			View view = inflater.inflate(R.layout.huodong_item_huodong_joinlist_hot, null);
			holder = new MyViewHolder(view, itemType);
			//两列，宽高比3:4
			int imageW = (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 20 - 20) / 2;
			int imageH = imageW / 3 * 4;

			holder.userPhoto.getLayoutParams().width = imageW;
			holder.userPhoto.getLayoutParams().height = imageH;
		}
		return  holder;
	}
	
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Holders are kept from being recycled, so state set on one row is not carried to another.
		holder.setIsRecyclable(false);
		ApplyFormListItem item = getItem(position);
		if(item != null) {
		    //复选按钮已经被初始化
            if (isMultiselect){

                if (isVote){

                    //该功能是否需要点赞处理
                    if (HuodongJoinListSortFragment.iFSelect(voteApplyFormIds,item.getApplyFormId())){

                        holder.cb_choice.setVisibility(View.VISIBLE);

                    }else {

                        holder.cb_choice.setVisibility(View.GONE);

                    }
                }else {
                    holder.cb_choice.setVisibility(View.GONE);
                }
                // The tag carries the item, so the shared onClickSelect listener can tell which
                // form changed.
                holder.cb_choice.setTag(item);
                // The listener is attached before setChecked below, so restoring the checked state
                // reaches onClickSelect whenever that state actually changes.
                holder.cb_choice.setOnCheckedChangeListener(onClickSelect);
                holder.cb_choice.setOnTouchListener(onTouchCheckbox);

                // A row is checked only if its applyFormId is in the selection set; a null set
                // leaves every row unchecked.
                if (selectedItemIdsSet != null){

                    if (selectedItemIdsSet.contains(item.getApplyFormId())){

                        holder.cb_choice.setChecked(true);

                    }else {

                        holder.cb_choice.setChecked(false);

                    }


                }else {

                    holder.cb_choice.setChecked(false);

                }
            }
			if (2 == itemType) {
				String joinlist_title = item.getApplyFormTitle();
				List<VidObj> videos = item.getVideo();
				// The video icon is hidden only when there are no videos, and the header is hidden
				// only when the title is also blank after trimming.
				boolean noVideo = (videos == null || videos.size() ==0);
				if(noVideo) {
					holder.joinlist_videoicon.setVisibility(View.GONE);
					if ("".equals(joinlist_title.trim())) {
						holder.huodong_liststyle_top.setVisibility(View.GONE);
					}
				}
				//处理图片列表
				List<PicObj> pictures = item.getPictures();
				// With 0 pictures the whole strip is hidden. With 1 to 3 pictures that many slots
				// are filled, and the unused slots are set INVISIBLE so they keep their space and
				// the filled ones stay in their columns.
				int pictureSize = pictures.size();
				if (pictureSize == 0) {
					holder.joinlist_pics.setVisibility(View.GONE);
				}else {
					if (pictureSize == 1 ) {
						holder.joinlist_pics.setVisibility(View.VISIBLE);
						holder.joinlist_pic1.setVisibility(View.VISIBLE);
						holder.joinlist_pic2.setVisibility(View.INVISIBLE);
						holder.joinlist_pic3.setVisibility(View.INVISIBLE);

						GlideUtils.loadImage(holder.joinlist_pic1, pictures.get(0).getUrl(), "options");

					}else if(pictureSize == 2) {
						holder.joinlist_pics.setVisibility(View.VISIBLE);
						holder.joinlist_pic1.setVisibility(View.VISIBLE);
						holder.joinlist_pic2.setVisibility(View.VISIBLE);
						holder.joinlist_pic3.setVisibility(View.INVISIBLE);
						GlideUtils.loadImage(holder.joinlist_pic1, pictures.get(0).getUrl(), "options");
						GlideUtils.loadImage(holder.joinlist_pic2, pictures.get(1).getUrl(), "options");
						
					}else if(pictureSize == 3) {
						holder.joinlist_pics.setVisibility(View.VISIBLE);
						holder.joinlist_pic1.setVisibility(View.VISIBLE);
						holder.joinlist_pic2.setVisibility(View.VISIBLE);
						holder.joinlist_pic3.setVisibility(View.VISIBLE);
						GlideUtils.loadImage(holder.joinlist_pic1, pictures.get(0).getUrl(), "options");
						GlideUtils.loadImage(holder.joinlist_pic2, pictures.get(1).getUrl(), "options");
						GlideUtils.loadImage(holder.joinlist_pic3, pictures.get(2).getUrl(), "options");
					}
				}

				holder.joinlist_title.setText(joinlist_title);

				String joinlist_userIconUrl = item.getApplyFormProfile();

				GlideUtils.loadImage(holder.joinlist_usericon, joinlist_userIconUrl, "options");

			} else if (1 == itemType) {
				String joinlist_userIconUrl = item.getApplyFormProfile();

				GlideUtils.loadImage(holder.userPhoto, joinlist_userIconUrl, "options");
			}

			
			String joinlist_username = item.getMemberNickName();
			// The display time comes from getCustom, which picks either the absolute apply time or
			// a shortened relative string.
			String joinlist_time = getCustom(item.getApplyTimeStr(), item.getApplyTime());
			// The support count is turned into a string by concatenation before it goes into the
			// TextView.
			String joinlist_praisecount = "" + item.getSupportCount();

			// A nickname that is blank after trimming hides the name view; otherwise the view is
			// made visible again and filled.
			if ("".equals(joinlist_username.trim())) {
				holder.joinlist_username.setVisibility(View.GONE);
			}else {
				holder.joinlist_username.setVisibility(View.VISIBLE);
				holder.joinlist_username.setText(joinlist_username);
			}
			holder.joinlist_time.setText(joinlist_time);
			holder.joinlist_praisecount.setText(joinlist_praisecount);

			// The click handler reports the position captured at this bind.
			holder.itemView.setOnClickListener(view -> {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position);
				}
				ClickTracker.trackViewOnClick(view);
	    });
		}
	}
	
	//自定义时间显示
	private String getCustom(String joinlist_time, String applyTime) {
		// The unit character found first in this order decides the result. A string containing 天
		// returns the absolute applyTime. For 时, 钟 or 秒, the text is cut after the first such
		// character and 前 is appended; "5分钟30秒" matches 钟 before 秒 and gives "5分钟前". A string with
		// none of these returns null.
		if (joinlist_time.contains("天")) {
			//超过一天返回数据本来的时间
			return applyTime;
		}else if (joinlist_time.contains("时")) {
			//小时
			return  joinlist_time.substring(0, (joinlist_time.indexOf('时') + 1)) + "前";
		}else if (joinlist_time.contains("钟")) {
			//分钟
			return  joinlist_time.substring(0, (joinlist_time.indexOf('钟') + 1)) + "前";
		}else if (joinlist_time.contains("秒")) {
			//秒
			return  joinlist_time.substring(0, (joinlist_time.indexOf('秒') + 1)) + "前";
		}
		return null;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		if (applyFormList != null) {
			return applyFormList.size();
		}
		return 0;
	}

	//添加注册方法
	public void addItemActVote(ApplyFormListItem applyFormListItem){
		// Adds only if no equal item is already in the list (by equals), then redraws the whole
		// list.
		if (!applyFormList.contains(applyFormListItem)){
			applyFormList.add(applyFormListItem);
			notifyDataSetChanged();
		}
	}

	//去除item投票
	public void removeItemActVote(ApplyFormListItem applyFormListItem){
		// Removes entries whose applyFormId matches the given item's. Unlike addItemActVote it
		// does not notify, so the caller refreshes the adapter.
		if (applyFormList != null){
			for (int i = 0; i < applyFormList.size(); i++) {
				if (applyFormList.get(i).getApplyFormId() == applyFormListItem.getApplyFormId()){
					applyFormList.remove(applyFormList.get(i));
				}
			}
		}
	}
	
	/**
	 * Only the fields for the holder's itemType are looked up; the other type's fields stay null.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
	    
	    LinearLayout joinlist;//item整体
	    
	    TextView joinlist_title;
	    ImageView joinlist_videoicon;
	    LinearLayout joinlist_pics;

	    //布局核心部分，选择点赞
        private CheckBox cb_choice;
	    RatioImageView joinlist_image;
	    
	    ImageView joinlist_pic1;
	    ImageView joinlist_pic2;
	    ImageView joinlist_pic3;

	    ImageView  joinlist_usericon;
	    TextView joinlist_username;
	    TextView joinlist_time;
		TextView tvMulNumber;
	    TextView joinlist_praisecount;

	    ImageView zan;
	    ImageView userPhoto;

		RelativeLayout huodong_liststyle_top;
	    
	    
	    public MyViewHolder(View itemView, int itemType) {
	        super(itemView);

            cb_choice = itemView.findViewById(R.id.cb_choice);
            // Reads the adapter's isMultiselect at creation time, so a mode change affects
            // existing holders only through onBindViewHolder.
            if (isMultiselect){

                cb_choice.setVisibility(View.VISIBLE);

            }else {
                //点赞或单纯浏览
                cb_choice.setVisibility(View.GONE);

            }
			// The card layout's ids; the title, video icon and picture fields are not filled for
			// this type.
			if (1 == itemType) {
				userPhoto = itemView.findViewById(R.id.item_huodong_joinlist_userphoto_hot);
				joinlist_username = itemView.findViewById(R.id.item_huodong_joinlist_usernike_hot);
				joinlist_time = itemView.findViewById(R.id.item_huodong_joinlist_time);
				joinlist_praisecount = itemView.findViewById(R.id.userhandIcon_hot);
				zan = itemView.findViewById(R.id.item_huodong_joinlist_userzan_hot);
				joinlist = itemView.findViewById(R.id.joinlist);

			}else if(2 == itemType) {
				joinlist_title = itemView.findViewById(R.id.item_huodong_joinlist_title);
				joinlist_videoicon = itemView.findViewById(R.id.item_huodong_joinlist_videoicon);
				joinlist_pics = itemView.findViewById(R.id.item_huodong_joinlist_pics);

				joinlist_pic1 =itemView.findViewById(R.id.item_huodong_joinlist_pic1);
				joinlist_pic2 = itemView.findViewById(R.id.item_huodong_joinlist_pic2);
				joinlist_pic3 = itemView.findViewById(R.id.item_huodong_joinlist_pic3);

				joinlist_usericon = itemView.findViewById(R.id.item_huodong_joinlist_usericon);
				joinlist_username = itemView.findViewById(R.id.item_huodong_joinlist_username);
				joinlist_time = itemView.findViewById(R.id.item_huodong_joinlist_time);
				joinlist_praisecount = itemView.findViewById(R.id.joinlist_praisecount_num);
				joinlist = itemView.findViewById(R.id.joinlist);
				huodong_liststyle_top = itemView.findViewById(R.id.huodong_liststyle_top);

			}
	    }
	}

}
