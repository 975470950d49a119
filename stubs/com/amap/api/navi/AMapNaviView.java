// Stand-in for the AMap navigation SDK's map renderer: a plain View.
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AMapNaviView extends View {
	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
