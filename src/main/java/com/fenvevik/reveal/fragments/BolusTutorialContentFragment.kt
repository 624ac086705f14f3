/*
 * Shows the content list for one HelpTopic chosen by the navigation arguments. The list sits
 * inside a card whose transition name matches the shared element sent from the tutorial pager.
 * Both enter and return shared-element transitions use the platform move animation. The list comes
 * from TutorialContent, formatted with the injected glucose formatter, and the toolbar's back icon
 * navigates up.
 */
package com.fenvevik.reveal.fragments

import app.ui.adapters.ContentListAdapter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.transition.TransitionInflater
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.TutorialContent
import app.content.HelpTopic
import app.databinding.AbstractCollapsingListBinding
import javax.inject.Inject

class BolusTutorialContentFragment : BaseFragment() {

    @Inject
    lateinit var mGlobalSettingsService: GlucoseUnitFormatter

    /**
     * Called when the fragment is created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shared elements move between their old and new bounds both when this screen opens and
        // when it is popped.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        sharedElementReturnTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    /**
     * Creates the bolus tutorial fragment view
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Injection must run before the adapter below reads mGlobalSettingsService.
        getAppComponent().injectBolusTutorialContentFragment(this)
        val binding = AbstractCollapsingListBinding.inflate(inflater, container, false)

        arguments?.apply {
            val type = BolusTutorialContentFragmentArgs.fromBundle(this).tutorialType
            // valueOf throws IllegalArgumentException when the argument is not a HelpTopic
            // constant name.
            val tutorialType = HelpTopic.valueOf(type)
            binding.setPresenter(tutorialType)
            // The card takes the topic's name as its transition name, the same name
            // BolusTutorialFragment assigns to the view it sends, so the two are paired in the
            // transition.
            binding.cardView.transitionName = tutorialType.toString()

            binding.recyclerView.apply {
                adapter = ContentListAdapter(TutorialContent.getTutorialItems(
                        tutorialType,
                        resources,
                        mGlobalSettingsService
                ))
                setHasFixedSize(false)
            }
        }

        binding.toolbar.let {
            val context = binding.recyclerView.context
            // The back icon is tinted blue with SRC_IN, keeping its shape but replacing its
            // colours.
            ContextCompat.getDrawable(context, R.drawable.ic_back)?.let { drawable ->
                drawable.setColorFilter(ContextCompat.getColor(context, R.color.blue), PorterDuff.Mode.SRC_IN)
                it.navigationIcon = drawable
            }
            it.setNavigationOnClickListener(this@BolusTutorialContentFragment::onNavigateUp)
        }

        return binding.root
    }

    /**
     * OnClick listener used when the back button is pressed.
     */
    private fun onNavigateUp(view: View) {
        view.findNavController().navigateUp()
    }
}
