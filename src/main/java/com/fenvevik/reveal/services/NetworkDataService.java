/*
 * Synchronises local health data with a remote service in two phases: first it gathers and
 * publishes local changes made since the last event sync, then it pulls server data and saves it
 * locally. syncData chains collectLocalData, the publish request with PublishCallback,
 * fetchDataFromServer and finally onLastSync, passing results through jdeferred Deferred objects
 * so that a failure at any step rejects the caller's promise. The shared state lives in injected
 * preferences: lastEventSyncTime bounds what is read and published, needsFullSync and
 * attemptCounter drive a paged first pull, and several enable flags decide which optional sections
 * are sent.
 */
package com.fenvevik.reveal.services;

import app.content.EventCategory;
import app.content.Gender;
import app.content.PopupUpdateStatus;
import app.content.SyncMode;

import app.model.CareRole;
import app.model.UserSettings;

import org.jdeferred.Deferred;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;

import com.fenvevik.reveal.entities.BolusSettings;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.models.networking.ConfigRequest;
import com.fenvevik.reveal.models.networking.ConfigResponse;
import com.fenvevik.reveal.models.networking.DiabetesTherapy;
import com.fenvevik.reveal.models.networking.DiabetesType;
import com.fenvevik.reveal.models.networking.GetDeviceDataRequest;
import com.fenvevik.reveal.models.networking.GetEventsResponse;
import com.fenvevik.reveal.models.networking.GoalsRequest;
import com.fenvevik.reveal.models.networking.GoalsResponse;
import com.fenvevik.reveal.models.networking.HCPConfigurationRequest;
import com.fenvevik.reveal.models.networking.Meta;
import com.fenvevik.reveal.models.networking.Profile;
import com.fenvevik.reveal.models.networking.PublishEventsRequest;
import com.fenvevik.reveal.models.networking.PublishEventsResponse;
import com.fenvevik.reveal.models.networking.PublishProfile;
import com.fenvevik.reveal.models.networking.ReadingsHolder;
import com.fenvevik.reveal.models.networking.ShareRequest;
import com.fenvevik.reveal.models.networking.TargetRange;
import com.fenvevik.reveal.models.networking.TargetRangeRequest;
import com.fenvevik.reveal.models.networking.UserOptIn;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;

import app.clinicdata.UserProfileStore;

import org.jdeferred.impl.DeferredObject;

import org.jdeferred.multiple.OneReject;

import analytics.UserPropertyUpdater;

/**
 * Extends RetrofitFactory to build the EventsEndPoint; every dependency is injected through the
 * constructor, and eventsEndPoint is the only field assigned after construction.
 */
public final class NetworkDataService extends RetrofitFactory {
  private final ErrorResponseParser errorParser;
  private final Context context;
  private final RemoteConfigService settings;
  private final AuthenticationService authService;
  private final DiabetesTherapyStore therapyStore;
  private final EventRepository eventRepository;
  private final ReadingRangeManager targetRangeRepository;
  private final UserPropertyUpdater profileStore;
  private final GoalRepository configRepository;
  private final HcpConfigurationService healthAttributeRepository;
  private final AnalyticsTracker analyticsTracker;
  private final StringPreference userType;
  private final DefaultDeferredManager taskCombiner;
  /**
   * Wall-clock time of the last completed sync, written both after a full publish-and-fetch cycle
   * and after a local save of fetched data; resetSyncData sets it to 0.
   */
  private final LongPreference lastSyncDate;
  /**
   * Cut-off for incremental sync: local changes newer than this are loaded for publishing, and it
   * is sent as fromTime on incremental fetches. Only onLastSync advances it, using the timestamp
   * that PublishCallback resolves.
   */
  private final LongPreference lastEventSyncTime;
  private final BooleanPreference mealTagTargets;
  private final LongPreference profileSyncTime;
  private final LongPreference diabetesTypeSyncTime;
  private final LongPreference targetRangeSyncTime;
  private final BooleanPreference profileSyncEnabled;
  private final BooleanPreference targetRangeEnabled;
  private final BooleanPreference therapiesEnabled;
  /**
   * Next page of the paged full pull, persisted so that an interrupted full sync resumes at the
   * page it reached rather than at page 0.
   */
  private final IntPreference attemptCounter;
  /**
   * While true, fetchDataFromServer runs the paged pull instead of the incremental one; it is
   * cleared only after page 12 succeeds.
   */
  private final BooleanPreference needsFullSync;
  private final IntPreference popupState;
  private final IntPreference glucoseUnit;
  /**
   * Created lazily by initEndpoint on the first publish or retrieve call, with the base URL read
   * from settings at that moment.
   */
  private EventsEndPoint eventsEndPoint;


