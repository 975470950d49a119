// Stand-in for the AMap search SDK's reverse-geocoding result: nothing reads it.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
