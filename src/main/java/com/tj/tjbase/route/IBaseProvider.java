package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统一的跳转模块
 */
public interface IBaseProvider extends IProvider {

}
