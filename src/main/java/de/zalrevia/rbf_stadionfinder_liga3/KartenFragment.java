/*
 * Shows a map centred on one team's stadium and marks a fixed list of stadiums, each with its
 * crest. onCreateView takes the team from the fragment arguments under "data". onActivityCreated
 * runs after it: it finds the nested map fragment, moves the camera to that team and adds one
 * marker per entry of five parallel arrays. Index i of coord_lat, coord_lon, name, strasse and
 * wappen describes the same stadium.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class KartenFragment extends Fragment {

	private DataMannschaft datam;

	private GoogleMap mMap;
	private SupportMapFragment mMapFragment;

	/**
	 * Coordinates as decimal-degree text, parsed with Float.valueOf in the marker loop. Entry i
	 * pairs with coord_lon[i].
	 */
	String[] coord_lat = new String[] { "50.842186", "50.960173", "51.465278",
			"54.084958", "54.349167", "51.929722", "48.753889", "50.071244",
			"48.753889", "52.280833", "51.041111", "48.979865", "51.751389",
			"50.9175", "50.000833", "50.598035", "52.125556", "49.767036",
			"48.840556", "53.063775" };
	String[] coord_lon = new String[] { "12.945669", "11.037231", "11.961944",
			"12.095136", "10.123611", "7.624583", "9.188333", "8.256644",
			"9.188333", "8.071111", "13.748333", "9.394126", "14.345556",
			"6.943611", "8.245556", "12.710028", "11.670833", "9.932892",
			"10.072222", "8.842982" };
	String[] name = new String[] { "Stadion an der Gellertstraße",
			"Steigerwaldstadion", "Erdgas Sportpark", "DKB-Arena",
			"Holstein-Stadion", "Preußenstadion", "Gazi-Stadion auf der Waldau",
			"Brita-Arena", "Gazi-Stadion auf der Waldau", "osnatel-Arena",
			"Stadion Dresden", "Mechatronik Arena", "Stadion der Freundschaft",
			"Südstadion", "Bruchwegstadion", "Sparkassen-Erzgebirgsstadion",
			"MDCC-Arena", "Flyeralarm Arena", "Scholz Arena",
			"Weserstadion Platz 11" };
	/**
	 * Marker snippet text: the street, then postcode and town, one entry per stadium.
	 */
	String[] strasse = new String[] { "Gellertstraße - 09130 Chemnitz",
			"Arnstädter Straße 55 - 99096 Erfurt", "Kantstraße 2 - 06110 Halle",
			"Kopernikusstraße 17c - 18057 Rostock",
			"Westring 501 - 24118 Kiel", "Hammer Straße 304 - 48153 Münster",
			"Guts-Muths Weg 4 - 70597 Stuttgart",
			"Berliner Straße 9 - 65189 Wiesbaden",
			"Guts-Muths Weg 4 - 70597 Stuttgart",
			"Scharnhorststraße 50 - 49084 Osnabrück",
			"Lennéstraße 12 - 01069 Dresden",
			"Im Fautenhau 1 - 71546 Aspach",
			"Am Eliaspark 1 - 03042 Cottbus",
			"Am Vorgebirgstor 2 - 50969 Köln",
			"Dr.-Martin-Luther-King-Weg - 55122 Mainz",
			"Lößnitzer Str. 95 - 08280 Aue",
			"Heinz-Krügel-Platz 1 - 39114 Magdeburg",
			"Mittlerer Dallenbergweg 49 - 97082 Würzburg",
			"Stadionweg 3 - 73430 Aalen",
			"Franz-Böhmert-Straße 8 - 28205 Bremen" };
	/**
	 * Drawable resource names that already carry the "mi_" prefix, the same form
	 * DataMannschaft.getWappenMini produces.
	 */
	String[] wappen = new String[] { "mi_chemnitzer_fc", "mi_rw_erfurt",
			"mi_hallescher_fc", "mi_fc_hansa_rostock", "mi_holstein_kiel",
			"mi_preussen_muenster", "mi_stuttgarter_kickers",
			"mi_sv_wehen_wiesbaden", "mi_vfb_stuttgart",
			"mi_vfl_osnabrueck", "mi_dresden", "mi_sonnenhof", "mi_cottbus",
			"mi_fortunakoeln", "mi_mainz", "mi_erzgebirgeaue",
			"mi_magdeburg", "mi_wuerzburgerkickers", "mi_vfraalen",
			"mi_werderbremen" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Expects the arguments bundle to hold a DataMannschaft under "data". onActivityCreated
		// takes the camera position from it.
		datam = getArguments().getParcelable("data");

		View rootView = inflater.inflate(R.layout.frag_karte, container, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// frag_karte's <fragment> puts R.id.stadion_map in this fragment's child fragment manager.
		mMapFragment = ((SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.stadion_map));

		mMap = mMapFragment.getMap();

		// getMap returns null when the map is not available, and then neither the camera nor any
		// marker is set.
		if (mMap != null) {

			float lat = datam.getLat();
			float lon = datam.getLon();
			LatLng position_stadion = new LatLng(lat, lon);

			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			// Zoom 12, centred on this team's stadium. This is wider than the zoom 14 of the mini
			// map in MInfoFragment.
			CameraPosition cpos = CameraPosition.fromLatLngZoom(
					position_stadion, 12);
			mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cpos));
			// Turns on the map's own-position layer, so the user's location appears alongside the
			// stadium markers.
			mMap.setMyLocationEnabled(true);

			int res_wappen;
			LatLng mpos;
			// The bound 20 matches the length of each of the five arrays.
			for (int i = 0; i < 20; i++) {
				lat = Float.valueOf(coord_lat[i]);
				lon = Float.valueOf(coord_lon[i]);

				mpos = new LatLng(lat, lon);
				// Looks up the crest drawable by name in this package. getIdentifier returns 0
				// when no drawable of that name exists.
				res_wappen = getActivity().getResources()
						.getIdentifier(
								"de.zalrevia.rbf_stadionfinder_liga3:drawable/"
										+ wappen[i], null, null);

				mMap.addMarker(new MarkerOptions().position(mpos)
						.title(name[i]).snippet(strasse[i])
						.icon(BitmapDescriptorFactory.fromResource(res_wappen)));
			}
		}
	}
}
