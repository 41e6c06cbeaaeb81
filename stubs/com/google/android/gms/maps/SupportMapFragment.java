// Stand-in for Google Maps (play-services-maps), whose renderer cannot run here and whose served
// versions lack getMap(). It keeps what the app hands it, so that it can be read back.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A fragment holding one GoogleMap; its view is a plain, unrendered area. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(0xFFD8E8C8);
        return view;
    }

    public GoogleMap getMap() {
        return map;
    }
}
