/*
 * Shows the details of one team, received as the Parcelable extra "data", on swipeable pages under
 * a title tab strip. The pages come from SInfoPagerAdapter, which is handed the support fragment
 * manager and the team object.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

public class InfoActivity
        extends ActionBarActivity {
	public FragmentManager fragmentManager;
	// Stadium data
	public DataMannschaft dm;
	SInfoPagerAdapter mSInfoPagerAdapter;
	ViewPager mViewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The key "data" must match the key under which the starting intent stored the team.
			dm = extras.getParcelable("data");
		}
		if (dm == null) {
			finish();
		}
		setContentView(R.layout.activity_info);
		mSInfoPagerAdapter = new SInfoPagerAdapter(getSupportFragmentManager(),
		        dm);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSInfoPagerAdapter);
		
		PagerTabStrip pagertabtitle = (PagerTabStrip) findViewById(R.id.pager_title_strip);
		pagertabtitle.setDrawFullUnderline(true);
		// Holds this activity's own manager.
		fragmentManager = getSupportFragmentManager();
	}
}
