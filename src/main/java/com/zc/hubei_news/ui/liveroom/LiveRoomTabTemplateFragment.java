/*
 * Hosts the live room comment tab. A checkbox chooses between an ascending and a descending child
 * list fragment, and a text view shows the total message count the descending child reports.
 * onViewCreated reads roomId and styleType, wires the checkbox, then shows the child that matches
 * the checkbox's state. Each toggle builds a new child, hands it the stored click listeners and
 * the same two arguments, and swaps it into fragment_container at once. The setters must run
 * before a child is built, since each child gets the listeners only on creation.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;

import java.util.Locale;

import org.xutils.view.annotation.ViewInject;

public class LiveRoomTabTemplateFragment extends BaseFragment {

    private OnClickImage onClickListenerBigImage;

    private View.OnClickListener onClickListenerItemVoid;

    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }


    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }

    /**
     * Stays 0 unless the arguments supply roomId, and it is passed unchanged to every child.
     */
    private int liveroomid;

    //演播室返回的样式类型
    private int styleType;

    @ViewInject(R.id.tv_msg_sort)
    private CheckBox tvMsgSort;

    @ViewInject(R.id.tv_msg_count)
    private TextView tvMsgCount;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_resh, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findview();
        initview();
        // The first child follows the checkbox's state as inflated from the layout.
        showFragment(tvMsgSort.isChecked());
    }

    private void findview() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveroomid = arguments.getInt("roomId");
            styleType = arguments.getInt("styleType");
        }
        tvMsgSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the ascending label and loads the ascending child; unchecked shows
                // the descending one.
                tvMsgSort.setText(isChecked ? "正序" : "倒序");
                showFragment(isChecked);
                // Reports the toggle to the click analytics tracker.
                ClickTracker.trackViewOnClick(buttonView);
            }
        });
    }

    private void initview() {

    }

    /**
     * Both branches build their child the same way; only the fragment class differs.
     */
    private void showFragment(boolean isCorrectSort) {
        if (isCorrectSort) {
            LiveRoomTabTemplateAscFragment fragment = new LiveRoomTabTemplateAscFragment();
            fragment.setOnClickListenerItemVoid(onClickListenerItemVoid);
            fragment.setOnClickListenerBigImage(onClickListenerBigImage);
            Bundle bundle = new Bundle();
            bundle.putInt("roomId", liveroomid);
            bundle.putInt("styleType", styleType);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } else {
            LiveRoomTabTemplateDescFragment fragment = new LiveRoomTabTemplateDescFragment();
            fragment.setOnClickListenerItemVoid(onClickListenerItemVoid);
            fragment.setOnClickListenerBigImage(onClickListenerBigImage);
            Bundle bundle = new Bundle();
            bundle.putInt("roomId", liveroomid);
            bundle.putInt("styleType", styleType);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }
    }

    private void replaceFragment(Fragment fragment) {
        // commitNow attaches the new child before returning. No back stack entry is added, so the
        // old child is removed, and the descending child stops its poll in onDestroy.
        getChildFragmentManager().beginTransaction()
                                 .replace(R.id.fragment_container, fragment)
                                 .commitNow();
    }

    /**
     * The null check skips updates that arrive before the view is injected. For example, a count
     * of 25 shows as "共 25 条消息".
     */
    public void updateMsgCount(int count) {
        if (tvMsgCount != null) {
            tvMsgCount.setText(String.format(Locale.getDefault(), "共 %d 条消息", count));
        }
    }


}
