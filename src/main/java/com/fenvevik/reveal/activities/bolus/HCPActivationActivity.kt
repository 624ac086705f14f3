/*
 * Collects a six-character code through CodeEntryController, checks it with
 * HcpActivationViewModel, and enables or disables the set-up button from the result. The
 * controller reports back through the CodeEntryListener callbacks. A complete entry or a checkbox
 * toggle leads to submitCode. Its asynchronous result goes to updateSetUpState, which also
 * switches the controller into edit or verify mode. The MODE extra, read once in onCreate, decides
 * what the set-up button does and whether the checkbox is shown. System back and the toolbar home
 * button both leave through dismissScreen.
 */
package com.fenvevik.reveal.activities.bolus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.exceptions.NoConnectivityException
import com.fenvevik.reveal.manager.CodeEntryController
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.views.CustomButtonView
import com.fenvevik.reveal.views.CustomCheckBox
import com.fenvevik.reveal.views.CustomTextView
import app.privero.HcpActivationViewModel
import viewmodel.ViewModelFactory
import javax.inject.Inject

class HCPActivationActivity : BaseActivity(), CodeEntryController.CodeEntryListener {

    // 0x10001 opens the configuration screen, 0x10002 returns the HCP id as the result
    private var mode = 0x10001
    private lateinit var mCodeManager: CodeEntryController
    private lateinit var mRootView: ConstraintLayout
    private lateinit var mToolbar: Toolbar
    private lateinit var mToolbarTitle: TextView
    private lateinit var mFieldsContainer: View
    private lateinit var description: CustomTextView
    private lateinit var mErrorMessage: CustomTextView
    private lateinit var mAllowChanges: CustomCheckBox
    private lateinit var mSetUp: CustomButtonView
    private lateinit var mReenterOfficeCodeTextView: CustomTextView
    private lateinit var mProgressIndicator: View

