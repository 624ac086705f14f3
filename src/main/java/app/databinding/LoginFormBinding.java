/*
 * Connects a LoginViewModel presenter to the views of the login form and keeps them in step with
 * it. setPresenter observes the presenter as local field 0 and marks it dirty. Later property
 * changes reach onFieldChange, which sets one dirty bit per property. executeBindings takes and
 * clears the bits under the lock and updates only the views whose masks overlap them. A click on
 * the header image runs handleClick, which asks the presenter to clear its fields. Bit 0x10, set
 * by invalidateAll, lies in every mask and forces a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.generated.callback.OnClickListener;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.login.LoginViewModel;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.AuthTogglesView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

public class LoginFormBinding extends ActivityLoginBinding implements OnClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to their slots in the 19-slot bindings array filled by mapBindings. Slots not
   * listed here (0 to 10) are filled from the views' binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.root, 11);
    sViewsWithIds.put(R.id.header_logo, 12);
    sViewsWithIds.put(R.id.lt_email, 13);
    sViewsWithIds.put(R.id.lt_header, 14);
    sViewsWithIds.put(R.id.lt_username, 15);
    sViewsWithIds.put(R.id.lt_password, 16);
    sViewsWithIds.put(R.id.layout_forget_password, 17);
    sViewsWithIds.put(R.id.logo_text, 18);
  }
  /**
   * Single listener given to headerImage; its id 1 is handed back as sourceId to handleClick.
   */
  private final android.view.View.OnClickListener mCallback1;
  /**
   * Created on first use in executeBindings and then reused, re-pointed at each presenter through
   * setValue; passwordWatcher works the same way.
   */
  private UsernameWatcher usernameWatcher;

  public LoginFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the slot count, one more than the highest slot index, 18, used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private PasswordWatcher passwordWatcher;

  private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, matching the single registration at local
    // field 0 in setPresenter. Each slot is cast to the type the superclass constructor expects,
    // so the slot numbers must agree with the layout.
    super(bindingComponent, root, 1
        , (AuthTogglesView) bindings[5]
        , (CustomButtonView) bindings[4]
        , (RelativeLayout) bindings[15]
        , (EditText) bindings[3]
        , (EditText) bindings[1]
        , (LogoView) bindings[12]
        , (ImageView) bindings[10]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[11]
        , (ScrollView) bindings[0]
        , (CustomTextInputLayout) bindings[16]
        , (CustomTextInputLayout) bindings[13]
        , (CustomTextView) bindings[9]
        , (CustomTextView) bindings[17]
        , (CustomTextView) bindings[6]
        , (TextView) bindings[18]
        , (ActiveHtmlTextView) bindings[8]
        , (ActiveHtmlTextView) bindings[7]
        , (CustomTextView) bindings[14]
        );
    // Clears the binding tags once mapBindings has used them to find these views.
    this.authToggles.setTag(null);
    this.loginButton.setTag(null);
    this.passwordInput.setTag(null);
    this.emailInput.setTag(null);
    this.footerImage.setTag(null);
    this.headerImage.setTag(null);
    this.scrollArea.setTag(null);
    this.forgotPasswordText.setTag(null);
    this.helpText.setTag(null);
    this.termsText.setTag(null);
    this.privacyText.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 1);
    // Sets the rebind-everything bit so the first executeBindings sets every listener and text.
    // This includes the header image click listener, which is set only under bit 0x10.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x10 already satisfies every mask in executeBindings.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True whenever any dirty bit is still set; executeBindings clears them all.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 95 is handled; any other id returns false and stores nothing.
    if (95 == variableId) {
      setPresenter((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(LoginViewModel Presenter) {
    // Observes the new presenter as local field 0, so its property changes arrive in onFieldChange
    // with localFieldId 0.
    updateRegistration(0, Presenter);
    this.presenter = Presenter;
    synchronized(this) {
        // Bit 0x1 is in the masks 0x19, 0x11, 0x13 and 0x15 but not in 0x10. A new presenter
        // therefore refreshes every presenter-derived view but leaves the header click listener
        // alone.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only local field 0 is observed; any other id reports no change.
            return onLoginModelChange((LoginViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onLoginModelChange(LoginViewModel Presenter, int fieldId) {
    // Each recognised field id sets one bit and returns true, and unknown ids return false and
    // cause no rebind. For example, fieldId 82 sets 0x4, which overlaps only the 0x15 and 0x1f
    // masks, so helpHtml is re-read and privacyText gets new HTML while the listeners stay
    // untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 66) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 82) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 81) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so changes arriving while views are updated set
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean presenterPrivacyText = false;
    // Read once into a local so the whole pass works with one presenter reference.
    LoginViewModel presenter = this.presenter;
    android.view.View.OnClickListener presenterLoginClickListener = null;
    java.lang.String presenterPrivacyHtml = null;
    LoginFormBinding.UsernameWatcher presenterEditTextUsernameAttrChangedAndroidxDatabindingInverseBindingListenerOnlyInvokeAsRunnable = null;
    java.lang.String presenterPassword = null;
    ActiveHtmlTextView.UrlClickListener presenterTvPrivacy = null;
    java.lang.String presenterCreateAccountHtml = null;
    java.lang.String presenterTxtForgetPasswordScreen = null;
    android.view.View.OnClickListener presenterForgetPasswordClickListener = null;
    LoginFormBinding.PasswordWatcher presenterEditTextPasswdAttrChangedAndroidxDatabindingInverseBindingListenerOnlyInvokeAsRunnable = null;
    ActiveHtmlTextView.UrlClickListener presenterSignUpViewUrlClickListener = null;
    android.view.View.OnClickListener presenterOpenClickListener = null;
    AuthTogglesView.AuthToggleListener presenterCreateToggleListener = null;

    // Values are read only for bits that are present and only with a non-null presenter. With a
    // null presenter every local stays null or false, so the updates below install null listeners,
    // null text and setActivated(false).
    if ((dirtyFlags & 0x1fL) != 0) {



        if (((dirtyFlags & 0x19L) != 0) && (presenter != null)) {
          // read presenter.createAccountHtml
          presenterCreateAccountHtml = presenter.getCreateAccountHtml();
        }
        // Under mask 0x11 (new presenter or full rebind), all listeners, both watchers, the
        // password value and the footer text are re-read together. Each watcher's setValue returns
        // the watcher itself here, because presenter is non-null.
        if (((dirtyFlags & 0x11L) != 0) && (presenter != null)) {
          // read presenter.loginClickListener
          presenterLoginClickListener = presenter.getLoginClickListener();
          // read usernameWatcher.setValue(presenter)
          presenterEditTextUsernameAttrChangedAndroidxDatabindingInverseBindingListenerOnlyInvokeAsRunnable = ((usernameWatcher == null) ? (usernameWatcher = new UsernameWatcher()) : usernameWatcher).setValue(presenter);
          // read presenter.signUpLinkListener
          presenterSignUpViewUrlClickListener = presenter.getSignUpLinkListener();
          // read presenter.forgetPasswordClickListener
          presenterForgetPasswordClickListener = presenter.getForgetPasswordClickListener();
          // read passwordWatcher.setValue(presenter)
          presenterEditTextPasswdAttrChangedAndroidxDatabindingInverseBindingListenerOnlyInvokeAsRunnable = ((passwordWatcher == null) ? (passwordWatcher = new PasswordWatcher()) : passwordWatcher).setValue(presenter);
          // read presenter.password
          presenterPassword = presenter.getPassword();
          // read presenter.createToggleListener()
          presenterCreateToggleListener = presenter.createToggleListener();
          // read presenter.landingLinkListener
          presenterTvPrivacy = presenter.getLandingLinkListener();
          // read presenter.closeClickListener
          presenterOpenClickListener = presenter.getCloseClickListener();
          // read presenter.footerText
          presenterTxtForgetPasswordScreen = presenter.getFooterText();
        }
        if (((dirtyFlags & 0x13L) != 0) && (presenter != null)) {
          // read presenter.privacyText
          presenterPrivacyText = presenter.getPrivacyText();
        }
        if (((dirtyFlags & 0x15L) != 0) && (presenter != null)) {
          // read presenter.helpHtml
          presenterPrivacyHtml = presenter.getHelpHtml();
        }
    }
    // Applies the values read under mask 0x11. Each setTextWatcher call replaces the watcher
    // previously installed on that input, passing null for the unused before-change and
    // after-change slots.
    if ((dirtyFlags & 0x11L) != 0) {

      this.authToggles.setOnValueSelectedListener(presenterCreateToggleListener);
      this.loginButton.setOnClickListener(presenterLoginClickListener);
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, presenterEditTextPasswdAttrChangedAndroidxDatabindingInverseBindingListenerOnlyInvokeAsRunnable, null, null);
      TextViewBindingAdapter.setText(this.emailInput, presenterPassword);
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, presenterEditTextUsernameAttrChangedAndroidxDatabindingInverseBindingListenerOnlyInvokeAsRunnable, null, null);
      this.footerImage.setOnClickListener(presenterOpenClickListener);
      TextViewBindingAdapter.setText(this.forgotPasswordText, presenterTxtForgetPasswordScreen);
      this.helpText.setOnClickListener(presenterForgetPasswordClickListener);
      this.termsText.setLinkClickListener(presenterSignUpViewUrlClickListener);
      this.privacyText.setLinkClickListener(presenterTvPrivacy);
    }
    if ((dirtyFlags & 0x13L) != 0) {

        // setActivated exists only from API 11, so older builds skip it.
        if(getBuildSdkInt() >= 11) {

            this.loginButton.setActivated(presenterPrivacyText);
        }
    }
    // The header click listener is set only on a full rebind; it does not depend on the presenter,
    // because handleClick reads the presenter at click time.
    if ((dirtyFlags & 0x10L) != 0) {

      this.headerImage.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.termsText.setHtmlText(presenterCreateAccountHtml);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      this.privacyText.setHtmlText(presenterPrivacyHtml);
    }
  }
  /**
   * Turns text changes from an input into calls on whatever LoginViewModel was last given to
   * setValue.
   */
  public static class UsernameWatcher implements TextViewBindingAdapter.OnTextChanged{
    private LoginViewModel value;
    public UsernameWatcher setValue(LoginViewModel value) {
      this.value = value;
      // Returns null for a null model, so executeBindings installs no watcher; once installed,
      // onTextChanged therefore runs with a non-null value.
      return value == null ? null : this;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      this.value.onPasswordTextChanged(s, start, before, count);
    }

  }
  /**
   * Same pattern as UsernameWatcher: one reused instance, re-targeted through setValue, and null
   * returned for a null model.
   */
  public static class PasswordWatcher implements TextViewBindingAdapter.OnTextChanged{
    private LoginViewModel value;
    public PasswordWatcher setValue(LoginViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      this.value.onUsernameTextChanged(s, start, before, count);
    }

  }
  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    LoginViewModel presenter = this.presenter;
    boolean presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {
      presenter.clearFields();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): presenter.privacyText
      flag 2 (0x4L): presenter.helpHtml
      flag 3 (0x8L): presenter.createAccountHtml
      flag 4 (0x10L): rebind everything
    flag mapping end*/
}
