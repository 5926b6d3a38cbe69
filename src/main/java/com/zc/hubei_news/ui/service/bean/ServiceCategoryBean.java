/*
 * A plain data holder for one service category. Its services sit one level down, inside a
 * ServiceInfosBean that carries a total and the list.
 */
package com.zc.hubei_news.ui.service.bean;

/**
 * 服务分类，带该分类下的服务
 */
public class ServiceCategoryBean {
    private int id;
    private String name;
    /**
     * Null until setServiceInfos is called.
     */
    private ServiceInfosBean serviceInfos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ServiceInfosBean getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(ServiceInfosBean serviceInfos) {
        this.serviceInfos = serviceInfos;
    }
}
