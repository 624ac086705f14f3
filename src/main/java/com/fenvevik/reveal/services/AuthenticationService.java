/*
 * Manages the user's account session against a remote user service: plain, automatic and guardian
 * login, re-authentication before account deletion, registration, account and profile updates, and
 * checking whether an email is registered. Each network method creates a jdeferred Deferred,
 * enqueues a Retrofit call on the OAuthEndPoint and settles the Deferred from the callback, so
 * callers only see a Promise. Credentials, the token and its save time, opt-in and email live in
 * SecurePreferences, while login flags, client and tracking ids and the login type live in
 * injected preferences. A successful login that needs no consent stores the profile, credentials
 * and token, fetches the client and tracking ids in parallel, and only then sets the login flags.
 */
package com.fenvevik.reveal.services;

import org.jdeferred.Deferred;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.DoneCallback;

import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;

import org.jdeferred.multiple.OneReject;
import org.jdeferred.multiple.MultipleResults;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.CloudSynchronizationEvent;
import app.analytics.events.UiLabel;
import app.clinicdata.UserProfileStore;
import app.model.DataCallback;
import app.model.CareRole;
import app.syncerrors.CrashReporter;

import preferences.BooleanPreference;
import preferences.StringPreference;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.ResultEnvelope;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.models.networking.ErrorResponse;
import com.fenvevik.reveal.models.networking.GetClientIdResponse;
import com.fenvevik.reveal.models.networking.GetTrackingIdResponse;
import com.fenvevik.reveal.models.networking.GuardianLoginResponse;
import com.fenvevik.reveal.models.networking.LogInResponse;
import com.fenvevik.reveal.models.networking.RegisterAccountRequest;
import com.fenvevik.reveal.models.networking.UpdateUserProfileRequest;
import com.fenvevik.reveal.models.networking.UpdateUserRequest;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.SecurePreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import analytics.UserPropertyUpdater;

public final class AuthenticationService extends GuardianLoginService {
  /**
   * Tokens count as fresh for 20 minutes (1,200,000 ms) after the stored "timestamptoken";
   * isTokenValid compares against this.
   */
  private static final long TOKEN_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(20);
  private final ResultSummaryService sessionManager;
  private final CountryServiceImpl appConfig;
  private final RemoteConfigService environment;
  private final ErrorResponseParser errorParser;
  /**
   * Holds username, email, password, token, "timestamptoken", "optIn" and "date_of_birth".
   * clearCredentials removes only password, token and timestamp, so username and email survive a
   * logout.
   */
  private final SecurePreferences preferences;
  private final AnalyticsTracker analyticsTracker;
  private final BooleanPreference loggedInFlag;
  private final BooleanPreference dataSharingFlag;
  private final StringPreference guidStore;
  private final BooleanPreference reflectUserFlag;
  private final Context context3;
  /**
   * Holds the CareRole type name of the last login; autoLogIn and isSessionActive read it to
   * choose the login path and to judge the session.
   */
  private final StringPreference loginTypeStore;
  /**
   * Null until ensureEndpoint or createEndpoint runs; LogInCallback reads it through getEndpoint
   * after logIn has built it.
   */
  private OAuthEndPoint endpoint2;
  /**
   * Set while autoLogIn has a login in flight, so a second autoLogIn resolves false instead of
   * starting another; each completion path in autoLogIn sets it back to false.
   */
  private boolean loggingIn = false;
  /**
   * An empty or unset value makes the matching fetch method ask the server after login; a
   * non-empty saved id is kept and not requested again.
   */
  StringPreference clientIdStore;
  StringPreference trackingIdStore;
  private final CrashReporter sessionEventTracker;
  private final UserPropertyUpdater dataStore;

  /**
   * Most dependencies go to the GuardianLoginService superclass; the summary service, error
   * parser, login type store and property updater are kept only here, and the others are kept as
   * local copies too.
   */
  @Inject
  public AuthenticationService(ResultSummaryService sessionManager,
      CountryServiceImpl appConfig,
      RemoteConfigService environment,
      ErrorResponseParser errorParser,
      SecurePreferences preferences,
      AnalyticsTracker analyticsTracker,
      FeatureFlagService featureFlagService,
      StringPreference clientIdStore,
      BooleanPreference loggedInFlag,
      BooleanPreference dataSharingFlag,
      BooleanPreference keepMeLoggedInPreference,
      StringPreference trackingIdStore,
      StringPreference guidStore,
      BooleanPreference reflectUserFlag,
      StringPreference loginTypeStore,
      OkHttpClient httpClient,
      Context context,
      CrashReporter sessionEventTracker,
      UserPropertyUpdater dataStore) {
    super(appConfig,
        environment,
        preferences,
        analyticsTracker,
        featureFlagService,
        clientIdStore,
        loggedInFlag,
        dataSharingFlag,
        keepMeLoggedInPreference,
        trackingIdStore,
        guidStore,
        reflectUserFlag,
        httpClient,
        context,
      sessionEventTracker);
    this.sessionManager = sessionManager;
    this.appConfig = appConfig;
    this.environment = environment;
    this.errorParser = errorParser;
    this.preferences = preferences;
    this.analyticsTracker = analyticsTracker;
    this.loggedInFlag = loggedInFlag;
    this.dataSharingFlag = dataSharingFlag;
    this.guidStore = guidStore;
    this.reflectUserFlag = reflectUserFlag;
    this.context3 = context;
    this.loginTypeStore = loginTypeStore;
    this.clientIdStore = clientIdStore;
    this.trackingIdStore = trackingIdStore;
    this.sessionEventTracker = sessionEventTracker;
    this.dataStore = dataStore;
  }