  @Inject
  public NetworkDataService(Context context, RemoteConfigService settings, ErrorResponseParser errorParser, AuthenticationService authService,
                             EventRepository eventRepository, ReadingRangeManager targetRangeRepository, UserPropertyUpdater profileStore,
                             DiabetesTherapyStore therapyStore, DefaultDeferredManager taskCombiner,
                             LongPreference lastSyncDate, LongPreference lastEventSyncTime,

                             BooleanPreference mealTagTargets, LongPreference profileSyncTime,
                             LongPreference diabetesTypeSyncTime, LongPreference targetRangeSyncTime, BooleanPreference profileSyncEnabled,
                             BooleanPreference targetRangeEnabled, BooleanPreference therapiesEnabled, OkHttpClient okHttpClient,
                             AnalyticsTracker analyticsTracker, GoalRepository configRepository, HcpConfigurationService healthAttributeRepository,
                             StringPreference userType, IntPreference attemptCounter, BooleanPreference needsFullSync,
                             IntPreference popupState,
                             IntPreference glucoseUnit) {
    super(okHttpClient);
    this.context = context;
    this.settings = settings;
    this.errorParser = errorParser;
    this.authService = authService;
    this.eventRepository = eventRepository;
    this.targetRangeRepository = targetRangeRepository;
    this.profileStore = profileStore;
    this.therapyStore = therapyStore;
    this.taskCombiner = taskCombiner;
    this.lastSyncDate = lastSyncDate;
    this.lastEventSyncTime = lastEventSyncTime;
    this.mealTagTargets = mealTagTargets;
    this.profileSyncTime = profileSyncTime;
    this.diabetesTypeSyncTime = diabetesTypeSyncTime;
    this.targetRangeSyncTime = targetRangeSyncTime;
    this.profileSyncEnabled = profileSyncEnabled;
    this.targetRangeEnabled = targetRangeEnabled;
    this.therapiesEnabled = therapiesEnabled;
    this.analyticsTracker = analyticsTracker;
    this.configRepository = configRepository;
    this.healthAttributeRepository = healthAttributeRepository;
    this.userType = userType;
    this.attemptCounter = attemptCounter;
    this.needsFullSync = needsFullSync;
    this.popupState = popupState;
    this.glucoseUnit = glucoseUnit;
  }

  /**
   * Passes false for both flags, so fetched data is saved without first clearing local events and
   * the publish is marked as not a background sync.
   */
  public Promise<Object, Throwable, Void> sync() {
    return syncData(false, false);
  }

  public Promise<Object, Throwable, Void> syncWithProfileFlag(boolean isBackgroundSync) {
    return syncData(false, isBackgroundSync);
  }

  /**
   * Publishes local changes first, then fetches from the server. The timestamp resolved by the
   * publish step is held until the fetch succeeds, so lastEventSyncTime does not move if the fetch
   * fails. When ignoreUploadFrequencyLimitation is true, the full fetch clears local events before
   * saving what the server returned. The returned promise resolves with null.
   */
  public Promise<Object, Throwable, Void> syncData(boolean ignoreUploadFrequencyLimitation, boolean isBackgroundSync) {
    Deferred<Object, Throwable, Void> chain = new DeferredObject<>();
    collectLocalData(isBackgroundSync)
      .done(lastSyncDate -> onLocalDataCollected(ignoreUploadFrequencyLimitation, chain, lastSyncDate))
      .fail(failure -> onSyncFailure(chain, failure));
    return chain.promise();
  }

  private void onLocalDataCollected(boolean ignoreUploadFrequencyLimitation, Deferred<Object, Throwable, Void> chain, Long lastSyncDate) {
    fetchDataFromServer(ignoreUploadFrequencyLimitation)
      .done(result -> onLastSync(lastSyncDate, chain, result))
      .fail(failure -> onSyncError(chain, failure));
  }

  /**
   * Logs the outcome and tracks it in analytics, choosing the success or error action from the
   * flag.
   */
  private void setSyncStatus(boolean succeeded) {
    timber.log.Timber.d("Sync successful: %b", succeeded);
    analyticsTracker.trackAction(AnalyticsCategory.CATEGORY_SERVER_SYNC,
      succeeded ? AnalyticsAction.ACTION_SUCCESS : AnalyticsAction.ACTION_ERROR);
  }

  /**
   * Connectivity failures are not counted as sync errors in analytics, but the caller's promise is
   * still rejected with the original throwable.
   */
  private void onSyncError(Deferred<Object, Throwable, Void> chain, Throwable failure) {
    if (!(failure instanceof NoConnectivityException)) {
      setSyncStatus(false);
    }
    chain.reject(failure);
  }

  /**
   * Final step of a successful cycle. syncTimestamp is the value PublishCallback resolved, so the
   * next collectLocalData loads only changes after it. The caller's promise is resolved before the
   * analysis upload is enqueued.
   */
  private void onLastSync(Long syncTimestamp, Deferred<Object, Throwable, Void> parent, Object result) {
    lastEventSyncTime.set(syncTimestamp);
    lastSyncDate.set(DateTimeUtils.toUtcMillisOfDate(DateTime.now()));
    setSyncStatus(true);
    parent.resolve(null);
    if (settings.isAnalysisUploadEnabled()) {
      AnalysisDataUploadService.enqueueUpload(context, new Intent());
    }
  }

