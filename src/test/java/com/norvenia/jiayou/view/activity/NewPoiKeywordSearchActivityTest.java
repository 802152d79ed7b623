/*
 * Drives NewPoiKeywordSearchActivity without a real location client or POI search. fix() hands a
 * location to the screen's own listener, and station() calls its onPoiSearched callback with a
 * one-item page built by PoiResult.createPagedResult. Location permission is granted through the
 * Robolectric application shadow only when a test calls grantLocation(), so the second test first
 * meets the screen without it. After the callbacks, the main looper is idled so that posted list
 * updates reach the RecyclerView before views are read.
 */
package com.norvenia.jiayou.view.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norvenia.jiayou.Phone;
import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.find;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewPoiKeywordSearchActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void grantLocation() {
        // Granting before setup() lets the screen see the permission at start; the second test
        // grants only after setup, so its first checks see the permission missing.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A fix in Beijing handed to the screen's listener, as AMap's location client hands it. */
    private static void fix(NewPoiKeywordSearchActivity activity) {
        AMapLocation location = new AMapLocation("gps");
        // AMap reports a successful location with error code 0, so the listener takes this one as
        // valid.
        location.setErrorCode(0);
        location.setProvince("北京市");
        // The city code matches the one station() puts in its query, so the search result belongs
        // to the city the location names.
        location.setCityCode("010");
        location.setAddress("北京市朝阳区建国路88号");
        location.setLatitude(39.9);
        location.setLongitude(116.46);
        activity.mLocationListener.onLocationChanged(location);
    }

    /** One station answered for the screen's search ("加油站" in the fix's city, 20 a page). */
    private static void station(NewPoiKeywordSearchActivity activity) {
        PoiSearch.Query query = new PoiSearch.Query("加油站", "", "010");
        query.setPageSize(20);
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("B000A1", new LatLonPoint(39.91, 116.47), "建国路加油站", "建国路99号"));
        // The page says 20 results over 1 page; 1000 is the AMap search success code, so the
        // screen treats the result as a good answer.
        activity.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, pois), 1000);
    }

    @Test
    public void aFixShowsTheProvincesPricesAndAStationOpensTheMapChoice() throws Exception {
        grantLocation();
        NewPoiKeywordSearchActivity activity = Robolectric.buildActivity(NewPoiKeywordSearchActivity.class).setup().get();
        fix(activity);
        // Waits for a price line of the location's province; adsView must then hold exactly four
        // children.
        await(() -> texts(activity.adsView).contains("0#柴油  7.19元/升"));
        assertEquals(4, activity.adsView.getChildCount());
        assertEquals("北京市朝阳区建国路88号", activity.tvAddress.getText().toString());

        station(activity);
        // Idling the main looper delivers the adapter update posted by the search callback before
        // the station's row is looked up.
        shadowOf(activity.getMainLooper()).idle();
        // The tap goes to R.id.ll inside the station's row and opens a dialog of map choices; tv1
        // in it starts a route intent whose destination is the station's point, 39.91 and 116.47.
        Phone.tap(((View) find(activity.recyclerView, "建国路加油站").getParent()).findViewById(R.id.ll));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Phone.tap(sheet.findViewById(R.id.tv1));
        Intent gaode = shadowOf(activity).getNextStartedActivity();
        assertTrue(gaode.getDataString().startsWith("androidamap://route?"));
        assertTrue(gaode.getDataString().contains("dlat=39.91&dlon=116.47"));
    }

    @Test
    public void withoutPermissionTheDefaultCityAndARefreshDoesNotDoubleTheStations() throws Exception {
        NewPoiKeywordSearchActivity activity = Robolectric.buildActivity(NewPoiKeywordSearchActivity.class).setup().get();
        // Without permission, the address falls back to a default city and a toast warns that the
        // permission is missing.
        assertEquals("北京", activity.tvAddress.getText().toString());
        assertEquals("缺少定位权限,该功能使用将受到限制", ShadowToast.getTextOfLatestToast());

        grantLocation();
        // Each of the two refresh rounds delivers the same single station; one item at the end
        // shows that a refresh replaces the list and does not append to it.
        for (int i = 0; i < 2; i++) {
            ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoRefresh();
            fix(activity);
            station(activity);
        }
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
    }
}
