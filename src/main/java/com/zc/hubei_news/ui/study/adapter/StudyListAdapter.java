/*
 * Shows MineStudyBean items as rows with an optional picture, a title that starts with a colored
 * label, a duration, a score and a state icon. The item's type decides both the label text and
 * which state rules apply. Type 0 shows the duration with a learned or unlearned icon. Type 1
 * hides the duration and picks an answered, unanswered or overdue icon. Taps go to the optional
 * OnItemClickListener and then to ClickTracker.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.IconTextSpan;
import com.tj.tjbase.customview.SquareView;

import java.util.List;

public class StudyListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener;
    private List<MineStudyBean> mediaList;
    /**
     * Replaced by the parent's context in onCreateViewHolder. It is used for image loading and
     * colors.
     */
    private Context context;

    public StudyListAdapter(Context c, List<MineStudyBean> list) {
        context = c;
        mediaList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Later binds use this context for Glide and for color lookups.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final ViewHolder mHolder = (ViewHolder) holder;
        if (mHolder != null) {
            // The listener is rebuilt on every bind, so it always carries the position from the
            // latest bind.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onClick(mHolder.itemView, i);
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

                GlideUtils.loaderImage(context, s, mHolder.photoIv);
            }
            String title = bean.getTitle();
            // This plain title is replaced by the labeled version below.
            mHolder.titleTV.setText(title+"");



            StringBuffer stringBuffer = new StringBuffer();
            int type = bean.getType();
            // Type 1 gets 答题 and any other type gets 学习. For example, title T with type 0 becomes
            // "学习 T".
            stringBuffer.append(type == 1 ? "答题 " : "学习 ").append(title);
            SpannableStringBuilder builder = new SpannableStringBuilder(stringBuffer);
            // The span receives the same label text that fills the first two characters of
            // builder.
            IconTextSpan redSpan = new IconTextSpan(
                    mHolder.titleTV.getContext(),
                    R.color.color_d70c2a,
                    R.color.white,
                    type == 1 ? "答题" : "学习",
                    15, 10, 0, 2);
            // The range 0 to 2 covers exactly the two-character label and leaves the space and
            // title unspanned. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
            // the span.
            builder.setSpan(redSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.titleTV.setText( builder);

            FontScaleUtil.setFontScaleStandardSize(mHolder.titleTV);


            // The duration is set for every row, but it stays visible only for type 0.
            mHolder.timeTV.setText(bean.getDuration()+"");

            // status 3: overdue
            int status = bean.getStatus();
            int endAnswer = bean.getIsEndStudy();
            // Types other than 0 and 1 leave the time visibility, icon and score unchanged.
            switch (type){
                case 0:
                    //学习
                    mHolder.timeTV.setVisibility(View.VISIBLE);
                    // For study items, any isEndStudy other than 0 counts as finished. For
                    // example, score 5 then shows "+5积分" in the main color.
                    if (endAnswer == 0){
                        mHolder.stateTV.setImageResource(R.drawable.icon_unlearned);
                        mHolder.scoreTV.setText(bean.getScore()+"积分");
                        mHolder.scoreTV.setTextColor(context.getResources().getColor(R.color.color_sub_title));
                    } else {
                        mHolder.stateTV.setImageResource(R.drawable.icon_learned);
                        mHolder.scoreTV.setText("+"+bean.getScore()+"积分");
                        mHolder.scoreTV.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                    break;
                case 1:
                    //答题
                    mHolder.timeTV.setVisibility(View.GONE);
                    // For answer items, status matters only while unfinished. For example,
                    // isEndStudy 0 with status 3 shows icon_overdue, and score 10 shows "10积分".
                    if (endAnswer == 0){
                        if (status == 3){
                            mHolder.stateTV.setImageResource(R.drawable.icon_overdue);
                        } else {
                            mHolder.stateTV.setImageResource(R.drawable.icon_noanswer);
                        }
                        mHolder.scoreTV.setText(bean.getScore()+"积分");
                        mHolder.scoreTV.setTextColor(context.getResources().getColor(R.color.color_sub_title));
                    } else {
                        // An isEndStudy value other than 0 or 1 leaves the icon and score as the
                        // holder last had them.
                        if (endAnswer == 1){
                            mHolder.stateTV.setImageResource(R.drawable.icon_answer);
                            mHolder.scoreTV.setText("+"+bean.getScore()+"积分");
                            mHolder.scoreTV.setTextColor(context.getResources().getColor(R.color.main_color));
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    /**
     * Replaces the tap callback. With null, taps are only tracked.
     */
    public void setmOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }


    /**
     * Holds the row's views, which ButterKnife.bind fills through
     * StudyListAdapter$ViewHolder_ViewBinding.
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
     * Receives the tapped row's itemView and its bound position.
     */
    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }
}