  /**
   * Same handling as onSyncError, applied when gathering or publishing local data fails before any
   * fetch starts.
   */
  private void onSyncFailure(Deferred<Object, Throwable, Void> chain, Throwable failure) {
    if (!(failure instanceof NoConnectivityException)) {
      setSyncStatus(false);
    }
    chain.reject(failure);
  }

  /**
   * Runs only when all five saves of fetched data succeed; it stamps lastSyncDate and leaves
   * lastEventSyncTime for onLastSync.
   */
  private void onPublished(Deferred<Object, Throwable, Void> chain, org.jdeferred.multiple.MultipleResults results) {
    lastSyncDate.set(DateTimeUtils.toUtcMillisOfDate(DateTime.now()));
    chain.resolve(null);
  }

  /**
   * If any one save fails, the cause is replaced by a generic RuntimeException, so the original
   * error does not reach the caller.
   */
  private static void failSaveEvents(Deferred<Object, Throwable, Void> chain, OneReject result) {
    chain.reject(new RuntimeException("An error occurred while saving events"));
  }

  /**
   * Same replacement for a failed load of local data, so the caller sees only the generic message.
   */
  private static void failGetEvents(Deferred<Long, Throwable, Void> chain, OneReject result) {
    chain.reject(new RuntimeException("An error occurred while getting events"));
  }

  /**
   * Builds and sends the publish request from the results collected by collectLocalData. The
   * indices follow the order of the promises given to when there: 0 changed events, 1 goal
   * requests, 2 settings, 3 bolus settings, so reordering either side breaks these casts. Optional
   * sections stay null when their flag is off or nothing changed since lastEventSyncTime.
   * PublishCallback handles the response and resolves chain with the timestamp for the next sync.
   */
  private void publishEventsRequest(boolean isBackgroundSync, Deferred<Long, Throwable, Void> chain, org.jdeferred.multiple.MultipleResults results) {
    List<GlucoseEntry> readings = (List<GlucoseEntry>) results.get(0).getResult();
    List<GoalsRequest> goals = (List<GoalsRequest>) results.get(1).getResult();
    UserSettings settings = (UserSettings) results.get(2).getResult();
    BolusSettings bolusSettings = (BolusSettings) results.get(3).getResult();
    HCPConfigurationRequest hcpConfigurationRequest = HCPConfigurationRequest.Companion.convertToNetworkModel(bolusSettings);
    List<ShareRequest.DiabetesTherapy> therapies = null;

    // The target range is sent only while targetRangeEnabled is set, and PublishCallback clears
    // that flag after a successful publish.
    TargetRangeRequest targetRangeRequest = targetRangeEnabled.get()
      ? TargetRangeRequest.fromRange(targetRangeRepository.getDefaultRange(), mealTagTargets.get()) : null;

    UserProfile profile = new UserProfileStore(context).getProfile();
    String uploadFor = profile.getEmail();
    PublishProfile publishProfile;
    DiabetesType diabetesType;
    if (profileSyncEnabled.get()) {
      // The profile and the diabetes type are each sent only if they changed after the last event
      // sync. Example: with lastEventSyncTime 1000, a profileSyncTime of 1500 sends the profile
      // and a profileSyncTime of 800 sends null.
      publishProfile = (lastEventSyncTime.get() < profileSyncTime.get())
        ? new PublishProfile(profile.getGenderLabel(), profile.isNotificationsEnabled(), profileSyncTime.get()) : null;
      // A height of 0 is sent as null, while the weight is always sent, even when it is 0.
      diabetesType = (lastEventSyncTime.get() < diabetesTypeSyncTime.get())
        ? new DiabetesType(profile.getUnit().getKey(), profile.isTermsAccepted(), diabetesTypeSyncTime.get(),
        profile.getHeight() == 0 ? null : Integer.valueOf(profile.getHeight()),
        Integer.valueOf(profile.getWeight())) : null;
    } else {
      publishProfile = null;
      diabetesType = null;
    }

    if (therapiesEnabled.get()) {
      therapies = therapyStore.buildShareTherapies();
    }

    // Null when no setting changed since lastEventSyncTime; see buildConfigRequests.
    List<ConfigRequest> configRequests = buildConfigRequests(settings);

    // Null unless the unit option is shown in settings.
    String selectedUoM = getGlucoseUnit();

    // Splits the changed entries into activity, BG, carb and insulin lists, using the event tag
    // priority from settings.
    ReadingsHolder readingsHolder = eventRepository.toReadingsHolder(readings, settings.getEventTagsPriority());
    // HCP configurations are sent as a one-element list built from the bolus settings only when
    // the internal note is non-empty; otherwise an empty list is sent.
    PublishEventsRequest.Builder publishBuilder =
      PublishEventsRequest.builder()
        .setMeta(Meta.create(this.context))
        .setIsBackgroundSync(isBackgroundSync)
        .setActivityReadings(readingsHolder.getActivityReadings())
        .setBGReadings(readingsHolder.getBGReadings())
        .setCarbReadings(readingsHolder.getCarbReadings())
        .setInsulinReadings(readingsHolder.getInsulinReadings())
        .setTargetRange(targetRangeRequest).setProfile(publishProfile)
        .setDiabetesType(diabetesType)
        .setGoals(goals)
        .setConfigs(configRequests)
        .setHCPConfigurations(TextUtils.isEmpty(bolusSettings.getInternalNote()) ? new ArrayList<>() : Collections.singletonList(hcpConfigurationRequest))
        .setUOM(selectedUoM);
    if (therapies != null) {
      publishBuilder.setDiabetesTherapies(therapies);
    }
    PublishEventsRequest request = publishBuilder.build();

    // retrieveData creates the endpoint the same way, so whichever call runs first builds it.
    if (eventsEndPoint == null) {
      initEndpoint();
    }
    // Local time captured before sending. PublishCallback resolves with it instead of the server
    // timestamp when the server's timestamp is later.
    long requestTime = System.currentTimeMillis();

    eventsEndPoint.publishData(authService.getToken(), uploadFor, request)
      .enqueue(new PublishCallback(this, requestTime, chain));
  }

