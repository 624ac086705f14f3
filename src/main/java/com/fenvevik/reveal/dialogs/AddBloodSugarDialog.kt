/*
 * Shows a bottom-anchored dialog that hosts an AddBloodSugarView for entering a glucose reading
 * and passes the outcome to the hosting activity. onAttach takes the host as the listener.
 * onViewCreated finds the views, injects the formatter and range services, and hands the view its
 * listener and both services. A save, a cancel from the view and the action bar's back click all
 * end in calls on that host listener, so the host must implement AddBloodSugarDialogListener or
 * attaching throws.
 */
package com.fenvevik.reveal.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvevik.reveal.R
import app.content.GlucoseLevel
import app.di.AppComponent
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.views.A1cActionBar
import com.fenvevik.reveal.views.AddBloodSugarView
import javax.inject.Inject

class AddBloodSugarDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var globalSettingsService: GlucoseUnitFormatter

    @Inject
    lateinit var rangeService: ReadingRangeManager

    private lateinit var actionBar: A1cActionBar

    private lateinit var addBloodSugarView: AddBloodSugarView

    private lateinit var listener: AddBloodSugarDialogListener

    /**
     * Forwards the view's save and cancel callbacks unchanged to the host listener. It reads
     * listener only when a callback fires, which is after onAttach has set it.
     */
    private val addBloodSugarListener: AddBloodSugarView.AddBloodSugarListener =
        object : AddBloodSugarView.AddBloodSugarListener {
            override fun onSave(event: GlucoseEntry, criticalValue: GlucoseLevel?) {
                listener.onBloodSugarAdded(event, criticalValue)
            }

            override fun onCancel() {
                listener.onCancel()
            }
        }

    /**
     * Reads the startup component from the activity's application. This throws ClassCastException
     * if the application is not OneTouchRevealApplication, and requireActivity throws if the
     * fragment is detached.
     */
    private fun getAppComponent(): AppComponent {
        return (requireActivity().application as OneTouchRevealApplication).startupComponent
    }

    /**
     * Reports cancellation to the host; nothing here dismisses the dialog.
     */
    private fun onActionBarBackClicked(v: View) {
        listener.onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog with the sheet theme and pins its window to the bottom of the
        // screen.
        val dialog = Dialog(requireContext(), R.style.Theme_Bottomsheet_A1c)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = if (context is AddBloodSugarDialogListener) {
            context
        } else {
            throw RuntimeException(
                context.toString() +
                        " must implement AddBloodSugarDialogListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.m014_add_blood_sugar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        actionBar = view.findViewById<A1cActionBar>(R.id.actionBar)!!
        addBloodSugarView = view.findViewById<AddBloodSugarView>(R.id.addBloodSugarView)!!

        actionBar.setOnActionBarClickListener { v: View -> onActionBarBackClicked(v) }
        actionBar.setTitle(getString(R.string.add_blood_sugar))

        // Injection must happen before the two setters below, which read the lateinit services and
        // would otherwise throw UninitializedPropertyAccessException.
        getAppComponent().injectAddBloodSugarDialog(this)

        addBloodSugarView.setAddBloodSugarListener(addBloodSugarListener)
        addBloodSugarView.setGlobalSettingsService(globalSettingsService)
        addBloodSugarView.setRangeService(rangeService)
    }

    interface AddBloodSugarDialogListener {
        fun onBloodSugarAdded(event: GlucoseEntry, criticalValue: GlucoseLevel?)

        fun onCancel()
    }

    companion object {

        fun newInstance(): AddBloodSugarDialog {
            return AddBloodSugarDialog()
        }
    }
}
