/*
 * Shows one team's details on a page: texts, crest, stadium photo, a small map and a banner ad,
 * plus taps that open the club site or a navigation app. onCreateView reads the team from the
 * arguments under "data" and fills the texts. onActivityCreated runs after it: it resolves images
 * by resource name, sets up the map found in the child fragment manager, and creates the ad.
 * onResume and onDestroy forward to that ad view, so they depend on onActivityCreated having
 * created it. onDestroyView removes the nested map fragment.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MInfoFragment
        extends Fragment
        implements View.OnClickListener {
	/**
	 * Shows the team name, with the small crest drawn to its left.
	 */
	private TextView			tv_wappen;
	private ImageView			iv_stadion;
	private DataMannschaft	datam;
	// Layout für Stadion Map
	private SupportMapFragment	mMapFragment;
	private GoogleMap			mMap;
	
	// Werbfeinblendung
	private AdView				adView;
	/**
	 * Container from frag_minfo that receives the banner view created in onActivityCreated.
	 */
	private LinearLayout			ll_werbung;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		datam = getArguments().getParcelable("data");
		
		View rootView = inflater.inflate(R.layout.frag_minfo, container, false);
		tv_wappen = (TextView) rootView.findViewById(R.id.tv_wappen);
		iv_stadion = (ImageView) rootView.findViewById(R.id.iv_stadion);
		TextView tv_adresse = (TextView) rootView.findViewById(R.id.tv_adresse);
		TextView tv_stadionname = (TextView) rootView
		        .findViewById(R.id.tv_stadionname);
		TextView tv_anfahrtAuto = (TextView) rootView
		        .findViewById(R.id.tv_anfahrt_auto);
		TextView tv_anfahrtZug = (TextView) rootView
		        .findViewById(R.id.tv_anfahrt_zug);
		TextView tv_plaetze = (TextView) rootView
		        .findViewById(R.id.tv_stadplaetze);
		TextView tv_sitzplaetze = (TextView) rootView
		        .findViewById(R.id.tv_stadsitzplaetze);
		TextView tv_stehplaetze = (TextView) rootView
		        .findViewById(R.id.tv_stadstehplaetze);
		TextView tv_url = (TextView) rootView.findViewById(R.id.tv_url);
		TextView tv_email = (TextView) rootView.findViewById(R.id.tv_email);
		TextView tv_gps = (TextView) rootView.findViewById(R.id.tv_gps);
		
		ll_werbung = (LinearLayout) rootView.findViewById(R.id.ll_werbung);
		// Without a team, every view keeps its layout text and no click listener is set.
		if (datam != null) {
			tv_wappen.setText(datam.name);
			// adresse, info and zuginfo hold HTML markup such as <br/> line breaks, which
			// Html.fromHtml renders. The other fields are shown as plain text.
			tv_adresse.setText(Html.fromHtml(datam.adresse));
			tv_stadionname.setText(datam.stadion);
			tv_anfahrtAuto.setText(Html.fromHtml(datam.info));
			tv_anfahrtZug.setText(Html.fromHtml(datam.zuginfo));
			tv_plaetze.setText(datam.plaetze);
			tv_stehplaetze.setText(datam.stehplaetze);
			tv_sitzplaetze.setText(datam.sitzplaetze);
			tv_url.setText("Vereinshomepage:\n" + datam.url);
			tv_gps.setText("Navigation starten: \n" + datam.coord_lat + ", "
			        + datam.coord_lon);
			
			// Both taps go to onClick, which tells them apart by view id.
			tv_url.setOnClickListener(this);
			tv_gps.setOnClickListener(this);
		}
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Map wieder entfernen
		try {
			// mini_map lives in this fragment's child fragment manager and is removed together with
			// this view. Any exception, for example with no activity attached, is printed and ignored.
			SupportMapFragment fragment = (SupportMapFragment) this
			        .getChildFragmentManager()
			        .findFragmentById(R.id.mini_map);
			FragmentTransaction ft = getChildFragmentManager()
			        .beginTransaction();
			ft.remove(fragment);
			ft.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Uses the "mi_" crest name from getWappenMini. The same resource id serves as the text
		// drawable and as the map marker icon.
		int res_wappen = getActivity().getResources().getIdentifier(
		        "de.zalrevia.rbf_stadionfinder_liga3:drawable/"
		                + datam.getWappenMini(), null, null);
		tv_wappen.setCompoundDrawablesWithIntrinsicBounds(res_wappen, 0, 0, 0);
		
		// bild holds the drawable name of the stadium photo, used without any prefix.
		int res_stadionbild = getActivity().getResources().getIdentifier(
		        "de.zalrevia.rbf_stadionfinder_liga3:drawable/" + datam.bild,
		        null, null);
		iv_stadion.setImageResource(res_stadionbild);
		
		mMapFragment = ((SupportMapFragment) getChildFragmentManager()
		        .findFragmentById(R.id.mini_map));
		// When getMap returns null, the map is left unconfigured.
		mMap = mMapFragment.getMap();
		
		if (mMap != null) {
			float lat = datam.getLat();
			float lon = datam.getLon();
			LatLng position_stadion = new LatLng(lat, lon);
			
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			
			// Zoom 14, closer than the league map's 12, with a single marker titled with the
			// stadium name.
			CameraPosition cpos = CameraPosition.fromLatLngZoom(
			        position_stadion, 14);
			mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cpos));
			mMap.setMyLocationEnabled(false);
			
			mMap.addMarker(new MarkerOptions().position(position_stadion)
			        .title(datam.stadion)
			        .icon(BitmapDescriptorFactory.fromResource(res_wappen)));
		}
		
		// Werbung
		adView = new AdView(getActivity());
		// Each run of onActivityCreated creates a new AdView and adds it to ll_werbung. The ad
		// unit id comes from a string resource.
		adView.setAdUnitId(getString(R.string.AD_UNIT_ID2));
		adView.setAdSize(AdSize.BANNER);
		ll_werbung.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.i("KAN", "Start Fragment hier");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}
	
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.tv_url:
			String url = datam.url;
			// Opens the club URL in whichever app handles ACTION_VIEW for it. startActivity throws
			// ActivityNotFoundException if no app does.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;
		case R.id.tv_gps:
			String longitude = String.valueOf(datam.getLon());
			String latitude = String.valueOf(datam.getLat());
			// Flattens the HTML address into one line for the map label, so "A<br/>B" becomes "A
			// B".
			String zname = datam.adresse.replace("<br/>", " ");
			
			// Builds geo:lat,lon?q=lat,lon(label)&z=16, so a map app centres on the point at zoom
			// 16 and labels it with the address. Uri.encode percent-encodes the commas and spaces
			// in the query. Example: lat 50.5, lon 12.5 and label "A B" give
			// geo:50.5,12.5?q=50.5%2C12.5(A%20B)&z=16.
			String uriBegin = "geo:" + latitude + "," + longitude;
			String query = latitude + "," + longitude + "(" + zname + ")";
			String encodedQuery = Uri.encode(query);
			String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
			Uri uri = Uri.parse(uriString);
			Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(mapIntent);
			break;
		}
	}
}
