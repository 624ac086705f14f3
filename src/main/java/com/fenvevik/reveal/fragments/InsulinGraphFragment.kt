/*
 * Draws the recommendation as a graph. Each non-null InsulinCalculation observed from the view
 * model is copied field by field into a new GraphSettings and handed to InsulinGraphView.
 * onCreateView binds the graph view and registers an icon-click listener, which opens an info
 * popup at the screen position the view reports.
 */
package com.fenvevik.reveal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.fenvevik.reveal.R
import com.fenvevik.reveal.views.ArrowPopup
import com.fenvevik.reveal.views.InsulinGraphView
import app.privero.PriveRoViewModel
import javax.inject.Inject
import app.model.GraphSettings
import viewmodel.ViewModelFactory

/**
 * Both fragments get their view model from the activity, so they share one
 * PriveRoViewModel instance and draw from the same recommendation.
 */
class InsulinGraphFragment : BaseFragment() {

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    private lateinit var mInsulinGraphView: InsulinGraphView
    private lateinit var mPriveRoViewModel: PriveRoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        mPriveRoViewModel = ViewModelProviders.of(requireActivity(), mViewModelFactory)[PriveRoViewModel::class.java]
        // Null values are skipped, so the graph keeps its last settings. The lambda reads
        // mInsulinGraphView, which is bound only in onCreateView.
        mPriveRoViewModel.recommendationLiveData.observe(this) { calculation ->
            if (null != calculation) {
                // A fresh GraphSettings is built for each emission, so no field carries over from
                // an earlier calculation.
                val graphSettings = GraphSettings()
                graphSettings.minValue = calculation.bgDose
                graphSettings.maxValue = calculation.carbDose
                // active insulin is drawn as a negative offset
                graphSettings.startOffset = calculation.activeInsulin * -1f
                graphSettings.endOffset = calculation.manualAdjustment
                graphSettings.scaleX = calculation.totalDose
                graphSettings.scaleY = calculation.netDose
                // The three flags here and below are copied one to one. isSelected is derived: it
                // is true for any bloodGlucose other than exactly 0f, so 5.2f gives true and 0f
                // gives false.
                graphSettings.isAnimated = calculation.dosageLimitReached
                graphSettings.isVisible = calculation.manuallyEdited
                graphSettings.isEnabled = calculation.bgOverridden
                graphSettings.isSelected = !(0f == calculation.bloodGlucose)
                // post queues the update on the view's UI message queue instead of applying it
                // inside the observer callback.
                mInsulinGraphView.post { mInsulinGraphView.setInsulinValues(graphSettings) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_insulin_graph, container, false)

        mInsulinGraphView = rootView.requireViewById(R.id.insulinGraphView)
        mInsulinGraphView.setListener(object : InsulinGraphView.OnIconClickListener {
            override fun onIconClick(location: IntArray) {
                // As with the limit popup in the calculation fragment, the popup opens only while
                // userVisibleHint is true.
                if (userVisibleHint) {
                    val customView = View.inflate(requireContext(), R.layout.popup_textontop, null)
                    // The popup is anchored to the location array from the view rather than to an
                    // anchor view, with the same colour, touch-dismiss and width settings.
                    ArrowPopup(requireContext())
                            .setContentView(customView)
                            .setBubbleColor(ContextCompat.getColor(requireContext(), R.color.Popup_Background))
                            .setAnchorPosition(location)
                            .setTouchDismiss(true)
                            .setFullWidth(false)
                            .show()
                }
            }
        })
        return rootView
    }

    companion object Factory {

        fun create(): InsulinGraphFragment {
            return InsulinGraphFragment()
        }
    }
}
