/*
 * Shows the store settings screen: a toolbar label, the user's store orders from
 * CoachingViewModel, and localized contact phone and email. The orders are observed on every
 * onStart, and each time a loading dialog is shown that showOrders dismisses when the data
 * arrives. Contact details are bound at once, without waiting for the orders. The click handlers
 * open StorePurchaseActivity for managing orders, an email chooser, or the dialer.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.fenvevik.reveal.R
import com.fenvevik.reveal.adapters.StoreOrdersAdapter
import com.fenvevik.reveal.entities.StoreOrderList
import viewmodel.ViewModelFactory
import com.fenvevik.reveal.viewmodel.coaching.CoachingViewModel
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.NetworkUtils
import com.fenvevik.reveal.utils.colorfullMediumText
import com.fenvevik.reveal.views.CustomTextView
import javax.inject.Inject

class StoreSettingActivity : BaseActivity() {

    @Inject
    lateinit var mLocalizationService: LocalizationService

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.toolbarTitle)
    lateinit var mToolbarTitle: TextView

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    private lateinit var mCoachingViewModel: CoachingViewModel

    companion object {

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, StoreSettingActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_settings)
        ButterKnife.bind(this)
        // Injection runs before any use of mLocalizationService or mViewModelFactory, which first
        // happens in onStart.
        startupComponent.inject(this)
        setupToolbar()
    }

    override fun onStart() {
        super.onStart()
        observeOrders()
    }

    private fun setupToolbar() {
        setupToolbar(mToolbar)
        val colorfullLabel = getString(R.string.onetouch_store_store_label)
        // Only the '®' character is passed as the span, from its index to one past it. If the
        // label has no '®', the indices passed are -1 and 0.
        mToolbarTitle.append(
            colorfullLabel
                .colorfullMediumText(
                    colorfullLabel.indexOf('®'),
                    colorfullLabel.indexOf('®') + 1
                )
        )
    }

    private fun observeOrders() {
        showLoadingDialog()
        mCoachingViewModel = ViewModelProviders.of(this, mViewModelFactory).get(CoachingViewModel::class.java)
        mCoachingViewModel.getStoreOrders().observe(this, Observer {
            showOrders(it)
        })
        // Contact details come from localized strings, not from the orders, so they show even
        // before the orders load.
        bindContactInfo()
    }

    private fun bindContactInfo() {
        findViewById<CustomTextView>(R.id.tv_phone).text = mLocalizationService.localizedStrings.truepillContactPhone
        findViewById<CustomTextView>(R.id.tv_email).text = mLocalizationService.localizedStrings.truepillContactEmail
    }

    private fun showOrders(storeOrderList: StoreOrderList?) {
        dismissLoginDialog()
        // A null list, or one with null storeOrders, sets the adapter to null, which leaves the
        // RecyclerView empty.
        findViewById<RecyclerView>(R.id.rv_store_orders).adapter =
            storeOrderList?.storeOrders?.run { StoreOrdersAdapter(this) }
    }

    /**
     * Checks connectivity before opening the store page, because the page must load over the
     * network. Offline, an alert is shown and nothing is launched.
     */
    fun onClickManagerOrder() {
        if(NetworkUtils.isNetworkAvailable(this)) {
            StorePurchaseActivity.launch(this, "MANAGE_ORDERS")
        } else {
            DialogUtils.showSafeAlert(this, getString(R.string.network_error_no_network_connection))
        }
    }

    fun onEmailClicked() {
        // Only the recipient is filled in, and the chooser has no title.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mLocalizationService.localizedStrings.truepillContactEmail))
        startActivity(Intent.createChooser(intent, null));
    }

    fun onPhoneClicked() {
        // On devices without telephony, a tap does nothing.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            val intent = Intent(Intent.ACTION_DIAL)
            // Spaces and punctuation are removed, so "+12 (345) 67" becomes "tel:+1234567".
            intent.data = Uri.parse(mLocalizationService.localizedStrings.truepillContactPhone.formatPhoneNumber())
            startActivity(intent)
        }
    }
}

/** The number as a dial URI: "tel:" and its digits, a leading plus kept. */
private fun String.formatPhoneNumber(): String = "tel:" + filter { it.isDigit() || it == '+' }
