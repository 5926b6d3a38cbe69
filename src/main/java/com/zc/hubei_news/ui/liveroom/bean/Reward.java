/*
 * Serializable tip option; the amount is a string, which lets RewardDialog fill it straight from
 * typed text.
 */
package com.zc.hubei_news.ui.liveroom.bean;

/**
 * 打赏选项：名称和金额
 */
public class Reward implements java.io.Serializable {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
