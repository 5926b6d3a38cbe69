/*
 * Binds one points-history entry to a RecyclerView row. The constructor looks up the three
 * TextViews once. setData then fills them from a list bean, colors a positive score differently
 * from zero or a negative one, and formats the creation time.
 */
package com.tj.tjjifeng.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IntegralListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    TextView integral_content;
    TextView integral_createtime;
    TextView integral_getscore;

    public IntegralListHolder(View itemView) {
        super(itemView);
        integral_content = itemView.findViewById(R.id.integral_content);
        integral_createtime = itemView.findViewById(R.id.integral_createtime);
        integral_getscore = itemView.findViewById(R.id.integral_getscore);
    }

    public void setData(ScoreListByMemberIdBean.DataBean.ListBean data, Context context) {
        // A null bean returns early and leaves the views as they were, so a recycled row keeps the
        // previous entry's text and colors.
        if (data != null) {
            int score = data.getScore();
            // Zero falls into the else branch, so it gets black text, the same as a negative
            // score.
            if (score > 0) {
                integral_content.setTextColor(context.getResources().getColor(R.color.top_title_text_color));
                integral_getscore.setTextColor(context.getResources().getColor(R.color.color_e60012));
            } else {
                integral_content.setTextColor(context.getResources().getColor(R.color.black));
                integral_getscore.setTextColor(context.getResources().getColor(R.color.black));
            }
            // Only positive scores get a plus sign; negatives already carry a minus from the int
            // itself. Example: 5 gives "+5积分", -3 gives "-3积分" and 0 gives "0积分".
            integral_getscore.setText((score > 0 ? "+" : "") + score + "积分");
            integral_content.setText(data.getDescription());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // new Date(long) takes milliseconds since the epoch, so getCreationTime is read as
            // milliseconds. The output uses the device's default time zone.
            String time = sdf.format(new Date(data.getCreationTime()));
            integral_createtime.setText(time);
        }
    }

}
