// Stand-in for the AMap navigation SDK's AMapNaviInfo: nothing reads it.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
