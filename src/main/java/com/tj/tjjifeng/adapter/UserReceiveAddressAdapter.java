/*
 * Lists a user's delivery addresses. Each row shows the receiver name, a partly masked phone
 * number, the joined full address, and a marker for the default address. The list is supplied
 * after construction through setAddressList, and the click listener is handed to each ViewHolder
 * when it is created. The holder forwards taps on four views (the default marker, modify, delete
 * and the row body) to that listener with the clicked view and adapter position, so the listener
 * tells the actions apart by view.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.tj.tjjifeng.R;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.List;

public class UserReceiveAddressAdapter extends RecyclerView.Adapter<UserReceiveAddressAdapter.MyViewHolder> {

    private List<UserReceiveAddress> addressList;//地址列表
    private Context context;
    private MyOnItemClickListener listener;

    public UserReceiveAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for the RecyclerView to redraw.
     */
    public void setAddressList(List<UserReceiveAddress> addressList) {
        this.addressList = addressList;
    }

    /**
     * Each holder captures the listener when it is created, so it must be set before the first
     * holders are built. Holders created earlier keep the previous value.
     */
    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_userreceiveaddress, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (addressList != null) {
            UserReceiveAddress userReceiveAddress = addressList.get(position);

            Drawable firstdrawable = context.getResources().getDrawable(R.mipmap.tickicon_red2);
            // setCompoundDrawables draws a drawable at its own bounds, so each icon is given
            // bounds equal to its minimum size before use.
            firstdrawable.setBounds(0, 0, firstdrawable.getMinimumWidth(), firstdrawable.getMinimumHeight());

            Drawable seconddrawable = context.getResources().getDrawable(R.mipmap.circleicon);
            seconddrawable.setBounds(0, 0, seconddrawable.getMinimumWidth(), seconddrawable.getMinimumHeight());

            holder.receiverName.setText(userReceiveAddress.getReceiverName());
            String phone = userReceiveAddress.getPhone();
            // Keeps the first three characters and everything from index 7 on. "12345678901"
            // becomes "123****8901", and an 8-character value "abcdefgh" becomes "abc****h".
            // Values of seven characters or fewer are shown unmasked.
            if (phone.length() > 7) {
                holder.receiverPhone.setText(String.format("%s****%s", phone.substring(0, 3), phone.substring(7)));
            } else {
                holder.receiverPhone.setText(phone);
            }
            // Province, city, county and detail address are joined with no separator.
            holder.userdetailaddress.setText(String.format("%s%s%s%s",userReceiveAddress.getProvince(),userReceiveAddress.getCity(),userReceiveAddress.getCounty(),userReceiveAddress.getDetailAddress()));

            if (userReceiveAddress.isDefaultAddress()) {
                holder.chooseDefauleAddress.setCompoundDrawables(firstdrawable, null, null, null);
            } else {
                holder.chooseDefauleAddress.setCompoundDrawables(seconddrawable, null, null, null);

            }
            // Tagging the row with its address lets click handlers read the bound record from the
            // view itself.
            holder.item_view.setTag(userReceiveAddress);
        }

    }

    @Override
    public int getItemCount() {
        return addressList != null ? addressList.size() : 0;
    }

    public UserReceiveAddress getItem(int pos) {
        // Returns null for a missing or empty list. A non-empty list with an out-of-range position
        // throws.
        return addressList != null && addressList.size() > 0 ? addressList.get(pos) : null;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyOnItemClickListener myOnItemClickListener;
        TextView receiverName;
        TextView receiverPhone;
        TextView userdetailaddress;
        TextView chooseDefauleAddress;//选择默认地址
        TextView useraddress_modify;//修改
        TextView useraddress_delete;//删除
        RelativeLayout item_view;

        public MyViewHolder(View itemView, MyOnItemClickListener myOnItemClickListener) {
            super(itemView);
            this.myOnItemClickListener = myOnItemClickListener;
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
                // getAdapterPosition gives the holder's current position rather than one captured
                // at bind time.
                myOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
            ClickTracker.trackViewOnClick(v);
        }

    }
}
