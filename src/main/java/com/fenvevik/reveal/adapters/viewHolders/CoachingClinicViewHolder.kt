/*
 * Shows a coaching clinic row with name and chat-now text views, bound by ButterKnife on
 * construction, and forwards taps anywhere on the row to an optional listener set later through
 * setClickListener; without a listener, taps are ignored.
 */
package com.fenvevik.reveal.adapters.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.fenvevik.reveal.R
import com.fenvevik.reveal.views.CustomTextView

class CoachingClinicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    @BindView(R.id.tv_coaching_clinic_name)
    lateinit var coachingClinicNameTextView: CustomTextView

    @BindView(R.id.tv_coaching_clinic_chat_now)
    lateinit var coachingClinicChatNowTextView: CustomTextView

    private var clickListener: OnItemClickListener? = null

    init {
        ButterKnife.bind(this, itemView)
        itemView.setOnClickListener(this)
    }

    fun setClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    override fun onClick(view: View) {
        if (clickListener != null) {
            // RecyclerView reports adapterPosition as NO_POSITION (-1) while the row is detached
            // or an adapter update is pending.
            clickListener!!.onItemClick(adapterPosition)
        }
    }

    interface OnItemClickListener {

        fun onItemClick(position: Int)
    }
}
