// Stand-in for vivo push's com.vivo.push.IPushActionListener (result of a push action such as
// turning push on or off: 0 = done, other values = why not).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
