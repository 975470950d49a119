/*
 * Drives a one-shot navigation setup from a destination name to a route. onCreate reads the
 * destination and city from the Intent and asks for a single location fix. The fix becomes the
 * start point, and the destination text is then geocoded asynchronously. The first geocode match
 * becomes the end point, and a driving route is requested between the two. On success the activity
 * opens SimpleViewActivity and closes itself; any failure along the chain shows a toast and closes
 * it.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.bdhny.R;

import java.util.ArrayList;

public class GdNaviLocation extends Activity  implements AMapNaviListener, AMapNaviViewListener, GeocodeSearch.OnGeocodeSearchListener  {
	private TextView jwdTextView;
	private GeocodeSearch geocoderSearch;
	private String addressName;
	/**
	 * 开始点
	 */
	private NaviLatLng mNaviStart = new NaviLatLng();
	/**
	 * 结束点
	 */
	private NaviLatLng mNaviEnd = new NaviLatLng();
	/**
	 * Each list holds the single start or end point handed to calculateDriveRoute; points are only
	 * appended, once per successful geocode result.
	 */
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	/** 
	 * 进度条
	 */
	private ProgressDialog progDialog = null;
	private LocationManagerProxy mLocationManger;
	/**
	 * Set once a valid fix arrives; calculateRoute reads it to decide between requesting a fix and
	 * resetting.
	 */
	private boolean mIsGetGPS = false;
	private ProgressDialog mGPSProgressDialog ;
	/** 
	* 计算路线的进度框
	*/
	private ProgressDialog mRouteCalculatorProgressDialog;
	/**
	 * Holds this activity; onGeocodeSearched uses it for the route dialog and the AMapNavi
	 * instance.
	 */
	private Context context;
	private String weizhi;
	private String locationString="天安门";
	private String city="北京";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when the extra is absent, so these reads replace the field
		// defaults whenever the Intent is missing them.
		locationString=getIntent().getStringExtra("location");
		city=getIntent().getStringExtra("city");
		// The geocoder and its listener are set up before calculateRoute, because the location
		// callback calls getLatlon, which uses geocoderSearch.
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		progDialog = new ProgressDialog(this);
		// context is assigned here, before the route chain starts, so it is set by the time
		// onGeocodeSearched reads it.
		context=this;
		setContentView(R.layout.test);
		calculateRoute();
		TTSController.getInstance(this).startSpeaking();
	}

	/**
	 * 更新车辆当前位置监听类
	 * */
	private AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			// The null check comes first so getAMapException is never called on a null location;
			// any nonzero error code counts as a failed fix.
			if (location!= null&&location.getAMapException().getErrorCode() == 0) {
				mIsGetGPS = true;
				//所在位置经纬度
				mNaviStart = new NaviLatLng(location.getLatitude(),location.getLongitude());
				// Latitude and longitude are joined with no separator, e.g. 39.9 and 116.4 give
				// "位置39.9116.4".
				weizhi="位置"+mNaviStart.getLatitude()+mNaviStart.getLongitude();
				// The destination lookup starts only after the start point is known, so both
				// points exist when the geocode callback builds the route.
				getLatlon(locationString);
			} else {
				showToast("定位出现异常,无法导航");
				// Without a start point no route can be built, so the activity closes.
				finish();
			}
		}

	};
	/**
	 * 计算驾车路线
	 */
	private void calculateRoute() {
		if (!mIsGetGPS) {
			mLocationManger = LocationManagerProxy.getInstance(this);
			// 请求一次定位，结果在 mLocationListener 中处理
			mLocationManger.requestLocationData(
					"lbs", -1, 15, mLocationListener);
		} else {
			// When a fix was already taken, the call only clears the flag, so the next call
			// requests a fresh fix instead of reusing the old one.
			mIsGetGPS = false;
		}

	}
	public void showDialog(){
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取地址");
		progDialog.show();
	}
	
	public void dismissDialog(){
		if(progDialog!=null){
			progDialog.dismiss();
		}
	}
	/** 
	* 显示进度条对话框
	*/
	private void showGPSProgressDialog(){
		// The dialog is created lazily and reused across calls.
		if(mGPSProgressDialog == null){
			mGPSProgressDialog = new ProgressDialog(this);
		}
		mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mGPSProgressDialog.setIndeterminate(false);
		mGPSProgressDialog.setCancelable(true);
		mGPSProgressDialog.setMessage("定位中...");
		mGPSProgressDialog.show();
	}

	/** 
	* 隐藏进度条对话框
	*/
	private void dissmissGPSProgressDialog(){
		if(mGPSProgressDialog != null){
			mGPSProgressDialog.dismiss();
		}
	}
	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onLockMap(boolean isLock) {

	}

	@Override
	public void onNaviCancel() {

	}

	@Override
	public void onNaviMapMode(int isLock) {

	}

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onArrivedWayPoint(int arg0) {

	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
		showToast("规划失败,错误码" + errorCode);
		// The dialog was created and shown in onGeocodeSearched just before the route request, and
		// it is closed before the activity finishes.
		mRouteCalculatorProgressDialog.dismiss();
		finish();
	}

	@Override
	public void onCalculateRouteSuccess() {
		
	   mRouteCalculatorProgressDialog.dismiss();
	   // Route success hands off to SimpleViewActivity, and finish removes this activity from the
	   // back stack.
	   Intent intent=new Intent(this,SimpleViewActivity.class);
	   startActivity(intent);
	   finish();
	}
	

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onGetNavigationText(int type, String text) {

	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {

	}

	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {

	}

	@Deprecated
	@Override
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onStartNavi(int arg0) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mLocationManger is non-null only if calculateRoute requested a fix; both the listener
		// and the proxy are released.
		if (mLocationManger != null) {
			mLocationManger.removeUpdates(mLocationListener);
			mLocationManger.destroy();
		}
		// Unregisters the navigation listener that onGeocodeSearched registered, so no route
		// callback reaches the destroyed activity.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		
	}
	
	/**
	 * The query is limited to the city taken from the Intent, and the result arrives in
	 * onGeocodeSearched.
	 */
	public void getLatlon(String name){
		
		// name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
		GeocodeQuery query = new GeocodeQuery(name, city);
		//没有限定查询的经纬度范围
				
		geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	
		
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// rCode 0 means success; the only further check is that at least one address was returned.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {

				// Only the first match is used as the destination, even when several addresses
				// come back.
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
			    addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
						+ address.getFormatAddress();
				mNaviEnd = new NaviLatLng(address.getLatLonPoint().getLatitude(),address.getLatLonPoint().getLongitude());
				Log.d("获取的位置信息", addressName);
				mStartPoints.add(mNaviStart);

				mEndPoints.add(mNaviEnd);
				String teString="开始地址"+mNaviStart.getLatitude()+mNaviStart.getLongitude()+"结束地址"+mNaviEnd.getLatitude()+mNaviEnd.getLongitude();
				Log.d("位置",teString);
				// The dialog is created before the route request, because the success and failure
				// callbacks dismiss it.
				mRouteCalculatorProgressDialog = new ProgressDialog(context);
				mRouteCalculatorProgressDialog.setCancelable(true);

				// The listener must be registered before calculateDriveRoute so that
				// onCalculateRouteSuccess or onCalculateRouteFailure reaches this activity.
				AMapNavi.getInstance(context).setAMapNaviListener(this);
				AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints, mEndPoints, null,
						AMapNavi.DrivingDefault);
				
				mRouteCalculatorProgressDialog.show();
				
			} else {
				showToast("抱歉，此地址无法导航");
				finish();
			}
			
		} else if (rCode == 27) {
			showToast("未知的主机，不能获取地址");
			finish();
		} else if (rCode == 32) {
			showToast("服务器异常");
			finish();
		} else {
			// Every nonzero result code, known or not, shows a message and ends with finish below.
			if (rCode == 21) {
				showToast("抱歉，操作异常");
			} else if (rCode == 22) {
				showToast("抱歉，连接存在异常，请检查网络是否通畅");
			} else if (rCode == 23) {
				showToast("连接超时");
			} else if (rCode == 24) {
				showToast("抱歉,找不到对应的地址");
			} else if (rCode == 25) {
				showToast("抱歉，发生异常");
			} else if (rCode == 26) {
				showToast("抱歉，访问的地址有错误");
			} else if (rCode == 28) {
				showToast("抱歉，连接服务器失败");
			} else if (rCode == 30) {
				showToast("抱歉，网络通讯发生异常");
			} else if (rCode == 31) {
				showToast("抱歉，服务器异常");
			} else if (rCode == 33) {
				showToast("抱歉，服务返回信息失败");
			} else if (rCode == 34) {
				showToast("抱歉，服务维护中，请稍后");
			} else if (rCode == 36) {
				showToast("抱歉，请求有误");
			}else {
				showToast("抱歉，服务出错");
			}
			finish();
		}
		
	}

	
	
}
