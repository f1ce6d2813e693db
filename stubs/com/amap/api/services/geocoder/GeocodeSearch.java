// Stand-in for the AMap search SDK's GeocodeSearch: hands on to Android's Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Joins city and name into one Geocoder query of 10 addresses at most; every failure gives code
 * 22, unlike AMap's per-cause codes.
 */
public class GeocodeSearch {
	/** the code of a network error, as the callers name it */
	private static final int NETWORK_ERROR = 22;
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		geocoder = new Geocoder(context);
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		geocoder.getFromLocationName(query.city + query.locationName, 10, new Geocoder.GeocodeListener() {
			@Override
			public void onGeocode(List<Address> addresses) {
				answer(new GeocodeResult(addresses), 0);
			}

			@Override
			public void onError(String errorMessage) {
				answer(null, NETWORK_ERROR);
			}
		});
	}

	private void answer(final GeocodeResult result, final int rCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGeocodeSearched(result, rCode);
			}
		});
	}

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}
}
