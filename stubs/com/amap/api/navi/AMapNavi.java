// Stand-in for the AMap navigation SDK's AMapNavi. AMap's route planner can't be had here:
// a route is "calculated" whenever it has a start and an end point.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	/** the code of a route that lacks its start or its end */
	private static final int NO_ROUTE = 2;
	private static AMapNavi instance;
	private final CopyOnWriteArrayList<AMapNaviListener> listeners = new CopyOnWriteArrayList<AMapNaviListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	public void calculateDriveRoute(final List<NaviLatLng> from, final List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : listeners) {
					if (from.isEmpty() || to.isEmpty()) {
						listener.onCalculateRouteFailure(NO_ROUTE);
					} else {
						listener.onCalculateRouteSuccess();
					}
				}
			}
		});
	}

	/**
	 * AMap's startNavi starts guiding along the calculated route; this one only calls onStartNavi
	 * on each current listener, at once, and always returns true.
	 */
	public boolean startNavi(int mode) {
		for (AMapNaviListener listener : listeners) {
			listener.onStartNavi(mode);
		}
		return true;
	}
}
