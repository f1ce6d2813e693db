/*
 * Speaks navigation prompts: one shared instance owns a TextToSpeech engine, and startSpeaking
 * registers it as a listener on the shared AMapNavi so each onGetNavigationText call is queued on
 * that engine. Every other navigation callback is left empty. Nothing is heard until startSpeaking
 * has been called.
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
 * 语音播报：朗读导航的提示文字
 */
public class TTSController implements AMapNaviListener {
	/**
	 * Set by the first getInstance call and never cleared here.
	 */
	private static TTSController ttsManager;
	private Context mContext;
	private TextToSpeech mTts;

	private TTSController(Context context) {
		// The application context is kept so the shared instance holds on to no Activity.
		mContext = context.getApplicationContext();
		mTts = new TextToSpeech(mContext, null);
	}

	/**
	 * Later calls return the first instance and ignore their context.
	 */
	public static synchronized TTSController getInstance(Context context) {
		if (ttsManager == null) {
			ttsManager = new TTSController(context);
		}
		return ttsManager;
	}

	public void startSpeaking() {
		AMapNavi.getInstance(mContext).setAMapNaviListener(this);
	}

	/**
	 * The type argument is ignored; every text is spoken the same way.
	 */
	@Override
	public void onGetNavigationText(int type, String text) {
		// 排在上一句之后播报
		mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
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
