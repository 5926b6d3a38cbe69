// Stand-in for Baidu Location's com.baidu.location.BDAbstractLocationListener (receives location
// fixes; the class form of BDLocationListener).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
