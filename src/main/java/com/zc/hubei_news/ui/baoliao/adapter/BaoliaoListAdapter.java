/*
 * Binds report summaries (BaoliaoContent) to RecyclerView rows: title, tags, author, time, avatar,
 * a video marker, up to three thumbnails and the like count. Pages of data are appended with
 * setContentList and wiped with removeAllList; neither notifies RecyclerView, so the owner must
 * call a notify method afterward. Image loading goes through the imageLoader and option sets
 * supplied by ImageLoaderInterface, and row views are bound by xUtils annotation injection in
 * BLViewHolder.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BaoliaoListAdapter extends RecyclerView.Adapter<BaoliaoListAdapter.BLViewHolder> implements ImageLoaderInterface{
    private Context mContext;
    private List<BaoliaoContent> contentList = new ArrayList<>();

    public BaoliaoListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate pages; the argument must be
     * non-null because addAll iterates it.
     */
    public void setContentList(List<BaoliaoContent> contentList) {
        if (this.contentList == null) {
            this.contentList = new ArrayList<>();
        }
        this.contentList.addAll(contentList);
    }

    /**
     * Empties the list in place without telling RecyclerView, so the caller must notify before the
     * next layout pass.
     */
    public void removeAllList(){
        contentList.clear();
    }

    /**
     * Indexes straight into the list, so position must lie within 0 to getItemCount() - 1.
     */
    public Object getItem(int i) {
        return contentList.get(i);
    }


    @NonNull
    @Override
    public BLViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lookbaoliao_list_item, null);
        return new BLViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final BLViewHolder holder, int position) {
        final BaoliaoContent baoliaoContent = (BaoliaoContent) getItem(position);
        if (baoliaoContent != null) {
            // All three thumbnails get the same ratio on every bind so they line up whichever of
            // them are shown.
            ViewUtils.setViewRatio(holder.img1, 1.22222f);
            ViewUtils.setViewRatio(holder.img2, 1.22222f);
            ViewUtils.setViewRatio(holder.img3, 1.22222f);
            holder.title.setText(baoliaoContent.getTitle());
            holder.keyword.setText(baoliaoContent.getTags());
            //用户名，手机号中间四位打码
            String uname = baoliaoContent.getUsername();
            // When Utils.isAllMobileNumber accepts the name, characters 3 to 6 become asterisks:
            // 12345678901 turns into 123****8901. The substring calls need at least 7 characters.
            if(Utils.isAllMobileNumber(uname)){
                uname = uname.substring(0, 3) + "****" + uname.substring(7, uname.length());
            }
            holder.Uname.setText(uname);
            holder.time.setText(baoliaoContent.getTime());
            // getUserPhoto and getVideoId are compared with equals, so both must be non-null for a
            // row to bind.
            if(baoliaoContent.getUserPhoto().equals("")) {
                holder.photo.setVisibility(View.GONE);
            } else {
                holder.photo.setVisibility(View.VISIBLE);
            }
            //设置用户头像
            imageLoader.displayImage(baoliaoContent.getUserPhoto(), holder.photo, optionsPhoto);
            //设置是否是视频文件
            if (!baoliaoContent.getVideoId().equals("")) {
                holder.videoIc.setVisibility(View.VISIBLE);
            } else {
                holder.videoIc.setVisibility(View.GONE);
            }
            if (baoliaoContent.hasImgList()) {
                holder.imgLayout.setVisibility(View.VISIBLE);
                // All three slots start INVISIBLE so a recycled row drops old thumbnails yet keeps
                // its space; the loop then reveals one slot per URL, so 2 URLs show img1 and img2
                // and leave img3 blank, and URLs past the third are ignored.
                holder.img1.setVisibility(View.INVISIBLE);
                holder.img2.setVisibility(View.INVISIBLE);
                holder.img3.setVisibility(View.INVISIBLE);
                //获取图集信息
                List<String> imgList = baoliaoContent.getImgUrlList();
                //读取前三张图片
                for (int i = 0; i < imgList.size(); i++) {
                    //第一张图片
                    if (i == 0) {
                        holder.img1.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(imgList.get(i), holder.img1, options);
                    }
                    //第二张图片
                    if (i == 1) {
                        holder.img2.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(imgList.get(i), holder.img2, options);
                    }
                    //第三张图片
                    if (i == 2) {
                        holder.img3.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(imgList.get(i), holder.img3, options);
                    }
                }
            }
            else {
                //图集为空，隐藏view
                holder.imgLayout.setVisibility(View.GONE);
            }
            //点赞数
            holder.zanNums.setText(baoliaoContent.getZanNums() + "");

        }
    }

    @Override
    public int getItemCount() {
        return contentList == null? 0 : contentList.size();
    }

    public class BLViewHolder extends RecyclerView.ViewHolder{

        public BLViewHolder(View convertView) {
            super(convertView);
            // Fills every @ViewInject field below from convertView by its id, so the fields are
            // set once the constructor returns.
            x.view().inject(this,convertView);
        }

        //用户名
        @ViewInject(R.id.baoliao_item_username)
        public TextView Uname;
        //时间
        @ViewInject(R.id.baoliao_item_time)
        public TextView time;
        //标题
        @ViewInject(R.id.baoliao_item_title)
        public TextView title;
        //关键词
        @ViewInject(R.id.baoliao_item_keyword)
        public TextView keyword;
        //点赞数
        @ViewInject(R.id.baoliao_item_zan_nums)
        public TextView zanNums;
        //视频显示
        @ViewInject(R.id.baoliao_item_judge_video)
        public ImageView videoIc;
        //头像
        @ViewInject(R.id.baoliao_item_userphoto)
        public ImageView photo;
        //图片
        @ViewInject(R.id.baoliao_item_image1)
        public ImageView img1;
        @ViewInject(R.id.baoliao_item_image2)
        public ImageView img2;
        @ViewInject(R.id.baoliao_item_image3)
        public ImageView img3;
        //图集布局
        @ViewInject(R.id.baoliao_item_image_layout)
        public LinearLayout imgLayout;
    }
}