  /**
   * Adds one entry for each setting whose update time is after lastEventSyncTime and stamps it
   * with that update time. Returns null, not an empty list, when nothing changed. Example: with
   * lastEventSyncTime 1000, goals updated at 1500 and not OFF, and awards updated at 900,
   * GOALS_ENABLED and BG_TESTS_ENABLED are added and AWARDS_ENABLED is not.
   */
  private List<ConfigRequest> buildConfigRequests(UserSettings settings) {
    List<ConfigRequest> mappedConfigRequests = null;
    // This outer test repeats the four per-setting tests, so the list is allocated only when at
    // least one of them applies.
    if (settings.getGoalsDateUpdated() > lastEventSyncTime.get() || settings.getMentorTipsDateUpdated() > lastEventSyncTime.get() ||
      settings.getAwardsDateUpdated() > lastEventSyncTime.get() || settings.getEventTagsDateUpdated() > lastEventSyncTime.get()) {
      mappedConfigRequests = new ArrayList<>();
      if (settings.getGoalsDateUpdated() > lastEventSyncTime.get()) {
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setConfigKey("GOALS_ENABLED");
        configRequest.setValue(settings.getGoalsOn().getKey());
        configRequest.setLastUpdatedDate(settings.getGoalsDateUpdated());
        mappedConfigRequests.add(configRequest);

        // The test goals setting is only sent while goals are not off
        if (!settings.getGoalsOn().equals(SyncMode.OFF)) {
          ConfigRequest testConfigRequest = new ConfigRequest();
          testConfigRequest.setConfigKey("BG_TESTS_ENABLED");
          testConfigRequest.setValue(settings.getTestGoalsOn().getKey());
          // Shares the goals update time, so both goal entries carry the same date.
          testConfigRequest.setLastUpdatedDate(settings.getGoalsDateUpdated());
          mappedConfigRequests.add(testConfigRequest);
        }
      }

      if (settings.getAwardsDateUpdated() > lastEventSyncTime.get()) {
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setConfigKey("AWARDS_ENABLED");
        configRequest.setValue(settings.getAwardsOn().getKey());
        configRequest.setLastUpdatedDate(settings.getAwardsDateUpdated());
        mappedConfigRequests.add(configRequest);
      }

      if (settings.getMentorTipsDateUpdated() > lastEventSyncTime.get()) {
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setConfigKey("MENTOR_TIPS_ENABLED");
        configRequest.setValue(settings.getMentorTipsOn().getKey());
        configRequest.setLastUpdatedDate(settings.getMentorTipsDateUpdated());
        mappedConfigRequests.add(configRequest);
      }

      if (settings.getEventTagsDateUpdated() > lastEventSyncTime.get()) {
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setConfigKey("EVENT_TAGS_LIST");
        // The tag priority is held as category codes and is sent as category keys.
        configRequest.setValue(encodeEventTags(settings.getEventTagsPriority()));
        configRequest.setLastUpdatedDate(settings.getEventTagsDateUpdated());
        mappedConfigRequests.add(configRequest);
      }
    }
    return mappedConfigRequests;
  }

