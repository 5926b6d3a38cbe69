/*
 * Vote row like the state variant but without a status icon: it shows a title, a cover image and a
 * time range, is built through create, and is filled by chained setters that each return the
 * holder.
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

public class Vote_Holder_Time extends RecyclerView.ViewHolder {
    private TextView vote_timeTV;
    private TextView titleTV;
    private ImageView imageView;

    /**
     * Exposes the same layout that create inflates, so callers can use it as a view type or
     * inflate it themselves; the two must stay in sync.
     */
    public static int getLayoutId() {
        return R.layout.tjbase_vote_item_time;
    }

    public static Vote_Holder_Time create(ViewGroup parent) {
        View view
                = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjbase_vote_item_time, parent, false);
        return new Vote_Holder_Time(view);
    }

    /**
     * Looks up the three views once per holder, so binding a recycled row does not search the view
     * tree again.
     */
    private Vote_Holder_Time(View itemView) {
        super(itemView);
        vote_timeTV = itemView.findViewById(R.id.vote_time);
        titleTV = itemView.findViewById(R.id.vote_title);
        imageView = itemView.findViewById(R.id.vote_image);
    }

    public Vote_Holder_Time setTitle(String title) {
        titleTV.setText(title);
        return this;
    }

    public Vote_Holder_Time setImageUrl(String imageUrl) {
        GlideUtils.loadImage(imageView, imageUrl);
        return this;
    }

    public Vote_Holder_Time setTime(String timeStart, String timeEnd) {

        // E.g. "10:00" and "18:00" become "10:00至18:00"; null inputs print as the text null.
        vote_timeTV.setText(timeStart + "至" + timeEnd);
        return this;
    }
}
