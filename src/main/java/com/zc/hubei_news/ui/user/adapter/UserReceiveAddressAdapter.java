/*
 * Shows the user's saved delivery addresses as rows of a RecyclerView, each with the receiver's
 * name, a masked phone number, the joined address and a default-address mark. The caller supplies
 * the list through setAddressList and the click callback through setListener. onCreateViewHolder
 * hands that callback to each new holder, so it must be set before rows are created. Every
 * tappable view of a row reports to that one callback with the row's adapter position, and the
 * receiver tells them apart by the view passed in.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * description ：用户地址adapter
 */
public class UserReceiveAddressAdapter extends RecyclerView.Adapter<UserReceiveAddressAdapter.MyViewHolder> {

    /**
     * Held by reference and may be null; null counts as zero rows in getItemCount and skips
     * binding.
     */
    private List<UserReceiveAddress> addressList;
    private Context context;
    private MyOnItemClickListener listener;

    public UserReceiveAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only and does not notify the adapter, so the caller must trigger the
     * refresh itself.
     */
    public void setAddressList(List<UserReceiveAddress> addressList) {
        this.addressList = addressList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_userreceiveaddress, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (addressList != null) {
            UserReceiveAddress userReceiveAddress = addressList.get(position);
            // setCompoundDrawables draws each icon within the bounds it already has. Without these
            // setBounds calls from the minimum size, the bounds would stay empty and nothing would
            // be drawn.
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.tickicon_red2);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            Drawable drawable2 = context.getResources().getDrawable(R.mipmap.circleicon);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            holder.receiverName.setText(userReceiveAddress.getReceiverName());
            String receiverPhone = userReceiveAddress.getPhone();
            // Keeps the first three characters and everything from the eighth on, with four
            // asterisks in place of characters four to seven. An 11-digit number becomes its first
            // 3 digits, ****, then its last 4. The phone must have at least 7 characters, or
            // substring throws.
            String tempreceiverPhone = receiverPhone.substring(0, 3) + "****" + receiverPhone.substring(7);
            holder.receiverPhone.setText(tempreceiverPhone);
            // Province, city, county and detail are concatenated with no separator between them.
            String userdetailaddress = userReceiveAddress.getProvince() + userReceiveAddress.getCity() + userReceiveAddress.getCounty() + userReceiveAddress.getDetailAddress();
            holder.userdetailaddress.setText(userdetailaddress);
            // The red tick marks the default address and the plain circle marks the others; both
            // sit to the left of the text.
            if (userReceiveAddress.isDefaultAddress()) {
                holder.chooseDefauleAddress.setCompoundDrawables(drawable1, null, null, null);
            } else {
                holder.chooseDefauleAddress.setCompoundDrawables(drawable2, null, null, null);
            }
            // Stores the bound address on the row view, so code holding that view can read it back
            // with getTag.
            holder.item_view.setTag(userReceiveAddress);

        }
    }

    @Override
    public int getItemCount() {
        return addressList != null ? addressList.size() : 0;
    }

    /**
     * Returns null for a null or empty list; for a non-empty list, an out-of-range position still
     * throws.
     */
    public UserReceiveAddress getItem(int position) {
        if (addressList != null && addressList.size() > 0) {
            return addressList.get(position);
        }
        return null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView receiverName, useraddress_modify, useraddress_delete, receiverPhone, userdetailaddress, chooseDefauleAddress;
        MyOnItemClickListener myOnItemClickListener;
        RelativeLayout item_view;

        public MyViewHolder(View itemView, MyOnItemClickListener listener) {
            super(itemView);
            this.myOnItemClickListener = listener;
            receiverName = itemView.findViewById(R.id.receiverName);
            receiverPhone = itemView.findViewById(R.id.receiverPhone);
            userdetailaddress = itemView.findViewById(R.id.userdetailaddress);
            chooseDefauleAddress = itemView.findViewById(R.id.chooseDefauleAddress);
            useraddress_modify = itemView.findViewById(R.id.useraddress_modify);
            useraddress_delete = itemView.findViewById(R.id.useraddress_delete);
            item_view = itemView.findViewById(R.id.item_view);
            chooseDefauleAddress.setOnClickListener(this);
            useraddress_modify.setOnClickListener(this);
            useraddress_delete.setOnClickListener(this);
            item_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myOnItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while a row is being removed,
                // and that value is passed on unchanged. The tracker records every click, whether
                // or not a callback is set.
                myOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
            ClickTracker.trackViewOnClick(v);
        }
    }

}
