/*
 * Shows a dismissable overlay in one of two layouts, picked by an overlay type carried in the
 * launching Intent. The companion factories write the type and the values, onCreate reads them
 * back with zero defaults, and bindOverlay fills the bound views. Type 1 shows the recommended and
 * adjusted doses; any other type shows the active insulin value with its sign flipped.
 */
package com.fenvevik.reveal.activities.bolus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.utils.AppUtils2
import app.databinding.ScreenContentBinding

class IOBOverlayActivity : BaseActivity() {

    private var overlayType = 0
    private var activeInsulin = 0.0f
    private var recommendedDose = 0.0f
    private var adjustedDose = 0.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding = DataBindingUtil.setContentView<ScreenContentBinding>(this, 2131558460)
        if (intent != null) {
            // Missing extras fall back to 0, so an Intent without them shows the active insulin
            // layout with a zero value.
            overlayType = intent.getIntExtra("KEY_OVERLAY_TYPE", 0)
            activeInsulin = intent.getFloatExtra("KEY_ACTIVE_INSULIN", 0.0f)
            recommendedDose = intent.getFloatExtra("KEY_RECOMMENDED_DOSE", 0.0f)
            adjustedDose = intent.getFloatExtra("KEY_ADJUSTED_DOSE", 0.0f)
        }
        bindOverlay(dataBinding!!)
    }

    private fun bindOverlay(binding: ScreenContentBinding) {
        binding.menuButton.setOnClickListener { finish() }
        // Type 1 swaps layouts, showing rightLayout and content and removing leftLayout from the
        // layout entirely.
        if (this.overlayType == 1) {
            binding.rightLayout.visibility = View.VISIBLE
            binding.content.visibility = View.VISIBLE
            binding.leftLayout.visibility = View.GONE
            binding.version.setText(2132017819)
            val view0 = binding.tagLine
            val arr1 = arrayOfNulls<Any>(1)
            arr1[0] = AppUtils2.decimalFormat
                .format(recommendedDose)
            // Each number is formatted by AppUtils2.decimalFormat first and placed before the
            // resource string, which is appended to the pattern as a fixed suffix.
            view0.text =
                String.format("%s" + getString(2132017607), *arr1)
            val view = binding.subTitle
            val arr2 = arrayOfNulls<Any>(1)
            arr2[0] = AppUtils2.decimalFormat
                .format(adjustedDose)
            view.text =
                String.format("%s" + getString(2132017607), *arr2)
            // Returning here keeps the active insulin title from also being set in the dose
            // layout.
            return
        }
        val view2 = binding.title
        val format = getString(2132017607)
        val arr3 = arrayOfNulls<Any>(1)
        // The sign is flipped before formatting, so an activeInsulin of 1.5 is formatted as -1.5.
        arr3[0] = AppUtils2.decimalFormat.format(activeInsulin * -1.0)
        view2.text = String.format("%s$format", *arr3)
    }

    override fun finish() {
        super.finish()
        // The fade pair applies to every close, including the menu button tap set in bindOverlay.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /**
         * Type 0 selects the active insulin layout; the dose extras are left unset and read back
         * as 0.
         */
        fun createActiveInsulinIntent(context: Context, activeInsulin: Float): Intent {
            val intent = Intent(context, IOBOverlayActivity::class.java)
            intent.putExtra("KEY_OVERLAY_TYPE", 0)
            intent.putExtra("KEY_ACTIVE_INSULIN", activeInsulin)
            return intent
        }

        fun createDoseIntent(context: Context, recommendedDose: Float, adjustedDose: Float): Intent {
            val intent = Intent(context, IOBOverlayActivity::class.java)
            intent.putExtra("KEY_OVERLAY_TYPE", 1)
            intent.putExtra("KEY_RECOMMENDED_DOSE", recommendedDose)
            intent.putExtra("KEY_ADJUSTED_DOSE", adjustedDose)
            return intent
        }
    }
}
