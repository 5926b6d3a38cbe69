// Stand-in for Baidu Location's com.baidu.location.LocationClient (asks for the device's location
// and hands fixes to the registered listeners on the main thread). Baidu's location service is
// never contacted: the fix is Android's last known location (gps, then network, then passive
// provider) and the address comes from android.location.Geocoder. On a device or emulator without
// either (and under Robolectric unless a test sets a location through the LocationManager and, for
// an address, the Geocoder), the listeners get an empty fix: no coordinates, no address.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver(locate());
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    /** Asks for one more fix now; only while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver(locate());
                }
            }
        });
        return 0;
    }

    private void deliver(BDLocation location) {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BDAbstractLocationListener) {
                ((BDAbstractLocationListener) listener).onReceiveLocation(location);
            } else {
                ((BDLocationListener) listener).onReceiveLocation(location);
            }
        }
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location last = lastKnownLocation();
        if (last == null) {
            return result;
        }
        result.latitude = last.getLatitude();
        result.longitude = last.getLongitude();
        if (option.needAddress) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.city = address.getLocality();
                    result.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                }
            } catch (Exception e) {
                // no geocoder here: the fix has no address
            }
        }
        return result;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for or no such provider: try the next one
            }
        }
        return null;
    }
}
