/*
 * Shows live-room comments in a single row layout. Each holder receives its comment, a style type
 * and every click callback the adapter holds. The comment list is kept by reference and can be
 * created, appended to or cleared, but none of these methods notifies RecyclerView, so the caller
 * must do that after changing data. Callbacks and style type are read when a row is bound, so
 * setting them affects only rows bound afterwards.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.ui.viewholder.LiveRoomViewGuestTemplateListHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null when the constructor was given null; addContents then creates a list, while getItem and
     * getItemCount treat null as empty.
     */
    private List<Comment> mList;
    private Context mContext;
    private int styleType = 0;
    private OnClickAvataListener avataListener;
    private View.OnClickListener onClickVoid;
    private OnClickImage onClickBigImage;
    private OnClickImage onClickBigImage_default;
    public final String TAG = "LiveRoomListAdapter";
    private CommentListener commentListener;

    public LiveRoomListAdapter(Context context, List<Comment> list) {
        this.mList = list;
        this.mContext = context;
    }

    public List<Comment> getmList() {
        return mList;
    }

    /**
     * All four callbacks are replaced together, so passing null for one of them clears it.
     */
    public void setOnClickListener(OnClickAvataListener listener, View.OnClickListener onVoid, OnClickImage bigImage, CommentListener commentListener) {
        this.avataListener = listener;
        this.onClickVoid = onVoid;
        this.onClickBigImage = bigImage;
        this.commentListener = commentListener;
    }

    /**
     * Creates a list when none exists; a null argument leaves the contents unchanged.
     */
    public void addContents(List<Comment> lists) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (lists != null) {
            mList.addAll(lists);
        }
    }

    /**
     * When there is no list, this returns a new empty list that the adapter does not keep, so
     * adding to it does not change the rows.
     */
    public List<Comment> getContentList() {
        if (mList == null) {
            return new ArrayList<>();
        }
        return mList;
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the stored context with the parent's context, and that context is then passed
        // to each holder on bind.
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_room_gr_list_item_layout_style_white, parent, false);
        return new LiveRoomViewGuestTemplateListHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveRoomViewGuestTemplateListHolder) {
            ((LiveRoomViewGuestTemplateListHolder) holder).setData(getItem(position), styleType, mContext, avataListener, onClickVoid, onClickBigImage, commentListener);
        }
    }

    public Comment getItem(int position) {
        return mList != null ? this.mList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.mList != null ? this.mList.size() : 0;
    }

    /**
     * Read during onBindViewHolder, so rows already on screen keep the old style until they are
     * rebound.
     */
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }
}
