/*
 * Shows the simple_navi layout and at once starts GPS-mode navigation on the process-wide AMapNavi
 * instance, with no route or listener set up here.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.norlevik.m.bdhny.R;

/**
 * 路线计算成功后的导航界面
 */
public class SimpleViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_navi);
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
}
