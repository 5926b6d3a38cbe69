/*
 * Lists every area group with its district channels so the user can subscribe to them or
 * unsubscribe from them. initEventAndData reads the already subscribed columns from the intent,
 * wires FirstAreaChannelSubAdapter to the shared mAreaChannelList and then starts loadData.
 * loadData fetches the groups, replaces the list contents, checks the children that match a
 * subscribed column and refreshes the adapter. Each toggle in a grid becomes an AddAreaEvent or a
 * SubAreaEvent posted on the default EventBus, and the receiver of that event makes the
 * subscription change.
 */
package com.zc.hubei_news.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.subscribe.event.AddAreaEvent;
import com.zc.hubei_news.ui.subscribe.event.SubAreaEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class MoreAreaActivity extends BaseActivityByDust {

    /**
     * Intent extra key under which the caller passes the serialized list of columns that are
     * already subscribed.
     */
    public static final String INTENT_KEY_AREADLY_SUBSCRIBE = "area_chancle_list";
    /**
     * This is the same list instance the adapter holds, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<AllAreaBean> mAreaChannelList = new ArrayList<>();
    private List<Column> mSelectedChannelList = new ArrayList<>();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerViewArea;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    LinearLayout progressBarMiddle;
    private FirstAreaChannelSubAdapter firstAreaChannelSubAdapter;

    @Override
    protected void initEventAndData() {
        // Replaces the initial empty list, and is null when the extra is missing; loadData checks
        // for that before marking.
        mSelectedChannelList = (List<Column>) getIntent().getSerializableExtra(INTENT_KEY_AREADLY_SUBSCRIBE);
        title.setText("全部区县频道");
        recyclerViewArea.setLayoutManager(new LinearLayoutManager(this));
        firstAreaChannelSubAdapter = new FirstAreaChannelSubAdapter(this, mAreaChannelList);
        recyclerViewArea.setAdapter(firstAreaChannelSubAdapter);

        firstAreaChannelSubAdapter.setOnItemClickListener(new FirstAreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClickListener(View view, int positions, int position) {
                AllAreaBean companyInfo = mAreaChannelList.get(positions);
                // This local list shadows the field of the same name and holds only the tapped
                // group's children.
                List<Column> mAreaChannelList = companyInfo.getChildArray();
                Column column = mAreaChannelList.get(position);
                EventBus.getDefault().post(new AddAreaEvent(column));
            }

            @Override
            public void onItemSubClickListener(View view, int positions, int position) {
                AllAreaBean companyInfo = mAreaChannelList.get(positions);
                List<Column> mAreaChannelList = companyInfo.getChildArray();
                Column column = mAreaChannelList.get(position);
                EventBus.getDefault().post(new SubAreaEvent(column));
            }
        });
        loadData();
    }

    private void loadData() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        Api.getMoreAreaChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<AllAreaBean> companyInfos = JsonParser.getAllAreaList(result);
                // Only a null parse result shows the empty view; an empty list goes to the other
                // branch and just clears the rows.
                if (companyInfos == null) {
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    layout_no_data.setVisibility(View.GONE);
                    mAreaChannelList.clear();
                    mAreaChannelList.addAll(companyInfos);

                    if (mSelectedChannelList != null) {
                        for(int i=0;i<mSelectedChannelList.size();i++){
                            Column channel0 = mSelectedChannelList.get(i);
                            int id0 = channel0.getId();
                            String name0 = channel0.getName();
                            for(int j= 0;j<mAreaChannelList.size();j++){
                                List<Column> mAreaChannelList1 = mAreaChannelList.get(j).getChildArray();
                                for(int k=0;k< mAreaChannelList1.size();k++) {
                                    Column column = mAreaChannelList1.get(k);
                                    String name = column.getName();
                                    int id = column.getId();
                                    // A child counts as subscribed only when both id and name
                                    // match; for example, a subscribed column with id 12 but a
                                    // different name leaves a child with id 12 unchecked.
                                    if (id0 == id && name0.equals(name))
                                        column.setCheck(true);
                                }
                            }
                        }
                    }
                    // A single full refresh runs after all marks are set, so the rows draw with
                    // their check state.
                    firstAreaChannelSubAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // The loading view is hidden here, when the request ends, rather than in onSuccess, so
            // it also goes away after an error or a cancellation.
            @Override
            public void onFinished() {
                progressBarMiddle.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more_area;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
