/*
 * Describes one answer option of a question: its id, title, a resource id and path, and flags for
 * checked, correct and last-selected. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR rebuilds instances, and
 * TiListBean uses it to rebuild its option lists.
 */
package com.zc.hubei_news.ui.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionsBean implements Parcelable {

    private int itemId;
    private String itemTitle;
    private int dataResourceid;
    private String dataPath;
    private boolean check;
    private boolean isTrueResult;
    private boolean isLastSelect;

    /**
     * Reads must follow writeToParcel's order exactly; a field added to one but not the other
     * makes every later value read from the wrong bytes.
     */
    protected OptionsBean(Parcel in) {
        itemId = in.readInt();
        itemTitle = in.readString();
        dataResourceid = in.readInt();
        dataPath = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        check = in.readByte() != 0;
        isTrueResult = in.readByte() != 0;
        isLastSelect = in.readByte() != 0;
    }

    /**
     * Parcel uses CREATOR to rebuild options, one by one or as a typed list.
     */
    public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
        @Override
        public OptionsBean createFromParcel(Parcel in) {
            return new OptionsBean(in);
        }

        @Override
        public OptionsBean[] newArray(int size) {
            return new OptionsBean[size];
        }
    };

    public boolean isTrueResult() {
        return isTrueResult;
    }

    public void setTrueResult(boolean trueResult) {
        isTrueResult = trueResult;
    }

    public boolean isLastSelect() {
        return isLastSelect;
    }

    public void setLastSelect(boolean lastSelect) {
        isLastSelect = lastSelect;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getDataResourceid() {
        return dataResourceid;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeString(itemTitle);
        dest.writeInt(dataResourceid);
        dest.writeString(dataPath);
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeByte((byte) (isTrueResult ? 1 : 0));
        dest.writeByte((byte) (isLastSelect ? 1 : 0));
    }
}
