// Stand-in for the Qiniu SDK's com.qiniu.android.storage.UpCancellationSignal (asked during an
// upload whether to stop it).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
