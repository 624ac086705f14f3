/*
 * Shows a dialog pinned to the bottom of the screen and passes its two button clicks to a listener
 * set by the caller. newInstance attaches the listener and makes the dialog non-cancelable.
 * onCreate injects the SymbolResources service from the application's startup component.
 * onCreateView inflates the button row and wires each button to one listener callback.
 */
package com.fenvevik.reveal.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvevik.reveal.R
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.services.SymbolResources
import app.databinding.ButtonRowBinding
import javax.inject.Inject

class ActionBottomSheetFragment : BottomSheetDialogFragment() {

    interface DialogClickListener {

        fun onPositiveClick()

        fun onNegativeClick()
    }

    @Inject
    lateinit var service: SymbolResources

    private lateinit var binding: ButtonRowBinding

    var listener: DialogClickListener? = null

    /**
     * Calls super but ignores its result, and returns a plain Dialog built with the transparent
     * bottom-sheet style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialog: Dialog = Dialog(requireContext(), R.style.TransparentBottomSheetDialog)
        // The window is null until the dialog has one, so the safe call skips the gravity setting
        // in that case.
        dialog.window?.setGravity(Gravity.BOTTOM)

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireActivity().application as OneTouchRevealApplication)
            .startupComponent.injectActionBottomSheetFragment(this)
    }

    override fun onCreateView(
                                inflater: LayoutInflater,
                                container: ViewGroup?,
                                savedInstanceState: Bundle?
                              ): View {

        super.onCreateView(inflater, container, savedInstanceState)

        // Inflates without the container, so the row is not attached to a parent here and the
        // dialog hosts the returned root.
        binding = ButtonRowBinding.inflate(LayoutInflater.from(context))

        // The icon sends the positive callback and actionButton the negative one; with a null
        // listener, clicks do nothing.
        binding.icon.setOnClickListener(View.OnClickListener { listener?.onPositiveClick() })
        binding.actionButton.setOnClickListener(View.OnClickListener { listener?.onNegativeClick() })

        return binding.root
    }

    companion object {

        fun newInstance(dialogClickListener: DialogClickListener?): ActionBottomSheetFragment {

            val actionBottomSheetFragment = ActionBottomSheetFragment()

            actionBottomSheetFragment.listener = dialogClickListener
            // A non-cancelable dialog closes only through code, not through back or an outside
            // tap.
            actionBottomSheetFragment.isCancelable = false
            return actionBottomSheetFragment
        }
    }


}
