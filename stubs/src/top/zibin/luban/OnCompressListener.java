// Stand-in for Luban's top.zibin.luban.OnCompressListener (per-file result of a compression run).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(int index, File file);

    void onError(int index, Throwable e);
}
