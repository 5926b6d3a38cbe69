/*
 * Holds an answer key, both as a single string value and as a list of AnswerBean entries that each
 * wrap one answer string. Both classes are Parcelable, writing and reading their fields in
 * matching order. TiListBean keeps one of these for the right key and one for the user's own key.
 */
package com.zc.hubei_news.ui.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RightKeyBean implements Parcelable {
    private String value;
    private List<AnswerBean> valueList;

    /**
     * Reads back the string and the answer list that writeToParcel writes.
     */
    protected RightKeyBean(Parcel in) {
        value = in.readString();
        // If a null list was written, writeTypedList stores a negative count and
        // createTypedArrayList returns null, so a null list survives the round trip.
        valueList = in.createTypedArrayList(AnswerBean.CREATOR);
    }

    /**
     * readParcelable in TiListBean locates this CREATOR to rebuild the right and self keys.
     */
    public static final Creator<RightKeyBean> CREATOR = new Creator<RightKeyBean>() {
        @Override
        public RightKeyBean createFromParcel(Parcel in) {
            return new RightKeyBean(in);
        }

        @Override
        public RightKeyBean[] newArray(int size) {
            return new RightKeyBean[size];
        }
    };

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<AnswerBean> getValueList() {
        return valueList;
    }

    public void setValueList(List<AnswerBean> valueList) {
        this.valueList = valueList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        // Writes the element count followed by each AnswerBean's own fields, in the form
        // createTypedArrayList reads back.
        dest.writeTypedList(valueList);
    }

    /**
     * Static nested, so entries can be created without a RightKeyBean; its parcel form is only the
     * answer string.
     */
    public static class AnswerBean implements Parcelable {
        private String answer;

        protected AnswerBean(Parcel in) {
            answer = in.readString();
        }

        public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
            @Override
            public AnswerBean createFromParcel(Parcel in) {
                return new AnswerBean(in);
            }

            @Override
            public AnswerBean[] newArray(int size) {
                return new AnswerBean[size];
            }
        };

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answer);
        }
    }
}
