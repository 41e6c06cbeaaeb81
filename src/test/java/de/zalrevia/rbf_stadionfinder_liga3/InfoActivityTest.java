/*
 * Drives InfoActivity through Robolectric from a real tap on the team list, then checks the pager,
 * the overview page's texts, ad and mini map, the Intents its clickable lines start, and the full
 * map page. Pages are found by fragment class after the main looper has run. Maps are read back
 * through the GoogleMap each SupportMapFragment holds, which keeps the camera position and markers
 * it was given.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	/**
	 * Position of SG Dynamo Dresden in the list before any sorting; the last test expects the map
	 * page's marker at this index to be Dresden's as well.
	 */
	private static final int DRESDEN = 10;

	/**
	 * Field initialisers run in declaration order for each test's fresh instance, so the tap
	 * happens first and the activity is then built from the Intent it produced.
	 */
	private final Intent tapped = tapRow(DRESDEN);
	private final InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, tapped).setup().get();
	private final DataMannschaft team = activity.dm;

	/** Taps a row of the team list and returns the Intent that the tap starts. */
	private static Intent tapRow(int position) {
		// setupActivity runs create, start and resume, so the list is filled before the click;
		// without a location fix the rows keep their starting order.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.lv_mannschaften);
		shadowOf(list).performItemClick(position);
		return shadowOf(main).getNextStartedActivity();
	}

	private Fragment page(Class<?> type) {
		// Runs queued main-looper work first, so fragment transactions posted during setup are
		// applied before the fragments are searched.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(fragment))
				return fragment;
		throw new AssertionError("no page " + type.getSimpleName());
	}

	private static GoogleMap map(Fragment page, int id) {
		// Finds the map fragment nested in the page by view id and returns the map the page
		// configured.
		return ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(id)).getMap();
	}

	private String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private Intent click(int id) {
		page(MInfoFragment.class).getView().findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tappedRowOpensPagerWithOverviewAndMap() {
		assertEquals(InfoActivity.class.getName(), tapped.getComponent().getClassName());
		assertEquals("SG Dynamo Dresden", ((DataMannschaft) tapped.getParcelableExtra("data")).name);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Übersicht", pager.getAdapter().getPageTitle(0));
		assertEquals("Karte", pager.getAdapter().getPageTitle(1));
		// Started without the "data" extra, the activity finishes itself during create.
		assertTrue(Robolectric.buildActivity(InfoActivity.class).create().get().isFinishing());
	}

	@Test
	public void overviewShowsTeamDetailsMiniMapAndAd() {
		Fragment page = page(MInfoFragment.class);
		View view = page.getView();
		// Expected values for row 10; the address shows street and postcode on two lines.
		assertEquals("SG Dynamo Dresden", text(view, R.id.tv_wappen));
		assertEquals("Lennéstraße 12\n01069 Dresden", text(view, R.id.tv_adresse));
		assertEquals("Stadion Dresden", text(view, R.id.tv_stadionname));
		assertEquals("Autobahn: A4, A17", text(view, R.id.tv_anfahrt_auto));
		assertEquals("Bahnhof: Dresden Hbf", text(view, R.id.tv_anfahrt_zug));
		assertEquals("32.066", text(view, R.id.tv_stadplaetze));
		assertEquals("Vereinshomepage:\nhttp://www.dynamo-dresden.de", text(view, R.id.tv_url));
		assertEquals("Navigation starten: \n51.041111, 13.748333", text(view, R.id.tv_gps));
		assertTrue(((LinearLayout) view.findViewById(R.id.ll_werbung)).getChildAt(0) instanceof AdView);

		GoogleMap mini = map(page, R.id.mini_map);
		assertEquals(14f, mini.getCameraPosition().zoom, 0f);
		assertEquals(team.getLat(), mini.getCameraPosition().target.latitude, 1e-9);
		assertEquals(team.getLon(), mini.getCameraPosition().target.longitude, 1e-9);
		assertEquals(1, mini.getMarkers().size());
		MarkerOptions marker = mini.getMarkers().get(0).getOptions();
		assertEquals("Stadion Dresden", marker.getTitle());
		// The expected id is looked up by name, so a missing mi_dresden drawable yields 0 and the
		// check fails unless the icon id is also 0.
		assertEquals(activity.getResources().getIdentifier("mi_dresden", "drawable", activity.getPackageName()),
				marker.getIcon().resourceId);
	}

	@Test
	public void homepageLineOpensTeamUrl() {
		Intent view = click(R.id.tv_url);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.dynamo-dresden.de", view.getDataString());
	}

	@Test
	public void gpsLineStartsNavigationToStadium() {
		Intent view = click(R.id.tv_gps);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The URI starts with lat,lon, then a q query that repeats the coordinates with the comma
		// encoded as %2C and adds the address in parentheses, percent-encoded as UTF-8, and ends
		// with zoom 16.
		String lat = String.valueOf(team.getLat()), lon = String.valueOf(team.getLon());
		assertEquals("geo:" + lat + "," + lon + "?q=" + lat + "%2C" + lon + "(Lenn%C3%A9stra%C3%9Fe%2012%2001069%20Dresden)&z=16",
				view.getDataString());
	}

	@Test
	public void mapPageShowsEveryStadiumAroundTheTeam() {
		GoogleMap karte = map(page(KartenFragment.class), R.id.stadion_map);
		assertEquals(12f, karte.getCameraPosition().zoom, 0f);
		assertEquals(team.getLat(), karte.getCameraPosition().target.latitude, 1e-9);
		assertTrue(karte.isMyLocationEnabled());
		assertEquals(20, karte.getMarkers().size());
		MarkerOptions dresden = karte.getMarkers().get(DRESDEN).getOptions();
		assertEquals("Stadion Dresden", dresden.getTitle());
		// The snippet joins street and postcode with " - ", where the overview text uses a line
		// break.
		assertEquals("Lennéstraße 12 - 01069 Dresden", dresden.getSnippet());
		for (int i = 0; i < 20; i++)
			assertTrue(karte.getMarkers().get(i).getOptions().getIcon().resourceId != 0);
	}
}
