/*
 * Feeds a list of Country entries to a spinner, showing each entry's countryName in a
 * single_item_spinner row.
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
import com.fenvevik.reveal.entities.Country

import java.util.ArrayList

/**
 * CountryListAdapter is an Adapter that shows the single-item spinner.
 */
class CountryListAdapter(
    private val mContext: Context,
    private val mCountryList: ArrayList<Country>
) : BaseAdapter() {
    private lateinit var mCountryName: TextView

    override fun getCount() = mCountryList.size

    /**
     * Returns the position itself, not the Country, so callers of getItem get an Int index.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int) = position.toLong()

    @SuppressLint("ViewHolder")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A new row is inflated on every call and convertView is ignored, which is why the
        // ViewHolder lint warning is suppressed.
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.single_item_spinner, parent, false
        )
        mCountryName = view.findViewById<TextView>(R.id.countryNameEditText)!!
        mCountryName.text = mCountryList[position].countryName
        return view
    }
}
