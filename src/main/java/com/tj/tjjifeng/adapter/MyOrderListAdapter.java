/*
 * Shows the user's redemption orders in a RecyclerView. Each row shows the product name, the order
 * time, the total points, the product image, a status badge and a capped item count. A row click
 * is passed to the optional OnItemClickListener with its position and then recorded by
 * ClickTracker. Resources are captured in onCreateViewHolder and used by ViewHolder.setContent
 * during binding, which works because RecyclerView creates a holder before binding one.
 */
package com.tj.tjjifeng.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;

import java.util.List;

/**
 * 我的兑换列表
 */
public class MyOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list object; clear empties that same list.
     */
    private List<IntegralOrderListBean.DataBean.Order> orderList;//订单信息
    /**
     * Set in onCreateViewHolder and read by ViewHolder.setContent for the status colors.
     */
    private Resources res;

    //声明OnItemClick接口及成员变量
    private OnItemClickListener onItemClickListener;
    /**
     * Can stay null; clicks are then only tracked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyOrderListAdapter(List<IntegralOrderListBean.DataBean.Order> orderList){
        this.orderList = orderList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_integral_order_list_item1, parent, false);
        res = parent.getContext().getResources();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates ViewHolder, so the cast always matches.
        ViewHolder holder1 = (ViewHolder)holder;
        IntegralOrderListBean.DataBean.Order item = getItem(position);
        // getItem returns null only when orderList is null, and then the count is 0.
        if(item != null){
            holder1.setContent(item);
        }
        // A new listener is set on each bind and keeps the position that was bound at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {//调用监听类的点击事件
                    onItemClickListener.onItemClick(position);
                }
                // Tracking runs after the listener, whether or not a listener is set.
                ClickTracker.trackViewOnClick(v);//统计点击事件
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList != null ? orderList.size() : 0;
    }

    public IntegralOrderListBean.DataBean.Order getItem(int pos) {
        return orderList != null ? orderList.get(pos) : null;
    }

    //清除数据
    public void clear() {
        // Only the list is emptied; the caller must notify the RecyclerView afterwards.
        if (orderList != null) {
            orderList.clear();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img;
        private TextView name,time,status,num,integral;

        public ViewHolder(View view){
            super(view);
            img = (ImageView) view.findViewById(R.id.product_img);
            // The casts need these views to be JTextView in the layout, or they throw
            // ClassCastException.
            name = (JTextView) view.findViewById(R.id.order_name);
            time = (JTextView) view.findViewById(R.id.time);
            integral = (JTextView) view.findViewById(R.id.integral);
            status = (JTextView) view.findViewById(R.id.status);
            num = (JTextView) view.findViewById(R.id.product_num);
        }

        //设置item内容
        public void setContent(IntegralOrderListBean.DataBean.Order item) {
            name.setText(item.getCommodityName());
            time.setText(item.getOrderFormTime());
            // Total points are quantity times unit price: 2 items at 150 show "300".
            integral.setText((item.getCommodityNumber() * item.getPrice())+"");
            //加载图片
            GlideUtils.loadImage(img,item.getPicUrl(),"options");

            //判断状态 1未发货 2未兑换 3已发货 4已兑换 5已取消
            if (item.getStatus() == 4){
                status.setText("已兑换");
                status.setTextColor(res.getColor(R.color.color_text_status_changed));
                status.setBackgroundResource(R.drawable.bg_status_changed);
            }
            else if (item.getStatus() == 1){
                status.setText("未发货");
                status.setTextColor(res.getColor(R.color.color_text_status_waiting_send));
                status.setBackgroundResource(R.drawable.bg_status_waiting_send);
            }
            else if (item.getStatus() == 2){
                status.setText("未兑换");
                status.setTextColor(res.getColor(R.color.color_text_status_waiting_change));
                status.setBackgroundResource(R.drawable.bg_status_waiting_change);
            }
            else if (item.getStatus() == 3){
                status.setText("已发货");
                status.setTextColor(res.getColor(R.color.color_text_status_sended));
                status.setBackgroundResource(R.drawable.bg_status_sended);
            }
            else if (item.getStatus() == 5){
                status.setText("已取消");
                status.setTextColor(res.getColor(R.color.color_text_status_cancel));
                status.setBackgroundResource(R.drawable.bg_status_cancel);
            }
            String childrenNum = "";
            // Counts above 9999 are capped: 12000 shows "9999+", while 9999 shows "9999".
            if (item.getCommodityNumber() > 9999){
                childrenNum = "9999+";
            }else {
                childrenNum = String.valueOf(item.getCommodityNumber());
            }
            // A count of 3 shows "共 3 件".
            num.setText("共 "+childrenNum+ " 件");
        }
    }

    //声明触发点击事件的接口函数
    public interface OnItemClickListener {
        /**
         * Receives the adapter position the row had when it was bound.
         */
        public void onItemClick(int position);
    }
}
