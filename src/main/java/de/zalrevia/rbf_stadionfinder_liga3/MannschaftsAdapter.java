/*
 * Binds each DataMannschaft to a list row showing its name, distance text, crest image and a
 * progress bar scaled against MainActivity.maxEntfernung. Rows are recycled, and a ViewHolder
 * stored in each row's tag saves repeated view lookups. The list it wraps is the same object
 * MainActivity sorts, so notifyDataSetChanged redraws the rows in the new order.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class MannschaftsAdapter extends ArrayAdapter<DataMannschaft> {

    private final Activity context;
    private final ArrayList<DataMannschaft> daten;

    public MannschaftsAdapter(Activity context, ArrayList<DataMannschaft> daten) {
        super(context, R.layout.lv_item_mannschaft, daten);
        this.context = context;
        this.daten = daten;
    }

    static class ViewHolder {
        public TextView name,entfernung;
        public ImageView wappen;
        public ProgressBar pbar;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // reuse views
        View rowView = convertView;
        // A row is inflated and its child views are looked up only when no recycled view is passed
        // in.
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.lv_item_mannschaft, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.name = (TextView) rowView.findViewById(R.id.tv_name);
            viewHolder.entfernung = (TextView) rowView.findViewById(R.id.tv_entfernung);
            viewHolder.wappen = (ImageView) rowView.findViewById(R.id.iv_wappen);
            viewHolder.pbar = (ProgressBar) rowView.findViewById(R.id.pbar);
            
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        DataMannschaft dm = daten.get(position);
        holder.name.setText(dm.name);
        
        // The placeholder crest is set first so a recycled row never keeps the previous team's
        // crest when no resource is found.
        holder.wappen.setImageResource(R.drawable.wap_unbekannt);
        
        holder.entfernung.setText(dm.getEntfernung());
   		
        if (MainActivity.maxEntfernung > 0)
        {
     		// The bar shows the distance as a percentage of the largest distance, rounded up. With
     		// a maximum of 340 and a distance of 87, 100/340*87 is about 25.6, giving 26. The
     		// farthest team gets 100.
     		int prozent = (int)Math.ceil((100.0f / MainActivity.maxEntfernung) * dm.entfernung);
    		holder.pbar.setProgress(prozent);
        }
    	else
    		holder.pbar.setProgress(0);
        
        if ( dm != null)
        {
        	// bild auswaehlen
        	String wappen = dm.getWappen();

    		// The crest drawable is resolved by the name returned from getWappen. An identifier of
    		// 0 means no such drawable exists.
    		int res_wappen = context.getResources().getIdentifier("de.zalrevia.rbf_stadionfinder_liga3:drawable/" + wappen, null, null);

    		// unbekanntes Wappen behalten, wenn keine Ressource gefunden wurde
    		if (res_wappen != 0)
    			holder.wappen.setImageResource(res_wappen);
        }
        
        return rowView;
    }
}
