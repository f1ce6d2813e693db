// Stand-in for the AMap search SDK's GeocodeAddress: one address that Android's Geocoder found.
package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
	private final Address address;

	GeocodeAddress(Address address) {
		this.address = address;
	}

	public LatLonPoint getLatLonPoint() {
		return new LatLonPoint(address.getLatitude(), address.getLongitude());
	}

	public String getFormatAddress() {
		return address.getAddressLine(0);
	}
}
