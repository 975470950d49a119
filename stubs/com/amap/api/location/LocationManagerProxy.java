// Stand-in for the AMap location SDK: answers with the device's last known position from Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class LocationManagerProxy {
	/** 设备没有位置时的错误码 */
	public static final int ERROR_NO_LOCATION = 1;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/**
	 * minTime and minDistance are ignored, and the listener is answered only once. This differs
	 * from the AMap location SDK, which keeps sending updates for a positive minTime.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		Location last = null;
		for (String name : manager.getProviders(true)) {
			if (last == null) {
				last = manager.getLastKnownLocation(name);
			}
		}
		AMapLocation location = last != null ? new AMapLocation(last, 0)
				: new AMapLocation(new Location(provider), ERROR_NO_LOCATION);
		handler.postAtTime(() -> listener.onLocationChanged(location), listener, SystemClock.uptimeMillis());
	}

	/** 不再把位置交给 listener */
	public void removeUpdates(AMapLocationListener listener) {
		handler.removeCallbacksAndMessages(listener);
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
