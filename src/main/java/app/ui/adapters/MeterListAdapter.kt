/*
 * Lists synced meter records in a RecyclerView, and each row shows a device icon, a name and an id
 * above a divider. The icon depends on the glucose unit settings when a formatter is supplied. One
 * row position can have its divider hidden through setHiddenPosition.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding
import app.model.DeviceSyncRecord
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.DeviceResources
import com.fenvevik.reveal.views.CustomTextView

class MeterListAdapter(
    private val mContext: Context,
    private val mGlobalSettingsService: GlucoseUnitFormatter?,
    private val items: List<DeviceSyncRecord>) : RecyclerView.Adapter<MeterListAdapter.MeterViewHolder>() {

    /**
     * -1 matches no adapter position, so every row shows its divider until setHiddenPosition is
     * called.
     */
    private var hiddenPosition: Int = -1
    override fun onBindViewHolder(holder: MeterViewHolder, position: Int) {
        // With no formatter the safe call yields null, and setImageDrawable(null) leaves the row
        // without an icon.
        val drawable = mGlobalSettingsService?.run {
            DeviceResources.getDeviceDrawable(mContext, items[position].deviceType, false,
                isMgDl,
                false,
                unitCode,
                false)
        }

        holder.imageView.setImageDrawable(drawable)
        holder.nameView.text = items[position].displayName
        holder.idView.text = items[position].deviceId
        holder.meterLayout.setPadding(mContext.resources.getDimensionPixelSize(R.dimen.card_margin_lr_land), mContext.resources.getDimensionPixelSize(R.dimen.card_margin_top_bottom_land), mContext.resources.getDimensionPixelSize(R.dimen.card_margin_lr_land), 0)
        // Both branches set visibility because holders are reused. setHiddenPosition does not
        // notify the adapter, so a new value shows only on rows bound after the change.
        if(hiddenPosition == position){
            holder.lineView.visibility = View.GONE
        }else{
            holder.lineView.visibility = View.VISIBLE
        }
    }

    class MeterViewHolder(private val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        val imageView: ImageView = binding.imageView
        val nameView: CustomTextView = binding.textView1
        val idView: CustomTextView = binding.textView2
        val meterLayout: RelativeLayout = binding.contentLayout
        val lineView: View = binding.divider

        /**
         * The two unused text views are hidden once per holder, since no bind path changes them.
         */
        init {
            binding.textView4.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.textView3.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeterViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MeterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setHiddenPosition(nonVisible: Int): Unit {
        hiddenPosition = nonVisible
    }
}