  /**
   * Username and email stay saved, so hasSavedUser can remain true while hasCredentials turns
   * false; isTokenValid then reads the timestamp as 0 and reports the token stale.
   */
  private void clearCredentials() {
    preferences.edit().remove("password").remove("token").remove("timestamptoken").
        apply();
  }

  /**
   * A stored but empty client id counts as missing. With a non-empty one saved it resolves null at
   * once, and the combined login handler treats null as nothing to store. endpoint2 must already
   * be built, which logInWithCallback ensures before calling this.
   */
  private Promise<GetClientIdResponse, Throwable, Void> fetchClientId(String token) {
    Deferred<GetClientIdResponse, Throwable, Void> deferred = new DeferredObject<>();
    if (!clientIdStore.isSet() || TextUtils.isEmpty(clientIdStore.get())) {
      endpoint2.retrieveClientId(token).enqueue(new Callback<GetClientIdResponse>() {
        @Override
        public void onResponse(@NonNull Call<GetClientIdResponse> call,
            @NonNull Response<GetClientIdResponse> response) {
          if (response.isSuccessful()) {
            deferred.resolve(response.body());
          } else {
            // Non-2xx replies reject with the parsed error body wrapped in a NetworkException;
            // transport errors reject below with the raw throwable.
            deferred.reject(new NetworkException(errorParser.parseErrorResponse(response)));
          }
        }

        @Override
        public void onFailure(@NonNull Call<GetClientIdResponse> call, @NonNull Throwable t) {
          deferred.reject(t);
        }
      });
    } else {
      deferred.resolve(null);
    }
    return deferred.promise();
  }

  /**
   * Follows the same pattern as fetchClientId for the tracking id: it skips the request and
   * resolves null when a non-empty id is already saved.
   */
  private Promise<GetTrackingIdResponse, Throwable, Void> fetchTrackingId(String token) {
    Deferred<GetTrackingIdResponse, Throwable, Void> deferred = new DeferredObject<>();
    if (!trackingIdStore.isSet() || TextUtils.isEmpty(trackingIdStore.get())) {
      endpoint2.retrieveTrackingId(token).enqueue(new Callback<GetTrackingIdResponse>() {
        @Override
        public void onResponse(@NonNull Call<GetTrackingIdResponse> call,
            @NonNull Response<GetTrackingIdResponse> response) {
          if (response.isSuccessful()) {
            deferred.resolve(response.body());
          } else {
            deferred.reject(new NetworkException(errorParser.parseErrorResponse(response)));
          }
        }

        @Override
        public void onFailure(@NonNull Call<GetTrackingIdResponse> call, @NonNull Throwable t) {
          deferred.reject(t);
        }
      });
    } else {
      deferred.resolve(null);
    }
    return deferred.promise();
  }

