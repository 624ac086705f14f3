/*
 * Shows paged City items in RecyclerView rows built from the platform's two-line list layout, with
 * the city name on the first line and the department on the second. The paging library supplies
 * items through getItem, and CITY_DIFF tells it which rows stand for the same city and whether a
 * row must be rebound. Each bind attaches a new click handler that captures the city bound at that
 * moment.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvevik.reveal.entities.City

/**
 * The pages of cities the city search finds: one row per city with its name and department. A tap
 * hands the city to the listener.
 */
class CityListAdapter(private val onClickListener: OnClickListener) :
    PagingDataAdapter<City, CityListAdapter.CityViewHolder>(CITY_DIFF) {

    /**
     * A fun interface, so callers can pass a lambda; the city is nullable because getItem returns
     * a nullable City.
     */
    fun interface OnClickListener {
        fun onClick(city: City?)
    }

    class CityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val department: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // getItem can give null for a position whose page is not loaded; the safe calls then clear
        // both texts, and a tap passes null.
        val city = getItem(position)
        holder.name.text = city?.cityName
        holder.department.text = city?.department
        holder.itemView.setOnClickListener { onClickListener.onClick(city) }
    }

    private companion object {
        /** Cities are the same when their codes are. */
        val CITY_DIFF = object : DiffUtil.ItemCallback<City>() {
            // The same cityCode means the same row even if the name or department changed;
            // areContentsTheSame then decides whether it is rebound.
            override fun areItemsTheSame(oldItem: City, newItem: City) = oldItem.cityCode == newItem.cityCode

            override fun areContentsTheSame(oldItem: City, newItem: City) =
                oldItem.cityName == newItem.cityName && oldItem.department == newItem.department
        }
    }
}
