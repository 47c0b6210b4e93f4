/*
 * Binds X0_Model entries, or entries of any subtype, to rows that show the number and name, keep
 * the tag on a start button, and slide in from the right.
 */
package com.quanotia.est_ce_qu_il_t_aime_aussi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class X_ListAdapter extends ArrayAdapter<X0_Model> {
  private Context mContext;
  int mResource;
  public X_ListAdapter(Context context, int resource, ArrayList<? extends X0_Model> cards) {
    // Copies the entries into a new ArrayList<X0_Model> so a list of a subtype can be passed in.
    // Later changes to the caller's list do not reach the adapter.
    super(context, resource, new ArrayList<X0_Model>(cards));
    mContext = context;
    mResource = resource;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    String modelNumber = getItem(position).getModelNumber();
    String modelName = getItem(position).getModelName();
    String modelTag = getItem(position).getModelTag();

    LayoutInflater inflater = LayoutInflater.from(mContext);
    // Inflates a fresh row on every call and ignores any recycled view, so each bind restarts the
    // slide.
    convertView = inflater.inflate(mResource, parent, false);

    // Start off-screen to the right, further for later rows, then slide in
    convertView.setTranslationX((position + 1) * 100);

    TextView tvModelNumber = convertView.findViewById(R.id.ModelNumber);
    TextView tvModelName = convertView.findViewById(R.id.ModelName);
    Button btnStart = convertView.findViewById(R.id.btnStart);

    tvModelNumber.setText(modelNumber);
    tvModelName.setText(modelName);
    btnStart.setTag(modelTag);

    // Moves back by the same offset over 500 ms. For position 2, the row starts 300 px to the
    // right and ends at 0.
    convertView.animate().translationXBy((position + 1) * -100).setDuration(500L).start();

    return convertView;
  }
}
