/*
 * Keeps a history of fee account numbers for each user and fee type, and lets the user pick, add
 * or delete them. initEventAndData sends logged-out users to login and closes; otherwise it wires
 * the list and the type radio group, and both reload through loadCards. cards and cardNames are
 * parallel lists refilled together, so one list position indexes both. The pay button saves the
 * entered number and then only reports that online payment is unavailable.
 */
package com.zc.hubei_news.ui.payment.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.db.PaymentCardHistoryDao;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.payment.bean.PaymentQuery;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 生活缴费：按缴费类型（1 水费 2 电费 3 燃气费）保存常用的缴费户号，长按删除。
 * 没有可用的在线缴费渠道，缴费时提示暂不支持
 */
public class PaymentMainActivity extends BaseActivityByDust {
    private static final int TYPE_WATER = 1;
    private static final int TYPE_ELECTRIC = 2;
    private static final int TYPE_GAS = 3;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.rg_payment_type)
    private RadioGroup rgPaymentType;
    @ViewInject(R.id.et_fee_user_no)
    private EditText etFeeUserNo;
    @ViewInject(R.id.lv_payment_card)
    private ListView lvPaymentCard;

    private PaymentCardHistoryDao dao;
    private final List<PaymentQuery> cards = new ArrayList<>();
    private final List<String> cardNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Starts as water; the radio listener changes it and loadCards filters by it.
     */
    private int type = TYPE_WATER;

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_main;
    }

    @Override
    protected void initEventAndData() {
        // Checked first because later steps read the current user's id.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            // finish plus return stops setup, so no views or listeners are wired on this instance.
            finish();
            return;
        }
        userHeaderText.setText("生活缴费");
        dao = new PaymentCardHistoryDao();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cardNames);
        lvPaymentCard.setAdapter(adapter);
        lvPaymentCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into cards because cardNames was built from cards in
                // the same order.
                etFeeUserNo.setText(cards.get(position).getFeeUserNo());
                ClickTracker.trackListView(parent, view, position);
            }
        });
        lvPaymentCard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Deletes by account number alone, then reloads from the database so both
                    // lists and the adapter match it again.
                    dao.detelePaymentCard(cards.get(position).getFeeUserNo());
                    loadCards();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        rgPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_payment_electric) {
                    type = TYPE_ELECTRIC;
                } else if (checkedId == R.id.rb_payment_gas) {
                    type = TYPE_GAS;
                } else {
                    // Any id other than electric or gas, including the water button, means water.
                    type = TYPE_WATER;
                }
                loadCards();
            }
        });
        loadCards();
    }

    private void loadCards() {
        // Both lists are cleared first, so a failed query leaves an empty list rather than the
        // previous type's cards.
        cards.clear();
        cardNames.clear();
        try {
            List<PaymentQuery> list = dao.getPaymentCard(User.getInstance().getUserId(), type);
            // A null result counts as no cards.
            if (list != null) {
                cards.addAll(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        for (PaymentQuery card : cards) {
            cardNames.add(card.getFeeUserNo());
        }
        // The adapter holds cardNames itself, so notifying is enough to redraw.
        adapter.notifyDataSetChanged();
    }

    @Event(value = {R.id.userHeaderBackIcon, R.id.btn_payment}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        } else if (v.getId() == R.id.btn_payment) {
            String feeUserNo = etFeeUserNo.getText().toString().trim();
            // Input is trimmed first, so spaces alone count as empty.
            if (TextUtils.isEmpty(feeUserNo)) {
                showToast("请输入缴费户号");
            } else {
                PaymentQuery query = new PaymentQuery();
                query.setFeeUserNo(feeUserNo);
                query.setUserId(User.getInstance().getUserId());
                query.setType(type);
                try {
                    // A save failure is only logged; the list still reloads and the toast still
                    // shows.
                    dao.addPaymentCard(query);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                loadCards();
                showToast("暂不支持在线缴费");
            }
        }
        ClickTracker.trackViewOnClick(v);
    }
}
