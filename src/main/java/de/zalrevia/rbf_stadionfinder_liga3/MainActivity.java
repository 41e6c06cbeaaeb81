/*
 * Lists the teams from a bundled XML resource and re-sorts them as network location fixes arrive.
 * onCreate sets up the status views, checks Google Play Services, builds the location listener,
 * adds a banner ad, parses the team data and binds the list to MannschaftsAdapter. onResume starts
 * location updates and onPause removes them. Each fix recomputes every team's distance, refreshes
 * the shared static maxEntfernung, sorts the list in place with DataMannschaft's own ordering and
 * notifies the adapter. Tapping a row opens InfoActivity with the chosen team as the "data" extra.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {
	
	private TextView tv_status;
	private TextView tv_hinweis;
	private LocationManager mlocationManager;
	private LocationListener mlocationListner;
	private ListView lv_mannschaften;
	private ProgressBar pbar;
	/**
	 * Largest team distance from the latest fix; MannschaftsAdapter reads it to scale each row's
	 * bar. It stays 0 until the first fix.
	 */
	public static float maxEntfernung = 0;
	
	private Context mcontext;
	
	private ArrayList<DataMannschaft> liste_mannschaften = null;
	private Location aktuellePosition = null;
	
	private MannschaftsAdapter madapter;
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	
    private AdView adView;
	
	
	 String provider;
	 Location location;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		  tv_status = (TextView)findViewById(R.id.tv_status);
		  tv_hinweis = (TextView)findViewById(R.id.tv_hinweis);
		  pbar = (ProgressBar)findViewById(R.id.progressBar);
		  
		  tv_hinweis.setVisibility(View.GONE);
		  tv_status.setVisibility(View.VISIBLE);
		  pbar.setVisibility(View.VISIBLE);
		  
		  // If Play Services are not available, an error dialog with request code 1 is shown, but
		  // setup continues either way.
		  int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		  
		  if (status == ConnectionResult.SUCCESS)
		  {
		      String name = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE;
		      int version = 5089000;
		      Log.d("KAN", "Lib is Installed");
		      Log.d("KAN", "Name: " + name);
		      Log.d("KAN", "Version: " + version);
		  } else {
		      Log.d("KAN", "Fehler : " + status);
		      GooglePlayServicesUtil.getErrorDialog(status, this, 1).show();
		      
		  }
		  
		  

		  mcontext = this;
		  
		  mlocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		  
		  List<String> providers = mlocationManager.getAllProviders();
		  for (String name : providers) {
			  mlocationManager.getProvider(name);
		  }
		  
		  Criteria criteria = new Criteria();
		  
		  criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
		  criteria.setPowerRequirement(Criteria.POWER_LOW);
		  
		  mlocationManager.getBestProvider(criteria, true);
		  
		  
		  // LocationProvider listener defitionen
		  mlocationListner = new LocationListener() {
			
			// Only called after onResume has registered the listener, which is after onCreate has
			// filled liste_mannschaften, so the loop below never sees a null list. A null location
			// is ignored, and the searching status and progress bar stay visible.
			public void onLocationChanged(Location location) {
				Log.d("KAN", "onLocationChanged()");
		        if (location != null) {
		        	String output = "Breite: " + location.getLatitude() + "\n" + "Länge: " + location.getLongitude();
		        	Log.d("KAN", output);
		        	
		        	if (tv_status != null) {
		        		tv_status.setVisibility(View.GONE);
		        		pbar.setVisibility(View.GONE);
		        	}
		        	
		        	if (tv_hinweis != null) {
		        		tv_hinweis.setVisibility(View.VISIBLE);
		        	}
		        
		        	// The fix is kept in aktuellePosition, while the distances are stored on each
		        	// team by errechneEntfernung.
		        	aktuellePosition = location; 

		            // The maximum is reset before the loop so it reflects only this fix. For
		            // example, distances 12, 340 and 87 leave maxEntfernung at 340, which
		            // MannschaftsAdapter then uses to scale its bars.
		            MainActivity.maxEntfernung = 0;
		            for (DataMannschaft dm : liste_mannschaften)
		            {
		                dm.errechneEntfernung( location );
		                
		                // max entfernung berechnen
		                if (dm.entfernung > MainActivity.maxEntfernung)
		                	MainActivity.maxEntfernung = dm.entfernung;
		            }
		            
		           // The adapter wraps this same list object, so sorting in place and notifying is
		           // enough to redraw the rows in the new order.
		           Collections.sort(liste_mannschaften);

		            madapter.notifyDataSetChanged();
		        	
		        }
		
			}
			

			
		
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
		
		
			// When the provider is enabled, the status text switches to the searching message.
			// When it is disabled, the error message is shown instead.
			public void onProviderEnabled(String provider) {
				if (tv_status != null)
				    tv_status.setText(R.string.status_suche);
	
			}
		
		
			public void onProviderDisabled(String provider) {
				if (tv_status != null)
				   tv_status.setText(R.string.status_fehler);
			}
		
		 };
		  
		  // admob
		  
	        // Create an ad.
	        adView = new AdView(this);
	        // The ad unit id comes from a string resource, and a fixed banner size is used.
	        adView.setAdUnitId(getString(R.string.AD_UNIT_ID));
	        adView.setAdSize(AdSize.BANNER);

	        // Add the AdView to the view hierarchy. The view will have no size
	        // until the ad is loaded.
	        
	        LinearLayout ll_werbung = (LinearLayout)findViewById(R.id.ll_werbung);	 
	        
	        ll_werbung.addView(adView);
	        
	        // Trigger an ad request.
	        AdRequest adRequest = new AdRequest.Builder().build();
	        // The request is built with default settings. The ad view is paused, resumed and
	        // destroyed together with the activity's lifecycle below.
	        adView.loadAd(adRequest);
	        
		  
		////////////////////////////////////////////////////////////
		// Mannschaftsdaten laden                                  
		////////////////////////////////////////////////////////////
		  
		liste_mannschaften = new ArrayList<DataMannschaft>();
		
		// This fills liste_mannschaften in document order. If a parse error occurs, the teams
		// completed before the error stay in the list.
		lade_mannschaftsdaten();
		  
			
		// initLocation is called on each team before the adapter or the location listener uses it.
		if (liste_mannschaften.size() > 0)
		{
			   for (DataMannschaft dm : liste_mannschaften)
				   dm.initLocation();
		}
			   
		//  listview
			   
		lv_mannschaften = (ListView)findViewById(R.id.lv_mannschaften);
		// The adapter holds the same list reference that the listener later sorts.
		madapter = new MannschaftsAdapter(this, liste_mannschaften);
		lv_mannschaften.setAdapter(madapter);
		lv_mannschaften.setOnItemClickListener(this);

	}
	

	
	
	////////////////////////////////////////////
	// Mannschaftsdaten laden
	////////////////////////////////////////////
	private void lade_mannschaftsdaten() {
		
		  // The XML resource is resolved by its fully qualified name at runtime rather than
		  // through a generated R constant.
		  int res_xml_mannschaften = getResources().getIdentifier("de.zalrevia.rbf_stadionfinder_liga3:xml/mannschaften", null, null);
		  XmlResourceParser xpp = getResources().getXml(res_xml_mannschaften);
		  try {
			  // parse an xml document
			  
			  int eventType = xpp.getEventType();
		      
			  // currentTag holds the name of the latest start tag, and each TEXT event is routed
			  // to a field by it. A single DataMannschaft collects the values until its closing
			  // tag.
			  String currentTag = null;
			  
			  // eine instanz vorbereiten
			  DataMannschaft data = new DataMannschaft();
			  
			  while (eventType != XmlPullParser.END_DOCUMENT)
			  {
				  if(eventType == XmlPullParser.START_TAG)
				  {

					  currentTag = xpp.getName();
					  
				  } else if(eventType == XmlPullParser.TEXT)
				  {

					  // The id text must parse as an integer for Integer.valueOf. Tags not listed
					  // here are ignored, and fields missing from a team keep their defaults.
					  if ("id".equals(currentTag)) 
						  data.id = Integer.valueOf(xpp.getText());
					  if ("name".equals(currentTag)) 
						  data.name = xpp.getText();
					  if ("url".equals(currentTag)) 
						  data.url = xpp.getText();
					  if ("info".equals(currentTag)) 
						  data.info = xpp.getText();
					  if ("zinfo".equals(currentTag)) 
						  data.zuginfo = xpp.getText();
					  if ("bild".equals(currentTag)) 
						  data.bild = xpp.getText();
					  if ("stadion".equals(currentTag)) 
						  data.stadion = xpp.getText();
					  if ("pl".equals(currentTag)) 
						  data.plaetze = xpp.getText();
					  if ("sipl".equals(currentTag)) 
						  data.sitzplaetze = xpp.getText();
					  if ("stpl".equals(currentTag)) 
						  data.stehplaetze = xpp.getText();
					  if ("adr".equals(currentTag)) 
						  data.adresse = xpp.getText();
					  if ("wappen".equals(currentTag)) 
						  data.wappen = xpp.getText();
					  // k1 and k2 are stored as raw strings in coord_lat and coord_lon and are not
					  // converted here.
					  if ("k1".equals(currentTag))
						  data.coord_lat = xpp.getText();
					  if ("k2".equals(currentTag))
						  data.coord_lon = xpp.getText();
					  
				  } else if(eventType == XmlPullParser.END_TAG) {
					  
					   // Closing a mannschaft element commits the collected team and starts a
					   // fresh instance, so list entries never share one object.
					   if ("mannschaft".equals(xpp.getName())) 
					   {
						   
						   liste_mannschaften.add(data);
						   // neue instanz
						   data = new DataMannschaft();
					   }

				  }
				  eventType = xpp.next();
			  }

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The parser is closed after the loop, including when an exception was caught.
		xpp.close();
	}
	
	
    public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		
		// The title is shown but set to an empty string.
		actionBar.setTitle("");
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The info item shows the info string as a long toast. Any other item falls through to the
		// default handling.
		if (id == R.id.menu_info) {
			Toast.makeText(this, R.string.info, Toast.LENGTH_LONG).show();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
    protected void onStart() {
        super.onStart();
    }
	


	
	@Override
	protected void onPause() {
		// Location updates are removed when the activity pauses, so no fixes are processed in the
		// background.
		adView.pause();
		super.onPause();
		Log.d("KAN", "onPause()");
		mlocationManager.removeUpdates(mlocationListner);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
		// Only the network provider is used, with a minimum interval of 300000 ms (5 minutes) and
		// a minimum distance of 0, so time alone limits how often updates arrive.
		mlocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 300000, 0,
				mlocationListner);
	}
	
	
	  @Override
	  protected void onDestroy() {
	    adView.destroy();
	    super.onDestroy();
	  }
		
    @Override
    protected void onStop()
    {
    	super.onStop();
    }



	/**
	 * The tapped team is read from the list view at pos and passed whole as the "data" extra. Any
	 * failure here is only logged, and no activity is started.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		
		try
		{
			DataMannschaft dm = (DataMannschaft) lv_mannschaften.getItemAtPosition(pos);
			
	        Intent info = new Intent(this, InfoActivity.class);
	        
	        info.putExtra("data",dm);
	        
	        startActivity(info);
			
		} catch (Exception e)
		{
			
			Log.d("KAN","Something is wrong...");
		}
			
	}

}
