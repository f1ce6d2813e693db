// Stand-in for the AMap search SDK's GeocodeResult: the addresses found.
package com.amap.api.services.geocoder;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {
	private final List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();

	GeocodeResult(List<Address> found) {
		for (Address address : found) {
			addresses.add(new GeocodeAddress(address));
		}
	}

	public List<GeocodeAddress> getGeocodeAddressList() {
		return addresses;
	}
}