  /**
   * Writes the login result into a new profile using this app's field layout: guid in the email
   * field, email in the middle-name field and date of birth in the region field. The date arrives
   * as yyyyMMdd, e.g. 19900215, and is rewritten in the yyyy-MM-dd HH:mm:ss pattern that
   * updateProfile2, sendMarketingOptIn and clearStaleSession read back from the region field.
   */
  private void storeUserProfile(LogInResponse.Result result) {
    UserProfileStore userProfileStore = new UserProfileStore(context3);
    UserProfile userProfile = new UserProfile();
    // An empty guid is skipped as well as a null one, whereas email and date of birth are stored
    // whenever they are non-null.
    if (result.getGuid() != null && !result.getGuid().isEmpty()) {
      userProfile.setEmail(result.getGuid());
    }
    if (result.getEmail() != null) {
      userProfile.setMiddleName(result.getEmail());
    }
    if (result.getDateOfBirth() != null) {
      userProfile.setRegion(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
          Locale.getDefault()).format(DateTimeUtils.parseDateWithPattern(result.getDateOfBirth(), "yyyyMMdd").toDate()));
    }
    userProfileStore.saveBasicInfo(userProfile);
  }

  // Accessors used by the login and delete-account callbacks.
  static void dispatchLogInError(AuthenticationService service, Response<LogInResponse> response,
      Deferred<Boolean, Throwable, Void> deferred) {
    service.reportLogInError(response, deferred);
  }

  static void dispatchLogInFailure(AuthenticationService service, Throwable error,
      Deferred<Boolean, Throwable, Void> deferred) {
    service.reportLogInFailure(error, deferred);
  }

  static void dispatchDeleteAccountResponse(AuthenticationService service, Response<Object> response,
      Deferred<Boolean, Throwable, Void> deferred) {
    service.handleDeleteAccountResponse(response, deferred);
  }

  /**
   * These package-level statics let LogInCallback and DeleteAccountCallback reach this class's
   * private state and handlers.
   */
  static Context getContext(AuthenticationService service) {
    return service.context3;
  }

  static SecurePreferences getPreferences(AuthenticationService service) {
    return service.preferences;
  }

  static OAuthEndPoint getEndpoint(AuthenticationService service) {
    return service.endpoint2;
  }

  static StringPreference getGuidStore(AuthenticationService service) {
    return service.guidStore;
  }

  /** The first detail's code as a number; 0 when there is none or it holds anything but digits. */
  private static int firstErrorCode(List<ErrorResponse.ErrorDetail> errorDetails) {
    // errorDetails must not be null, because isEmpty is called on it directly. For example,
    // "10003" gives 10003 and "E10" gives 0. A digit string too long for an int, such as
    // "99999999999", makes parseInt throw NumberFormatException.
    return !errorDetails.isEmpty() && !TextUtils.isEmpty(errorDetails.get(0).getErrorCode())
        && TextUtils.isDigitsOnly(errorDetails.get(0).getErrorCode())
        ? Integer.parseInt(errorDetails.get(0).getErrorCode()) : 0;
  }

  /**
   * LogInCallback uses this for non-2xx authenticate replies. Codes 10001, 10004 and 10005 map to
   * the wrong-credentials message, 10003 to the expired message and 10002 to the failed message.
   * Any other code, or an unparsable body, keeps the default resource id below, and the numeric
   * code (0 if there is none) is still passed on. Unlike logInWithCallback, this never broadcasts
   * a logout.
   */
  private void reportLogInError(Response<LogInResponse> response,
      Deferred<Boolean, Throwable, Void> deferred) {
    ErrorResponse errorResponse = errorParser.parseErrorResponse(response);
    int error = 0;
    int errorMessageResId = 2132017214;
    if (errorResponse != null) {
      List<ErrorResponse.ErrorDetail> errorDetails = errorResponse.getErrorDetails();
      error = firstErrorCode(errorDetails);
      switch (error) {
        case 10001:
        case 10004:
        case 10005:
          errorMessageResId = R.string.wrong_username_or_password;
          break;
        case 10003:
          errorMessageResId = R.string.login_expired;
          break;
        case 10002:
          errorMessageResId = R.string.login_failed;
          break;
        default:
          break;
      }

    }
    deferred.reject(new NetworkException(error, context3.getString(errorMessageResId)));
  }

  /**
   * A NoConnectivityException passes through unchanged, so callers can tell being offline from
   * other failures. Anything else becomes a plain Throwable with the generic network-error text,
   * and the original cause is dropped.
   */
  private void reportLogInFailure(Throwable error, Deferred<Boolean, Throwable, Void> deferred) {
    if (error instanceof NoConnectivityException) {
      deferred.reject(error);
    } else {
      deferred.reject(new Throwable(context3.getString(R.string.networkError)));
    }
  }

  /**
   * Settles the logIn flow's deferred with the delete result. On success it records the delete
   * event and resolves true; any non-2xx reply rejects with a null reason, so fail callbacks must
   * accept null.
   */
  private void handleDeleteAccountResponse(Response<Object> response,
      Deferred<Boolean, Throwable, Void> deferred) {
    if (response.isSuccessful()) {
      analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_DELETE_ACCOUNT,
          AnalyticsAction.ACTION_DELETE,
          UiLabel.LABEL_DELETE);
      deferred.resolve(true);
    } else {
      deferred.reject(null);
    }
  }

  /**
   * Always builds a new Retrofit service from the URL the environment currently reports, so
   * callers of this method pick up a changed URL; ensureEndpoint keeps an existing service
   * instead.
   */
  private void createEndpoint() {
    endpoint2 = createRetrofit(environment.getUserProfileData().getUrl()).create(
        OAuthEndPoint.class);
  }

  private void ensureEndpoint() {
    if (endpoint2 == null) {
      createEndpoint();
    }
  }

  /**
   * Fresh means saved less than TOKEN_TIMEOUT_MS ago. A timestamp 5 minutes old gives 300000 <
   * 1200000 and returns true; a missing timestamp reads as 0 and returns false. A value of another
   * type under that key throws ClassCastException, which is logged, clears credentials, sends a
   * notifying session reset and returns false.
   */
  private boolean isTokenValid() {
    try {
      long token = preferences.getLong("timestamptoken", 0);
      if (Calendar.getInstance().getTimeInMillis() - token < TOKEN_TIMEOUT_MS) {
        return true;
      }
    } catch (ClassCastException e) {
      FirebaseCrashlytics.getInstance()
          .log("Error getting timestamptoken from SecurePreferences.");
      FirebaseCrashlytics.getInstance().recordException(e);
      clearCredentials();
      resetSessionAndNotify();
      return false;
    }
    return false;
  }

  /**
   * The login response is not used. The flag is cleared before resolving, so done callbacks
   * already see no login in flight.
   */
  private void onLoginResult(Deferred<Boolean, Throwable, Void> deferred, LogInResponse response) {
    loggingIn = false;
    deferred.resolve(true);
  }

  /**
   * Logs out of the current session.
   *
   * @param activity activity to finish after logging out.
   */
  public void logOut(@NonNull Activity activity) {
    clearAllSessionData();
    analyticsTracker.trackAction(AnalyticsCategory.CATEGORY_LOG_OUT, AnalyticsAction.ACTION_BUTTON_CLICK);
    activity.finish();
  }

  /**
   * Resolves true at once when the token is fresh and neither flag is set. tryRelogin and
   * forceLogIn are only unboxed when the token is fresh, so a null flag throws only then. Resolves
   * false when a login is already running or the username or password is missing. Otherwise it
   * logs in again through the guardian or regular path with the saved password and the current
   * logged-in, data-sharing and opt-in values.
   */
  public Promise<Boolean, Throwable, Void> autoLogIn(Boolean tryRelogin, Boolean forceLogIn) {
    Deferred<Boolean, Throwable, Void> deferred = new DeferredObject<>();
    ensureEndpoint();
    if (isTokenValid() && !tryRelogin && !forceLogIn) {
      deferred.resolve(true);
    } else if (!loggingIn) {
      String username = preferences.getString("username", "");
      String email = preferences.getString("email", "");
      String password = preferences.getString("password", "");
      boolean optedInForCloud = isOptedIn();
      // The username and password must both be non-empty even on the guardian branch, which signs
      // in with the saved email rather than the username.
      if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
        // The guardian sign-in is used only when the saved login type is the guardian role and the
        // localization service enables guardian emancipation; every other case uses the regular
        // authenticate call.
        if (CareRole.Guardian.getTypeName().equals(loginTypeStore.get())
          && getLocalizationService().isGuardianEmancipationEnabled()) {
          loggingIn = true;
          loginForGuardian(email, password, loggedInFlag.get(), dataSharingFlag.get(), optedInForCloud,
            new DataCallback<GuardianLoginResponse>() {
              @Override
              public void onError(String errorMessage) {
                // The guardian error message is dropped, and the caller gets an empty Throwable.
                deferred.reject(new Throwable());
                loggingIn = false;
              }

              @Override
              public void onData(GuardianLoginResponse data) {
                deferred.resolve(true);
                loggingIn = false;
              }
            });
        } else {
          loggingIn = true;
          // fail and done are both attached to the same promise. A consent-required login also
          // resolves it, so autoLogIn resolves true even though credentials were not saved again
          // on that path.
          logInWithOptions(username,
            password,
            loggedInFlag.get(),
            dataSharingFlag.get(),
            optedInForCloud).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable throwable) {
              deferred.reject(throwable);
              loggingIn = false;
            }
          })
            .done(response -> onLoginResult(deferred, response));
        }
      } else {
        // Missing credentials resolve false rather than reject, which is the same result as when a
        // login is already running.
        deferred.resolve(false);
      }
    } else {
      deferred.resolve(false);
    }
    return deferred.promise();
  }

  /**
   * Updates existing user information to secured backend.
   *
   * @param email email address
   * @param password new password
   * @param optIn opt-in flag sent with the update
   * @param dateOfBirth date of birth
   * @return Promise resolved with the login response after a successful update
   */
  public Promise<Object, Throwable, Void> updateAccount(@NonNull String email,
      @NonNull String password,
      boolean optIn,
      @NonNull String dateOfBirth) {
    Deferred<Object, Throwable, Void> deferred = new DeferredObject<>();
    // Rebuilds the endpoint on each call, so both the update and the follow-up login use the
    // current URL.
    createEndpoint();
    final UpdateUserRequest request = UpdateUserRequest.builder().setPassword(password).setEmail(
        email).setDateOfBirth(dateOfBirth).build();
    // The update needs a token saved within the last 20 minutes. A stale or missing token leaves
    // this empty and takes the else branch, which logs an authentication-error event and rejects
    // with an empty Throwable without contacting the server.
    final String token = isTokenValid() ? preferences.getString("token", "") :
        "";
    if (!TextUtils.isEmpty(token)) {
      endpoint2.update(request, token, optIn).enqueue(new Callback<Object>() {
        @Override
        public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
          if (response.isSuccessful()) {
            // After a successful update it logs in again with the new email and password. The
            // false autoLoggedIn and dataSharingChecked values mean that a login which needs no
            // consent and fetches its ids stores false in both flags. The update's own response is
            // discarded, and the caller receives the login response.
            logInWithOptions(email,
                password,
                false,
                false,
                optIn)
                .done(new DoneCallback<LogInResponse>() {
                   @Override
                   public void onDone(LogInResponse logInResponse) {
                     deferred.resolve(logInResponse);
                   }
                 })
                .fail(new FailCallback<Throwable>() {
                  @Override
                  public void onFail(Throwable throwable) {
                    deferred.reject(throwable);
                  }
                });
          } else {
            deferred.reject(new NetworkException(errorParser.parseErrorResponse(response)));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
          deferred.reject(t);
        }
      });
    } else {
      analyticsTracker.trackAnalyticEvent(CloudSynchronizationEvent.AuthenticationErrorLogoutEvent.INSTANCE);
      deferred.reject(new Throwable());
    }
    return deferred.promise();
  }

  /**
   * Resets the session without notifying.
   */
  public void resetSession() {
    broadcastLogout(false,
        false,
        false);
  }

  /**
   * Differs from resetSession only in the second broadcastLogout argument, which is true here;
   * isTokenValid and clearStaleSession use this form.
   */
  public void resetSessionAndNotify() {
    broadcastLogout(false,
        true,
        false);
  }

  /**
   * Sends an empty update request with the stored token, whatever its age, and the saved opt-in,
   * then resolves null on any 2xx reply. refreshProfile calls this and ignores the promise.
   */
  public Promise<Object, Throwable, Void> syncUserData() {
    Deferred<Object, Throwable, Void> deferred = new DeferredObject<>();
    ensureEndpoint();
    endpoint2.update(UpdateUserRequest.builder().build(),
        getToken(),
        isOptedIn()).enqueue(new Callback<Object>() {
      @Override
      public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        deferred.reject(t);
      }

      @Override
      public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        if (response.isSuccessful()) {
          deferred.resolve(null);
        } else {
          deferred.reject(new NetworkException(errorParser.parseErrorResponse(response)));
        }
      }
    });
    return deferred.promise();
  }

  /**
   * Saves date of birth entered into preferences.
   *
   * @param dateOfBirth date of birth
   */
  public void saveDateOfBirth(String dateOfBirth) {
    preferences.edit().putString("date_of_birth", dateOfBirth).apply();
  }

  /**
   * Saves email entered into preferences.
   *
   * @param email the user's email
   */
  public void saveEmail(String email) {
    preferences.edit().putString("email", email).apply();
  }

  /**
   * Saves username entered into preferences.
   *
   * @param username the user's username
   */
  public void saveUsername(String username) {
    preferences.edit().putString("username", username).apply();
  }

  /**
   * Saves the user's opt-in choice.
   *
   * @param optIn value
   */
  public void saveOptIn2(boolean optIn) {
    // Stored under "optIn", the key isOptedIn reads with a default of false.
    preferences.edit().putBoolean("optIn", optIn).apply();
  }

  /**
   * Checks whether the session is active.
   *
   * @return Whether the logged-in flag is set, credentials are saved and the login type is known.
   */
  public boolean isSessionActive() {
    // All three must hold: the logged-in flag, a saved username and password, and a login type
    // that CareRole recognizes. logInWithCallback sets the flag to its autoLoggedIn argument, so a
    // login with that set to false leaves the session inactive.
    return loggedInFlag.get() && hasCredentials() && CareRole.fromTypeName(loginTypeStore.get()) != null;
  }

  /**
   * Updates basic user profile information to secured backend.
   *
   * @param userProfile information to save.
   */
  public Promise<Object, Throwable, Void> updateProfile2(UserProfile userProfile) {
    Deferred<Object, Throwable, Void> deferred = new DeferredObject<>();
    createEndpoint();
    // The profile's region must hold a date in the yyyy-MM-dd HH:mm:ss form that storeUserProfile
    // writes, or parsing throws before any request is sent. The resulting millis are reformatted
    // by formatCompactDate for the request.
    long dob = DateTime.parse(userProfile.getRegion(),
        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis();
    // Request fields are read from the profile slots this app stores them in (email in middle
    // name, date of birth in region, and so on), so a change to the profile layout means a change
    // to this mapping too.
    final UpdateUserProfileRequest profileRequestInfo =
        UpdateUserProfileRequest.builder().setEmail(userProfile.getMiddleName()).setDateOfBirth(
            DateTimeUtils.formatCompactDate(dob))
            .setFirstName(userProfile.getFirstName())
            .setLastName(userProfile.getLastName())
            .setMiddleName(userProfile.getCountry())
            .setSuffix(userProfile.getPhone())
            .setAddress1(userProfile.getLine1())
            .setAddress2(userProfile.getLine2())
            .setAddress3(userProfile.getCompany())
            .setCity(userProfile.getLanguage())
            .setState(userProfile.getNickname())
            .setZipCode(userProfile.getPhotoUrl())
            .setPrimaryPhoneNumber(userProfile.getPhoneDigits())
            .build();

    endpoint2.updateProfile(getToken(), profileRequestInfo).enqueue(new Callback<Object>() {
      @Override
      public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        deferred.reject(t);
      }

      @Override
      public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        if (response.isSuccessful()) {
          // A 2xx reply is still run through the error parser. Any error details reject the call;
          // otherwise it resolves with the parser's result, which may be null.
          ErrorResponse errorResponse = errorParser.parseErrorResponse(response);
          if (errorResponse != null && errorResponse.getErrorDetails() != null
              && !errorResponse.getErrorDetails().isEmpty()) {
            deferred.reject(new NetworkException(errorResponse));
          } else {
            deferred.resolve(errorResponse);
          }
        } else {
          deferred.reject(new NetworkException(errorParser.parseErrorResponse(response)));
        }
      }
    });
    return deferred.promise();
  }

  /**
   * Checks whether a saved email or username exists.
   *
   * @return Whether a saved email or username is present.
   */
  public boolean hasSavedUser() {
    // True when an email or a username is saved. clearCredentials keeps both, so this stays true
    // after a logout.
    return getEmail().length() > 0 || getUsername().length() > 0;
  }

  public Promise<Boolean, Throwable, Void> checkEmailExists(@NonNull String email) {

    Deferred<Boolean, Throwable, Void> deferred = new DeferredObject<>();
    createEndpoint();
    // The value from AppUtils2.hashWithSalt goes in the requestToken header next to the plain
    // email, and userType is sent empty.
    String hashedRequestEmail = AppUtils2.hashWithSalt(email);
    String userType = "";
    endpoint2.doesUserEmailExists(hashedRequestEmail, email, userType).enqueue(
        new Callback<ResultEnvelope>() {
          @Override
          public void onResponse(@NonNull Call<ResultEnvelope> call,
              @NonNull Response<ResultEnvelope> response) {
            // Resolves with the server's boolean only when both the body and its inner response
            // are present. A 2xx reply without them falls into the error branch and rejects with
            // code 0 and an empty message unless an error body parses.
            if (response.isSuccessful() && response.body() != null && response.body().getResponse()
                != null) {
              boolean isEmailExists = response.body().getResponse().getResult();
              deferred.resolve(isEmailExists);
            } else {
              ErrorResponse errorResponse = errorParser.parseErrorResponse(response);
              int error = 0;
              String errorMessage = "";
              if (errorResponse != null) {
                List<ErrorResponse.ErrorDetail> errorDetails = errorResponse.getErrorDetails();
                error = firstErrorCode(errorDetails);
                // Unlike the login paths, the message here comes from the server's first error
                // detail rather than from a local string resource.
                errorMessage = errorDetails.isEmpty() ? "" : errorDetails.get(0).getMessage();
              }
              deferred.reject(new NetworkException(error, errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<ResultEnvelope> call, @NonNull Throwable t) {
            if (t instanceof NoConnectivityException) {
              deferred.reject(t);
            } else {
              String errorMessage = context3.getString(R.string.networkError);
              deferred.reject(new Throwable(errorMessage));
            }
          }
        });

    return deferred.promise();
  }

  public void clearStaleSession() {
    // A session counts as stale when the logged-in flag is set but the stored profile has no date
    // of birth in its region field. Password and token are then cleared and a notifying reset is
    // sent.
    if (loggedInFlag.get() && TextUtils.isEmpty(new UserProfileStore(context3).getProfile().getRegion())) {
      clearCredentials();
      resetSessionAndNotify();
    }
  }

  /**
   * Resets the summary service, deletes the data-sharing flag, clears the logged-in flag and then
   * removes the password and token; username, email and opt-in remain.
   */
  public void clearAllSessionData() {
    sessionManager.reset();
    dataSharingFlag.delete();
    loggedInFlag.set(false);
    clearCredentials();
  }

  public Promise<Object, Throwable, Void> registerAccount(@NonNull String email,
      @NonNull String password,
      @NonNull String firstName,
      @NonNull String lastName,
      boolean isOptIn,
      @NonNull String birthDay,
      @NonNull String deviceNumber,
      @NonNull String mobilePhoneNumber,
      @NonNull String postalCode,
      Integer height,
      Integer weight) {
    Deferred<Object, Throwable, Void> deferred = new DeferredObject<>();
    createEndpoint();
    // Country code and language locale come from the currently selected country, and deviceNumber
    // is sent as the clinicCode query parameter.
    String country = appConfig.getCurrentCountry().getCode();
    String languageId = appConfig.getCurrentCountry().findOptionForLanguage().getLocale();
    String hashedRequestEmail = AppUtils2.hashWithSalt(email);
    RegisterAccountRequest registerAccountRequest =
        new RegisterAccountRequest(password, firstName, lastName, email, birthDay, mobilePhoneNumber, postalCode,
            height, weight);

    endpoint2.register(hashedRequestEmail,
        isOptIn,
        country,
        languageId,
        deviceNumber,
        registerAccountRequest).enqueue(new Callback<Object>() {
      @Override
      public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        deferred.reject(t);
      }

      @Override
      public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        if (response.isSuccessful()) {
          // Resolves with the whole Retrofit Response rather than its body.
          deferred.resolve(response);
        } else {
          deferred.reject(new NetworkException(errorParser.parseErrorResponse(response)));
        }
      }
    });
    return deferred.promise();
  }

  /**
   * Authenticates and then, through LogInCallback, deletes the account: the login name is checked
   * against the saved username, the new token is saved and deleteUser is sent. The promise
   * resolves true only after the delete succeeds. ensureEndpoint is needed because LogInCallback
   * reuses endpoint2.
   */
  public Promise<Boolean, Throwable, Void> logIn(String username, String password) {
    Deferred<Boolean, Throwable, Void> deferred = new DeferredObject<>();
    ensureEndpoint();
    endpoint2.authenticate(username, password, getCurrentUserGuid()).enqueue(new LogInCallback(this,
        deferred));
    return deferred.promise();
  }

  /**
   * Returns the token to be used in authenticated requests.
   *
   * @return The token last saved, or an empty string.
   */
  @NonNull
  public String getToken() {
    // Returns the stored token whatever its age; freshness is checked separately by isTokenValid.
    return preferences.getString("token", "");
  }

  /**
   * Returns the email last saved to the SecurePreferences if there was one otherwise it returns an
   * empty string.
   *
   * @return Email or empty string.
   */
  public String getEmail() {
    return getEmailOrDefault("");
  }

  public String getEmailOrDefault(String defaultValue) {
    return preferences.getString("email", defaultValue);
  }

  /**
   * Checks whether the user has opted in.
   *
   * @return the saved opt-in value, or false if none is saved.
   */
  public boolean isOptedIn() {
    return preferences.getBoolean("optIn", false);
  }

  /**
   * Returns the username last saved to the SecurePreferences if there was one otherwise it returns
   * an empty string.
   *
   * @return Username or empty string.
   */
  public String getUsername() {
    return preferences.getString("username", "");
  }

  /**
   * Checks whether credentials have already been saved.
   *
   * @return true if both username and password are saved, otherwise false.
   */
  public boolean hasCredentials() {
    // After clearCredentials removes the password this returns false, even though the username
    // remains saved.
    return preferences.hasValue("username") && preferences.hasValue("password");
  }

  // Names the account screens call the members above by.

  public String getAccessToken() {
    return getToken();
  }

  /** The user's id: the guid the profile keeps in its email field. */
  public String getUserId() {
    return getCurrentUserGuid();
  }

  public boolean isMarketingOptIn() {
    return isOptedIn();
  }

  public void setMarketingOptIn(boolean optIn) {
    saveOptIn2(optIn);
  }

  /**
   * Sends the saved opt-in choice with the saved credentials and the profile's date of birth (kept
   * in its region field), in the compact form the account update takes.
   */
  public Promise<Object, Throwable, Void> sendMarketingOptIn() {
    UserProfile profile = new UserProfileStore(context3).getProfile();
    String dateOfBirth = profile.getRegion() != null ? DateTimeUtils.formatCompactDate(DateTimeUtils
        .parseDateWithPattern(profile.getRegion(), "yyyy-MM-dd HH:mm:ss").toDate().getTime()) : "";
    // Passes the saved username as the email argument, together with the saved password. Like
    // updateAccount, it rejects without a request when the token is stale, and a null region sends
    // an empty date of birth.
    return updateAccount(getUsername(), preferences.getString("password", ""), isOptedIn(), dateOfBirth);
  }

  public Promise<Object, Throwable, Void> resetUserData(@NonNull String email, @NonNull String password,
      boolean optIn, @NonNull String dateOfBirth) {
    return updateAccount(email, password, optIn, dateOfBirth);
  }

  public void refreshProfile() {
    syncUserData();
  }

  /** First and last name of the signed-in guardian's profile. */
  public String getGuardianName() {
    return getProfileName();
  }

  /** First and last name of the signed-in patient's profile. */
  public String getPatientName() {
    // Returns exactly what getGuardianName returns, since both read the one stored profile.
    return getProfileName();
  }

  /**
   * Missing names become empty strings and the joined result is trimmed, so a first name "Ana"
   * with no last name gives "Ana", and no names at all give "".
   */
  private String getProfileName() {
    UserProfile profile = new UserProfileStore(context3).getProfile();
    String first = profile.getFirstName() != null ? profile.getFirstName() : "";
    String last = profile.getLastName() != null ? profile.getLastName() : "";
    return (first + " " + last).trim();
  }

  public boolean isLoggedInFlagSet() {
    return loggedInFlag.isSet();
  }

  public Promise<LogInResponse, Throwable, Void> logInWithOptions(@NonNull String email,
      @NonNull String password,
      boolean autoLoggedIn,
      boolean dataSharingChecked,
      boolean isOptIn) {
    // Passes a null callback, so only the promise reports the result.
    return logInWithCallback(email,password,autoLoggedIn,dataSharingChecked,isOptIn, null);
  }

  public Promise<LogInResponse, Throwable, Void> logInWithCallback(@NonNull String email,
                                                                   @NonNull String password,
                                                                   boolean autoLoggedIn,
                                                                   boolean dataSharingChecked,
                                                                   boolean isOptIn,
                                                                   DataCallback<LogInResponse> callback) {
    Deferred<LogInResponse, Throwable, Void> deferred = new DeferredObject<>();
    // Rebuilds the endpoint every time, so fetchClientId and fetchTrackingId below use a service
    // built from the current URL.
    createEndpoint();
    endpoint2.authenticate(email, password, getCurrentUserGuid()).enqueue(new Callback<LogInResponse>() {
      @Override
      public void onResponse(@NonNull Call<LogInResponse> call,
          @NonNull Response<LogInResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
          LogInResponse.Result result = response.body().getResult();
          if (result != null) {
            String token = result.getToken();
            // These steps run for every result, whether or not consent is required: the analytics
            // setting, the reflect-user flag (left unchanged here once it is true), the country
            // config and the profile store.
            setAnalyticsEnabled(result.getAnalyticsEnabled());
            if (!reflectUserFlag.get()) reflectUserFlag.set(result.isReflectUser());
            updateCountryConfig(result.getCountry());
            storeUserProfile(result);
            // When consent is still required, only the token is saved and the promise resolves at
            // once. Credentials, ids and login flags are left untouched, and the callback is not
            // called on this path.
            if (result.isConsentRequired()) {
              saveToken(token);
              deferred.resolve(response.body());
            } else {
              // Saves the server's login name, not the typed email, as the username, together with
              // the typed password.
              saveCredentials(result.getLoginName(),
                password,
                appConfig.getCurrentCountry(),
                result.getEmail(),
                result.getDateOfBirth());
              saveToken(token);
              saveOptIn(isOptIn);
              // Country and language are applied only when the server sent a country.
              if (result.getCountry() != null) {
                setCountry(result.getCountry(), result.getLanguageIso());
              }
              // when() runs both fetches together. done fires once both resolve, with results in
              // argument order, so index 0 is the client id and index 1 the tracking id. If either
              // rejects, fail rejects the login with a generic network error, although credentials
              // and token are already saved by then.
              new DefaultDeferredManager().when(fetchClientId(token),
                fetchTrackingId(token)).done(new DoneCallback<MultipleResults>() {
                @Override
                public void onDone(MultipleResults results) {
                  GetClientIdResponse clientIdResponse =
                      (GetClientIdResponse) results.get(0).getResult();
                  GetTrackingIdResponse trackingIdResponse =
                      (GetTrackingIdResponse) results.get(1).getResult();
                  if (clientIdResponse != null && clientIdResponse.getClientId() != null) {
                    clientIdStore.set(clientIdResponse.getClientId());
                  }
                  // A new tracking id is stored, handed to the analytics tracker and then applied
                  // to the crash reporter through applyActorKey, in that order.
                  if (trackingIdResponse != null && trackingIdResponse.getMResult() != null) {
                    trackingIdStore.set(trackingIdResponse.getMResult());
                    analyticsTracker.setTrackingId(trackingIdResponse.getMResult());
                    sessionEventTracker.applyActorKey();
                  }
                  // The login flags are set only here, after both fetches succeed; a failed fetch
                  // leaves them as they were.
                  loggedInFlag.set(autoLoggedIn);
                  dataSharingFlag.set(dataSharingChecked);
                  deferred.resolve(response.body());
                  // The promise is resolved before the callback runs, so promise listeners see the
                  // result first.
                  if (callback != null) callback.onData(response.body());
                }
              }).fail(new FailCallback<OneReject>() {
                @Override
                public void onFail(OneReject failureResult) {
                  deferred.reject(new UnknownError(context3.getString(R.string.networkError)));
                  if (callback != null) {
                    callback.onError(context3.getString(R.string.networkError));
                  }
                }
              });
            }
          }
        } else {
          // Unlike reportLogInError, code 10001 raises errorNotify only when the logged-in flag is
          // set, and 10004 requests a session reset. broadcastLogout runs for every non-2xx reply,
          // with all three flags false when no listed code matches.
          ErrorResponse errorResponse = errorParser.parseErrorResponse(response);
          int error = 0;
          int errorMessageResId = R.string.networkError;
          boolean resetSession = false;
          boolean errorNotify = false;
          if (errorResponse != null) {
            List<ErrorResponse.ErrorDetail> errorDetails = errorResponse.getErrorDetails();
            error = firstErrorCode(errorDetails);

            switch (error) {
              case 10001:
                errorMessageResId = R.string.wrong_username_or_password;
                if (loggedInFlag.get()) {
                  errorNotify = true;
                }
                break;
              case 10004:
                errorMessageResId = R.string.wrong_username_or_password;
                resetSession = true;
                break;
              case 10002:
                errorMessageResId = R.string.login_failed;
                break;
              case 10003:
                errorMessageResId = R.string.login_expired;
                break;
              case 10005:
                errorMessageResId = R.string.wrong_username_or_password;
                break;
              default:
                break;
            }

          }
          AuthenticationService.this.broadcastLogout(resetSession, false, errorNotify);
          deferred.reject(new NetworkException(error, context3.getString(errorMessageResId)));
          // The callback always receives the generic network-error text, not the mapped message
          // the promise carries.
          if (callback != null) callback.onError(context3.getString(R.string.networkError));
        }
      }

      @Override
      public void onFailure(@NonNull Call<LogInResponse> call, @NonNull Throwable t) {
        // Transport failures reject only the promise; the callback gets no onError on this path.
        if (t instanceof NoConnectivityException) {
          deferred.reject(t);
        } else {
          String errorMessage = context3.getString(R.string.networkError);
          deferred.reject(new Throwable(errorMessage));
        }
      }
    });
    return deferred.promise();
  }

  /**
   * The paths are relative to the base URL chosen in createEndpoint, and most parameters travel as
   * headers, including the password on authenticate.
   */
  interface OAuthEndPoint {
    @GET("mobile/v1/user/does-user-email-exists")
    Call<ResultEnvelope> doesUserEmailExists(@Header("requestToken") String requestToken,
        @Header("email") String email,
        @Query("userType") String userType);

    @POST("mobile/user/v1/reset_password")
    Call<Object> requestResetPassword(@Header("requestToken") String requestToken,
        @Header("country") String country,
        @Header("language") String language,
        @Header("emailAddress") String email);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("mobile/user/v3/register")
    Call<Object> register(@Header("requestToken") String requestToken,
        @Header("optIn") Boolean optIn,
        @Header("country") String country,
        @Header("language") String language,
        @Query("clinicCode") String clinicCode,
        @Body RegisterAccountRequest registerAccountRequest);

    @POST("mobile/user/v3/authenticate")
    Call<LogInResponse> authenticate(@Header("login") String email,
        @Header("password") String password,
        @Header("guid") String guid);

    /**
     * This and updateProfile share one path and HTTP method; they differ in body type and in
     * whether the optIn header is sent.
     */
    @PUT("mobile/user/v2/profile")
    Call<Object> update(@Body UpdateUserRequest request,
        @Header("token") String token,
        @Header("optIn") Boolean savePassword);

    /**
     * LogInCallback sends "Android" as the platform and the stored guid in the appVersion header.
     */
    @DELETE("mobile/user/v1/patient")
    Call<Object> deleteUser(@Header("platform") String platform,
        @Header("appVersion") String guid,
        @Header("authenticationToken") String authenticationToken);

    @PUT("mobile/user/v2/profile")
    Call<Object> updateProfile(@Header("token") String token,
        @Body UpdateUserProfileRequest profileRequestInfo);

    @GET("mobile/user/v1/client_id")
    Call<GetClientIdResponse> retrieveClientId(@Header("token") String token);

    @GET("mobile/user/v1/tracking_id")
    Call<GetTrackingIdResponse> retrieveTrackingId(@Header("token") String token);
  }
}
