/*
 * Shows a static info screen whose second icon holds a frame animation, which starts once the view
 * is laid out. The first icon acts as a back button that closes the screen. The screen is reported
 * to analytics as the date and time info step of the meter wizard.
 */
package com.fenvevik.reveal.activities

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analytics.events.MeterWizardScreen
import app.analytics.events.TrackableEvent
import app.databinding.ItemHeaderBinding
import com.fenvevik.reveal.R

class SetupMeterActivity : BaseActivity() {
    override fun currentAnalyticsEvent(): TrackableEvent =
        MeterWizardScreen.SetDateAndTimeInfoScreen
    private lateinit var mBinding: ItemHeaderBinding
    private lateinit var anim: AnimationDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startupComponent.injectSetupMeterActivity(this)
        val binding = DataBindingUtil.setContentView<ItemHeaderBinding>(this, R.layout.item_header)
        this.mBinding = binding
        // The cast throws ClassCastException if the layout gives secondIcon a drawable that is not
        // an AnimationDrawable.
        anim = binding.secondIcon.drawable as AnimationDrawable
        // Posting delays start() until the view is attached, because an AnimationDrawable started
        // directly in onCreate may not run.
        binding.secondIcon.post { this.startAnimation() }
        binding.firstIcon.setOnClickListener { view: View -> this.onBackClick(view) }
    }

    private fun startAnimation() {
        anim.start()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    companion object
}
