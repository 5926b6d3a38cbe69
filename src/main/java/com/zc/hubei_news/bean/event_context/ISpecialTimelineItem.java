package com.zc.hubei_news.bean.event_context;

import java.io.Serializable;

/**
 * 专题详情 时间轴用到的数据实体
 */
public interface ISpecialTimelineItem extends Serializable {
}