    @Inject
    lateinit var mLocalizationService: RemoteConfigService
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    private lateinit var mViewModel: HcpActivationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558456)
        // Injection must come before the view model is built and before initViews reads
        // mLocalizationService, since both lateinit fields would throw if read before assignment.
        startupComponent.injectHCPActivationActivity(this)
        if (intent != null) {
            // A missing MODE extra keeps 0x10001, the same default the field starts with.
            mode = intent.getIntExtra("MODE", 0x10001)
        }
        val factory = mViewModelFactory
        mViewModel = ViewModelProvider(this, factory).get(HcpActivationViewModel::class.java)
        // initViews has to run before the controller is built, because it assigns
        // mFieldsContainer, which the constructor receives.
        initViews()
        mCodeManager = CodeEntryController(this, mFieldsContainer, this)
        mCodeManager.switchInputType()
        // The pattern matches one ASCII letter or digit, so each entered character is checked
        // against that class.
        mCodeManager.setAllowedPattern("[a-zA-Z0-9]")
        // System back is routed through dismissScreen, so it behaves like the toolbar up arrow;
        // the callback is enabled from the start and tied to this activity's lifecycle.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                this@HCPActivationActivity.dismissScreen()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            dismissScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested only while the controller is idle; in any other state the
        // window hides it and it is also closed explicitly.
        if (mCodeManager.isIdle) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            hideKeyboard(mRootView)
        }
    }

    override fun onEditRequested() {
        mErrorMessage.visibility = View.GONE
    }

    override fun searchOffice() {}

    override fun onCompletionChanged(isAllFilled: Boolean) {
        // A partial entry does nothing here; only a fully filled set of fields triggers
        // submitCode.
        if (isAllFilled) this@HCPActivationActivity.submitCode()
    }

    private fun dismissScreen() {
        // Both the window input mode and an explicit hide are applied before finish, so the
        // keyboard does not stay open over the previous screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        hideKeyboard(mRootView)
        finish()
    }

    private fun initViews() {
        mRootView = findViewById(2131363039)
        mToolbar = findViewById(2131363222)
        mToolbarTitle = findViewById(2131363860)
        mFieldsContainer = findViewById(2131362436)
        description = findViewById(2131363610)
        mErrorMessage = findViewById(2131363509)
        mAllowChanges = findViewById(2131362084)
        mSetUp = findViewById(2131361994)
        mProgressIndicator = findViewById(2131362944)
        mReenterOfficeCodeTextView = findViewById(2131363694)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mToolbarTitle.setText(2132017812)
        mErrorMessage.setVisibility(View.GONE)
        // Toggling the checkbox re-runs submitCode; while the controller is in edit mode that only
        // re-evaluates the set-up button against the new checked state.
        mAllowChanges.setOnCheckedChangeListener { _, _ -> submitCode() }
        // In mode 0x10002 the checkbox is INVISIBLE rather than GONE, so it keeps its layout
        // space, and updateSetUpState ignores it in this mode.
        if (this.mode == 0x10002) {
            mAllowChanges.setVisibility(View.INVISIBLE)
            mSetUp.setText(2132017316)
        } else if (!mLocalizationService.isEditBolusEnabled) {
            mAllowChanges.setText(2132017805)
        }
        mSetUp.setOnClickListener {
            if (this@HCPActivationActivity.mode == 0x10001) {
                // Mode 0x10001 opens HCPConfigurationActivity with the same mode value and the
                // fixed id that mode 0x10002 returns below.
                startActivity(HCPConfigurationActivity.createIntent(
                    this@HCPActivationActivity,
                    0x10001,
                    "1a0096c6c7e511e8a8d5f2801f1b9fd1"
                ))
            } else if (this@HCPActivationActivity.mode == 0x10002) {
                val data1 = Intent()
                data1.putExtra("HCP_ID", "1a0096c6c7e511e8a8d5f2801f1b9fd1")
                // The id goes back to the caller under the HCP_ID key with RESULT_OK.
                setResult(RESULT_OK, data1)
            }
            // Finishing happens for every mode; a mode other than the two handled closes without
            // setting a result, so the caller sees the default cancelled result.
            finish()
        }
        mReenterOfficeCodeTextView.setOnClickListener {
            mErrorMessage.visibility = View.GONE
            // Hiding the error before the reset clears the failure state shown by
            // updateSetUpState(false).
            mCodeManager.reset()
        }
    }

    private fun showProgress() {
        mProgressIndicator.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        mProgressIndicator.visibility = View.GONE
    }

    private fun updateSetUpState(valid: Boolean) {
        // flag true means the set-up button ends up disabled.
        var flag: Boolean

        if (valid) {
            mCodeManager.enterEditMode()
            mErrorMessage.visibility = View.GONE
            mReenterOfficeCodeTextView.visibility = View.GONE
            flag = false
        } else {
            mErrorMessage.setText(2132017804)
            mErrorMessage.visibility = View.VISIBLE
            mReenterOfficeCodeTextView.visibility = View.VISIBLE
            mCodeManager.enterVerifyMode()
            flag = true
        }
        // A valid code is still blocked in mode 0x10001 until the checkbox is ticked: valid=true,
        // mode 0x10001, unchecked gives flag=true and a disabled button, while the same code in
        // mode 0x10002 leaves it enabled.
        if (!flag && this.mode == 0x10001 && !mAllowChanges.isChecked) {
            flag = true
        }
        mSetUp.setEnabled(!flag)
    }

    private fun applyValidationResult(valid: Boolean, messageResId: Int) {
        updateSetUpState(valid)
        // Runs after updateSetUpState so this message replaces the generic one set there for an
        // invalid code.
        mErrorMessage.setText(messageResId)
    }

    private fun submitCode() {
        TransitionManager.beginDelayedTransition(mRootView)
        // The view model is called only for a full six-character code while the controller is not
        // in edit mode; in edit mode the code is treated as already valid and only the button is
        // re-evaluated.
        if (mCodeManager.code.length == 6 && !mCodeManager.isEditMode) {
            showProgress()
            hideKeyboard(mRootView)

            val code = mCodeManager.code
            mViewModel.validateHcpCode(code).done { valid ->
                updateSetUpState(valid!!)
                this@HCPActivationActivity.hideProgress()
            }.fail { error ->
                if (error is NoConnectivityException) {
                    // A connectivity failure only shows an alert, leaving the button, the error
                    // text and the controller mode as they were.
                    DialogUtils.showSafeAlert(this, this.getString(2132018442))
                } else {
                    // Any other failure is handled as an invalid code, but with its own error
                    // message.
                    applyValidationResult(false, 2132018449)
                }
                this@HCPActivationActivity.hideProgress()
            }
        } else if (mCodeManager.isEditMode) {
            updateSetUpState(true)
        } else if (mCodeManager.isIdle) {
            // With nothing entered the set-up button stays disabled.
            mSetUp.setEnabled(false)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, mode: Int): Intent {
            val intent = Intent(context, HCPActivationActivity::class.java)
            intent.putExtra("MODE", mode)
            return intent
        }
    }
}
