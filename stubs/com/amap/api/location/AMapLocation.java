// Stand-in for the AMap location SDK's AMapLocation: an Android Location with an error code, 0 for a fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final int errorCode;

	public AMapLocation(Location location, int errorCode) {
		super(location);
		this.errorCode = errorCode;
	}

	public AMapException getAMapException() {
		return new AMapException();
	}

	public class AMapException {
		public int getErrorCode() {
			return errorCode;
		}
	}
}
