// Stand-in for the AMap navigation SDK's AMapNaviInfo: no engine here fills it.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
