/*
 * Holds the answer state of one survey question. It keeps the parent question id, a text value or
 * a list of Value options, the option counts that decide whether text or option ids are submitted,
 * and flags used for logic jumps. All access is plain getters and setters with no validation.
 */
package com.zc.hubei_news.ui.survey.bean;

import java.util.List;

public class SubjectValue {

    private int subtopic_id;//	父节点题目id(如果为0 则是子节点)
    private String value;//	选项内容，string
    private List<Value> values;
    private List<SubjectValue> subjectValueList;
    private int num0ptions;//代表有几个选项(0代表没有选项，需要提交文本值)
    private int mostOptions;//最多答复几项(代表需要提交option_id)

    //判断values是否为数组格式
    private boolean valueFageIsArray = false;
    private boolean isAnswer;//逻辑跳转用，是否答过
    private int anwserNum;//有些单选 多选题作为逻辑跳转,0代表已经回答有值代表没回答 逻辑
    public int getSubtopic_id() {
        return subtopic_id;
    }

    public void setSubtopic_id(int subtopic_id) {
        this.subtopic_id = subtopic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    public boolean isValueFageIsArray() {
        return valueFageIsArray;
    }

    public void setValueFageIsArray(boolean valueFageIsArray) {
        this.valueFageIsArray = valueFageIsArray;
    }

    public int getNum0ptions() {
        return num0ptions;
    }

    public void setNum0ptions(int num0ptions) {
        this.num0ptions = num0ptions;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    @Override
    public String toString() {
        // Only subtopic_id and value are printed; for id 3 and value "A" the result is
        // {subtopic_id:3,value:A}, and a null value prints as null.
        return "{subtopic_id:"+this.subtopic_id +",value:" + value + "}";
    }
}
