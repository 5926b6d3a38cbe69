/*
 * Receives the outcome of a share as success, failure or cancel.
 */
package com.tj.basesharelibrary;

public interface ShareUtilCallBack {
    void shareSuccess();

    void shareFailed();

    void shareCancel();
}
