/*
 * A text span that shows a topic inside editable text as its title wrapped in # marks, coloured
 * with a fixed red-pink foreground span. The start and end fields hold the span's position in the
 * text and stay 0 until the caller sets them. The span travels through Parcel as topic, start and
 * end, and the Parcel constructor reads them back in that same order. The colour span is not
 * written to the parcel; a fresh one is created by the field initializer.
 */
package com.tj.baoliao.topic;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ForegroundColorSpan;

import com.xh.xspan.textspan.IntegratedSpan;
import com.xh.xspan.textspan.TextSpan;

public class TopicSpan extends TextSpan implements IntegratedSpan {

    public static final int TOPIC_SPAN_COLOR = Color.parseColor("#DE374A");

    public static final Parcelable.Creator<TopicSpan> CREATOR = new Parcelable.Creator<TopicSpan>() {
        @Override
        public TopicSpan createFromParcel(Parcel source) {
            return new TopicSpan(source);
        }

        @Override
        public TopicSpan[] newArray(int size) {
            return new TopicSpan[size];
        }
    };
    /**
     * One colour span per instance, returned by every displaySpan call.
     */
    private final ForegroundColorSpan displaySpan = new ForegroundColorSpan(TOPIC_SPAN_COLOR);

    private final Topic topic;

    private int start, end;

    public TopicSpan(Topic topic) {
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * The read order must match writeToParcel exactly (topic, start, end), or the positions come
     * back swapped.
     */
    protected TopicSpan(Parcel in) {
        this.topic = in.readParcelable(Topic.class.getClassLoader());
        this.start = in.readInt();
        this.end = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.topic, flags);
        dest.writeInt(this.start);
        dest.writeInt(this.end);
    }

    @Override
    public String displayText() {
        // A title of "news" renders as "#news# ", which is the title length plus 3 characters,
        // including the trailing space.
        return "#" + topic.getTopicTitle() + "# ";
    }

    @Override
    public Parcelable displaySpan() {
        return displaySpan;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
