// Stand-in for the AMap navigation SDK's AMapNaviLocation: nothing reads it.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
