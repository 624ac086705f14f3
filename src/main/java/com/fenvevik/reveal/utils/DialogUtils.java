/*
 * Builds and immediately shows the app's dialogs: alerts, custom-layout consent, confirm and info
 * popups, a progress spinner, list and adapter choosers, and date, time and state pickers. Most
 * alert variants funnel through buildAndShowAlert, which treats -1 as "omit this title or button"
 * and returns null without showing anything when the activity is finishing. Consent and confirm
 * popups route their buttons to private helpers that dismiss the dialog first and then notify the
 * caller's listener. Fragment-based pickers are added to the activity's support fragment manager
 * under fixed tags, while the two adapter dialogs are returned created but not shown.
 * ButtonCallbacks and DateSelectionListener turn framework click and date callbacks into simpler
 * overridable methods.
 */
package com.fenvevik.reveal.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.DatePickerFragment;
import com.fenvevik.reveal.dialogs.StatePickerDialog;
import com.fenvevik.reveal.dialogs.TimeSlotPickerDialog;
import com.fenvevik.reveal.dialogs.TimePickerFragment;
import com.fenvevik.reveal.fragments.A1cSummaryFragment;
import com.fenvevik.reveal.models.State;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.ui.adapters.CountryListAdapter;
import app.ui.adapters.OptionListAdapter;
import listeners.ConsentListener;

/**
 * Stateless holder of static factories; every method builds a new dialog per call and shares no
 * fields.
 */
public final class DialogUtils {

  /**
   * Private so the class cannot be instantiated.
   */
  private DialogUtils() {
  }

  /**
   * Shows at once on any Context, with no isFinishing check, unlike showSafeAlert; the button has
   * a null listener, so it only closes the dialog.
   */
  public static AlertDialog showAlertDialog(@NonNull Context context, String message) {
    AlertDialog dialog =
      new AlertDialog.Builder(context)
        .setTitle(R.string.alert_title)
        .setMessage(message)
        .setPositiveButton(R.string.alert_positive_button_label, null)
        .create();

    dialog.show();

    return dialog;
  }

  /**
   * Shows the consent popup and reports the user's choice to the listener.
   */
  public static Dialog showConsentDialog(@NonNull final Context context, @NonNull final String accountKinnId,
                                         boolean isTulipAccount, int resourceForBackgroundColor, @NonNull final ConsentListener listener) {
    // Inflated with a null parent because the AlertDialog, not a view hierarchy, becomes its host.
    final View consentContainer = View.inflate(context, R.layout.popup_consent, null);

    final AlertDialog.Builder consentAlertBuilder = new AlertDialog.Builder(context)
      .setView(consentContainer);

    // Not cancelable, so back or an outside tap cannot close it; only the confirm and close views
    // end the popup, and each one reports to the listener.
    final Dialog dialog = consentAlertBuilder.setCancelable(false).create();

    final CustomTextView txtTitle = consentContainer.findViewById(R.id.txtTitle);
    // The same color value tints the title here and the marked spans of the message below.
    txtTitle.setTextColor(resourceForBackgroundColor);
    txtTitle.setText(R.string.v2_ra_consent_popup_title);

    String consentText;
    boolean isSestoConsent = false;
    // Tulip accounts get the data-sync text with the title hidden and report false on confirm; all
    // others get the analysis text with accountKinnId substituted into the string resource and
    // report true.
    if (isTulipAccount) {
      // The HTML is parsed and then flattened with toString, so its formatting tags are dropped
      // and only the text reaches colorMarkedText.
      consentText = Html.fromHtml(context.getString(R.string.ra_consent_subheader_data_sync), Html.FROM_HTML_MODE_LEGACY).toString();

      txtTitle.setVisibility(View.GONE);
    } else {
      consentText = Html.fromHtml(context.getString(R.string.ra_consent_subheader_data_analysis, accountKinnId), Html.FROM_HTML_MODE_LEGACY).toString();
      isSestoConsent = true;
    }

    final SpannableString spannedConsent = AppUtils2.colorMarkedText(consentText, resourceForBackgroundColor);

    final CustomTextView txtMessage = consentContainer.findViewById(R.id.txtMessage);
    txtMessage.setText(spannedConsent);

    final CustomButtonView btnConfirm = consentContainer.findViewById(R.id.btnConfirm);
    final AppCompatImageView imgClose = consentContainer.findViewById(R.id.imgCloseConsent);

    // A copy is needed because isSestoConsent is reassigned above, and a lambda may only capture
    // an effectively final local.
    final boolean finalIsSestoConsent = isSestoConsent;
    btnConfirm.setOnClickListener(view -> DialogUtils.dismissAndConsent(dialog, listener, finalIsSestoConsent, view));
    imgClose.setOnClickListener(view -> DialogUtils.dismissAndAccept(dialog, listener, view));

    dialog.show();

    return dialog;
  }

