/*
 * Describes one question: its id, titles, questionnaire id, a type code, option and word-count
 * limits, score, answer flags, the right key, the user's own key and the answer options.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * that same order. The nested keys and options go through their own CREATOR objects, so the whole
 * question with its options and keys travels in one Parcel.
 */
package com.zc.hubei_news.ui.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TiListBean implements Parcelable {

    private int subjectId;
    private String title;
    private String fillingTitle;
    private int questionnaireId;
    private int type;
    private boolean supportPicture;
    private boolean isAnswer;
    private boolean isEndAnswer;
    /**
     * mostOptions, maxWordcount and minWordcount are stored as given; nothing here checks that min
     * is not above max or that values are positive.
     */
    private int mostOptions;
    private int maxWordcount;
    private int minWordcount;
    private int score;
    private RightKeyBean rightKey;
    /**
     * selfKey has the same shape as rightKey, so both can be compared entry by entry.
     */
    private RightKeyBean selfKey;
    private List<OptionsBean> options;

    /**
     * The read order must mirror writeToParcel exactly: int, two strings, two ints, three flag
     * bytes, four ints, two parcelables, then the option list. Moving one field shifts every value
     * after it.
     */
    protected TiListBean(Parcel in) {
        subjectId = in.readInt();
        title = in.readString();
        fillingTitle = in.readString();
        questionnaireId = in.readInt();
        type = in.readInt();
        supportPicture = in.readByte() != 0;
        isAnswer = in.readByte() != 0;
        isEndAnswer = in.readByte() != 0;
        mostOptions = in.readInt();
        maxWordcount = in.readInt();
        minWordcount = in.readInt();
        score = in.readInt();
        // The class loader lets readParcelable resolve the class name written by writeParcelable;
        // a key written as null reads back as null.
        rightKey = in.readParcelable(RightKeyBean.class.getClassLoader());
        selfKey = in.readParcelable(RightKeyBean.class.getClassLoader());
        // A null option list was written with a negative count, so it comes back as null rather
        // than empty.
        options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    /**
     * Parcel uses CREATOR to rebuild a question.
     */
    public static final Creator<TiListBean> CREATOR = new Creator<TiListBean>() {
        @Override
        public TiListBean createFromParcel(Parcel in) {
            return new TiListBean(in);
        }

        @Override
        public TiListBean[] newArray(int size) {
            return new TiListBean[size];
        }
    };

    /**
     * isEndAnswer and isAnswer are independent flags; nothing here changes one when the other is
     * set.
     */
    public boolean isEndAnswer() {
        return isEndAnswer;
    }

    public void setEndAnswer(boolean endAnswer) {
        isEndAnswer = endAnswer;
    }

    public RightKeyBean getRightKey() {
        return rightKey;
    }

    public void setRightKey(RightKeyBean rightKey) {
        this.rightKey = rightKey;
    }

    public RightKeyBean getSelfKey() {
        return selfKey;
    }

    public void setSelfKey(RightKeyBean selfKey) {
        this.selfKey = selfKey;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    public boolean isIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }


    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subjectId);
        dest.writeString(title);
        dest.writeString(fillingTitle);
        dest.writeInt(questionnaireId);
        dest.writeInt(type);
        dest.writeByte((byte) (supportPicture ? 1 : 0));
        dest.writeByte((byte) (isAnswer ? 1 : 0));
        dest.writeByte((byte) (isEndAnswer ? 1 : 0));
        dest.writeInt(mostOptions);
        dest.writeInt(maxWordcount);
        dest.writeInt(minWordcount);
        dest.writeInt(score);
        // writeParcelable writes the class name before the object's fields, which is why the
        // constructor reads the keys back with a class loader.
        dest.writeParcelable(rightKey, flags);
        dest.writeParcelable(selfKey, flags);
        // The option list goes last as a count followed by each option's fields, so it must also
        // be read last.
        dest.writeTypedList(options);
    }


}
