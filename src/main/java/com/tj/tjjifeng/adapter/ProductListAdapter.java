/*
 * Shows redeemable products in a RecyclerView, one card per Product with its name, picture, price,
 * remaining stock and a sold-out marker. The adapter keeps the list it was given by reference and
 * binds each row through its ViewHolder. Row taps go to an optional OnItemClickListener and are
 * then reported to the click tracker.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {

    private List<Product> products;


    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public ProductListAdapter(List<Product> products){
        this.products = products;
    }

    /**
     * Empties the same list object passed to the constructor, so the caller's list is cleared too.
     * No change notification is sent, so the caller must notify the adapter afterwards.
     */
    public void clear() {
        if (products != null) {
            products.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_integral_product_list_item1,parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Product item = getItem(position);
        if (null != item) {
            ((ViewHolder) holder).setproduct(item);
        }

        // The listener receives the position captured at bind time. The click is tracked whether
        // or not a listener is set.
        holder.itemView.setOnClickListener((View v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
            ClickTracker.trackViewOnClick(v);
        });

    }

    public Product getItem(int position) {
        // Returns null only when no list was given. With a list, an out-of-range position throws,
        // as List.get does.
        return products != null ? products.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for rows and getItem is not
        // reached through binding.
        return products != null ? products.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img;
        private TextView name;

        private TextView integral;
        private TextView remain;

        private ImageView ivSaleOut;

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.product_name);
            img = itemView.findViewById(R.id.product_img);
            integral = itemView.findViewById(R.id.integral);
            remain = itemView.findViewById(R.id.remain);
            ivSaleOut = itemView.findViewById(R.id.iv_sale_out);
        }

        private void setproduct(Product product){

            name.setText(product.getName());
            GlideUtils.loadImage(img,product.getPicUrl(),"options");
            integral.setText(product.getPrice()+"积分");

            remain.setText("剩余" + product.getRemain() + "个");
            // The sold-out marker shows when remain is zero or below: remain 0 gives VISIBLE,
            // remain 3 gives GONE.
            ivSaleOut.setVisibility(product.getRemain() > 0 ? View.GONE : View.VISIBLE);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
