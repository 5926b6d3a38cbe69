/*
 * Shows MineStudyBean entries as rows, each with an optional picture, a title, a score label and a
 * state icon chosen from two integer flags. The caller supplies the list, and through
 * setmOnItemClickListener it can supply a callback that gets the row view and its position on tap.
 * onCreateViewHolder inflates item_study_list, and onBindViewHolder fills a holder for one
 * position. The time label is hidden in every row.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.tj.tjbase.customview.SquareView;

import java.util.List;

public class AskListAdapter extends RecyclerView.Adapter {
    /**
     * May stay null; taps are then only reported to ClickTracker.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * The caller's list reference is stored as given, so the row count follows that list. A null
     * list gives zero rows.
     */
    private List<MineStudyBean> mediaList;
    private Context context;

    public AskListAdapter(Context c, List<MineStudyBean> list) {
        context = c;
        mediaList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Replaces the constructor's context with the parent's. Later binds use it to load images
        // and read colors.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final ViewHolder mHolder = (ViewHolder) holder;
        if (mHolder != null) {
            // The listener is set again on every bind, so a reused holder reports the position i
            // it was last bound with.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onClick(mHolder.itemView, i);
                    // Tracking runs after the callback, whether or not a callback is set.
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        MineStudyBean bean = mediaList.get(i);
        if (bean != null){

            // A null or empty URL hides the picture.
            String s = bean.getImgUrl() == null ? "" : bean.getImgUrl() + "";
            if (TextUtils.isEmpty(s)){
                mHolder.squareView.setVisibility(View.GONE);
            } else {
                mHolder.squareView.setVisibility(View.VISIBLE);

                // photoIv sits inside squareView, so the image loads only when the frame is shown.
                GlideUtils.loaderImage(context, s, mHolder.photoIv);
            }
            String title = bean.getTitle();
            // Because of the string concatenation, a null title appears as the text null rather
            // than being passed as null.
            mHolder.titleTV.setText(title+"");
            mHolder.timeTV.setVisibility(View.GONE);

            // Cases: isEndStudy 0 with status 3 shows icon_overdue, and isEndStudy 0 with any
            // other status shows icon_noanswer. Both show a plain score such as "5积分" in the
            // sub-title color. isEndStudy 1 shows icon_answer and "+5积分" in the main color. Any
            // other isEndStudy value changes none of these views.
            int endAnswer = bean.getIsEndStudy();
            int status = bean.getStatus();
            if (endAnswer == 0){
                if (status == 3){
                    mHolder.stateTV.setImageResource(R.drawable.icon_overdue);
                    mHolder.scoreTV.setText(bean.getScore()+"积分");
                    mHolder.scoreTV.setTextColor(context.getResources().getColor(R.color.color_sub_title));
                } else {
                    mHolder.stateTV.setImageResource(R.drawable.icon_noanswer);
                    mHolder.scoreTV.setText(bean.getScore()+"积分");
                    mHolder.scoreTV.setTextColor(context.getResources().getColor(R.color.color_sub_title));
                }
            } else {
                if (endAnswer == 1){
                    mHolder.stateTV.setImageResource(R.drawable.icon_answer);
                    mHolder.scoreTV.setText("+"+bean.getScore()+"积分");
                    mHolder.scoreTV.setTextColor(context.getResources().getColor(R.color.main_color));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    /**
     * Replaces the tap callback. Passing null stops the callbacks, but tracking still runs.
     */
    public void setmOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }


    /**
     * Holds the row's views, which ButterKnife.bind fills through
     * AskListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.square_view)
        SquareView squareView;
        @BindView(R.id.iv_photo)
        ImageView photoIv;
        @BindView(R.id.tv_title)
        TextView titleTV;
        @BindView(R.id.tv_score)
        TextView scoreTV;
        @BindView(R.id.tv_time)
        TextView timeTV;
        @BindView(R.id.tv_state)
        ImageView stateTV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's itemView and the position it was bound at.
     */
    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }
}
