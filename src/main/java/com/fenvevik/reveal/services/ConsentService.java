/*
 * Tracks whether the user must accept updated privacy, terms and marketing documents, and
 * publishes the accepted versions to a consent-log endpoint. On construction, initConsent compares
 * the remote-config document versions with the last published versions held in preferences, sets
 * the in-memory update flags and the persisted prompt and upgrade flags, and retries a publish
 * left pending earlier. publishConsent marks a publish as pending and posts one consent entry per
 * document. On success clearConsentState stores the published versions and clears the flags; on
 * failure the pending flag stays set for the next initConsent. The screen-facing getters and
 * setters read or change these same flags.
 */
package com.fenvevik.reveal.services;

import app.content.LegalDocument;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import preferences.BooleanPreference;
import preferences.StringPreference;

import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.models.networking.Consent;
import com.fenvevik.reveal.models.networking.PublishConsentRequest;
import com.fenvevik.reveal.utils.AppUtils2;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import logging.Logger;

import okhttp3.OkHttpClient;

import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public final class ConsentService extends RetrofitFactory {

    private final AuthenticationService authenticationService;
    private final RemoteConfigService remoteConfigService;
    private final StringPreference appVersionStore;
    private final StringPreference privacyVersionStore;
    private final StringPreference termsVersionStore;
    private final StringPreference marketingVersionStore;
    private final BooleanPreference consentPromptPreference;
    private final BooleanPreference publishPendingPreference;
    private final BooleanPreference versionUpgradePreference;
    private final ErrorResponseParser errorResponseParser;

    private ConsentEndPoint consentEndpoint;
    /**
     * In memory only: initConsent computes these three flags and clearConsentState resets them, so
     * a new instance rebuilds them from the version stores.
     */
    private boolean privacyUpdateRequired;
    private boolean marketingUpdateRequired;
    private boolean termsUpdateRequired;


    @Inject
    public ConsentService(AuthenticationService authenticationService, RemoteConfigService remoteConfigService,
                          ErrorResponseParser errorResponseParser, StringPreference appVersionStore, StringPreference privacyVersionStore,
                          StringPreference termsVersionStore, StringPreference marketingVersionStore, BooleanPreference consentPromptPreference,
                          BooleanPreference publishPendingPreference, BooleanPreference versionUpgradePreference, OkHttpClient okHttpClient) {
        super(okHttpClient);
        this.authenticationService = authenticationService;
        this.remoteConfigService = remoteConfigService;
        this.errorResponseParser = errorResponseParser;
        this.appVersionStore = appVersionStore;
        this.privacyVersionStore = privacyVersionStore;
        this.termsVersionStore = termsVersionStore;
        this.marketingVersionStore = marketingVersionStore;
        this.consentPromptPreference = consentPromptPreference;
        this.publishPendingPreference = publishPendingPreference;
        this.versionUpgradePreference = versionUpgradePreference;
        // Without remote config nothing is computed, and the three update flags stay false.
        if (remoteConfigService != null) {
            initConsent();
        }
    }

    private List<Consent> buildConsentList() {
        List<Consent> publishedVersionList = new ArrayList<>();
        String[] consentTypes = LegalDocument.getAllKeys();

        String[] publishedVersions = new String[]{remoteConfigService.getEcommerceStore().getPrivacyVersion(),
                remoteConfigService.getEcommerceStore().getTermsVersion(), remoteConfigService.getEcommerceStore().getMarketingVersion()};

        // The consent date is today's local date as eight digits: year, then month, then day.
        String consentDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(LocalDate.now().toDate());
        // Keys and versions are paired by index, so LegalDocument.getAllKeys must list privacy,
        // terms and marketing in that order; a fourth key would index past publishedVersions and
        // throw.
        for (int i = 0; i < consentTypes.length; i++) {
            publishedVersionList.add(Consent.builder().setType(consentTypes[i])
                    .setVersion(publishedVersions[i]).setConsentDate(consentDate).build());
        }
        return publishedVersionList;
    }

    private void initConsent() {
        // The endpoint needs the profile URL, so when profile data is missing it is not built here
        // and the pending publish below is skipped as well.
        if (remoteConfigService.getUserProfileData() != null) {
            createEndpoint();
        }

        if (publishPendingPreference.get() && remoteConfigService.getUserProfileData() != null) {
            publishConsent(false);
        }

        String appVersion = appVersionStore.get();
        String privacyVersion = remoteConfigService.getEcommerceStore().getPrivacyVersion();
        String upgradePrivacyVersion = privacyVersionStore.get();
        String termsVersion = remoteConfigService.getEcommerceStore().getTermsVersion();
        String upgradeTermsVersion = termsVersionStore.get();
        String marketingVersion = remoteConfigService.getEcommerceStore().getMarketingVersion();
        String upgradeMarketingVersion = marketingVersionStore.get();
        // True when the app version preference holds a value; when it holds none, the prompt below
        // is turned on regardless of the update flags.
        boolean isFreshInstall = appVersionStore.isSet();
        // True when compareVersions returns a positive value for the literal against the stored
        // app version; the result is persisted and later read by isConsentReaccepted.
        boolean isVersionUpdated = AppUtils2.compareVersions("5.15.0", appVersion) > 0;

        versionUpgradePreference.set(isVersionUpdated);
        // Each flag is set when compareVersions returns a positive value for the remote-config
        // version against the version last published for that document.
        privacyUpdateRequired = AppUtils2.compareVersions(privacyVersion, upgradePrivacyVersion) > 0;
        termsUpdateRequired = AppUtils2.compareVersions(termsVersion, upgradeTermsVersion) > 0;
        marketingUpdateRequired = AppUtils2.compareVersions(marketingVersion, upgradeMarketingVersion) > 0;

        // requiresUsConsent reads marketingUpdateRequired, so this check must come after that flag
        // is computed above.
        if (isVersionUpdated && requiresUsConsent(appVersion)) {
            marketingUpdateRequired = true;
        }

        if (!isFreshInstall || privacyUpdateRequired || termsUpdateRequired || marketingUpdateRequired) {
            consentPromptPreference.set(true);
        } else {
            consentPromptPreference.set(false);
        }
        // Stored after the comparisons, so the next construction compares against this literal
        // instead of the previous version.
        appVersionStore.set("5.15.0");

        if (authenticationService.isSessionActive()) {
            remoteConfigService.setLanguage(appVersionStore.get());
        }
    }

    private void createEndpoint() {
        // Rebuilt on every call; getUserProfileData must be non-null here or getUrl throws.
        consentEndpoint = createRetrofit(remoteConfigService.getUserProfileData().getUrl()).create(ConsentEndPoint.class);
    }

    private void clearConsentState() {
        Logger.info("sending consent data successful");
        consentPromptPreference.set(false);
        publishPendingPreference.set(false);

        app.featureconfig.Consent consentConfig = remoteConfigService.getEcommerceStore();

        String privacyVersion = consentConfig.getPrivacyVersion();
        String termsVersion = consentConfig.getTermsVersion();
        String marketingVersion = consentConfig.getMarketingVersion();

        privacyVersionStore.set(privacyVersion);
        termsVersionStore.set(termsVersion);
        marketingVersionStore.set(marketingVersion);

        privacyUpdateRequired = marketingUpdateRequired = termsUpdateRequired = false;
    }

    public boolean isPrivacyUpdateRequired() {
        return privacyUpdateRequired;
    }

    public boolean isMarketingUpdateRequired() {
        return marketingUpdateRequired;
    }

    public boolean isTermsUpdateRequired() {
        return termsUpdateRequired;
    }

    public Promise<Object, Throwable, Void> publishConsent(final boolean registrationFlow) {
        final Deferred<Object, Throwable, Void> deferred = new DeferredObject<>();
        // Rebuilt on each publish so that the current profile URL is used, which needs profile
        // data to be present.
        createEndpoint();

        PublishConsentRequest publishConsentRequest = PublishConsentRequest.builder()
                .setPlatform("Android")
                .setAppVersion(appVersionStore.get())
                .setRegistrationFlow(registrationFlow)
                .setConsentList(buildConsentList())
                .build();

        // Set before the request goes out, so a failed call or a process exit leaves it true and
        // the next initConsent retries the publish.
        publishPendingPreference.set(true);

        consentEndpoint.publishConsentData(authenticationService.getToken(), publishConsentRequest)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Only a 2xx reply clears the prompt and pending flags and stores the
                        // versions; an error reply is parsed into a NetworkException and leaves
                        // the pending flag set.
                        if (response.isSuccessful()) {
                            clearConsentState();
                            deferred.resolve(null);
                        } else {
                            Logger.error("Network error: %s", response.message());
                            deferred.reject(new NetworkException(errorResponseParser.parseErrorResponse(response)));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable throwable) {
                        Logger.error("Error publishing data: %s", throwable.getMessage());
                        deferred.reject(throwable);
                    }
                });
        return deferred.promise();
    }

    public boolean isPublishPending() {
        return publishPendingPreference.get();
    }

    public boolean isConsentPromptPending() {
        return consentPromptPreference.get();
    }

    // The screens ask whether the consent prompt (the update notice) is pending under several
    // names; an agreement, at a dependent's signup or on the update notice, ends the prompt and
    // publishes the consent log, which stores the accepted versions once the backend has it.

    public boolean isConsentGiven() {
        return isConsentPromptPending();
    }

    public void setConsentGiven(boolean given) {
        setAccepted(given);
    }

    public void setAccepted(boolean accepted) {
        // Only true acts: it ends the prompt and publishes with registrationFlow true, while false
        // leaves every flag unchanged.
        if (accepted) {
            consentPromptPreference.set(false);
            publishConsent(true);
        }
    }

    public boolean isConsentRequired() {
        return isConsentPromptPending();
    }

    public boolean shouldShowUpdateNotice() {
        return isConsentPromptPending();
    }

    public void setUpdateNoticePending(boolean pending) {
        consentPromptPreference.set(pending);
        // Clearing the notice publishes with registrationFlow false; setting it only raises the
        // prompt.
        if (!pending) {
            publishConsent(false);
        }
    }

    /** Set by initConsent when the app was upgraded; the summary consumes it once. */
    public boolean isConsentReaccepted() {
        return versionUpgradePreference.get();
    }

    public void setConsentReaccepted(boolean reaccepted) {
        versionUpgradePreference.set(reaccepted);
    }

    // The update notice's three sections follow the three documents, in LegalDocument order.

    public boolean shouldShowUploadViaGp() {
        return isPrivacyUpdateRequired();
    }

    public boolean shouldShowPatientDataNotification() {
        return isTermsUpdateRequired();
    }

    public boolean shouldShowFitbitDisclaimer() {
        return isMarketingUpdateRequired();
    }

    private boolean requiresUsConsent(String appVersionStore) {
        // All three must hold: the marketing flag is still false, the stored app version equals
        // 3.1 ignoring case, and the country is exactly US.
        return !marketingUpdateRequired && "3.1".equalsIgnoreCase(appVersionStore) && remoteConfigService.getUserCountry().equals("US");
    }

    private interface ConsentEndPoint {

        @POST("mobile/user/v1/consent_log")
        Call<Object> publishConsentData(@Header("token") String token, @Body PublishConsentRequest publishConsentRequest);
    }
}
