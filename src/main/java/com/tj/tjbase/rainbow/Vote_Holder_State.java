/*
 * RecyclerView row for a vote item that shows a title, a cover image, a start-to-end time range
 * and a status icon. The static create inflates the row layout, and the private constructor looks
 * up its four child views once. Each setter returns the holder so a bind step can chain them, e.g.
 * create(parent).setTitle(t).setTime(a, b).setState(2).
 */
package com.tj.tjbase.rainbow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class Vote_Holder_State extends RecyclerView.ViewHolder {
    private TextView vote_timeTV;
    private TextView titleTV;
    private ImageView imageView;
    private ImageView stateimageView;

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
     * passed only so that its layout params apply to the new view.
     */
    public static Vote_Holder_State create(ViewGroup parent) {
        View view
                = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjbase_vote_item_state, parent, false);
        return new Vote_Holder_State(view);
    }

    /**
     * Private so that rows are built only through create, which supplies the matching layout; the
     * ids looked up here must exist in that layout, or the setters will act on null views.
     */
    private Vote_Holder_State(View itemView) {
        super(itemView);
        vote_timeTV = itemView.findViewById(R.id.vote_time);
        titleTV = itemView.findViewById(R.id.vote_title);
        imageView = itemView.findViewById(R.id.vote_image);
        stateimageView = itemView.findViewById(R.id.vote_state_icon);

    }

    public Vote_Holder_State setTitle(String title) {
        titleTV.setText(title);
        return this;
    }

    public Vote_Holder_State setImageUrl(String imageUrl) {
        GlideUtils.loadImage(imageView, imageUrl);
        return this;
    }

    /**
     * Joins the two strings with 至 between them, e.g. "03-01" and "03-10" give "03-01至03-10"; a
     * null argument appears as the text null.
     */
    public Vote_Holder_State setTime(String timeStart, String timeEnd) {
        vote_timeTV.setText(timeStart + "至" + timeEnd);
        return this;
    }

    // 1未开始  2进行中  3已结束，其他值不改变图标
    public Vote_Holder_State setState(int state) {
        // A value outside 1 to 3 leaves whatever icon the reused row had from its last bind, e.g.
        // binding 0 after 3 keeps the ended icon.
        if (state == 1) {
            stateimageView.setImageResource(R.mipmap.tjbase_vote_state_willstart);
        } else if (state == 2) {
            stateimageView.setImageResource(R.mipmap.tjbase_vote_state_ing);
        } else if (state == 3) {
            stateimageView.setImageResource(R.mipmap.tjbase_vote_state_over);
        }
        return this;
    }
}
