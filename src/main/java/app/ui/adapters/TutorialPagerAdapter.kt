/*
 * Builds one card per HelpTopic value in a ViewPager, in the enum's declaration order. Each card's
 * subtitle is HTML summary text from TutorialContent, formatted through the glucose unit formatter
 * and rendered with the legacy HtmlCompat mode. Tapping the QUICK_USE card goes to the callback.
 * Any other card navigates to the tutorial content screen, using the card as a shared-element
 * transition keyed by the topic name.
 */
package app.ui.adapters

import app.content.HelpTopic
import app.databinding.CardItemBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.viewpager.widget.PagerAdapter

import com.fenvevik.reveal.fragments.TutorialOverviewDirections
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.TutorialContent

/**
 * TutorialPagerAdapter is the adapter that shows the individual tutorial cards in a ViewPager.
 *
 * @param tutorialCallback The callback notified when the quick-use tutorial card is clicked.
 */
class TutorialPagerAdapter(private val tutorialCallback: TutorialCallback,
                           private val mGlobalSettingsService: GlucoseUnitFormatter) : PagerAdapter() {

    /**
     * Cached once so getCount and instantiateItem index the same array, and position maps to
     * HelpTopic.values()[position].
     */
    private val tutorialTypes = HelpTopic.values()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    override fun getCount() = tutorialTypes.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        val binding = CardItemBinding.inflate(layoutInflater, container, false)
        binding.setViewModel(tutorialTypes[position])
        binding.subtitleText.text = HtmlCompat.fromHtml(TutorialContent.getTutorialSummaryHtml(tutorialTypes[position],
                container.context.resources, mGlobalSettingsService),HtmlCompat.FROM_HTML_MODE_LEGACY)
        val transitionViewCard = binding.cardView
        binding.setClickHandler(createClickListener(tutorialTypes[position], transitionViewCard))
        // The pager expects the page view to be added to the container here, because inflate was
        // called with attachToRoot false.
        container.addView(binding.root)
        return binding.root
    }

    /**
     * The page key returned by instantiateItem is the card's root view itself, so this is an
     * equality check and destroyItem can cast the key back to a View to remove it.
     */
    override fun isViewFromObject(view: View, anyObject: Any) = view == anyObject

    /**
     * Creates the click listener for a particular tutorial card.
     */
    private fun createClickListener(tutorialType: HelpTopic, sharedView: View): View.OnClickListener {
        return View.OnClickListener {
            if (tutorialType == HelpTopic.QUICK_USE) {
                tutorialCallback.onQuickUseSelected()
            } else {
                sharedView.transitionName = tutorialType.toString()
                val extras = FragmentNavigatorExtras(
                        Pair(sharedView, tutorialType.toString()))
                it.findNavController()
                        .navigate(
                                TutorialOverviewDirections.actionTutorialOverviewToContent(tutorialType.toString()),
                                extras)
            }
        }
    }

    /**
     * Callback for when the quick-use tutorial card is clicked.
     */
    interface TutorialCallback {
        fun onQuickUseSelected()
    }
}
