// Stand-in for the AMap navigation SDK's NaviInfo: nothing reads it.
package com.amap.api.navi.model;

public class NaviInfo {
}