  /**
   * Maps the stored position to a unit code: 0 gives MGDL and 1 gives MMOL. Any other position, or
   * a hidden unit option, gives null.
   */
  private String getGlucoseUnit() {
    String selectedUoM = null;
    if (this.settings.showMeasureUnitC()) {
      int selectedUoMPosition = glucoseUnit.get();
      switch (selectedUoMPosition) {
      case 0:
        selectedUoM = "MGDL";
        break;
      case 1:
        selectedUoM = "MMOL";
        break;
      default:
        break;
      }
    }
    return selectedUoM;
  }

  /**
   * Forgets when the account last synced, so the next sync fetches and publishes everything again.
   */
  public void resetSyncData() {
    lastEventSyncTime.set(0L);
    lastSyncDate.set(0L);
  }

  /**
   * Turns a comma-separated list of category codes into their keys in the same order.
   */
  private String encodeEventTags(String eventTags) {
    StringBuilder encodedString = new StringBuilder();
    // Example: "3,1" yields the key for code 3, a comma, then the key for code 1. A token that is
    // not an integer makes Integer.parseInt throw NumberFormatException.
    String[] tagCodes = eventTags.split(",");
    int itemsCount = 0;
    for (String tag : tagCodes) {
      // The post-increment puts the separator before every token except the first.
      if (itemsCount++ > 0) {
        encodedString.append(",");
      }
      encodedString.append(EventCategory.fromCode(Integer.parseInt(tag)).getKey());
    }
    return encodedString.toString();
  }

  public boolean isOnline() {
    return NetworkUtils.isConnected(this.context);
  }

  /**
   * Chooses between the paged full pull, resumed at the persisted attemptCounter, and a single
   * incremental pull. The returned promise resolves with null on success.
   */
  private Promise<Object, Throwable, Void> fetchDataFromServer(boolean ignoreUploadFrequencyLimitation) {
    Deferred<Object, Throwable, Void> chain = new DeferredObject<>();
    if (needsFullSync.get()) {
      fetchDataPaged(ignoreUploadFrequencyLimitation, attemptCounter.get(), chain);
    } else {
      // The incremental pull asks for twelve data kinds, including healthAttributes, which the
      // paged pull fetches separately one month at a time.
      List<String> requestedData = new ArrayList<>(Arrays.asList("profiles", "targetRanges", "therapies", "optIn", "bgReadings",
        "bolusReadings", "healthAttributes", "foodRecords", "diabetesType", "config", "goals", "bolusCalculatorSetting"));
      String fromDate = AppUtils2.createDateFormat(true).format(DateTime.now().minusYears(1).toDate());
      // lastEventSyncTime goes as fromTime together with the one-year date window, while the paged
      // pull always sends 0.
      retrieveData(ignoreUploadFrequencyLimitation, fromDate, "", lastEventSyncTime.get(), requestedData)
        .done(result -> succeed(chain, result))
        .fail(chain::reject);
    }

    return chain.promise();
  }

  private static void succeed(Deferred<Object, Throwable, Void> chain, Object result) {
    chain.resolve(null);
  }

  /**
   * Saves all five fetched collections in parallel through taskCombiner. onPublished runs only if
   * every save succeeds, and any failure rejects with a generic error.
   */
  private void publishLocalData(Deferred<Object, Throwable, Void> chain, List<GlucoseEntry> readings, List<GlucoseEntry> gulcoseReadings,
                                List<ConfigResponse> configResponses, List<GoalsResponse> goalsResponses, List<BolusSettings> hcpConfigurations) {
    taskCombiner.when(eventRepository.saveEvents(readings), eventRepository.saveReadings(gulcoseReadings),
      configRepository.saveConfigs(configResponses), configRepository.saveGoals(goalsResponses),
      healthAttributeRepository.saveConfigurationsAsync(hcpConfigurations))
      .done(result -> onPublished(chain, result)).fail(failure -> failSaveEvents(chain, failure));
  }

  /**
   * Used for single-kind responses such as the monthly healthAttributes pages: only the events
   * list is saved, and lastSyncDate is not updated.
   */
  private void publishLocalEvents(Deferred<Object, Throwable, Void> chain, List<GlucoseEntry> readings) {
    eventRepository.saveEvents(readings)
      .done(result -> succeedWithBoolean(chain, result)).fail(failure -> failSave(chain, failure));
  }

  private static void succeedWithBoolean(Deferred<Object, Throwable, Void> chain, Boolean result) {
    chain.resolve(null);
  }

  private static void failSave(Deferred<Object, Throwable, Void> chain, Throwable failure) {
    chain.reject(new RuntimeException("An error occurred while saving events"));
  }

