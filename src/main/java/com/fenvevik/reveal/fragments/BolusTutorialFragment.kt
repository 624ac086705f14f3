/*
 * Shows the bolus tutorial as a ViewPager of topics with a scaling page transform and overlapping
 * margins. Reaching the page at the last HelpTopic index opens the FAQs content screen after a
 * short delay, using the pager's last child as a shared element when one exists. The page listener
 * then steps the pager back one page on the next selection. The close button finishes the hosting
 * activity, and the adapter's quick-use callback opens a skippable onboarding tour dialog.
 */
package com.fenvevik.reveal.fragments

import app.ui.adapters.TutorialPagerAdapter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.viewpager.widget.ViewPager
import com.fenvevik.reveal.R
import com.fenvevik.reveal.dialogs.OnboardingTourDialog
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.ScalePageTransformer
import app.content.HelpTopic
import app.databinding.ViewPagerLayoutBinding
import javax.inject.Inject

class BolusTutorialFragment : BaseFragment(), TutorialPagerAdapter.TutorialCallback {

    @Inject
    lateinit var mGlobalSettingsService: GlucoseUnitFormatter

    /**
     * Last selected page index; it drives the step-back rule in onPageSelected.
     */
    private var currentPage = 0
    private val handler = Handler()

    /**
     * Creates the bolus tutorial fragment view
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        getAppComponent().injectBolusTutorialFragment(this)
        val binding = ViewPagerLayoutBinding.inflate(inflater, container, false)
        binding.pager.let(this::setupPager)

        binding.backButton.setOnClickListener(this::onCloseClicked)
        return binding.root
    }

    /**
     * Setup the view pager and page transformer
     */
    private fun setupPager(viewPager: ViewPager) {
        // A negative margin pulls neighbouring pages in so they overlap the current one.
        viewPager.pageMargin = -resources.getDimensionPixelOffset(R.dimen.view_pager_margin)
        viewPager.adapter = TutorialPagerAdapter(this, mGlobalSettingsService)
        viewPager.setPageTransformer(false, ScalePageTransformer())

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Once the last page was selected, the next selection moves back one page: with
                // five topics, after page 4 currentPage is 4, so the next event sets it to 3 and
                // selects page 3.
                if (currentPage == HelpTopic.values().size - 1) {
                    currentPage--
                    viewPager.currentItem = currentPage
                    return
                }

                if (position == HelpTopic.values().size - 1) {
                    // Navigation runs 120 ms later on the handler, not inside the page-change
                    // callback.
                    handler.postDelayed({ animateToFaq(viewPager, this@BolusTutorialFragment) }, 120)
                }

                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    /**
     * Onclick listener used when the close button is clicked
     */
    private fun onCloseClicked(view: View) {
        finishActivity()
    }

    /**
     * Closes the current activity if there is one
     */
    private fun finishActivity() {
        activity?.finish()
    }

    private fun animateToFaq(pager: ViewPager, fragment: BolusTutorialFragment) {
        val tutorialType = HelpTopic.FAQs

        // The pager's last child gets the FAQs transition name that the content card also uses;
        // with no child, navigation happens without a shared element.
        val view = pager.getChildAt(pager.childCount - 1)
        if (view != null) {
            view.transitionName = tutorialType.toString()
            val transition = FragmentNavigatorExtras(
                    view to tutorialType.toString())
            // If the fragment has lost its view by the time the delayed call runs, nothing
            // navigates.
            fragment.view?.let {
                it.findNavController().navigate(TutorialOverviewDirections.actionTutorialOverviewToContent(tutorialType.toString()), transition)
            }
        } else {
            fragment.view?.let {
                it.findNavController().navigate(TutorialOverviewDirections.actionTutorialOverviewToContent(tutorialType.toString()))
            }
        }
    }

    /**
     * Called by TutorialPagerAdapter; the dialog is shown only while a fragment manager is
     * available.
     */
    override fun onQuickUseSelected() {
        fragmentManager?.let { fragmentManager ->
            OnboardingTourDialog.newSkippableInstance(mGlobalSettingsService)
                    .show(fragmentManager, "")
        }
    }
}
