/*
 * Lets an outer view learn the new collected state after a successful toggle.
 */
package com.tj.tjbase.function.collection;

public interface CollectionListener {
    void collectionStatus( boolean isCollection);
}
