/*
 * Turns a place name from the launch intent into a driving route that starts at the device's
 * current position, then hands off to SimpleViewActivity. The work is a chain of asynchronous
 * callbacks. onCreate reads the "location" and "city" extras and asks for a single location fix.
 * The location listener stores the fix as the start point and geocodes the place name.
 * onGeocodeSearched takes the first match as the end point and asks the shared AMapNavi instance
 * to plan a drive route, with this activity as its listener. The route callbacks then either open
 * SimpleViewActivity or show a toast, and both close this activity.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.pxsc.R;

import java.util.ArrayList;

/**
 * The navigation and navi-view listener interfaces are implemented so the activity can register
 * with AMapNavi for the route-planning callbacks; most of those callbacks are left empty.
 */
public class GdNaviLocation extends Activity implements AMapNaviListener, AMapNaviViewListener, GeocodeSearch.OnGeocodeSearchListener{
    private ProgressDialog progDialog = null;// 搜索时进度条
    private GeocodeSearch geocoderSearch;
    private String addressName;
    private Context context;
    
    private boolean mIsGetGPS = false;
    private ProgressDialog mGPSProgressDialog;
    private LocationManagerProxy mLocationManger;
    private TextView jwdTextView;
    /**
     * Holds an empty point until the location listener replaces it with the device fix, which
     * happens before any geocode is started.
     */
    private NaviLatLng mNaviStart = new NaviLatLng();
    private NaviLatLng mNaviEnd = new NaviLatLng();
    /**
     * These are lists because calculateDriveRoute takes lists. Each successful geocode appends one
     * point to each list, and nothing clears them.
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
    private ProgressDialog mRouteCalculatorProgressDialog;
    /**
     * onCreate overwrites both fields from the intent, with null when an extra is absent, so these
     * literals never reach a geocode query.
     */
    private String locationString = "天安门";
    private String city = "北京";
    private String weizhi;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationString = getIntent().getStringExtra("location");
        city = getIntent().getStringExtra("city");
        // The listener is attached before calculateRoute starts the chain, so the geocode result
        // always has a receiver.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        progDialog = new ProgressDialog(this);
        context = this;
        setContentView(R.layout.test);
        this.calculateRoute();
        TTSController.getInstance(this).startSpeaking();
    }
    private void calculateRoute() {
        // On the first call mIsGetGPS is still false, so a fix is requested; the location listener
        // sets it to true on success.
        if (!mIsGetGPS) {
            // 初始化定位
            mLocationManger = LocationManagerProxy.getInstance(this);
            // 其中如果间隔时间为-1，则定位只定一次
            //在单次定位情况下，定位无论成功与否，都无需调用removeUpdates()方法移除请求，定位sdk内部会移除
            mLocationManger.requestLocationData("lbs", -1, 15, mLocationListener);
        } 
        else {
            mIsGetGPS = false;
        }

    }
    	/**
    	 * Only the AMapLocation overload acts; the other callbacks are empty.
    	 */
    	private AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onLocationChanged(Location location) {

		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			// 定位成功之后，才进行路径规划
			if (location != null && location.getAMapException().getErrorCode() == 0) {
				mIsGetGPS = true;
				mNaviStart = new NaviLatLng(location.getLatitude(),
						location.getLongitude());
				weizhi = "位置"+mNaviStart.getLatitude()+mNaviStart.getLongitude();
                // The destination is geocoded only after the start point is known, so
                // onGeocodeSearched always pairs a real fix with the destination.
                getLatlon(locationString);
			} else {
				showToast("定位出现异常,无法导航");
				finish();
			}
		}

	};
    public void showDialog() {
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在获取地址");
        progDialog.show();
    }
    /**
     * 隐藏进度条
     */
    public void dismissDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
    
    private void showGPSProgressDialog() {
        if(mGPSProgressDialog == null)
        {
            mGPSProgressDialog = new ProgressDialog(this);
        }
        mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mGPSProgressDialog.setIndeterminate(false);
        mGPSProgressDialog.setCancelable(true);
        mGPSProgressDialog.setMessage("定位中...");
        mGPSProgressDialog.show();
    }

    private void dissmissGPSProgressDialog() {
        if(mGPSProgressDialog != null)
        {
            mGPSProgressDialog.dismiss();
        }
    }
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
	@Override
	public void onArriveDestination() {
		
	}
	@Override
	public void onArrivedWayPoint(int arg0) {
		
	}
	/**
	 * Dismisses the progress dialog that onGeocodeSearched created and showed.
	 */
	@Override
	public void onCalculateRouteFailure(int errorCode) {
	       showToast("规划失败,错误码" + errorCode);
	       mRouteCalculatorProgressDialog.dismiss();
	       finish();
	}
	@Override
	public void onCalculateRouteSuccess() {
		// Dismisses the route dialog and opens SimpleViewActivity. No extras are added to the
		// intent. The activity then finishes, so back navigation skips it.
		mRouteCalculatorProgressDialog.dismiss();
		Intent intent = new Intent(this, SimpleViewActivity.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void onEndEmulatorNavi() {
		
	}
	@Override
	public void onGetNavigationText(int arg0, String arg1) {
		
	}
	@Override
	public void onGpsOpenStatus(boolean arg0) {
		
	}
	@Override
	public void onInitNaviFailure() {
		
	}
	@Override
	public void onInitNaviSuccess() {
		
	}
	@Override
	public void onLocationChange(AMapNaviLocation arg0) {
		
	}
	@Override
	public void onLockMap(boolean arg0) {
		
	}
	@Override
	public void onNaviCancel() {
		
	}
	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
		
	}
	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
		
	}
	@Override
	public void onNaviMapMode(int arg0) {
	
		
	}
	@Override
	public void onNaviSetting() {
		
	}
	@Override
	public void onNaviTurnClick() {
		
	}
	@Override
	public void onNextRoadClick() {
		
	}
	@Override
	public void onReCalculateRouteForTrafficJam() {
		
	}
	@Override
	public void onReCalculateRouteForYaw() {
		
	}
	@Override
	public void onScanViewButtonClick() {
		
	}
	@Override
	public void onStartNavi(int arg0) {
		
	}
	@Override
	public void onTrafficStatusUpdate() {
		
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onGeocodeSearched, so the shared AMapNavi instance
        // stops calling back into the destroyed activity.
        AMapNavi.getInstance(this).removeAMapNaviListener(this);
    }
	  /**
	   * Sends the name together with the city field as an asynchronous geocode query; the answer
	   * arrives in onGeocodeSearched.
	   */
	  public void getLatlon(String name) {
	    	GeocodeQuery query = new GeocodeQuery(name,city);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
	    	geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
		}
		@Override
		public void onGeocodeSearched(GeocodeResult result, int rCode) {
	    	
			// rCode 0 means the query succeeded. It counts only if at least one address came back;
			// an empty list shows "cannot navigate" and closes the activity.
			if (rCode == 0) {
				if (result != null && result.getGeocodeAddressList() != null
						&& result.getGeocodeAddressList().size() > 0) {
					// Only the first candidate is used, even when the place name matches several
					// addresses.
					GeocodeAddress address = result.getGeocodeAddressList().get(0);
					
					addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
							+ address.getFormatAddress();				
					mNaviEnd = new NaviLatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
					Log.d("获取的位置信息", addressName);
					mStartPoints.add(mNaviStart);
					mEndPoints.add(mNaviEnd);
					String routeString = "开始地址"+mNaviStart.getLatitude()+mNaviStart.getLongitude()+"结束地址"+mNaviEnd.getLatitude()+mNaviEnd.getLongitude();
					Log.d("位置", routeString);
					// 初始化路径规划进度框
					mRouteCalculatorProgressDialog = new ProgressDialog(
							context);
					mRouteCalculatorProgressDialog.setCancelable(true);
					AMapNavi.getInstance(context)
							.setAMapNaviListener(this);
					// null means no waypoints, and DrivingDefault picks the default driving
					// strategy.
					AMapNavi.getInstance(context)
							.calculateDriveRoute(mStartPoints, mEndPoints,
									null, AMapNavi.DrivingDefault);
					// The dialog is shown after the request is issued and is dismissed in
					// onCalculateRouteSuccess or onCalculateRouteFailure.
					mRouteCalculatorProgressDialog.show();
					
				} else {
					showToast("抱歉，此地址无法导航");
	                finish();
				}
			} else if (rCode == 27) {
				showToast("未知的主机，不能获取地址");
                finish();
			} else if (rCode == 32) {
				showToast("服务器异常");
			} else {
				// Each remaining known code gets its own message, and any other code gets a
				// generic one. All of these paths reach finish below.
				if (rCode == 21) {
					showToast("抱歉，操作异常");
				} else if (rCode == 22) {
					showToast("抱歉，连接存在异常，请检查网络是否通畅");
				} else if (rCode == 23) {
					showToast("连接超时");
				} else if (rCode == 24) {
					showToast("抱歉,找不到对应的地址");
				} else if (rCode == 25) {
					showToast("抱歉，发生异常");
				} else if (rCode == 26) {
					showToast("抱歉，访问的地址有错误");
				} else if (rCode == 28) {
					showToast("抱歉，连接服务器失败");
				} else if (rCode == 30) {
					showToast("抱歉，网络通讯发生异常");
				} else if (rCode == 31) {
					showToast("抱歉，服务器异常");
				} else if (rCode == 33) {
					showToast("抱歉，服务返回信息失败");
				} else if (rCode == 34) {
					showToast("抱歉，服务维护中，请稍后");
				} else if (rCode == 36) {
					showToast("抱歉，请求有误");
				} else {
					showToast("抱歉，服务出错");
				}
		        finish();
			}
		}
		/**
		 * 逆地理编码回调
		 */
		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

		}

}
