/*
 * Exercises MainActivity under Robolectric: the team list as first shown, its re-sorting when a
 * network location fix arrives, the status views that follow the provider's state, the info menu,
 * a Play Services log entry, and DataMannschaft's distance text, ordering and parceling. Each test
 * gets a fresh activity that the field initialisers take through setup. fix() feeds a location
 * through the shadow LocationManager and then advances the main looper so that the activity
 * handles it.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so that a test can later pause and resume this same activity.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
	private final MainActivity activity = controller.setup().get();
	private final ListView list = (ListView) activity.findViewById(R.id.lv_mannschaften);

	private View row(int position) {
		// Passing null as the recycled view makes the adapter build a fresh row, which reflects
		// the current sort and distances.
		return list.getAdapter().getView(position, null, list);
	}

	private DataMannschaft team(int position) {
		return (DataMannschaft) list.getItemAtPosition(position);
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private void fix(double lat, double lon) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Updates are asked for at most every 5 minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
	}

	@Test
	public void startShowsTeamRowsStatusAndAd() {
		// Before any fix, every row shows its name, a crest drawable named wap_ plus the team's
		// wappen value, an empty distance text and an empty progress bar.
		assertEquals(20, list.getAdapter().getCount());
		for (int i = 0; i < 20; i++) {
			View row = row(i);
			assertEquals(team(i).name, text(row, R.id.tv_name));
			int crest = activity.getResources().getIdentifier("wap_" + team(i).wappen, "drawable", activity.getPackageName());
			assertTrue(crest != 0);
			assertEquals(crest, shadowOf(((ImageView) row.findViewById(R.id.iv_wappen)).getDrawable()).getCreatedFromResId());
			assertEquals("", text(row, R.id.tv_entfernung));
			assertEquals(0, ((ProgressBar) row.findViewById(R.id.pbar)).getProgress());
		}
		assertEquals("Chemnitzer FC", team(0).name);
		assertEquals("Gellertstraße<br/>09130 Chemnitz", team(0).adresse);
		// Searching state: the status text and the spinner are visible, and the hint stays hidden
		// until a fix arrives.
		assertEquals(View.VISIBLE, visibility(R.id.tv_status));
		assertEquals(View.VISIBLE, visibility(R.id.progressBar));
		assertEquals(View.GONE, visibility(R.id.tv_hinweis));
		assertTrue(((LinearLayout) activity.findViewById(R.id.ll_werbung)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void positionFixSortsTeamsByDistance() {
		// After a fix near Dresden, Dresden comes first with a distance in km to two decimals, and
		// the list is non-decreasing by distance.
		fix(51.0405, 13.7320); // Dresden Hbf
		assertEquals("SG Dynamo Dresden", team(0).name);
		assertTrue(text(row(0), R.id.tv_entfernung).matches("\\d\\.\\d\\d km"));
		for (int i = 1; i < 20; i++)
			assertTrue(team(i - 1).entfernung <= team(i).entfernung);
		assertEquals(100, ((ProgressBar) row(19).findViewById(R.id.pbar)).getProgress());
		assertEquals(View.GONE, visibility(R.id.tv_status));
		assertEquals(View.GONE, visibility(R.id.progressBar));
		assertEquals(View.VISIBLE, visibility(R.id.tv_hinweis));

		fix(51.3127, 9.4797); // Kassel: every team is nearer than the farthest from Dresden
		assertEquals("FC Rot-Weiß Erfurt", team(0).name);
		// The last row still reads 100, so the bars scale to the current farthest team and not to
		// the largest distance seen earlier.
		assertEquals(100, ((ProgressBar) row(19).findViewById(R.id.pbar)).getProgress());

		// A fix that arrives while the activity is paused leaves the order as it was after the
		// Kassel fix; once resumed, fixes re-sort the list again.
		controller.pause();
		fix(51.0405, 13.7320);
		assertEquals("FC Rot-Weiß Erfurt", team(0).name);
		controller.resume(); // paused and resumed without a stop, e.g. under a dialog
		fix(51.0405, 13.7320);
		assertEquals("SG Dynamo Dresden", team(0).name);
	}

	@Test
	public void providerSwitchedOffAndOnSetsStatus() {
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		TextView status = (TextView) activity.findViewById(R.id.tv_status);
		// Idling the main looper after each switch lets the provider callback run, which sets the
		// error status and then the searching status.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.status_fehler), status.getText().toString());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.status_suche), status.getText().toString());
	}

	@Test
	public void infoMenuShowsInfoToast() {
		Menu menu = new PopupMenu(activity, list).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_info)));
		assertEquals(activity.getString(R.string.info), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingPlayServicesIsLoggedAndStartGoesOn() {
		// The field initialisers already finished setup, so a matching log entry under tag KAN
		// shows that the failure was logged and the start still completed.
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KAN"))
			logged |= item.msg.startsWith("Fehler : ");
		assertTrue(logged);
	}

	/**
	 * Every field that must survive parceling, gathered so one assertEquals compares them all;
	 * entfernung is left out and need not survive.
	 */
	private static List<Object> fields(DataMannschaft d) {
		return Arrays.<Object>asList(d.name, d.url, d.info, d.zuginfo, d.bild, d.stehplaetze, d.sitzplaetze, d.plaetze,
				d.stadion, d.adresse, d.wappen, d.getLat(), d.getLon(), d.id);
	}

	@Test
	public void distanceTextOrderingAndParcelRules() {
		DataMannschaft dm = team(3);
		// Zero gives an empty string, 1000 stays in metres with one decimal, and 12340 shows as
		// 12.34 km.
		dm.entfernung = 0f;
		assertEquals("", dm.getEntfernung());
		dm.entfernung = 1000f;
		assertEquals("1000.0 m", dm.getEntfernung());
		dm.entfernung = 12340f;
		assertEquals("12.34 km", dm.getEntfernung());

		DataMannschaft near = new DataMannschaft();
		near.entfernung = 5f;
		assertTrue(near.compareTo(dm) < 0 && dm.compareTo(near) > 0);

		// The capacity fields are set to known strings first; setDataPosition(0) rewinds the
		// parcel so that CREATOR reads what writeToParcel wrote.
		dm.sitzplaetze = "20000";
		dm.stehplaetze = "12066";
		Parcel parcel = Parcel.obtain();
		dm.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertEquals(fields(dm), fields((DataMannschaft) DataMannschaft.CREATOR.createFromParcel(parcel)));
	}
}