  // Page 0 pulls a year of everything except health attributes; each later page pulls one month of health attributes
  private void fetchDataPaged(boolean ignoreUploadFrequencyLimitation, int forAttempt, Deferred<Object, Throwable, Void> chain) {
    // forAttempt is the page number. Page 0 requests eleven kinds in one call and goes through the
    // full response handler.
    if (forAttempt == 0) {
      String fromDate = AppUtils2.createDateFormat(true).format(DateTime.now().minusYears(1).toDate());
      List<String> initialPullEvents = new ArrayList<>(Arrays.asList("profiles", "targetRanges",
        "therapies", "optIn", "bgReadings", "bolusReadings",
        "foodRecords", "diabetesType", "config", "goals", "bolusCalculatorSetting"));
      retrieveData(ignoreUploadFrequencyLimitation, fromDate, "", 0, initialPullEvents)
        .done(result -> continueFetch(forAttempt, ignoreUploadFrequencyLimitation, chain, result))
        .fail(chain::reject);
    } else {
      // Example: forAttempt 3 requests from three months ago to two months ago, and page 12 covers
      // twelve to eleven months ago. Month pages pass false for ignoreUploadFrequencyLimitation,
      // so only page 0 can clear local events.
      String fromDate = AppUtils2.createDateFormat(true).format(DateTime.now().minusMonths(forAttempt).toDate());
      String toDate = AppUtils2.createDateFormat(true).format(DateTime.now().minusMonths(forAttempt - 1).toDate());
      retrieveData(false, fromDate, toDate, 0, new ArrayList<String>(ListUtils.asList("healthAttributes")))
        .done(result -> onMonthSynced(forAttempt, chain, ignoreUploadFrequencyLimitation, result))
        .fail(chain::reject);
    }
  }

  /**
   * Persists the next page number before requesting it, so a later sync continues after page 0
   * instead of repeating it.
   */
  private void continueFetch(int forAttempt, boolean ignoreUploadFrequencyLimitation, Deferred<Object, Throwable, Void> chain, Object result) {
    attemptCounter.set(forAttempt + 1);
    fetchDataPaged(ignoreUploadFrequencyLimitation, forAttempt + 1, chain);
  }

  /**
   * Page 12 is the last one; only then is needsFullSync cleared and the chain resolved.
   * attemptCounter is left at 13, and it is read again only if needsFullSync is set again.
   */
  private void onMonthSynced(int forAttempt, Deferred<Object, Throwable, Void> chain, boolean ignoreUploadFrequencyLimitation, Object result) {
    attemptCounter.set(forAttempt + 1);
    if (forAttempt == 12) {
      needsFullSync.set(false);
      chain.resolve(null);
    } else {
      fetchDataPaged(ignoreUploadFrequencyLimitation, forAttempt + 1, chain);
    }
  }

  /**
   * Posts one subscribe request and routes a successful body by the size of requestedData: one
   * kind goes to handleEventsResponse, more than one to handleFullResponse. A non-2xx response
   * rejects with a NetworkException built by errorParser, and a transport failure rejects with the
   * raw throwable.
   */
  private Promise<Object, Throwable, Void> retrieveData(boolean ignoreUploadFrequencyLimitation, String forLastYear, String to, long fromTime, List<String> requestedData) {
    Deferred<Object, Throwable, Void> chain = new DeferredObject<>();
    if (eventsEndPoint == null) {
      initEndpoint();
    }
    GetDeviceDataRequest getDeviceDataRequest = new GetDeviceDataRequest(forLastYear, to, fromTime, requestedData);
    eventsEndPoint.retrieveDataFromServer(authService.getToken(), getDeviceDataRequest)
      .enqueue(new Callback<GetEventsResponse>() {
          @Override
          public void onFailure(@NonNull Call<GetEventsResponse> call, @NonNull Throwable t) {
            chain.reject(t);
          }

          @Override
          public void onResponse(@NonNull Call<GetEventsResponse> call, @NonNull Response<GetEventsResponse> response) {
            if (response.isSuccessful()) {
              // Passed to both handlers, so a failed clearAll in either one rejects this chain.
              FailCallback<Throwable> onFailure = chain::reject;
              if (requestedData.size() == 1) {
                dispatchEventsResponse(NetworkDataService.this, response.body(), ignoreUploadFrequencyLimitation, chain, onFailure);
              } else {
                dispatchFullResponse(NetworkDataService.this, response.body(), ignoreUploadFrequencyLimitation, chain, onFailure);
              }
            } else {
              Throwable error = new NetworkException(errorParser.parseErrorResponse(response));
              chain.reject(error);
            }
          }
        }
      );
    return chain.promise();
  }

  /**
   * The base URL comes from the stored user profile data each time the endpoint is built.
   */
  private void initEndpoint() {
    eventsEndPoint = createRetrofit(settings.getUserProfileData().getUrl()).create(EventsEndPoint.class);
  }

