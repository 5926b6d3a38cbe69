/*
 * Read-only pair for one related entity: a node id and a description text.
 */
package com.zc.hubei_news.bean.event_context;

import java.io.Serializable;

/**
 * 新闻相关实体（人物、机构、地点）：名称和介绍
 */
public class NewsRelatedEntity implements Serializable {
    private String nodeId;
    private String description;

    public String getNodeId() {
        return nodeId;
    }

    public String getDescription() {
        return description;
    }
}
