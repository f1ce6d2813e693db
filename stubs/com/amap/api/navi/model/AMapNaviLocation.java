// Stand-in for the AMap navigation SDK's AMapNaviLocation: no engine here fills it.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