  /**
   * Applies each section of a multi-kind response to local stores, then saves the fetched lists. A
   * null target range, opt-in, profile or diabetes type, or an empty list of therapies, is
   * skipped, so the matching local data stays as it was.
   */
  private void handleFullResponse(GetEventsResponse response, boolean ignoreUploadFrequencyLimitation, Deferred<Object, Throwable, Void> chain, FailCallback<Throwable> onFailure) {
    TargetRange range = response.getTargetRange();
    // A range is stored only when all four meal bounds are non-zero. The overall range runs from
    // the pre-meal low to the post-meal high: pre-meal 80–130 and post-meal 90–180 give an overall
    // 80–180.
    if (range != null && range.getPreMealLow() != 0 && range.getPreMealHigh() != 0 && range.getPostMealLow() != 0 && range.getPostMealHigh() != 0) {
      range.setOverallLow(range.getPreMealLow());
      range.setOverallHigh(range.getPostMealHigh());
      mealTagTargets.set(range.isMealTagTargets());
      // Records when the server range was stored locally.
      targetRangeSyncTime.set(Calendar.getInstance().getTimeInMillis());
      targetRangeRepository.insertTargetRange(range);
    }
    UserOptIn userOptIn = response.getUserOptIn();
    if (userOptIn != null) {
      authService.saveOptIn2(userOptIn.isUserOptOut());
    }
    Profile profile = response.getProfile();
    DiabetesType diabetesType = response.getDiabetesType();
    UserProfileStore store = new UserProfileStore(this.context);
    if (profile != null) {
      UserProfile userProfile = new UserProfile();
      userProfile.setGender(Gender.fromValue(profile.getGender()));
      userProfile.setNotificationsEnabled(profile.getGenderConfirmation());
      userProfile.setFirstName(profile.getFirstName());
      userProfile.setLastName(profile.getLastName());
      userProfile.setCountry(profile.getMiddleName());
      userProfile.setPhone(profile.getSuffix());
      // Each value goes to the field that saveFullProfile writes to its column. For a Guardian
      // the stored email is the logged-in account's, not the profile's.
      userProfile.setMiddleName(resolveEmail(profile));
      userProfile.setRegion(profile.getBirthDate());
      userProfile.setLine1(profile.getAddress1());
      userProfile.setLine2(profile.getAddress2());
      userProfile.setCompany(profile.getAddress3());
      userProfile.setLanguage(profile.getCity());
      userProfile.setNickname(profile.getState());
      userProfile.setPhotoUrl(profile.getZipCode());
      userProfile.setPhoneNumber(profile.getPrimaryPhoneNumber());
      userProfile.setEmail(profile.getUserId());
      userProfile.setHeight(profile.getDiabetesDiagnosisMonth() != null ? profile.getDiabetesDiagnosisMonth() : 0);
      userProfile.setWeight(profile.getDiabetesDiagnosisYear() != null ? profile.getDiabetesDiagnosisYear() : 0);
      store.saveFullProfile(userProfile);
      store.setGender(Gender.fromValue(profile.getGender()));
      store.setGenderConfirmed(profile.getGenderConfirmation());
      // profileSyncTime moves forward only for a male or female value. Setting it to now places it
      // after the upcoming lastEventSyncTime, so the profile counts as changed on the next
      // publish.
      if (Gender.MALE.getValue().equals(profile.getGender()) ||
        Gender.FEMALE.getValue().equals(profile.getGender())) {
        profileSyncTime.set(Calendar.getInstance().getTimeInMillis());
      }
      updatePopupState(profile.getDisplayReviewSettingPopup());
      // String concatenation turns the year of createdDate into the registration user property
      // value.
      String registrationYear = "" + new DateTime(profile.getCreatedDate()).year().get();
      profileStore.setUserPropertyRegistration(registrationYear, false);
    }
    if (diabetesType != null) {
      store.setDiabetesType(diabetesType.getDiabetesType());
      store.setDiabetesConfirmed(diabetesType.getDiabetesTypeConfirmed());
    }
    List<DiabetesTherapy> therapies = response.getTherapies();
    if (therapies != null && !therapies.isEmpty()) {
      therapyStore.updateFromNetwork(therapies);
    }
    List<ConfigResponse> configs = response.getConfigs();
    List<GoalsResponse> goals = response.getGoals();
    List<GlucoseEntry> events = response.getEvents();
    List<GlucoseEntry> gulcoseReadings = response.getBloodGlucoseReadings();
    List<BolusSettings> hcpConfigurations = response.getHCPHcpConfigurations();
    // With the flag set, local events are cleared first, and the save runs only if clearing
    // succeeds. A failed clear rejects through onFailure.
    if (ignoreUploadFrequencyLimitation) {
      eventRepository.clearAll()
        .done(result -> publishWithFlag(chain, events, gulcoseReadings, configs, goals, hcpConfigurations, result))
        .fail(onFailure);
    } else {
      publishLocalData(chain, events, gulcoseReadings, configs, goals, hcpConfigurations);
    }
  }

  /**
   * Static forwarder to handleFullResponse, called from the Retrofit callback in retrieveData.
   */
  static void dispatchFullResponse(NetworkDataService networkDataService, GetEventsResponse body, boolean ignoreUploadFrequencyLimitation, Deferred<Object, Throwable, Void> chain, FailCallback<Throwable> onFailure) {
    networkDataService.handleFullResponse(body, ignoreUploadFrequencyLimitation, chain, onFailure);
  }

