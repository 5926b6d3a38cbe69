/*
 * Holds one sign-in day's display values. These are a day label kept as text rather than a number,
 * the points for that day and whether it is already signed.
 */
package com.tj.tjjifeng.bean;

public class SignBean {

    private String signDays;
    private int signScore;
    private boolean isSigned;

    public SignBean(String signDays, int signScore, boolean isSigned) {
        this.signDays = signDays;
        this.signScore = signScore;
        this.isSigned = isSigned;
    }

    public String getSignDays() {
        return signDays;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public int getSignScore() {
        return signScore;
    }

    public void setSignScore(int signScore) {
        this.signScore = signScore;
    }

    public boolean isSigned() {
        return isSigned;
    }

    /**
     * The setter is named setSigned but writes the isSigned field that isSigned() reads.
     */
    public void setSigned(boolean signed) {
        isSigned = signed;
    }
}
