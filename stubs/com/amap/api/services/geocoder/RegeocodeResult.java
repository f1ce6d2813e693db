// Stand-in for the AMap search SDK's RegeocodeResult: nothing here searches the other way.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
