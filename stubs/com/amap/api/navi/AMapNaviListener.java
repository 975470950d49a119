// Stand-in for the AMap navigation SDK's route and guidance callbacks.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
	void onArriveDestination();
	void onArrivedWayPoint(int wayPoint);
	void onCalculateRouteFailure(int errorCode);
	void onCalculateRouteSuccess();
	void onEndEmulatorNavi();
	void onGetNavigationText(int type, String text);
	void onGpsOpenStatus(boolean enabled);
	void onInitNaviFailure();
	void onInitNaviSuccess();
	void onLocationChange(AMapNaviLocation location);
	void onNaviInfoUpdate(NaviInfo info);
	void onNaviInfoUpdated(AMapNaviInfo info);
	void onReCalculateRouteForTrafficJam();
	void onReCalculateRouteForYaw();
	void onStartNavi(int mode);
	void onTrafficStatusUpdate();
}
