// Stand-in for the AMap location SDK's LocationManagerProxy: hands on to Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationManagerProxy {
	/** the code of a fix that can't be had: the provider is off */
	private static final int PROVIDER_OFF = 1;
	private final LocationManager manager;

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** "lbs" is the network provider; an interval below 0 asks for one fix only. */
	public void requestLocationData(String provider, long interval, float distance, final AMapLocationListener listener) {
		String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		if (!manager.isProviderEnabled(name)) {
			listener.onLocationChanged(new AMapLocation(new Location(name), PROVIDER_OFF));
			return;
		}
		LocationListener fixes = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location, 0));
			}
		};
		if (interval < 0) {
			manager.requestSingleUpdate(name, fixes, Looper.getMainLooper());
		} else {
			manager.requestLocationUpdates(name, interval, distance, fixes, Looper.getMainLooper());
		}
	}
}
