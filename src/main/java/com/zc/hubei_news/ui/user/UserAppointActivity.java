/*
 * Shows the reservations stored locally through ReservationDao, with an edit mode that lets the
 * user delete them. @ContentView inflates the layout before onCreate runs init, which reads every
 * reservation once and hands it to the adapter. The "edit" and "done" header buttons swap
 * visibility and switch the adapter's editable flag. Deleting cancels the reservation's alarm,
 * removes its database row and reloads the list from the database.
 */
package com.zc.hubei_news.ui.user;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Reservation;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.user.adapter.UserAppointAdapter;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Desc:我的预约页面
 */
@ContentView(R.layout.activity_appoint)
public class UserAppointActivity extends BaseActivity implements MyOnItemClickListener {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.usercompletemodify)
    private TextView usercompletemodify;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.user_appointlist)
    private RecyclerView recyclerView;

    private UserAppointAdapter adapter;
    private List<Reservation> appointList;
    private ReservationDao reservationDao;
    /**
     * Used here only to cancel the reminder alarm of a reservation being deleted.
     */
    private AlarmManager am;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        userHeaderText.setText("我的预约");
        userAddressAdd.setText("编辑");
        userAddressAdd.setTextSize(18);
        usercompletemodify.setText("完成");
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        reservationDao = new ReservationDao();
        try {
            // Read once at creation; afterwards the list is reread only after a delete.
            appointList = reservationDao.getReservations();
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter = new UserAppointAdapter(this);
        adapter.setUserAppointList(appointList);
        adapter.setMyListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        recyclerView.setAdapter(adapter);
    }


    @Event(2131365835)
    private void onBackClick(View view) {
        finish();
    }

    //点击编辑按钮
    @Event({R.id.userAddressAdd, R.id.usercompletemodify})
    private void onEditClick(View view) {
        // Only one of the two header buttons is visible at a time; each click shows the other and
        // resets the adapter so rows redraw in the new mode.
        if (view.getId() == R.id.userAddressAdd) {
            usercompletemodify.setVisibility(View.VISIBLE);
            userAddressAdd.setVisibility(View.GONE);
            adapter.setIsEditable(true);
            adapter.notifyDataSetChanged();
        } else {
            usercompletemodify.setVisibility(View.GONE);
            userAddressAdd.setVisibility(View.VISIBLE);
            adapter.setIsEditable(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.deleteicon_userappoint) {
            try {
                Reservation reservation = appointList.get(position);
                // cancel only matches a PendingIntent with the same action, package and request
                // code (the reservation id); extras are not compared.
                Intent intent = new Intent("com.zc.hubei_news.action.RESERVATION");
                intent.setPackage(getPackageName());
                intent.putExtra("reservation", reservation);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, reservation.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // The alarm is cancelled before the row is deleted, then the list is reread so
                // adapter positions line up with the database again.
                am.cancel(pendingIntent);
                reservationDao.deteleReservation(reservation.getId());
                appointList = reservationDao.getReservations();
                adapter.setUserAppointList(appointList);
                adapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


}
