/*
 * Supplies the fragments for a team's detail pager. Position 0 shows an overview, position 1 a
 * map, and position 2 the club web page. The first two receive the team as a Parcelable, while the
 * web page gets only its URL. getCount returns NUM_PAGES, which limits how many positions the
 * pager requests, and titles are read from beschriftung by position.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SInfoPagerAdapter extends FragmentPagerAdapter {
	
	
	private final int NUM_PAGES = 2;
	private DataMannschaft datamannschaft;
	private final String[] beschriftung = new String[] {
	        "Übersicht", "Karte", "Vereins-Webseite"
	    };
	

	public SInfoPagerAdapter(FragmentManager fm,DataMannschaft dm) {
		super(fm);
		datamannschaft = dm;
		
	}

	@Override
	public Fragment getItem(int position) {

        Fragment fragment;
        Bundle args;
		
		switch(position)
		{
			case 0:
				 args = new Bundle();
				// The team is passed as a Parcelable under "data", the key the fragments read it
				// back from.
				args.putParcelable("data",datamannschaft);

				fragment = new MInfoFragment();
				fragment.setArguments(args);
				
				break;
			case 1:
				args = new Bundle();
				args.putParcelable("data",datamannschaft);
				fragment = new KartenFragment();
				fragment.setArguments(args);
				break;
			case 2:
				args = new Bundle();
				// The web fragment receives only the team's URL string, under "url".
				args.putString("url", datamannschaft.url);
				fragment = new WebFragment();
				fragment.setArguments(args);
			
				
				break;
	
			default:
				// Any other position gets an overview fragment without arguments.
				fragment = new MInfoFragment();
		}
			
       return fragment;
	}


	@Override
    public int getCount() {
        return NUM_PAGES;
    }

   @Override
    public CharSequence getPageTitle(int position) {
       return beschriftung[position];
    }

}
