/*
 * Shows a non-cancelable, bottom-aligned help sheet whose content depends on a DialogPrompt. For
 * the meter-syncing prompt it lists meters waiting to sync and shows only a cancel button. For any
 * other prompt it shows a message, a confirm button and an underlined link. newInstance builds the
 * sheet: it stores the prompt name in the arguments and hands the click listener, unit formatter
 * and meter list straight to the instance. onCreate injects the tracker and reads the prompt back,
 * and onCreateView then picks the layout branch; taps are only forwarded to the listener, and the
 * sheet never dismisses itself on a click.
 */
package com.fenvevik.reveal.fragments

import app.analytics.events.AnalyticsTracker
import app.analytics.events.MeterSyncScreenEvent
import app.ui.adapters.MeterListAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvevik.reveal.R
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import app.content.DialogPrompt
import app.databinding.PairingHelpBottomSheetBinding
import javax.inject.Inject
import app.model.DeviceSyncRecord

class PairingHelpBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: PairingHelpBottomSheetBinding
    /**
     * Read from the arguments in onCreate. It stays null when no dialogType argument exists, and
     * then the footer is cleared and the default views are used.
     */
    private var dialogType: DialogPrompt? = null

    /**
     * Filled by injectPairingHelpBottomSheetFragment in onCreate; reading it before then throws,
     * because it is lateinit.
     */
    @Inject
    lateinit var analyticsService: AnalyticsTracker
    private var dialogClickListener: PairingDialogClickListener? = null
    private var globalSettingsService: GlucoseUnitFormatter? = null
    /**
     * Filled by newInstance through addMetersReadyToSync. The scroll listener later trims every
     * entry past the last visible row.
     */
    private var metersReadyToSync = ArrayList<DeviceSyncRecord>()
    private var meterSyncAdapter: MeterListAdapter? = null

    companion object {
        fun newInstance(
            pairingDialogClickListener: PairingDialogClickListener?,
            mGlobalSettingsService: GlucoseUnitFormatter,
            mMeterListReadyToSync: List<DeviceSyncRecord?>?,
            dialogType: DialogPrompt
        ): PairingHelpBottomSheetFragment {
            val pairingHelpBottomSheet = PairingHelpBottomSheetFragment()
            val args = Bundle()
            // Only the enum name is stored, and onCreate turns it back with valueOf, so both
            // places must use the same key.
            args.putString("dialogType", dialogType.name)
            pairingHelpBottomSheet.arguments = args
            pairingHelpBottomSheet.setDialogClickListener(pairingDialogClickListener)
            // Back press and outside taps do not dismiss the sheet, so it closes only through the
            // listener callbacks (or by itself when the system recreates it).
            pairingHelpBottomSheet.isCancelable = false

            pairingHelpBottomSheet.setGlobalSettingsService(mGlobalSettingsService)
            // Any List type is copied into a new ArrayList; a null list leaves the sheet with no
            // meters.
            pairingHelpBottomSheet.addMetersReadyToSync(mMeterListReadyToSync?.let { ArrayList(it) } as? ArrayList<DeviceSyncRecord>)
            return pairingHelpBottomSheet
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The dialog built by super is discarded; a plain Dialog with the CustomFullScreenSheet
        // style is returned instead, with its window pinned to the bottom.
        val dialog = Dialog(requireContext(), R.style.CustomFullScreenSheet)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as OneTouchRevealApplication
        // Injection must run before onCreateView, which tracks an analytics event through
        // analyticsService.
        app.startupComponent.injectPairingHelpBottomSheetFragment(this)
        dialogType =
            arguments?.getString("dialogType")?.let { DialogPrompt.valueOf(it) }
        // A sheet the system recreates (rotation, process restore) has no listener, formatter or
        // meters, which newInstance sets, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PairingHelpBottomSheetBinding.inflate(LayoutInflater.from(context))
        // The prompt's title resource becomes the footer text; with no prompt the footer gets null
        // text.
        binding.footerText.text = dialogType?.let { context?.getString(it.title) }
        // Only the syncing prompt shows the meter list and logs the popup screen event; every
        // other prompt gets the message, confirm and link views.
        if (dialogType == DialogPrompt.DIALOG_METER_SYNCING) {
            handleSyncMeterListData()
            analyticsService.trackAnalyticEvent(MeterSyncScreenEvent.ListOfMetersSyncingPopupScreen)
        } else {
            setUpDefaultViews()
        }
        return binding.root
    }

    /**
     * Receives the three button taps; each call is skipped when no listener was set.
     */
    interface PairingDialogClickListener {
        fun onCancelClick()
        fun onPrimaryClick()
        fun onLinkClick()
    }

    // Shows how many meters are below the visible ones and drops them from the list
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager: LinearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // With 5 meters and rows 0 to 2 visible, the position is 2 and 3 meters are hidden, so
            // the plural string is formatted with 3. With 1 hidden, the singular string is used.
            // An empty list gives position -1 and a count of 0, which leaves the title untouched.
            var hiddenMetersCount = metersReadyToSync.size - (lastVisibleItemPosition + 1)
            if(hiddenMetersCount != 0) {
                binding.divider.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = if (hiddenMetersCount == 1) {
                    getString(R.string.msg_list_of_meteres_remaining_sync)
                } else {
                    String.format(
                        getString(R.string.msg_list_of_other_meteres_remaining_sync),
                        hiddenMetersCount
                    );
                }
            }
            // Rows past the last visible one are removed, so in the example the list keeps
            // positions 0 to 2. On a later pass the count is 0, and the title keeps its earlier
            // text.
            if (lastVisibleItemPosition + 1 < metersReadyToSync.size) {
                metersReadyToSync.subList(lastVisibleItemPosition + 1, metersReadyToSync.size).clear();
            }
            // The adapter gets the last visible position and is then fully refreshed.
            meterSyncAdapter?.setHiddenPosition(lastVisibleItemPosition);
            meterSyncAdapter?.notifyDataSetChanged()
        }
    }

    private fun handleSyncMeterListData() {
        binding.emptyText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.confirmButton.visibility = View.GONE
        binding.cancelButton.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE

        binding.cancelButton.setOnClickListener { view: View -> onCancelClick(view) }
        // Stays null when the fragment has no context, leaving the list without an adapter.
        meterSyncAdapter = context?.let {
            MeterListAdapter(
                it,
                globalSettingsService,
                metersReadyToSync
            )
        }
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = meterSyncAdapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        // This second assignment replaces the plain LinearLayoutManager set above with one that
        // refuses vertical scrolling. The list therefore shows only the rows that fit, and the
        // listener summarises the rest.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(binding.recyclerView.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    private fun onCancelClick(view: View) {
        dialogClickListener?.onCancelClick()
    }

    private fun setUpDefaultViews() {
        // With no prompt, the message text is set to null.
        binding.emptyText.text = dialogType?.message?.let { getString(it) }
        // The underline marks the subtitle as the link that calls onLinkClick.
        binding.subtitleText.paint?.isUnderlineText = true
        binding.confirmButton.setOnClickListener { view: View -> onPrimaryClick(view) }
        binding.subtitleText.setOnClickListener { view: View -> onLinkClick(view) }
    }

    private fun onPrimaryClick(view: View) {
        dialogClickListener?.onPrimaryClick()
    }

    private fun onLinkClick(view: View) {
        dialogClickListener?.onLinkClick()
    }

    fun setDialogClickListener(pairingDialogClickListener: PairingDialogClickListener?) {
        dialogClickListener = pairingDialogClickListener
    }

    fun setGlobalSettingsService(mGlobalSettingsService: GlucoseUnitFormatter?) {
        globalSettingsService = mGlobalSettingsService
    }

    /**
     * Appends rather than replaces, so passing the same list twice duplicates the meters; a null
     * list is ignored.
     */
    fun addMetersReadyToSync(mMeterListReadyToSync: ArrayList<DeviceSyncRecord>?) {
        if (mMeterListReadyToSync != null) {
            metersReadyToSync.addAll(mMeterListReadyToSync)
        }
    }
}
