/*
 * Binds one points-history record to a row, colouring the description and score by whether the
 * score text marks a gain.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IntegralListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.integral_content)
    TextView integral_content;

    @ViewInject(R.id.integral_getscore)
    TextView integral_getscore;

    @ViewInject(R.id.integral_createtime)
    TextView integral_createtime;

    public IntegralListHolder(View itemView) {
        super(itemView);
        // Injection must happen before setData, which writes to all three text fields.
        x.view().inject(this, itemView);
    }

    public void setData(Integral integral, Context context) {
        // A null record leaves the row untouched, so it keeps whatever the recycled view last
        // showed.
        if (integral != null) {
            String score = integral.getScore();
            // Only a plus sign decides the colour: "+5" gets the title and red colours, while "-5"
            // or a bare "5" both get black. Both branches set colours because recycled rows keep
            // the previous item's colours.
            if (score.contains("+")) {
                integral_content.setTextColor(context.getResources().getColor(R.color.top_title_text_color));
                integral_getscore.setTextColor(context.getResources().getColor(R.color.color_e60012));
            } else {
                integral_content.setTextColor(context.getResources().getColor(R.color.black));
                integral_getscore.setTextColor(context.getResources().getColor(R.color.black));
            }
            integral_getscore.setText(score);
            integral_content.setText(integral.getContent());
            integral_createtime.setText(integral.getCreation_time());
        }
    }
}
