// Stand-in for the AMap navigation SDK, whose routes come from AMap's server: a route is found when both ends hold a point.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	/** 起点或终点缺失时的错误码 */
	public static final int ERROR_NO_POINT = 2;
	private static AMapNavi instance;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		boolean found = !from.isEmpty() && !to.isEmpty();
		tell(listener -> {
			if (found) {
				listener.onCalculateRouteSuccess();
			} else {
				listener.onCalculateRouteFailure(ERROR_NO_POINT);
			}
		});
		return true;
	}

	/**
	 * Only onStartNavi is reported. Unlike the AMap navigation SDK, no position updates or spoken
	 * guidance follow.
	 */
	public boolean startNavi(int mode) {
		tell(listener -> listener.onStartNavi(mode));
		return true;
	}

	/** 稍后在主线程上通知每个监听者，与 SDK 一样 */
	private void tell(Consumer<AMapNaviListener> call) {
		handler.post(() -> {
			for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
				call.accept(listener);
			}
		});
	}
}