  /**
   * The Activity is needed for its layout inflater; isCancelable decides whether back can close
   * the spinner.
   */
  public static AlertDialog showProgressDialog(Activity context, boolean isCancelable) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
    dialogBuilder.setView(context.getLayoutInflater().inflate(R.layout.dialog_progress, null));
    AlertDialog progressDialog = dialogBuilder.create();
    progressDialog.setCancelable(isCancelable);
    // getWindow is non-null once create has run; the transparent background leaves only the
    // inflated progress layout visible.
    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    progressDialog.show();

    return progressDialog;
  }

  /**
   * Bounds, step and the optional initial time are all in minutes and are passed straight through
   * to TimeSlotPickerDialog; initialTimeInMinutes may be null.
   */
  public static DialogFragment showRangedTimePicker(FragmentActivity context, int startTimeInMinutes, int finalTimeInMinutes, int minuteInterval, Integer initialTimeInMinutes,
                                                    TimeSlotPickerDialog.TimePickerDialogListener listener) {
    var timePickerDialog =
      new TimeSlotPickerDialog(startTimeInMinutes, finalTimeInMinutes, minuteInterval, initialTimeInMinutes, listener);

    // Shown through the fragment manager, so the picker is a fragment that the manager owns, not a
    // plain window.
    timePickerDialog.show(context.getSupportFragmentManager(), "ranged_time_picker_dialog");

    return timePickerDialog;
  }

  public static DialogFragment showTimePickerFragment(FragmentActivity context, int hour, int minute, int rangeStart, int rangeEnd, int minuteInterval, boolean is24Hour,
                                                      android.app.TimePickerDialog.OnTimeSetListener listener) {
    var timePickerDialog =
      TimePickerFragment.newInstance(hour, minute, rangeStart, rangeEnd, minuteInterval, is24Hour, listener);

    // Uses the same tag as showRangedTimePicker, so lookups by tag cannot tell the two pickers
    // apart.
    timePickerDialog.show(context.getSupportFragmentManager(), "ranged_time_picker_dialog");

    return timePickerDialog;
  }

  /**
   * Convenience form with no dismiss listener.
   */
  public static DatePickerDialog showDatePicker(Context context, LocalDate date, DateSelectionListener listener) {
    return showDatePickerWithDismiss(context, date, listener, null);
  }

  public static DatePickerDialog showDatePickerWithDismiss(Context context, LocalDate date, DateSelectionListener listener,
                                                           DialogInterface.OnDismissListener dismissListener) {
    // One millisecond before now, so today stays selectable while every earlier day is blocked.
    long oneMilliBefore = new DateTime().minusMillis(1).toDate().getTime();

    // Joda months run 1 to 12, but the framework picker expects 0 to 11, so March (3) is passed as
    // 2.
    DatePickerDialog dialog = new DatePickerDialog(context, listener, date.getYear(), date.getMonthOfYear() - 1, date
      .getDayOfMonth());
    dialog.getDatePicker().setMinDate(oneMilliBefore);
    // Clears the dialog's default title.
    dialog.setTitle(null);

    if (dismissListener != null) {
      dialog.setOnDismissListener(dismissListener);
    }

    dialog.show();

    return dialog;
  }

  /**
   * Despite its name, it passes -1 as the title, so the alert has no title, only a message and a
   * positive button, and it stays cancelable.
   */
  public static AlertDialog showAlertWithTitle(@NonNull Activity activity, int message, int positiveButton) {
    return showAlertWithTitleAndButtons(activity, -1, message, positiveButton, -1);
  }

  public static AlertDialog showAlertWithPositive(@NonNull Activity activity, int title, int message, int positiveButton) {
    return showAlertWithTitleAndButtons(activity, title, message, positiveButton, -1);
  }

  public static AlertDialog showAlertWithListener(@NonNull Activity activity, int title, int message, int positiveButton, ButtonCallbacks click) {
    return showAlertWithListeners(activity, title, message, positiveButton, -1, click);
  }

  /**
   * The only variant whose cancelability the caller chooses; the message resource is resolved to a
   * String first.
   */
  public static AlertDialog showAlertWithMessageResource(@NonNull Activity activity, int title, int messageResource, int positiveButton, ButtonCallbacks click,
                                                         boolean isCancelable) {
    String message = activity.getString(messageResource);
    return buildAndShowAlert(activity, title, message, positiveButton, -1, click, isCancelable);
  }

  /**
   * No title and no click callbacks, so the positive button only dismisses.
   */
  public static AlertDialog showAlertResource(@NonNull Activity activity, int messageResource, int positiveButton, boolean isCancelable) {
    return showAlertWithMessageResource(activity, -1, messageResource, positiveButton, null, isCancelable);
  }

  public static AlertDialog showSpannableAlert(@NonNull Activity activity, SpannableStringBuilder message, int positiveButton,
                                               ButtonCallbacks click) {
    // Returns null rather than showing on a finishing activity, so callers must null-check the
    // result.
    if (activity.isFinishing()) {
      return null;
    }

    // The message keeps its spans because the builder receives the SpannableStringBuilder as a
    // CharSequence.
    AlertDialog.Builder alertBuilder =
      new AlertDialog.Builder(activity)
        .setMessage(message)
        .setCancelable(false);

    // With -1 the dialog has no button and cannot be cancelled, so the caller must dismiss the
    // returned dialog itself.
    if (positiveButton != -1) {
      alertBuilder.setPositiveButton(positiveButton, click);
    }

    AlertDialog dialog = alertBuilder.create();
    dialog.show();

    return dialog;
  }

  /**
   * Same as showSpannableAlert, but takes a plain String message.
   */
  public static AlertDialog showStringAlert(@NonNull Activity activity, String message, int positiveButton, ButtonCallbacks click) {
    if (activity.isFinishing()) {
      return null;
    }

    AlertDialog.Builder alertBuilder =
      new AlertDialog.Builder(activity)
        .setMessage(message)
        .setCancelable(false);

    if (positiveButton != -1) {
      alertBuilder.setPositiveButton(positiveButton, click);
    }

    AlertDialog dialog = alertBuilder.create();
    dialog.show();

    return dialog;
  }

  /**
   * The context must be an AppCompatActivity or the cast throws ClassCastException.
   */
  public static void showStatePicker(Context context, State selectedState, StatePickerDialog.StateSelectionListener listener) {
    StatePickerDialog.newInstance(selectedState, listener)
      .show(((AppCompatActivity) context).getSupportFragmentManager(), "statePicker");
  }

  public static Dialog showTimePicker(Context context, int currentHour, int currentMin, TimePickerDialog.OnTimeSetListener timeSetListener) {
    // The 24-hour flag follows the device's system time format, not a caller argument.
    Dialog timePickerDialog =
      new TimePickerDialog(context, timeSetListener, currentHour, currentMin, DateFormat.is24HourFormat(context));
    timePickerDialog.show();
    return timePickerDialog;
  }

  public static AlertDialog showFormattedAlert(@NonNull Activity activity, String formatArg, int title, int message, int positiveButton,
                                               ButtonCallbacks click) {
    // formatArg fills the placeholder in the message resource through getString's format
    // arguments.
    String messageFormatted = activity.getString(message, formatArg);

    // Always built non-cancelable, so the dialog closes only through its button.
    return buildAndShowAlert(activity, title, messageFormatted, positiveButton, -1, click, false);
  }

  /**
   * Dismisses first so the dialog is gone before onAction runs whatever comes next.
   */
  private static void dismissAndConfirm(Dialog dialog, A1cSummaryFragment.OnRequestDialogListener listener, View view) {
    dialog.dismiss();
    listener.onAction();
  }

  private static void dismissDialogOnClick(Dialog dialog, View view) {
    dialog.dismiss();
  }

  private static void dismissDialogOnTap(Dialog dialog, View view) {
    dialog.dismiss();
  }

  /**
   * Dismisses, then passes the flag chosen in showConsentDialog to onConsent.
   */
  private static void dismissAndConsent(Dialog dialog, ConsentListener consentListener, boolean isSestoConsent, final View view) {
    dialog.dismiss();
    consentListener.onConsent(isSestoConsent);
  }

  /**
   * The close icon reports onAccept, a callback separate from the confirm button's onConsent.
   */
  private static void dismissAndAccept(Dialog dialog, ConsentListener consentListener, View view) {
    dialog.dismiss();
    consentListener.onAccept();
  }

  /**
   * commentContext is shown as-is in the comment view; submitting dismisses and then calls
   * onAction, while the close icon only dismisses.
   */
  public static Dialog showConfirmDialog(@NonNull Context context, final String commentContext, A1cSummaryFragment.OnRequestDialogListener listener) {
    View contentView = View.inflate(context, R.layout.dialog_confirm_request, null);
    final Dialog dialog = new AlertDialog.Builder(context)
      .setView(contentView).setCancelable(false)
      .create();

    View closeIcon = contentView.findViewById(R.id.imgClose);
    TextView txtComment = contentView.findViewById(R.id.txtComment);
    TextView txtSubmitRequest = contentView.findViewById(R.id.txtSubmitRequest);

    txtComment.setText(commentContext);

    txtSubmitRequest.setOnClickListener(view -> DialogUtils.dismissAndConfirm(dialog, listener, view));
    closeIcon.setOnClickListener(v -> DialogUtils.dismissDialogOnClick(dialog, v));

    dialog.show();

    return dialog;
  }

  public static AlertDialog showChoiceAlert(@NonNull Context context, int title, int positiveButton, final OptionListAdapter listAdapter,
                                            final DialogInterface.OnClickListener clickListener) {
    // Created but not shown, so the caller must call show; with a null item listener, only the
    // positive button reports through clickListener.
    return new AlertDialog.Builder(context)
      .setTitle(title)
      .setAdapter(listAdapter, null)
      .setPositiveButton(positiveButton, clickListener)
      .create();
  }

  /**
   * Layout is the app-version popup; the close icon always dismisses, and a null
   * closeClickListener hides the OK view.
   */
  public static Dialog showInfoPopup(@NonNull Context context, final String commentContext, View.OnClickListener closeClickListener) {
    View contentView = View.inflate(context, R.layout.dialog_app_version, null);
    final Dialog dialog = new AlertDialog.Builder(context)
      .setView(contentView).setCancelable(false)
      .create();

    // Transparent window so the custom layout's own background and shape show through.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    View closeIcon = contentView.findViewById(R.id.imgCloseApp);

    TextView txtInfo = contentView.findViewById(R.id.txtInfo);
    TextView txtOk = contentView.findViewById(R.id.txtOk);

    txtInfo.setText(commentContext);

    if (closeClickListener == null) {
      txtOk.setVisibility(View.GONE);
    } else {
      txtOk.setVisibility(View.VISIBLE);
      // This code does not dismiss the dialog on OK; the caller's listener must do it if needed.
      txtOk.setOnClickListener(closeClickListener);
    }

    closeIcon.setOnClickListener(v -> DialogUtils.dismissDialogOnTap(dialog, v));

    dialog.show();

    return dialog;
  }

  public static Dialog showListDialog(@NonNull Context context, int title, int positiveButton, int negativeButton, @NonNull final CharSequence[] textArray,
                                      DialogInterface.OnClickListener itemClickListener, DialogInterface.OnClickListener submitClickListener) {
    // The inflated layout's root must be a TextView, or the cast fails.
    TextView titleView = (TextView) View.inflate(context, R.layout.layout_dialog_title, null);
    titleView.setText(title);

    // Item taps go to itemClickListener and the positive button to submitClickListener, while the
    // negative button only dismisses.
    Dialog dialog = new AlertDialog.Builder(context)
      .setCustomTitle(titleView)
      .setItems(textArray, itemClickListener)
      .setPositiveButton(positiveButton, submitClickListener)
      .setNegativeButton(negativeButton, null)
      .create();

    dialog.show();

    return dialog;
  }

  /**
   * The positive button has a null listener, so selections arrive only through clickListener on
   * item taps.
   */
  public static Dialog showSingleChoiceDialog(@NonNull Context context, int title, int positiveButton, @NonNull final CharSequence[] textArray,
                                              DialogInterface.OnClickListener clickListener) {
    Dialog dialog = new AlertDialog.Builder(context)
      .setTitle(title)
      .setItems(textArray, clickListener)
      .setPositiveButton(positiveButton, null)
      .create();
    dialog.show();
    return dialog;
  }

  /**
   * No buttons; only the items and clickListener.
   */
  public static Dialog showItemsDialog(@NonNull Context context, int title,
                                       @NonNull final CharSequence[] textArray, DialogInterface.OnClickListener clickListener) {
    Dialog dialog = new AlertDialog.Builder(context)
      .setTitle(title)
      .setItems(textArray, clickListener)
      .create();

    dialog.show();

    return dialog;
  }

  /**
   * Created but not shown, like showChoiceAlert; the negative button gets its own listener here.
   */
  public static AlertDialog showAdapterDialog(@NonNull Context context, int title, int positiveButton, int negativeButton,
                                              final CountryListAdapter listAdapter, final DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener negativeClickListener) {
    return new AlertDialog.Builder(context)
      .setTitle(title)
      .setAdapter(listAdapter, null)
      .setPositiveButton(positiveButton, clickListener)
      .setNegativeButton(negativeButton, negativeClickListener)
      .create();
  }

  /**
   * Adds a minimum date but no dismiss or change listener; a null mindate leaves the picker
   * unbounded below.
   */
  public static DatePickerDialog showDatePickerWithMinDate(Context context, LocalDate date, Date mindate, DateSelectionListener listener) {
    return showDatePickerWithChangeListener(context, date, mindate, listener, null);
  }

  public static DatePickerDialog showDatePickerFull(Context context, LocalDate date, Date mindate, DateSelectionListener listener,
                                                    DialogInterface.OnDismissListener dismissListener, DatePicker.OnDateChangedListener dateChangedListener) {
    // Despite the variable name, this is one second after now; it caps the picker at the present
    // so future days cannot be picked.
    long oneMilliLater = new DateTime().plusSeconds(1).toDate().getTime();

    DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatesPickerTheme, listener, date.getYear(),
      date.getMonthOfYear() - 1, date.getDayOfMonth());
    dialog.getDatePicker().setMaxDate(oneMilliLater);

    if (dateChangedListener != null) {
      // Re-initialises the picker to the same date only to attach the change listener, which then
      // fires on every scroll, not just on OK.
      dialog.getDatePicker().init(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth(), dateChangedListener);
    }

    if (mindate != null) {
      // Applied after the max date, so a mindate later than now leaves an inverted range.
      dialog.getDatePicker().setMinDate(mindate.getTime());
    }

    dialog.setTitle(null);

    if (dismissListener != null) {
      dialog.setOnDismissListener(dismissListener);
    }

    dialog.show();

    return dialog;
  }

  /**
   * Passes a null dismiss listener into showDatePickerFull.
   */
  public static DatePickerDialog showDatePickerWithChangeListener(Context context, LocalDate date, Date mindate, DateSelectionListener listener, DatePicker.OnDateChangedListener dateChangedListener) {
    return showDatePickerFull(context, date, mindate, listener, null, dateChangedListener);
  }

  /**
   * Converts to a 0-based month like the dialog pickers; the context must be an AppCompatActivity
   * for the cast.
   */
  public static void showDatePickerFragment(Context context, LocalDate date, DateSelectionListener listener, DialogInterface.OnDismissListener dismissListener) {
    DatePickerFragment.newInstance(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth(),
        listener, dismissListener)
      .show(((AppCompatActivity) context).getSupportFragmentManager(), "datePicker");
  }

  /**
   * Cancelable and with no click callbacks, so both buttons only dismiss.
   */
  public static AlertDialog showAlertWithTitleAndButtons(@NonNull Activity activity, int title, int message, int positiveButton,
    int negativeButton) {
    return showAlertWithListeners(activity, title, message, positiveButton, negativeButton, null);
  }

  public static AlertDialog showAlertWithListeners(@NonNull Activity activity, int title, int message, int positiveButton, int negativeButton,
                                                   ButtonCallbacks click) {
    // The resource is resolved to plain text here; buildAndShowAlert takes a String, not a
    // resource id.
    String spanMessage = activity.getString(message);

    return buildAndShowAlert(activity, title, spanMessage, positiveButton, negativeButton, click, true);
  }

  public static AlertDialog showAlertWithResourceMessage(@NonNull Activity activity, int message, int positiveButton, int negativeButton, ButtonCallbacks click) {
    String spanMessage = activity.getString(message);

    return buildAndShowAlert(activity, -1, spanMessage, positiveButton, negativeButton, click, true);
  }

  /**
   * Central builder: -1 in title, positiveButton or negativeButton omits that part, and one click
   * listener serves both buttons, told apart by which.
   */
  public static AlertDialog buildAndShowAlert(@NonNull Activity activity, int title, String message, int positiveButton, int negativeButton, ButtonCallbacks click,
                                              boolean isCancelable) {
    if (activity.isFinishing()) {
      return null;
    }

    AlertDialog.Builder alertBuilder =
      new AlertDialog.Builder(activity)
        .setMessage(message)
        .setCancelable(isCancelable);

    if (title != -1) {
      alertBuilder.setTitle(title);
    }

    if (positiveButton != -1) {
      alertBuilder.setPositiveButton(positiveButton, click);
    }

    if (negativeButton != -1) {
      alertBuilder.setNegativeButton(negativeButton, click);
    }

    AlertDialog dialog = alertBuilder.create();
    // Outside-tap cancelling follows the same flag as back-button cancelling, so the two behave
    // alike.
    dialog.setCanceledOnTouchOutside(isCancelable);
    dialog.show();

    return dialog;
  }

  /**
   * Returns null when the activity is finishing; otherwise it shows the same titled one-button
   * alert as showAlertDialog.
   */
  public static AlertDialog showSafeAlert(@NonNull Activity activity, String message) {
    AlertDialog dialog = null;

    if (!activity.isFinishing()) {
      dialog =
        new AlertDialog.Builder(activity)
          .setTitle(R.string.alert_title)
          .setMessage(message)
          .setPositiveButton(R.string.alert_positive_button_label, null)
          .create();

      dialog.show();
    }

    return dialog;
  }

  /**
   * Routes dialog button clicks to overridable callbacks.
   */
  public static class ButtonCallbacks implements DialogInterface.OnClickListener {

    /**
     * Dispatches on the button constant; any other value, such as a list item index, is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
          onPositive();
          break;

        case DialogInterface.BUTTON_NEGATIVE:
          onNegative();
          break;

        case DialogInterface.BUTTON_NEUTRAL:
          onNeutral();
          break;
      }
    }

    /**
     * Does nothing unless a subclass overrides it, as do onNegative and onNeutral.
     */
    public void onPositive() {

    }

    public void onNegative() {

    }

    public void onNeutral() {

    }
  }

  /**
   * Reports the picked date only while the picker is shown.
   */
  public static abstract class DateSelectionListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Ignores callbacks while the picker view is not shown, and converts the 0-based month back to
     * 1-based, so month 0 becomes January (1).
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
      if (datePicker.isShown()) {
        onDateSelected(new LocalDate(year, month + 1, day));
      }
    }

    /**
     * Receives a Joda date with a 1-based month.
     */
    public abstract void onDateSelected(@NonNull LocalDate date);
  }

}
