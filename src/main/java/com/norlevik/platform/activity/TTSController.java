/*
 * Speaks navigation text aloud. One process-wide instance keeps the application context. Once
 * startSpeaking is called, it creates one TextToSpeech engine and registers itself as a listener
 * on the shared AMapNavi. Each onGetNavigationText callback is then queued behind any speech still
 * playing, and every other navigation event is ignored. startSpeaking must run before any text
 * arrives, because until then mTts is null.
 */
package com.norlevik.platform.activity;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

/**
 * 语音播报：把导航文字交给系统的 TextToSpeech
 */
public class TTSController implements AMapNaviListener {
	/**
	 * Created lazily by getInstance and then kept for the life of the process.
	 */
	private static TTSController ttsManager;
	private Context mContext;
	private TextToSpeech mTts;

	private TTSController(Context context) {
		// Holding the application context rather than the caller's lets this long-lived instance
		// outlive an Activity passed in.
		mContext = context.getApplicationContext();
	}

	/**
	 * synchronized so that two threads calling at once still share one instance. Only the first
	 * call's context is kept, and later contexts are ignored.
	 */
	public static synchronized TTSController getInstance(Context context) {
		if (ttsManager == null) {
			ttsManager = new TTSController(context);
		}
		return ttsManager;
	}

	/**
	 * 开始语音播报
	 */
	public void startSpeaking() {
		// Repeated calls reuse the same engine. The null listener means nothing is told when the
		// engine finishes initialising.
		if (mTts == null) {
			mTts = new TextToSpeech(mContext, null);
		}
		AMapNavi.getInstance(mContext).setAMapNaviListener(this);
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// QUEUE_ADD appends after speech already queued instead of cutting it off, so back-to-back
		// prompts are all heard. The type argument is not used.
		mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onEndEmulatorNavi() {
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
}
