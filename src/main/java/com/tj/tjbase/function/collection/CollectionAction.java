package com.tj.tjbase.function.collection;

/**
 * @Description 收藏Action
 */
public interface CollectionAction {
    //更新收藏
    int ACTION_NOTIFY_COLLECTION = 1000;
}
