package de.zalrevia.rbf_stadionfinder_liga3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows the team's homepage, passed under the argument "url", in a WebView.
 */
public class WebFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		WebView webView = new WebView(getActivity());
		webView.loadUrl(getArguments().getString("url"));

		return webView;
	}
}
