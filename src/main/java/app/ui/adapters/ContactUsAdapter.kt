/*
 * Shows a list of PhoneText entries in a RecyclerView, one row per entry, with the phone in the
 * value text and the description in the label text. Each holder gets its own inflated row binding,
 * and every holder shares the same listener. A tap anywhere on the row reports the phone text
 * currently shown in that row, so the click passes along whatever onBindViewHolder last wrote
 * there.
 */
package app.ui.adapters

import app.databinding.ItemTwoTextBinding
import app.featureconfig.PhoneText
import listeners.ItemClickListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenvevik.reveal.views.CustomTextView

class ContactUsAdapter(
        private val localDataSet: List<PhoneText>,
        private val monItemClickListener: ItemClickListener
)
    : RecyclerView.Adapter<ContactUsAdapter.ContactViewHolder>() {

    class ContactViewHolder(private val binding: ItemTwoTextBinding,
                            private var onItemClickListener: ItemClickListener) : RecyclerView.ViewHolder(binding.root),
            View.OnClickListener {
        val phoneNumber: CustomTextView = binding.valueText
        val description: CustomTextView = binding.labelText

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The number is read from the view, not from the data list, so no position lookup is
            // needed when the holder is rebound.
            onItemClickListener.onPhoneNumberClick(phoneNumber.text.toString())
        }
    }

    override fun onBindViewHolder(viewHolder: ContactViewHolder, position: Int) {
        viewHolder.phoneNumber.text = localDataSet[position].getPhone()
        viewHolder.description.text = localDataSet[position].getDesc()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ContactViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding: ItemTwoTextBinding = ItemTwoTextBinding.inflate(inflater, viewGroup, false)
        return ContactViewHolder(binding = binding, onItemClickListener = monItemClickListener)
    }

    override fun getItemCount(): Int {
        return localDataSet.size
    }

}
