// Stand-in for the AMap navigation SDK's NaviInfo: no engine here fills it.
package com.amap.api.navi.model;

public class NaviInfo {
}
