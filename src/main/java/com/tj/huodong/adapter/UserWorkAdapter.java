/*
 * Renders a user's submitted entries as RecyclerView rows and opens an entry's detail screen for a
 * result when a row is tapped. Each row can show up to three thumbnails, the entry title, the
 * activity's name, time and status, and the entry's review state with a support count. The list
 * passed to the constructor is kept by reference and shared with the caller. setApplyFormList
 * appends to it and clear empties it, but none of these list methods calls a notify method on the
 * adapter.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.R;
import com.tj.huodong.activity.HuodongJoinItemDetailActivity;
import com.tj.huodong.activity.UserWorkActivity;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.PicObj;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class UserWorkAdapter extends RecyclerView.Adapter<UserWorkAdapter.MyViewHolder> {
    /**
     * Request code passed to startActivityForResult. The detail screen's result comes back to the
     * hosting UserWorkActivity under this value.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;
    private Context context;
    /**
     * Can be null if the constructor got null. getItemCount and the list methods treat null as
     * empty.
     */
    private List<ApplyFormListItem> applyFormList;

    public UserWorkAdapter(Context context, List<ApplyFormListItem> applyFormList) {
        this.context = context;
        this.applyFormList = applyFormList;
    }

    /**
     * 根据index返回参赛列表的对象，越界时返回null
     */
    public ApplyFormListItem getItem(int index) {
        // Bounds check. With 3 items, index 3 or -1 returns null instead of throwing.
        if (index >= 0 && index < applyFormList.size()) {
            return applyFormList.get(index);
        }
        return null;
    }

    /**
     * Appends rather than replaces, so successive pages add up: a page of 10 followed by another
     * page of 10 gives 20 rows. A new ArrayList is created only when no list is held, and a null
     * argument changes nothing.
     */
    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        if (this.applyFormList == null) {
            this.applyFormList = new ArrayList<>();
        }

        if (applyFormList != null) {
            this.applyFormList.addAll(applyFormList);
        }
    }

    public void clear() {
        if (this.applyFormList != null) {
            this.applyFormList.clear();
        }
    }

    /**
     * Leaves the list in the same state as clear(). The size test only skips clearing an already
     * empty list.
     */
    public void removeApplyFormList() {
        if (this.applyFormList != null && this.applyFormList.size() > 0) {
            this.applyFormList.clear();
        }
    }

    /**
     * Thumbnail height is set once, when the holder is created, so recycled holders keep it.
     * Example: a 1080 px wide parent gives (1080 - 20) / 4 = 265 px, using integer division.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_userwork, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        viewHolder.joinlist_pic1.getLayoutParams().height = (viewGroup.getWidth() - 10 * 2) / 4 * 1;
        viewHolder.joinlist_pic2.getLayoutParams().height = (viewGroup.getWidth() - 10 * 2) / 4 * 1;
        viewHolder.joinlist_pic3.getLayoutParams().height = (viewGroup.getWidth() - 10 * 2) / 4 * 1;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int position) {
        // Out of range gives null, which skips all content binding. The click listener below is
        // still attached.
        ApplyFormListItem applyFormListItem = getItem(position);
        if (applyFormListItem != null) {
            // The title is trimmed before the empty check, so a title made only of spaces hides
            // the title view.
            String applyFormTitle = applyFormListItem.getApplyFormTitle().trim();
            List<PicObj> pictures = applyFormListItem.getPictures();
            int size = pictures.size();
            // The picture count picks which thumbnail slots are shown. Unused slots are INVISIBLE
            // rather than GONE, so they keep their layout space. With more than three pictures no
            // branch runs, and the strip keeps whatever the holder showed at its last binding.
            if (size == 0) {
                viewHolder.joinlist_pics.setVisibility(View.GONE);
            } else if (size == 1) {
                viewHolder.joinlist_pics.setVisibility(View.VISIBLE);
                viewHolder.joinlist_pic1.setVisibility(View.VISIBLE);
                viewHolder.joinlist_pic2.setVisibility(View.INVISIBLE);
                viewHolder.joinlist_pic3.setVisibility(View.INVISIBLE);
                GlideUtils.loadImage(viewHolder.joinlist_pic1, pictures.get(0).getUrl(), "options");
            } else if (size == 2) {
                viewHolder.joinlist_pics.setVisibility(View.VISIBLE);
                viewHolder.joinlist_pic1.setVisibility(View.VISIBLE);
                viewHolder.joinlist_pic2.setVisibility(View.VISIBLE);
                viewHolder.joinlist_pic3.setVisibility(View.INVISIBLE);

                GlideUtils.loadImage(viewHolder.joinlist_pic1, pictures.get(0).getUrl(), "options");
                GlideUtils.loadImage(viewHolder.joinlist_pic2, pictures.get(1).getUrl(), "options");
            } else if (size == 3) {
                viewHolder.joinlist_pics.setVisibility(View.VISIBLE);
                viewHolder.joinlist_pic1.setVisibility(View.VISIBLE);
                viewHolder.joinlist_pic2.setVisibility(View.VISIBLE);
                viewHolder.joinlist_pic3.setVisibility(View.VISIBLE);

                GlideUtils.loadImage(viewHolder.joinlist_pic1, pictures.get(0).getUrl(), "options");
                GlideUtils.loadImage(viewHolder.joinlist_pic2, pictures.get(1).getUrl(), "options");
                GlideUtils.loadImage(viewHolder.joinlist_pic3, pictures.get(2).getUrl(), "options");
            }

            if (applyFormTitle.length() == 0) {
                viewHolder.joinlist_title.setVisibility(View.GONE);
            } else {
                viewHolder.joinlist_title.setVisibility(View.VISIBLE);
                viewHolder.joinlist_title.setText(applyFormTitle);
            }

            String activityName = applyFormListItem.getActivityName();
            String activityTime = applyFormListItem.getActivityTime();
            String activityStatus = applyFormListItem.getActivityStatus();
            int applyFormStatus = applyFormListItem.getApplyFormStatus();

            viewHolder.joinlist_actname.setText(activityName);
            viewHolder.joinlist_acttime.setText(activityTime);
            // The status code is a string. "2" shows the in-progress label and shape, and "3"
            // shows the ended label and shape. Any other value leaves the recycled text and
            // background as they were and shows a toast on every bind.
            if ("2".equals(activityStatus)) {
                viewHolder.joinlist_actstatus.setBackgroundResource(R.drawable.shape_userwork_actstatus);
                viewHolder.joinlist_actstatus.setText("正在进行");
            } else if ("3".equals(activityStatus)) {
                viewHolder.joinlist_actstatus.setBackgroundResource(R.drawable.shape_userwork_actstatus_over);
                viewHolder.joinlist_actstatus.setText("活动结束");
            } else {
                ToastUtils.showToast("返回的活动状态值不符合接口文档规范");
            }

            // Review state: 0 is under review (purple, count hidden), 1 is passed (yellow, support
            // count shown), 2 is rejected (blue, count hidden). Other values leave the recycled
            // holder's text, color and count as they were.
            if (applyFormStatus == 0) {
                viewHolder.joinlist_workstatus.setText("审核中");
                viewHolder.joinlist_workstatus.setTextColor(context.getResources().getColor(R.color.purple_workchecking));
                viewHolder.zan_count_ll.setVisibility(View.GONE);
            } else if (1 == applyFormStatus) {
                viewHolder.joinlist_workstatus.setText("已通过");
                viewHolder.joinlist_workstatus.setTextColor(context.getResources().getColor(R.color.yellow));

                viewHolder.zan_count_ll.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the number into a String. setText(int) would treat
                // the number as a string resource id.
                viewHolder.zan_count_tv.setText("" + applyFormListItem.getSupportCount());
            } else if (2 == applyFormStatus) {
                viewHolder.joinlist_workstatus.setText("未通过");
                viewHolder.joinlist_workstatus.setTextColor(context.getResources().getColor(R.color.blue_workdeny));
                viewHolder.zan_count_ll.setVisibility(View.GONE);
            }
        }

        // The listener captures the position from bind time. If rows shift without a rebind, a tap
        // opens whatever item now sits at that index. It reads the list directly, not through
        // getItem.
        viewHolder.joinlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyFormListItem applyEntity = null;
                if (applyFormList.get(position) != null) {
                    applyEntity = applyFormList.get(position);
                    // The detail screen gets the id, status, title and row position, and
                    // comeFromSearch is false. The position lets the returned result be matched to
                    // this row. The context must be a UserWorkActivity, or the cast before
                    // startActivityForResult throws ClassCastException.
                    Intent intent = new Intent(context, HuodongJoinItemDetailActivity.class);
                    intent.putExtra("applyFormId", applyEntity.getApplyFormId());
                    intent.putExtra("applyFormStatus", applyEntity.getApplyFormStatus());
                    intent.putExtra("applyFormTitle", applyEntity.getApplyFormTitle());
                    intent.putExtra("position", position);

                    intent.putExtra("comeFromSearch", false);

                    ((UserWorkActivity) context).startActivityForResult(intent, UserWorkAdapter.REQUESTCODE_CONTENTDETAIL);
                }

                // Click tracking runs on every tap, even when no item was found at the position.
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (this.applyFormList != null) {
            return applyFormList.size();
        }
        return 0;
    }

    /**
     * Looks up every child view once when the holder is built, and each bind reuses those
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView joinlist_title, joinlist_actname, joinlist_acttime, joinlist_actstatus, joinlist_workstatus;
        ImageView joinlist_pic1, joinlist_pic2, joinlist_pic3;
        LinearLayout joinlist_pics, zan_count_ll;
        LinearLayout joinlist;
        TextView zan_count_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            joinlist_title = itemView.findViewById(R.id.item_huodong_joinlist_title);
            joinlist_pics = itemView.findViewById(R.id.item_huodong_joinlist_pics);
            joinlist_pic1 = itemView.findViewById(R.id.item_huodong_joinlist_pic1);
            joinlist_pic2 = itemView.findViewById(R.id.item_huodong_joinlist_pic2);
            joinlist_pic3 = itemView.findViewById(R.id.item_huodong_joinlist_pic3);
            joinlist_actname = itemView.findViewById(R.id.item_huodong_joinlist_useractname);
            joinlist_acttime = itemView.findViewById(R.id.item_huodong_joinlist_activitytime);
            joinlist_actstatus = itemView.findViewById(R.id.item_huodong_joinlist_activitystatus);
            joinlist_workstatus = itemView.findViewById(R.id.item_huodong_joinlist_workstatus);
            zan_count_ll = itemView.findViewById(R.id.zan_count_userwork_ll);
            zan_count_tv = itemView.findViewById(R.id.zan_count_userwork_tv);

            joinlist = itemView.findViewById(R.id.joinlist);
        }
    }
}
