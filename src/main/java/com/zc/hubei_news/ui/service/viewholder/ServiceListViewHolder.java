/*
 * Binds one service tile (name and circular icon) and opens that service's details when tapped.
 * The click listener is set once in the constructor and reads the serviceBean field. Each setData
 * call, including one with null, therefore changes what a later tap opens.
 */
package com.zc.hubei_news.ui.service.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.bean.ServiceBean;
import com.zc.hubei_news.utils.GlideUtils4;
import com.zc.hubei_news.view.CircleImageView;

public class ServiceListViewHolder extends RecyclerView.ViewHolder {


    public static final int REQUEST_LAUNCHER_SHOPPING_MALL = 1990;
    private final Context context;
    private final TextView tvServiceName;
    private final CircleImageView ivServiceIcon;
    /**
     * Read by the click listener; when null, a tap opens nothing but is still tracked.
     */
    private ServiceBean serviceBean;

    public ServiceListViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        tvServiceName = itemView.findViewById(R.id.tv_service_name);
        ivServiceIcon = itemView.findViewById(R.id.iv_service_icon);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceBean != null) {
                    OpenHandler.openServiceInfo(context, serviceBean.getId());
                }
                // Tracking runs whether or not a service was opened.
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    public void setData(ServiceBean data) {
        // Assigned before the null check, so binding null also stops a recycled tile from opening
        // its previous service.
        serviceBean = data;
        if (data == null) {
            return;
        }
        tvServiceName.setText(data.getName());
        GlideUtils4.getInstance().LoadContextCircleBitmap(itemView.getContext(), data.getLogoPictureUrl(), R.mipmap.common_default_bg, ivServiceIcon);
    }
}
