package de.zalrevia.rbf_stadionfinder_liga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTeamRowsStatusAndAd() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.lv_mannschaften);
		assertEquals(20, list.getAdapter().getCount());
		TextView status = (TextView) activity.findViewById(R.id.tv_status);
		assertEquals(View.VISIBLE, status.getVisibility());
		LinearLayout werbung = (LinearLayout) activity.findViewById(R.id.ll_werbung);
		assertTrue(werbung.getChildAt(0) instanceof AdView);
	}
}
