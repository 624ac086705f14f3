/*
 * Supplies the rows of an option picker list, one text row per option, and highlights the selected
 * option.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.fenvevik.reveal.R

class OptionListAdapter(
    private val context: Context,
    private val options: Array<CharSequence>,
    private val selectedItemPosition: Int,
    private val type: Int) : BaseAdapter() {

    private lateinit var nameView: TextView
    override fun getCount(): Int {
        return options.size
    }

    /**
     * Returns the position itself rather than the option text.
     */
    override fun getItem(pos: Int): Any {
        return pos
    }

    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    /**
     * A fresh row is inflated on every call and convertView is never reused, which is what the
     * lint suppression covers. Each row therefore starts with its layout's default background.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.option_list_item, parent, false)
        nameView = view.findViewById<TextView>(R.id.name)!!

        nameView.text = options[position].toString()
        if(type == 1) {
            if(position == selectedItemPosition) {
                nameView.setBackgroundColor(context.getColor(R.color.clouds))
            }
        } else {
            // For any type other than 1, the selected position is treated as one-based: with
            // selectedItemPosition 3, row 2 is highlighted.
            if(position == (selectedItemPosition - 1)) {
                nameView.setBackgroundColor(context.getColor(R.color.clouds))
            }
        }
        return view
    }
}
