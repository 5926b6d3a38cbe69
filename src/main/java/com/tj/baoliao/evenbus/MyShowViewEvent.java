/*
 * Plain event object whose constructors each fill one group of public fields, an id, a tab name,
 * or a top flag with a count, leaving the rest at their defaults of 0, null or false. Event type
 * and channel id are set afterwards through setters.
 */
package com.tj.baoliao.evenbus;

public class MyShowViewEvent {
    public final static int EVENT_VIDEO_PHOTO_DELAY = 2000;
    public final static int EVENT_REPLY_ZAN = 3000;

    public int id;
    public String tab;
    public final static int  EVENT_TYPE_CHANNEL_ID = 1000;
    /**
     * Only the setter changes this; every constructor leaves it 0, which matches none of the
     * constants above.
     */
    private int eventType;
    public int channelId;


    public boolean isTop;
    public int topCount;

    public MyShowViewEvent(){

    }

    public MyShowViewEvent(String tab){
        this.tab=tab;
    }
    public MyShowViewEvent(int id){
        this.id=id;
    }

    public MyShowViewEvent(boolean isTop,int topCount){
     this.isTop=isTop;
     this.topCount=topCount;
    }


    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId(){
        return channelId;
    }
}
