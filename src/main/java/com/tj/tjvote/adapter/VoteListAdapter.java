/*
 * Backs a plain RecyclerView with an appendable list of RainbowBean items, and
 * RainbowContentTypeFactory builds each row's view from the bean's content type and item type.
 * Items arrive through addVotes and are dropped by clear. Neither method notifies the adapter, so
 * the caller must refresh it.
 */
package com.tj.tjvote.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

/**投票
 */
public class VoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final String TAG = "VoteListAdapter";
	Context mContext;
	/**
	 * Created lazily by addVotes; while it is null the adapter reports zero items and getItem
	 * returns null.
	 */
	private List<RainbowBean> votes;
	private String style;

	public VoteListAdapter(Context context) {
		mContext = context;
	}

	public void addVotes(List<RainbowBean> votes) {
		if (this.votes == null) {
			this.votes = new ArrayList<RainbowBean>();
		}
		if (votes != null) {
			this.votes.addAll(votes);
		}
	}


	public void clear() {
		if (this.votes != null) {
			this.votes.clear();
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Using the position as the view type means onCreateViewHolder receives the row index and
		// can build a holder for that row's own bean; for example, row 3 yields view type 3 and
		// votes.get(3).
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RainbowBean rainbowBean = votes.get(viewType);
		return RainbowContentTypeFactory.getViewHolder(parent, rainbowBean.getTypeContent(), rainbowBean.getItemType());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (null != holder) {
			// Each bound holder is marked non-recyclable before its data is set.
			holder.setIsRecyclable(false);
		}
		if (holder instanceof BaseRainbowViewHolder) {
			((BaseRainbowViewHolder) holder).setItemData(votes.get(position));
		}
	}

	/**
	 * 投票数据队列
	 */
	public RainbowBean getItem(int position) {
		if (votes != null) {
			return votes.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		if (votes != null) {
			return votes.size();
		}
		return 0;
	}

	public void setStyle(String style) {
		this.style = style;
	}
}
