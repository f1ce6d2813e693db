/*
 * Fills the screen with an AMapNaviView, then, in the same onCreate, starts GPS-mode navigation on
 * the shared AMapNavi instance.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;

/**
 * 导航界面：显示导航视图，并按刚规划好的路线开始导航
 */
public class SimpleViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new AMapNaviView(this));
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
}
