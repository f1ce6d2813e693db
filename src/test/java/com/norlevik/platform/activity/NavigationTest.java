/*
 * Robolectric tests of the navigation screens, run over the AMap stubs: GdNaviLocation, given an
 * address and a city, is fed a network fix and geocoder results and must either open
 * SimpleViewActivity or toast, finishing either way. Other tests check that navigation text
 * reaches TTSController's engine and that SimpleViewActivity shows the view and starts navigation.
 */
package com.norlevik.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final LocationManager locationManager = app.getSystemService(LocationManager.class);
	/**
	 * Every built controller goes here so destroyActivities closes it even after a failed
	 * assertion.
	 */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void grantLocation() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@After
	public void destroyActivities() {
		for (ActivityController<?> controller : started) {
			controller.close();
		}
	}

	/**
	 * Searches only the owner's own class, not its superclasses; a renamed field fails with
	 * NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Starts GdNaviLocation as Android does and answers its fix, with the given addresses for the geocoder. */
	private GdNaviLocation navigate(boolean providerOn, List<Address> found) throws Exception {
		// Set before setup, since the stub LocationManagerProxy checks the provider only when a
		// request is made, and then replies at once with an error fix.
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, providerOn);
		Intent intent = new Intent(app, GdNaviLocation.class).putExtra("location", "天安门").putExtra("city", "北京");
		ActivityController<GdNaviLocation> controller = Robolectric.buildActivity(GdNaviLocation.class, intent);
		started.add(controller);
		GdNaviLocation activity = controller.setup().get();
		// Reaches through the activity's geocoderSearch into the stub's Android Geocoder, whose
		// shadow then answers lookups with found.
		Geocoder geocoder = (Geocoder) field(field(activity, "geocoderSearch"), "geocoder");
		shadowOf(geocoder).setFromLocation(found);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.90);
		fix.setLongitude(116.39);
		shadowOf(locationManager).simulateLocation(fix);
		// Idling runs what the stubs posted to the main looper, such as geocoding answers, before
		// the activity is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void navigatesToTheAddress() throws Exception {
		Address address = new Address(Locale.CHINA);
		address.setLatitude(39.91);
		address.setLongitude(116.40);
		// An address is found, so SimpleViewActivity must be started next and this activity must
		// finish.
		GdNaviLocation activity = navigate(true, Collections.singletonList(address));
		assertEquals(SimpleViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void toastsWhatStopsNavigation() throws Exception {
		assertTrue(navigate(false, Collections.<Address>emptyList()).isFinishing());
		assertEquals("定位出现异常,无法导航", ShadowToast.getTextOfLatestToast());
		assertTrue(navigate(true, Collections.<Address>emptyList()).isFinishing());
		assertEquals("抱歉，此地址无法导航", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void speaksTheNavigationText() throws Exception {
		// No extras at all: setup alone is expected to register a listener on AMapNavi that hands
		// text to TTSController.
		started.add(Robolectric.buildActivity(GdNaviLocation.class, new Intent()).setup());
		// No engine produces text here, so each listener in the stub's private list is called
		// directly.
		for (AMapNaviListener listener : (List<AMapNaviListener>) field(AMapNavi.getInstance(app), "listeners")) {
			listener.onGetNavigationText(1, "前方路口右转");
		}
		TextToSpeech tts = (TextToSpeech) field(TTSController.getInstance(app), "mTts");
		assertEquals("前方路口右转", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void navigationScreenStartsNavigation() throws Exception {
		final List<String> heard = new ArrayList<String>();
		AMapNaviListener listener = (AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { AMapNaviListener.class }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				heard.add(method.getName());
				// Identity equals lets the stub's addIfAbsent and remove, which compare with
				// equals, match this proxy; any equals calls land in heard too.
				return args != null && proxy == args[0]; // equals: only itself
			}
		});
		AMapNavi.getInstance(app).setAMapNaviListener(listener);
		ActivityController<SimpleViewActivity> controller = Robolectric.buildActivity(SimpleViewActivity.class, new Intent(app, SimpleViewActivity.class));
		started.add(controller);
		ViewGroup content = controller.setup().get().findViewById(android.R.id.content);
		// Removed before asserting, so a failure can't leave the recorder on the shared AMapNavi.
		AMapNavi.getInstance(app).removeAMapNaviListener(listener);
		assertTrue(content.getChildAt(0) instanceof AMapNaviView);
		// The stub's startNavi calls onStartNavi on each listener at once, which is why the
		// listener is set before setup.
		assertTrue(heard.contains("onStartNavi"));
	}
}
