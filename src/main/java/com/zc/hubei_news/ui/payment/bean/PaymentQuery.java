/*
 * xUtils database entity for the am_payment_card table: each row is one saved fee account number,
 * tagged with the owning user id and the fee type.
 */
package com.zc.hubei_news.ui.payment.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 缴费户号记录（按用户和缴费类型保存查询过的户号）
 */
@Table(name = "am_payment_card")
public class PaymentQuery implements Serializable {
    /**
     * Primary key column, marked by isId.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "feeUserNo")
    private String feeUserNo;//缴费户号
    @Column(name = "feeUserName")
    private String feeUserName;//户名
    /**
     * Lets one device keep a separate history for each logged-in user.
     */
    @Column(name = "userId")
    private int userId;
    /**
     * Uses the same codes as PaymentMainActivity: 1 water, 2 electricity, 3 gas.
     */
    @Column(name = "type")
    private int type;//缴费类型

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFeeUserNo() {
        return feeUserNo;
    }

    public void setFeeUserNo(String feeUserNo) {
        this.feeUserNo = feeUserNo;
    }

    public String getFeeUserName() {
        return feeUserName;
    }

    public void setFeeUserName(String feeUserName) {
        this.feeUserName = feeUserName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
