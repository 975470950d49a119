// Stand-in for the AMap search SDK's geocoded address.
package com.amap.api.services.geocoder;

public class GeocodeAddress {
	private final LatLonPoint point;
	private final String formatAddress;

	public GeocodeAddress(LatLonPoint point, String formatAddress) {
		this.point = point;
		this.formatAddress = formatAddress;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getFormatAddress() {
		return formatAddress;
	}
}
