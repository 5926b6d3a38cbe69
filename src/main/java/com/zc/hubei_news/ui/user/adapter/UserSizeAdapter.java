/*
 * Lists font-size options, each row previewed at its own scale, with a pressed icon on the scale
 * currently saved. str_state is fixed at construction and decides what a tap means. "display"
 * sends the position to onDisPlay, "size" sends it to onSize, and any other value only records the
 * click with the tracker. The adapter never changes the mark itself, so the icons follow a new
 * saved scale only when rows are bound again.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.bean.UserSizeBean;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class UserSizeAdapter extends RecyclerView.Adapter<UserSizeAdapter.ViewHolder> {
    private String TAG = "UserSizeAdapter";
    private Context mContext;
    private List<UserSizeBean> userSizeBeans;
    private Listener listener;
    /**
     * Compared with the literal strings "display" and "size" in the click handler.
     */
    private String str_state;

    public UserSizeAdapter(Context mContext, List<UserSizeBean> userSizeBeans, Listener listener,String str_state) {
        this.mContext = mContext;
        this.userSizeBeans = userSizeBeans;
        this.listener = listener;
        this.str_state = str_state;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_user_size, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.adapter_user_size_tv.setText(userSizeBeans.get(position).getUserSizeName());
        float fontScale = userSizeBeans.get(position).getFontScale();
        if (mContext != null) {
            LogUtil.d("=====dimenSize=" + FontScaleUtil.px2dpFontSize(mContext, R.dimen.standard_size));
            LogUtil.d("=====getFontScale=" + userSizeBeans.get(position).getFontScale());
            // Passes the item's factor with a base of 16 to FontScaleUtil, so each option's label
            // is shown in its own size.
            FontScaleUtil.setFontSizeScale(holder.adapter_user_size_tv,
                    userSizeBeans.get(position).getFontScale(), 16f);
            // Uses exact float equality with the scale returned by fontScaleSPUtils, so only a row
            // whose factor equals the saved value exactly gets the pressed icon.
            holder.adapter_user_size_iv.setImageResource(fontScale == FontScaleUtil.fontScaleSPUtils(mContext) ?
                    R.mipmap.icon_user_font_size_press : R.mipmap.icon_user_font_size_normal);
        }

        // A new listener is set on every bind and captures the position it was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "str_state==" + str_state);
                if ("display".equals(str_state)) {
                    listener.onDisPlay(position);
                } else if ("size".equals(str_state)) {
                    listener.onSize(position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the list given to the constructor must not be null.
        return userSizeBeans.size();
    }

    /**
     * Returns the same list reference, or null when none was given.
     */
    public List<UserSizeBean> getUserSizeBeans() {
        if (userSizeBeans != null) {
            return userSizeBeans;
        } else {
            return null;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView adapter_user_size_tv;
        ImageView adapter_user_size_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            adapter_user_size_tv = itemView.findViewById(R.id.adapter_user_size_tv);
            adapter_user_size_iv = itemView.findViewById(R.id.adapter_user_size_iv);
        }
    }

    /**
     * str_state chooses which of these is called, and both receive the tapped row's position.
     */
    public interface Listener {
        void onDisPlay(int position);

        void onSize(int position);
    }
}
