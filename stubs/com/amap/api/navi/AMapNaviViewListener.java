// Stand-in for the AMap navigation SDK's navigation-view callbacks.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	void onLockMap(boolean isLock);
	void onNaviCancel();
	void onNaviMapMode(int mode);
	void onNaviSetting();
	void onNaviTurnClick();
	void onNextRoadClick();
	void onScanViewButtonClick();
}
