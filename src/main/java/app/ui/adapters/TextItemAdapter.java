/*
 * Shows each HelpNode's title as one line of black text in a list.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import help.HelpNode;

import java.util.List;

public class TextItemAdapter extends ArrayAdapter<HelpNode> {

    private LayoutInflater inflater;

    public TextItemAdapter(Context context, List<? extends HelpNode> objects) {
        // Resource id 0 is passed because getView below inflates its own layout instead of relying
        // on ArrayAdapter's.
        super(context, 0, (List<HelpNode>) objects);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from a fresh simple_list_item_1 layout.
        View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        String node = this.getItem(position).getTitle();
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(node);
        tv.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));

        return view;
    }

}
