/*
 * A custom bottom bar built on BaseTransientBottomBar. create inflates a layout with one action
 * button, sets the message as the button's text and sends clicks to an optional listener. The
 * caller must still call show on the returned bar.
 */
package com.fenvevik.reveal.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.fenvevik.reveal.R

class MessageSnackBar : BaseTransientBottomBar<MessageSnackBar> {
    constructor(
        parent: ViewGroup, content: CustomSnackBarView
    ) : super(parent, content, content) {
        getView().setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        // The 90 is in pixels and lifts the content above the bottom edge.
        getView().setPadding(0, 0, 0, 90)
    }

    interface ActionClickListener {
        fun onAction()
    }

    companion object {
        fun create(
            viewGroup: ViewGroup, message: String, clickListener: ActionClickListener?
        ): MessageSnackBar {
            val inflater = LayoutInflater.from(viewGroup.context)
            val content = inflater.inflate(
                R.layout.snackbar_schedule_syncing,
                viewGroup,
                false
            ) as CustomSnackBarView
            // requireViewById throws if the layout has no btnAction.
            val actionButton = content.requireViewById<CustomButtonView>(R.id.btnAction)
            actionButton.setText(message)
            actionButton.setOnClickListener { v: View? ->
                onActionClicked(
                    clickListener,
                    v
                )
            }
            return MessageSnackBar(viewGroup, content)
        }

        private fun onActionClicked(
            listener: ActionClickListener?, view: View?
        ) {
            // With a null listener the click does nothing.
            if (listener != null) {
                listener.onAction()
            }
        }
    }
}
