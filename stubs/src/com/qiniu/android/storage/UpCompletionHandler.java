// Stand-in for the Qiniu SDK's com.qiniu.android.storage.UpCompletionHandler (end of an upload:
// the key, how the request ended, and the JSON the upload host answered, or null).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
