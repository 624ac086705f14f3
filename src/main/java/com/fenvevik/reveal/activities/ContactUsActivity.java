/*
 * Shows a contact screen with OS and app version labels, a list of phone entries, an email button,
 * a website link, a chat link, a rate entry and a licenses entry. onCreate injects dependencies,
 * fills the views from stringResolver and picks the website string that parseLinkText turns into
 * sUrl; setClickListeners then routes each view to one action. The website opens inside the
 * embedded web view in place of the button area, and both back paths (toolbar home and system
 * back) close that web view before they finish the activity. Phone entries call back through
 * ItemClickListener into onPhoneNumberClick, and most actions record an analytics event.
 */
package com.fenvevik.reveal.activities;

import listeners.ItemClickListener;

import app.featureconfig.PhoneText;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.core.text.HtmlCompat;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ContactUsEvent;
import app.analytics.events.ContactUsScreens;
import app.analytics.events.ErrorEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;

import app.databinding.ReportScreenBinding;

import app.ui.adapters.ContactUsAdapter;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.LongPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ContactUsActivity extends BaseActivity implements ItemClickListener {

    /**
     * This preference and the next three are only written in this class, all together in rateApp;
     * nothing here reads them.
     */
    @Inject
    LongPreference rateTimeStore;

    @Inject
    BooleanPreference rateDoneStore;

    @Inject
    BooleanPreference rateShownStore;

    @Inject
    StringPreference lastVersionStore;

    /**
     * Supplies the email address, the website strings and the phone list; the email button label
     * and the email recipient come from the same string.
     */
    @Inject
    SymbolResources stringResolver;

    /**
     * Its getChatBotLinks map controls both whether the chat entry is visible and which link
     * openSocialLink opens.
     */
    @Inject
    LocalizationService socialLinks;

    @Inject
    StringPreference analyticsStore;

    /**
     * URL that openWebsite loads; parseLinkText sets it once in onCreate, and it stays empty when
     * neither website string is set, in which case the title that opens it is hidden.
     */
    String sUrl = "";
    /**
     * Marker used both to detect anchor markup and, in parseLinkText, to strip the prefix from
     * each match.
     */
    String startingLink = "<a href=";

    private ReportScreenBinding binding;

    /**
     * Starts the screen with a plain explicit intent carrying no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ContactUsActivity.class);
        context.startActivity(starter);
    }

    /**
     * Drops every hyphen and space before adding the tel: scheme, e.g. "12-34 56" becomes
     * "tel:123456"; other characters such as parentheses are kept.
     */
    private String buildTelUri(String phone) {
        phone = phone.replace("-", "");
        phone = phone.replace(" ", "");
        return "tel:" + phone;
    }

    private String buildHttpsUrl(String url) {
        return "https://" + url;
    }

    private void parseLinkText(String linkText) {
        // The raw text is the default and survives when the marker appears but the pattern never
        // matches, such as markup with no closing >.
        sUrl = linkText;
        if (linkText.contains(startingLink)) {
            String patternStr = "<a href=(.+?)>";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(linkText);

            while (matcher.find()) {
                sUrl = linkText.substring(matcher.start(), matcher.end());
                // remove starting and trailing extra characters
                sUrl = sUrl.replace(startingLink, "");
                sUrl = sUrl.replace(">", "");
            }
        } else {
            sUrl = buildHttpsUrl(sUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so its root becomes the screen content and
        // every later view access goes through it.
        binding = ReportScreenBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Injection must come before the first use of stringResolver and socialLinks below; until
        // then those fields are null.
        getStartupComponent().injectContactUsActivity(this);

        // The OS release goes into durationText and the app's versionName into durationSubtitle;
        // if the package lookup fails, only the stack trace is printed and the subtitle keeps its
        // layout text.
        try {
            binding.durationText.setText(Build.VERSION.RELEASE);
            String versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.durationSubtitle.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setupToolbar(binding.toolbar.toolbar);

        binding.toolbar.toolbarTitle.setText(R.string.contact_nav_text);
        binding.buttonPrimary.setText(stringResolver.getString(R.string.contact_email_field));

        // requireNonNull makes a null phone list throw NullPointerException here, during creation.
        List<PhoneText> phoneList = stringResolver.getSymbols();
        Objects.requireNonNull(phoneList);

        // The activity is passed as the adapter's ItemClickListener, which is how taps on phone
        // entries reach onPhoneNumberClick.
        ContactUsAdapter contactUsAdapter = new ContactUsAdapter(phoneList, this);
        binding.recyclerView.setAdapter(contactUsAdapter);

        // The website URL string takes priority over the website text, and whichever is chosen is
        // both shown by setLinkText and parsed into sUrl. With both empty, the title and footer
        // are hidden, so openWebsite cannot be reached from the title.
        if (!stringResolver.getString(R.string.contact_website_url).isEmpty()) {
            setLinkText(stringResolver.getString(R.string.contact_website_url));
            parseLinkText(stringResolver.getString(R.string.contact_website_url));
        } else if (!stringResolver.getString(R.string.contact_website_text).isEmpty()) {
            setLinkText(stringResolver.getString(R.string.contact_website_text));
            parseLinkText(stringResolver.getString(R.string.contact_website_text));
        } else {
            binding.listTitle.setVisibility(View.GONE);
            binding.contentSection.footerContent.setVisibility(View.GONE);
        }

        updateSocialVisibility();
        setClickListeners();
        registerBackCallback();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home uses the same close-web-view-or-finish rule as the system back button.
        if (item.getItemId() == android.R.id.home) {
            handleBackPress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * While the web view is showing, back hides it and restores the button area instead of leaving
     * the screen; otherwise the activity finishes.
     */
    private void handleBackPress() {
        if (binding.webView.getVisibility() == View.VISIBLE) {
            binding.webView.setVisibility(View.GONE);
            binding.buttonLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    private void registerBackCallback() {
        // Enabled from the start, so every system back press follows the same rule as
        // handleBackPress.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.webView.getVisibility() == View.VISIBLE) {
                    binding.webView.setVisibility(View.GONE);
                    binding.buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        };

        // Registering with this activity as owner ties the callback to the activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * The chat entry is shown when at least one chat link exists, even though openSocialLink may
     * still find no key matching the current language.
     */
    private void updateSocialVisibility() {
        if (!socialLinks.getChatBotLinks().isEmpty())
            binding.listSubtitle.setVisibility(View.VISIBLE);
        else
            binding.listSubtitle.setVisibility(View.GONE);
    }

    /**
     * Anchor markup is rendered to plain text, so the title shows only the visible link text: <a
     * href=A>Site</a> displays as Site.
     */
    private void setLinkText(String linkText) {
        if (linkText.contains(startingLink)) {
            binding.listTitle.setText(HtmlCompat.fromHtml(linkText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
        } else
            binding.listTitle.setText(linkText);
    }

    /**
     * Title opens the website, the primary button sends email, footerText rates the app,
     * messageText opens licenses and listSubtitle opens the chat link.
     */
    private void setClickListeners() {
        binding.listTitle.setOnClickListener(this::onWebsiteClick);
        binding.buttonPrimary.setOnClickListener(this::onEmailClick);
        binding.footerText.setOnClickListener(this::onRateClick);
        binding.messageText.setOnClickListener(this::onLicensesClick);
        binding.listSubtitle.setOnClickListener(this::onSocialClick);
    }

    private void onWebsiteClick(View view) {
        openWebsite();
    }

    private void onEmailClick(View view) {
        sendEmail();
    }

    private void onRateClick(View view) {
        rateApp();
    }

    private void onLicensesClick(View view) {
        openLicenses();
    }

    private void onSocialClick(View view) {
        openSocialLink();
    }

    /**
     * Opens the chat link whose key matches the current country's language code.
     */
    private void openSocialLink() {
        // A null or empty code, or one matching no key, opens nothing and tracks no event. The
        // key and value lists must come out in the same order, because the match index is used to
        // pick the link.
        String provider = countryService.getCurrentCountry().findOptionForLanguage().getLanguageCode();
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            List<String> links = new ArrayList<>(socialLinks.getChatBotLinks().values());
            List<String> ports = new ArrayList<>(socialLinks.getChatBotLinks().keySet());
            for (int keyIndex = 0; keyIndex < ports.size(); keyIndex++) {
                if (provider != null && !provider.isEmpty() && provider.equals(ports.get(keyIndex))) {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(keyIndex))), null));
                    analyticsTracker.trackAnalyticEvent(ContactUsEvent.ContactUsOpenChatSuccessEvent.INSTANCE);
                    break;
                }
            }
        } else {
            // Offline, an alert is shown and both a connection error event and a chat failure
            // event are tracked, without looking for a matching key.
            DialogUtils.showSafeAlert(this, getString(R.string.dialog_internet_connection_failed));
            analyticsTracker.trackAnalyticEvent(ErrorEvent.InternetConnectionError.INSTANCE);
            analyticsTracker.trackAnalyticEvent(ContactUsEvent.ContactUsOpenChatFailureEvent.INSTANCE);
        }
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return ContactUsScreens.ContactUsMainScreen.INSTANCE;
    }

    protected void rateApp() {

        // Records the rating state before leaving the app: the current time in milliseconds, done
        // as false, shown as true and a fixed version string; the store listing then opens through
        // a market: URI.
        rateTimeStore.set(Calendar.getInstance().getTimeInMillis());
        rateDoneStore.set(false);
        rateShownStore.set(true);
        lastVersionStore.set("5.15.0");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvevik.reveal"));
        startActivity(intent);

        analyticsTracker.trackAnalyticEvent(ContactUsEvent.ContactUsRateAppEvent.INSTANCE);
    }

    protected void sendEmail() {
        // Sends a plain-text send intent with the configured address as the single EXTRA_EMAIL
        // entry, and a chooser without a title lets the user pick the app.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{stringResolver.getString(R.string.contact_email_field)});
        startActivity(Intent.createChooser(i, null));
        analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_CONTACT_US, AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_EMAIL);
    }

    protected void openLicenses() {
        startActivity(new Intent(this, LicensesActivity.class));
    }

    @Override
    public void onPhoneNumberClick(@NotNull String phoneNumber) {
        dialPhone(buildTelUri(phoneNumber));
    }

    protected void dialPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; without telephony nothing opens, but the phone event is still tracked.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(phoneNumber));
            startActivity(intent);
        }
        analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_CONTACT_US, AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_PHONE);
    }

    protected void openWebsite() {
        // Swaps the button area for the web view; handleBackPress and the back callback undo this
        // swap.
        binding.buttonLayout.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);

        // JavaScript is enabled and a default WebViewClient is set, so pages and the links
        // followed from them load inside this web view rather than in a separate browser.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(sUrl);

        analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_CONTACT_US, AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_WEB);
    }
}
