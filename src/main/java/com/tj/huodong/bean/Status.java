/*
 * Lets a type report completion, with 0 and 1 as its initial and completed codes.
 */
package com.tj.huodong.bean;

public interface Status {
    int STATUS_INITIAL = 0;
    int STATUS_COMPLETED = 1;

    boolean isCompleted();
}
