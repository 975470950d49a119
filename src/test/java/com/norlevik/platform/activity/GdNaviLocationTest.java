/*
 * Robolectric tests of the GdNaviLocation screen, which is launched with a place name and a city
 * in its intent. Its location fix, geocoding and route result each arrive as a task posted to the
 * main looper. Each test therefore decides how far the flow goes by idling the looper, running
 * single tasks or calling callbacks directly. Each test then checks either that SimpleViewActivity
 * was started or that a failure toast was shown and the activity is finishing.
 */
package com.norlevik.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNavi;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GdNaviLocationTest {
	/** 像系统那样带着 location、city 启动；hasPosition 时设备先有位置 */
	private static GdNaviLocation start(String location, String city, boolean hasPosition) {
		Context context = RuntimeEnvironment.getApplication();
		// simulateLocation gives the GPS provider a last known position, which
		// LocationManagerProxy.requestLocationData reads. Without it, the fix comes back with
		// ERROR_NO_LOCATION.
		if (hasPosition) {
			Location position = new Location(LocationManager.GPS_PROVIDER);
			position.setLatitude(39.9);
			position.setLongitude(116.3);
			shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(position);
		}
		Intent intent = new Intent(context, GdNaviLocation.class).putExtra("location", location).putExtra("city", city);
		// Only onCreate runs here, so everything it posted stays queued until a test drives the
		// main looper.
		return Robolectric.buildActivity(GdNaviLocation.class, intent).create().get();
	}

	/**
	 * A failure must both show this text as the newest toast and finish the activity.
	 */
	private static void assertFailed(String toast, GdNaviLocation activity) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void navigatesToThePlace() {
		GdNaviLocation activity = start("天安门", "北京", true);
		// Idling runs the queued fix, geocode answer and route result in turn. The chain must end
		// with SimpleViewActivity launched.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SimpleViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stopsWhenLeftBeforeAFix() {
		GdNaviLocation activity = start("天安门", "北京", true);
		// Destroying before the looper runs must drop the still-pending location answer, so
		// nothing is started afterwards.
		activity.onDestroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void showsEachFailureAndFinishes() {
		GdNaviLocation activity = start("天安门", "北京", false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFailed("定位出现异常,无法导航", activity);

		// 天安门 is listed only under 北京 in GeocodeSearch's table, so searching it in 上海 finds no
		// address.
		activity = start("天安门", "上海", true);
		shadowOf(Looper.getMainLooper()).idle();
		assertFailed("抱歉，此地址无法导航", activity);

		activity = start("外滩", "上海", true);
		shadowOf(Looper.getMainLooper()).runOneTask(); // 定位
		shadowOf(Looper.getMainLooper()).runOneTask(); // 地理编码，已请求路线
		// Two single tasks stop before AMapNavi's posted route result runs. The failure is
		// therefore injected by hand, and its code must be appended to the toast text.
		activity.onCalculateRouteFailure(AMapNavi.ERROR_NO_POINT);
		assertFailed("规划失败,错误码" + AMapNavi.ERROR_NO_POINT, activity);

		activity = start("外滩", "上海", true);
		// Calls the geocode callback directly, with the fix still pending. A null result with
		// rCode 23 is expected to give the 连接超时 toast.
		activity.onGeocodeSearched(null, 23);
		assertFailed("连接超时", activity);
	}

	@Test
	public void speaksNavigationText() throws Exception {
		GdNaviLocation activity = start("天安门", "北京", true);
		TTSController controller = TTSController.getInstance(activity);
		controller.onGetNavigationText(1, "前方路口右转");
		// mTts is private, so reflection is used to reach the engine and read what its shadow last
		// spoke. This relies on startSpeaking having created it during the activity's create.
		Field tts = TTSController.class.getDeclaredField("mTts");
		tts.setAccessible(true);
		assertEquals("前方路口右转", shadowOf((TextToSpeech) tts.get(controller)).getLastSpokenText());
	}
}
