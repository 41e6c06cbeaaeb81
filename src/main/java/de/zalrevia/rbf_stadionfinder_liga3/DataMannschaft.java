/*
 * Holds one team's club and stadium data as text, passes it between Android components as a
 * Parcelable, and orders teams by distance. Coordinates stay strings until initLocation parses
 * them into a Location. errechneEntfernung then fills entfernung, which getEntfernung formats and
 * compareTo sorts by. readFromParcel must read the fields in the order writeToParcel writes them,
 * and it always rebuilds the Location.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class DataMannschaft
        implements Comparable<DataMannschaft>, Parcelable {
	
	public static final Creator CREATOR = new Creator() {

		@Override
		public DataMannschaft createFromParcel(Parcel in) {
			return new DataMannschaft(in);
		}

		@Override
		public DataMannschaft[] newArray(int size) {
			return new DataMannschaft[size];
		}
	};
	String			name;
	String			url;
	String			info;
	String			zuginfo;
	String			bild;
	String			stehplaetze;
	String			sitzplaetze;
	String			plaetze;
	String			stadion;
	String			adresse;
	String			wappen;
	String			coord_lat;
	String			coord_lon;
	Integer			id;
	Float			entfernung;
	private Location	location	= null;
	
	/**
	 * Every text field starts as "", so coord_lat and coord_lon need numeric text before
	 * initLocation, getLat or getLon, because Float.valueOf throws NumberFormatException on an
	 * empty string.
	 */
	public DataMannschaft() {
		name = "";
		url = "";
		info = "";
		zuginfo = "";
		bild = "";
		stehplaetze = "";
		sitzplaetze = "";
		plaetze = "";
		stadion = "";
		adresse = "";
		wappen = "";
		coord_lat = "";
		coord_lon = "";
		entfernung = 0.0f;
		id = -1;
	}
	
	public DataMannschaft(Parcel in) {
		readFromParcel(in);
	}
	
	public String getWappen() {
		return "wap_".concat(wappen);
	}
	
	public String getWappenMini() {
		return "mi_".concat(wappen);
	}
	
	/*
	 * Künstliche Location zu dem Stadion erzeugen
	 */
	public void initLocation() {
		location = new Location("");
		location.setLatitude(Float.valueOf(coord_lat));
		location.setLongitude(Float.valueOf(coord_lon));
		// Clearing entfernung here means an object read from a parcel shows no distance until
		// errechneEntfernung runs again.
		entfernung = 0.0f;
	}
	
	public float getLat() {
		return Float.valueOf(coord_lat);
	}
	
	public float getLon() {
		return Float.valueOf(coord_lon);
	}
	
	public void errechneEntfernung(Location aktpos) {
		// Needs initLocation to have run first, because location is null until then.
		entfernung = location.distanceTo(aktpos);
	}
	
	public String getEntfernung() {
		// Zero counts as not yet computed. Example: 2345.6 gives "2.35 km" and 850 gives "850.0
		// m". Exactly 1000 gives "1000.0 m" because the test is strictly greater. The decimal
		// separator follows the default locale.
		if (entfernung == 0) return "";
		else if (entfernung > 1000.0f) {
			return String.format("%.02f", entfernung / 1000).concat(" km");
		}
		return String.format("%.01f", entfernung).concat(" m");
	}
	
	/*
	 * geordnete Ausgabe nach Entfernung
	 */
	@Override
	public int compareTo(DataMannschaft dm) {
		// Float.compareTo puts the nearest stadium first when a list is sorted.
		return entfernung.compareTo(dm.entfernung);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(info);
		dest.writeString(zuginfo);
		dest.writeString(bild);
		dest.writeString(stehplaetze);
		dest.writeString(sitzplaetze);
		dest.writeString(plaetze);
		dest.writeString(stadion);
		dest.writeString(adresse);
		dest.writeString(wappen);
		dest.writeString(coord_lat);
		dest.writeString(coord_lon);
		dest.writeInt(id);
		dest.writeFloat(entfernung);
	}
	
	private void readFromParcel(Parcel in) {
		name = in.readString();
		url = in.readString();
		info = in.readString();
		zuginfo = in.readString();
		bild = in.readString();
		stehplaetze = in.readString();
		sitzplaetze = in.readString();
		plaetze = in.readString();
		stadion = in.readString();
		adresse = in.readString();
		wappen = in.readString();
		coord_lat = in.readString();
		coord_lon = in.readString();
		id = in.readInt();
		entfernung = in.readFloat();
		initLocation();
	}
}
