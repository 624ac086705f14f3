/*
 * Renders clinic entries as cards in a RecyclerView; each bind writes the clinic name and then
 * picks one of two layouts. If the country, initialization and NHI-flow checks pass, the clinic is
 * ACCEPTED and the shared session status is not QUALIFIED, the card shows suspend/invitation
 * fields driven by that one session. Otherwise it shows the clinic's own status, badge and doctor
 * fields. Taps and long taps on any card go through one shared menu listener, which looks up the
 * clinic by position and forwards it to the optional ClinicListener.
 */
package app.ui.adapters;

import app.R;
import app.databinding.ClinicCardBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.content.DeviceStatus;
import app.ui.viewholder.MenuViewHolder;

import com.fenvevik.reveal.entities.NhiStatusEnvelope;
import com.fenvevik.reveal.models.networking.ClinicListResponse;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public final class ClinicListAdapter extends RecyclerView.Adapter<MenuViewHolder> {

  private final Context context;
  private List<ClinicListResponse.Clinic> clinics;
  private final RemoteConfigService settings;
  private final FeatureFlagService dataSource;
  private final ClinicListener listener;

  /**
   * Shared by every holder. Positions are resolved against the current clinics list at click time.
   * A null listener makes both actions do nothing.
   */
  private final MenuViewHolder.MenuListener menuListener = new MenuViewHolder.MenuListener() {
    @Override
    public void onMenuItemClick(int _position) {
      if (listener != null) {
        listener.onClinicClick(clinics.get(_position));
      }
    }

    @Override
    public void onMenuItemLongClick(int _position) {
      if (listener != null) {
        listener.onClinicDismiss(clinics.get(_position));
      }
    }
  };

  /**
   * The menu listener is set on every bind because a recycled holder may come from any row. The
   * name is written before branching, so both layouts show it.
   */
  private void bindClinic(MenuViewHolder holder, ClinicListResponse.Clinic clinic) {
    holder.setMenuListener(menuListener);
    holder.getStatusView().setText(clinic.getName());
    if (shouldShowAccepted(clinic.getStatus())) {
      bindInvitationState(holder);
    } else {
      bindStatusDetails(holder, clinic);
    }
  }

  public interface ClinicListener {
    void onClinicClick(@NonNull ClinicListResponse.Clinic clinic);
    void onClinicDismiss(@NonNull ClinicListResponse.Clinic clinic);
  }

  @NonNull
  @Override
  public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new MenuViewHolder(ClinicCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
    bindClinic(holder, clinics.get(position));
  }

  /**
   * True only when the country equals "FR" exactly (case-sensitive), the feature flag service
   * reports initialized and the NHI flow is enabled. For any other country the last two checks are
   * skipped.
   */
  private boolean isFrenchUser() {
    return settings.getUserCountry().equals("FR")
        && dataSource.isInitialized()
        && settings.isNhiFlowEnabled();
  }

  /**
   * One NHI status object applies to every row shown in the invitation layout. When it is null,
   * shouldShowAccepted is always false and bindInvitationState is never reached.
   */
  private final NhiStatusEnvelope.NhiStatus session;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only replaces the reference and makes no notify call, so rows change only when the
   * RecyclerView next rebinds them.
   */
  public void setClinics(List<ClinicListResponse.Clinic> clinic) {
    this.clinics = clinic;
  }

  @Override
  public int getItemCount() {
    return clinics.size();
  }

  /**
   * Reuses the long-click path, so tapping the title view dismisses the clinic at the holder's
   * current adapter position.
   */
  private void onDismissClick(final MenuViewHolder holder, View view) {
    menuListener.onMenuItemLongClick(holder.getAdapterPosition());
  }

  /**
   * Subtitle text follows the session status, compared ignoring case. SUSPENDED gives the
   * birth-year message, any other non-QUALIFIED value gives the profile message, and QUALIFIED
   * hides the subtitle. For example, "pending" shows the profile message.
   */
  private void bindInvitationState(MenuViewHolder holder) {
    holder.getSubtitleView().setVisibility(View.VISIBLE);
    if (session.getStatus().equalsIgnoreCase(DeviceStatus.SUSPENDED.name())) {
      holder.getSubtitleView().setText(context.getString(R.string.invitation_code_birth_year_mismatch));
    } else if(!session.getStatus().equalsIgnoreCase(DeviceStatus.QUALIFIED.name())) {
      holder.getSubtitleView().setText(context.getString(R.string.invitation_code_profile_mismatch));
    } else{
      holder.getSubtitleView().setVisibility(View.GONE);
    }

    // The title view is the dismiss control and is shown only when the session's NHI id is empty.
    if (session.getNhiId().isEmpty()) {
      holder.getTitleView().setVisibility(View.VISIBLE);
      holder.getTitleView().setOnClickListener(_view -> onDismissClick(holder, _view));
    } else{
      holder.getTitleView().setVisibility(View.GONE);
    }
    String date =  "";
    if(session.getSuspendDate() != null)
      date = DateTimeUtils.formatShortDate(session.getSuspendDate().longValue(), false);
    holder.getValueView().setText(context.getString(R.string.invitation_code_suspend_status, date));
    holder.getValueView().setVisibility(View.VISIBLE);
    // Status-layout views are hidden because a recycled holder may still show them from an earlier
    // status-layout bind.
    holder.getDateView().setVisibility(View.GONE);
    holder.getNoteView().setVisibility(View.GONE);
    holder.getIconView().setVisibility(View.GONE);
    holder.getBadgeView().setVisibility(View.GONE);
    holder.getDateTimeView().setVisibility(View.GONE);
  }

  /**
   * Status matching here is exact and case-sensitive. A status outside the three cases leaves note
   * and badge empty, so the note is blank and the badge is hidden. Date, note and icon visibility
   * then stay as the previous bind left them.
   */
  private void bindStatusDetails(final MenuViewHolder holder, ClinicListResponse.Clinic clinic) {
    String note = "";
    String badge = "";

    if (clinic != null && clinic.getStatus() != null) {
      switch (clinic.getStatus()) {
        case "PENDING":
          holder.getDateView().setVisibility(View.GONE);
          holder.getNoteView().setVisibility(View.VISIBLE);
          holder.getIconView().setVisibility(View.GONE);
          note = context.getString(R.string.clinic_state_pending);
          badge = context.getString(R.string.clinic_badge_sent);
          break;
        case "ACCEPTED":
          holder.getDateView().setVisibility(View.VISIBLE);
          holder.getNoteView().setVisibility(View.GONE);
          holder.getIconView().setVisibility(View.VISIBLE);
          // In the ACCEPTED layout the date view carries the clinic's phone number.
          holder.getDateView().setText(clinic.getPhone());
          badge = context.getString(R.string.clinic_badge_accepted);
          break;
        case "DECLINED":
          holder.getDateView().setVisibility(View.GONE);
          holder.getNoteView().setVisibility(View.VISIBLE);
          holder.getIconView().setVisibility(View.GONE);
          note = context.getString(R.string.clinic_state_declined);
          badge = context.getString(R.string.clinic_badge_declined);
          break;
      }
    }

    // The doctor's name shows as "Last, First" only when both names are non-empty. Otherwise it
    // is blanked and then hidden by the visibility check below.
    if (clinic.getDoctorLastName() != null && !clinic.getDoctorLastName().isEmpty()
        && clinic.getDoctorFirstName() != null && !clinic.getDoctorFirstName().isEmpty()) {
      holder.getDateTimeView().setText(clinic.getDoctorLastName() + ", " + clinic.getDoctorFirstName());
    } else {
      holder.getDateTimeView().setText("");
    }
    holder.getDateTimeView().setVisibility(TextUtils.isEmpty(holder.getDateTimeView().getText()) ? View.GONE : View.VISIBLE);
    holder.getNoteView().setText(note);
    holder.getBadgeView().setText(badge);
    holder.getBadgeView().setVisibility(TextUtils.isEmpty(badge) ? View.GONE : View.VISIBLE);
    // remove suspend fields
    holder.getSubtitleView().setVisibility(View.GONE);
    holder.getTitleView().setVisibility(View.GONE);
    holder.getValueView().setVisibility(View.GONE);
  }

  /**
   * Example: for an eligible French user, clinic status "accepted" and session status "SUSPENDED"
   * give true. The session is compared with QUALIFIED case-sensitively here, so "qualified" also
   * gives true; bindInvitationState then hides the subtitle because it compares ignoring case.
   */
  private boolean shouldShowAccepted(String status) {
    return isFrenchUser() && (status != null && status.equalsIgnoreCase("ACCEPTED")) &&
           (session != null && !session.getStatus().equals(DeviceStatus.QUALIFIED.name()));
  }

  private ClinicListAdapter(Context context, List<ClinicListResponse.Clinic> clinics, ClinicListener listener, RemoteConfigService settings, FeatureFlagService dataSource,
                            NhiStatusEnvelope.NhiStatus session) {

    this.context = context;
    this.clinics = clinics;
    this.listener = listener;
    this.dataSource = dataSource;
    this.settings = settings;
    this.session = session;
  }

  /**
   * There is no setter for clinics, so a built adapter starts with an empty list and zero rows
   * until setClinics is called. build() does no checks, yet every bind dereferences settings.
   */
  public static final class Builder {

    private Context context = null;
    private List<ClinicListResponse.Clinic> clinics = new ArrayList<>();
    private RemoteConfigService settings = null;
    private FeatureFlagService dataSource = null;
    private NhiStatusEnvelope.NhiStatus session = null;
    private ClinicListener listener = null;

    public Builder() {}

    public Builder setContext(Context _context) {
      context = _context;
      return this;
    }

    public Builder setDataSource(FeatureFlagService _dataSource) {
      dataSource = _dataSource;
      return this;
    }
    public Builder setSettings(RemoteConfigService _settings) {
      settings = _settings;
      return this;
    }
    public Builder setSession(NhiStatusEnvelope.NhiStatus _session) {
      session = _session;
      return this;
    }
    public Builder setListener(ClinicListener _listener) {
      listener = _listener;
      return this;
    }
    public ClinicListAdapter build() {
      return new ClinicListAdapter(context, clinics, listener, settings, dataSource, session);
    }
  }
}
