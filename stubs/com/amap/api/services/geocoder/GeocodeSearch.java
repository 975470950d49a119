// Stand-in for the AMap search SDK, whose geocoding comes from AMap's server: it answers from a small table of real places.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	/** 名称、城市、纬度、经度、地址 */
	private static final String[][] PLACES = {
		{"天安门", "北京", "39.908722", "116.397499", "北京市东城区东长安街天安门"},
		{"外滩", "上海", "31.240018", "121.490317", "上海市黄浦区中山东一路外滩"},
		{"广州塔", "广州", "23.106414", "113.324553", "广州市海珠区阅江西路222号广州塔"},
	};
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Matches only exact table names, filtered by city if given; always replies on the main thread
	 * with code 0.
	 */
	public void getFromLocationNameAsyn(GeocodeQuery query) {
		List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		String city = query.getCity();
		for (String[] place : PLACES) {
			if (place[0].equals(query.getLocationName()) && (city == null || city.isEmpty() || place[1].equals(city))) {
				found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(place[2]), Double.parseDouble(place[3])), place[4]));
			}
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onGeocodeSearched(new GeocodeResult(found), 0));
	}

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);
		void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}
