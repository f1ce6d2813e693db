// Stand-in for the AMap navigation SDK's AMapNaviView, a map renderer that can't run here: a plain View.
package com.amap.api.navi;

import android.content.Context;
import android.view.View;

public class AMapNaviView extends View {
	public AMapNaviView(Context context) {
		super(context);
	}
}
