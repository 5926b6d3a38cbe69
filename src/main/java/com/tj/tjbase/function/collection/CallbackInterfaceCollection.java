/*
 * Reports a finished toggle: CollectionHandler passes 1 (added) or 0 (cancelled).
 */
package com.tj.tjbase.function.collection;

/**
 * 收藏接口
 */
public interface CallbackInterfaceCollection {
    void onComplete(int status);
}
