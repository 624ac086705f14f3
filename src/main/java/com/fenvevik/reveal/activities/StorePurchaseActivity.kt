/*
 * Loads a web store page in a WebView and passes purchase results and analytics events from the
 * page's JavaScript back into native preferences and tracking. The URL type from launch goes to
 * CoachingViewModel.getStoreContent, and when the observed config arrives the WebView is set up
 * and the store URL is saved in mStoreUri and loaded. If the URL is missing, an error dialog
 * closes the screen instead. The WebViewClient records every page start in mCurrentPageUrl, and
 * both bridge methods compare it with mStoreUri so they act only while the current page shares the
 * store's scheme and host. Bridge methods run on a WebView background thread, so the two URL
 * fields they read are volatile.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import butterknife.ButterKnife
import com.fenvevik.reveal.R
import app.analytics.events.AnalyticsAction
import com.fenvevik.reveal.analytics.AnalyticsEvent
import com.fenvevik.reveal.analytics.AnalyticsKey
import com.fenvevik.reveal.analytics.AppsFlyerService
import com.fenvevik.reveal.entities.PurchasedItem
import preferences.BooleanPreference
import viewmodel.ViewModelFactory
import com.fenvevik.reveal.viewmodel.coaching.CoachingViewModel
import com.fenvevik.reveal.utils.DialogUtils
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class StorePurchaseActivity : BaseActivity() {

    /**
     * Set to true only when purchaseCompleted receives a message longer than two characters.
     */
    @Inject
    lateinit var mStorePurchasePreferences: BooleanPreference

    /**
     * Set to true when purchaseCompleted gets a null, empty or at most two-character message, just
     * before the screen closes.
     */
    @Inject
    lateinit var mIsAssociationApiCallNeeded: BooleanPreference

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    @Inject
    lateinit var mAppsFlyerService: AppsFlyerService

    private lateinit var mCoachingViewModel: CoachingViewModel

    /**
     * Stays null until a non-empty store URL arrives, and while it is null isStorePage returns
     * false, so every bridge call is ignored.
     */
    @Volatile
    private var mStoreUri: Uri? = null

    @Volatile
    private var mCurrentPageUrl: String? = null

    companion object {

        /**
         * The string is a URL type key, not a URL, for example "MANAGE_ORDERS", and setupWebView
         * hands it to getStoreContent to get the real address.
         */
        @JvmStatic
        fun launch(context: Context, url: String) {
            val intent = Intent(context, StorePurchaseActivity::class.java)
            intent.putExtra("URL_TYPE", url)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_purchase)
        ButterKnife.bind(this)
        // Injection must happen before setupWebView, because that method reads mViewModelFactory
        // at once.
        startupComponent.inject(this)
        setupWebView()
    }

    private fun setupWebView() {
        showLoadingDialog()
        mCoachingViewModel = ViewModelProviders.of(this, mViewModelFactory).get(CoachingViewModel::class.java)
        val urlType = intent.getStringExtra("URL_TYPE")
        if (urlType != null) {
            // Each emission configures the WebView again and reloads the URL, and the loading
            // dialog is dismissed whatever the config holds.
            mCoachingViewModel.getStoreContent(urlType).observe(this, Observer { storeConfig ->
                val url = storeConfig?.params?.oneTouchWebStoreUrl
                val wvStoreContent = findViewById<WebView>(R.id.wv_store_content)
                wvStoreContent.settings.javaScriptEnabled = true
                wvStoreContent.settings.domStorageEnabled = true
                wvStoreContent.settings.databaseEnabled = true
                // The page's JavaScript reaches AndroidBridge as the global object Android, and
                // onDestroy removes it again.
                wvStoreContent.addJavascriptInterface(AndroidBridge(), "Android")
                wvStoreContent.webViewClient = object: WebViewClient(){
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        // Every navigation, including redirects and links inside the page, updates
                        // this value, so isStorePage always checks the page being shown now.
                        mCurrentPageUrl = url
                        super.onPageStarted(view, url, favicon)
                    }
                }
                dismissLoginDialog()
                // A null config, null params or an empty URL all take the error branch.
                if(!TextUtils.isEmpty(url)) {
                    trackStoreVisit()
                    if (url != null) {
                        // The URI is saved before loading, so bridge calls from the first page
                        // already have a reference to compare against.
                        mStoreUri = Uri.parse(url)
                        wvStoreContent.loadUrl(url)
                    }
                } else {
                    showNetworkErrorDialog()
                }
            })
        }
    }

    private fun trackStoreVisit() {
        mAppsFlyerService.trackEvent(
            AnalyticsEvent.ONETOUCH_STORE_VISIT,
            mAppsFlyerService.eventBuilder().apply {
                appendAction(AnalyticsKey.ONETOUCH_STORE_VISITED, AnalyticsAction.ACTION_ONETOUCH_STORE_VISITED.actionName)
            }.build()
        )
    }

    private fun showNetworkErrorDialog() {
        val dlg = DialogUtils.showAlertWithListener(
            this,
            R.string.auth_popup_error_title,
            R.string.network_error_timeout,
            R.string.auth_popup_ok_button,
            object : DialogUtils.ButtonCallbacks() {
                override fun onPositive() {
                    finish()
                }
            })
        dlg.setCancelable(false)
        dlg.setCanceledOnTouchOutside(false)
        dlg.show()
    }

    /**
     * Back only moves through the WebView's history and does nothing when there is none.
     */
    override fun onBackPressed() {
        val wvStoreContent = findViewById<WebView>(R.id.wv_store_content)
        if(wvStoreContent.canGoBack()) {
            findViewById<WebView>(R.id.wv_store_content).goBack()
        }
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.wv_store_content).removeJavascriptInterface("Android")
        super.onDestroy()
    }

    /**
     * Only scheme and host are compared, ignoring case, while path, port and query are ignored. A
     * store at https on host H matches any https page on H, but an http page on H gives false, as
     * does a current page with no host.
     */
    private fun isStorePage(): Boolean {
        val store = mStoreUri ?: return false
        val current = Uri.parse(mCurrentPageUrl ?: return false)
        return store.host != null &&
            store.host.equals(current.host, ignoreCase = true) &&
            store.scheme.equals(current.scheme, ignoreCase = true)
    }

    /**
     * This class is used as javascript interface between webview and native activity
     */
    private inner class AndroidBridge {
        @android.webkit.JavascriptInterface
        fun purchaseCompleted(message: String?) {
            if (!isStorePage()) {
                return
            }
            // A payload of two characters or fewer, such as "[]", counts as no items. The
            // association flag is set and the screen closes, while a longer payload keeps the
            // screen open.
            if (TextUtils.isEmpty(message) || message?.length!! <= 2) {
                mIsAssociationApiCallNeeded.set(true)
                finish()
            } else {
                mStorePurchasePreferences.set(true)
                // When parseList returns null, no order event is sent, although the purchase flag
                // is already set.
                PurchasedItem.parseList(message)?.forEach {
                    trackOrderPurchase(it.name)
                }
            }
        }

        @android.webkit.JavascriptInterface
        fun recordEvent(name: String, json: String) {
            if (!isStorePage()) {
                return
            }
            logging.Logger.log("Received AppsFlyer event - name: $name, json: $json")

            // Every top-level key is copied with its value from opt, and nested objects and arrays
            // are kept as they are. If the JSON is invalid, the constructor throws, and the event
            // is still sent with empty extras.
            val extras = hashMapOf<String, Any>()
            try {
                val jsonObject = JSONObject(json)
                val keysList = jsonObject.keys()

                while (keysList.hasNext()) {
                    val key = keysList.next()
                    extras[key] = jsonObject.opt(key)
                }
            } catch (e: JSONException) {
                logging.Logger.e(e, "Error converting json: $json")
            }

            mAppsFlyerService.trackCustomEvent(name, extras)
        }
    }

    /**
     * Called once for each parsed item, so a purchase of three items sends three ORDER_PURCHASE
     * events.
     */
    private fun trackOrderPurchase(productName: String) {
        mAppsFlyerService.trackEvent(
            AnalyticsEvent.ORDER_PURCHASE,
            mAppsFlyerService.eventBuilder().apply {
                appendAction(AnalyticsKey.ORDER_NAME, productName)
            }.build()
        )
    }
}
