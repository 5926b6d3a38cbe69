/*
 * Serializable flower-gift option for a live room that also carries the count the user picked. The
 * same object therefore serves both as the option on offer and as the selection passed on:
 * FlowerDialog writes the count into the option it took from the content's list.
 */
package com.zc.hubei_news.ui.liveroom.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 献花选项。chargeType 1 免费，2 收费（单价 amount 元）；number 为选择的朵数
 */
public class Flower implements Serializable {
    public static final int CHARGE_TYPE_FREE = 1;
    public static final int CHARGE_TYPE_MONEY = 2;

    private String title;
    private String imageUrl;
    private int type;
    private int chargeType;
    /**
     * The price is kept as a decimal string so getTotal can do exact BigDecimal arithmetic on it.
     */
    private String amount;//单价
    /**
     * Starts at 1 until a count is set.
     */
    private int number = 1;//朵数

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * 是否收费
     */
    public boolean isMoney() {
        return chargeType == CHARGE_TYPE_MONEY;
    }

    /**
     * 总金额 = 单价 × 朵数，如 "0.5" × 3 为 "1.5"；单价不是数字时为 "0"
     */
    public String getTotal() {
        try {
            // stripTrailingZeros followed by toPlainString gives a compact result: "2.50" × 4 =
            // 10.00 becomes 1E+1 after stripping, and toPlainString prints it as "10".
            return new BigDecimal(amount).multiply(new BigDecimal(number)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }
}