  private void publishWithFlag(Deferred<Object, Throwable, Void> chain, List<GlucoseEntry> events, List<GlucoseEntry> gulcoseReadings, List<ConfigResponse> configs, List<GoalsResponse> goals, List<BolusSettings> hcpConfigurations, Boolean result) {
    publishLocalData(chain, events, gulcoseReadings, configs, goals, hcpConfigurations);
  }

  /**
   * Saves only the events list of a single-kind response, clearing local events first when the
   * flag is set.
   */
  private void handleEventsResponse(GetEventsResponse response, boolean ignoreUploadFrequencyLimitation, Deferred<Object, Throwable, Void> chain, FailCallback<Throwable> onFailure) {
    List<GlucoseEntry> events = response.getEvents();
    if (ignoreUploadFrequencyLimitation) {
      eventRepository.clearAll()
        .done(result -> publishEventsWithFlag(chain, events, result))
        .fail(onFailure);
    } else {
      publishLocalEvents(chain, events);
    }
  }

  private void publishEventsWithFlag(Deferred<Object, Throwable, Void> chain, List<GlucoseEntry> events, Boolean result) {
    publishLocalEvents(chain, events);
  }

  /**
   * Static forwarder to handleEventsResponse, called from the Retrofit callback in retrieveData.
   */
  static void dispatchEventsResponse(NetworkDataService networkDataService, GetEventsResponse body, boolean ignoreUploadFrequencyLimitation, Deferred<Object, Throwable, Void> chain, FailCallback<Throwable> onFailure) {
    networkDataService.handleEventsResponse(body, ignoreUploadFrequencyLimitation, chain, onFailure);
  }

  /**
   * Package-level accessors that PublishCallback uses to reach private fields of this service.
   */
  static EventRepository getEventRepository(NetworkDataService service) {
    return service.eventRepository;
  }

  static ErrorResponseParser getErrorParser(NetworkDataService service) {
    return service.errorParser;
  }

  static BooleanPreference getTherapiesEnabled(NetworkDataService service) {
    return service.therapiesEnabled;
  }

  static BooleanPreference getProfileSyncEnabled(NetworkDataService service) {
    return service.profileSyncEnabled;
  }

  static BooleanPreference getTargetRangeEnabled(NetworkDataService service) {
    return service.targetRangeEnabled;
  }

  /**
   * Loads four things in parallel: events changed since lastEventSyncTime, goal requests,
   * settings, and the HCP bolus configuration. It then hands the combined results to
   * publishEventsRequest, and the order of these promises fixes the indices read there. chain
   * resolves with the sync timestamp from PublishCallback.
   */
  private Promise<Long, Throwable, Void> collectLocalData(boolean isBackgroundSync) {
    Deferred<Long, Throwable, Void> chain = new DeferredObject<>();
    taskCombiner.when(eventRepository.loadChangesSince(lastEventSyncTime.get()), configRepository.loadGoalRequests(lastEventSyncTime.get()),
      configRepository.loadSettingsAsync(), healthAttributeRepository.loadConfigurationAsync(lastEventSyncTime.get(), false))
      .done(result -> publishEventsRequest(isBackgroundSync, chain, result))
      .fail(failure -> failGetEvents(chain, failure));
    return chain.promise();
  }

  /**
   * The user type is compared by type name. Any non-Guardian value, including a null one, takes
   * the profile's email.
   */
  private String resolveEmail(Profile profile) {
    if (CareRole.Guardian.getTypeName().equals(userType.getType()))
      return authService.getEmail();
    else {
      return profile.getEmailAddress();
    }
  }

  /**
   * Moves the popup to DISPLAY_PENDING only when the server asks for it and an update is not
   * already pending, so an existing UPDATE_PENDING state is never overwritten.
   */
  private void updatePopupState(boolean displayPendingSettings) {
    if (displayPendingSettings && PopupUpdateStatus.POPUP_UPDATE_PENDING.ordinal() != popupState.get()) {
      popupState.set(PopupUpdateStatus.POPUP_DISPLAY_PENDING.ordinal());
    }
  }

  /**
   * Retrofit interface for the two POST calls. Both send the token in the authenticationToken
   * header, and publish also names the target account in uploadFor.
   */
  public interface EventsEndPoint {
    @POST("mobile/health/v1/data/subscribe")
    Call<GetEventsResponse> retrieveDataFromServer(@Header("authenticationToken") String authenticationToken, @Body GetDeviceDataRequest body);

    @POST("mobile/health/v1/data/publish")
    Call<PublishEventsResponse> publishData(@Header("authenticationToken") String authenticationToken, @Header("uploadFor") String uploadFor, @Body PublishEventsRequest body);
  }
}
