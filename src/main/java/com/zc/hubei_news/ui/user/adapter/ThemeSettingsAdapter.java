/*
 * Shows the theme choices as rows of a check icon and a name, the icon pressed or normal according
 * to each bean's isThemeChecked flag. Taps are passed by position to an optional
 * OnItemClickListener. The adapter never changes the checked flags itself, so the icons change
 * only when the beans change and the rows are rebound.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;

import java.util.List;

public class ThemeSettingsAdapter extends RecyclerView.Adapter<ThemeSettingsAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference and indexed directly by adapter position.
     */
    private List<AppThemeDataBean> mList;

    public ThemeSettingsAdapter(Context context, List<AppThemeDataBean> list) {
        this.context = context;
        this.mList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_theme_settings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AppThemeDataBean bean = mList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is only recorded by ClickTracker.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }

                ClickTracker.trackViewOnClick(v);
            }
        });


        // The pressed icon marks the checked theme and the normal icon marks every other one.
        holder.themeRbt.setImageResource(bean.isThemeChecked()? R.mipmap.icon_user_font_size_press : R.mipmap.icon_user_font_size_normal);
        holder.tvThemeName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView themeRbt;
        private JTextView tvThemeName;

        public ViewHolder(View itemView) {
            super(itemView);

            themeRbt = (ImageView) itemView.findViewById(R.id.theme_rbt);
            tvThemeName = (JTextView) itemView.findViewById(R.id.tv_theme_name);
        }
    }
}
