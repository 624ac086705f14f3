/*
 * Collects extra personal details when an NHI lookup needs more information, then runs the lookup
 * again. On creation it binds the nhi_form layout to NHIMoreInfoNeededViewModel and subscribes to
 * the view model's LiveData streams: navigation steps, dialog commands, field validation states,
 * the country list, the lookup result and failures. A CONTINUE step merges the form fields into
 * the stored UserProfile and passes the result to findNHINumberForUser. A successful result opens
 * NHINumberVerifiedActivity and closes this screen. The country list dialog and CitySearchActivity
 * both write the chosen code into viewModel.nhiNumber.
 */
package com.fenvevik.reveal.activities.nhi

import app.ui.adapters.CountryListAdapter
import app.analytics.events.NhiNeedMoreInfoScreen
import app.analytics.events.TrackableEvent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.AbsListView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.clinicdata.UserProfileStore
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.NhiEnvelope
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.entities.Country
import com.fenvevik.reveal.entities.NHIResponse
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIMoreInfoNeededViewModel
import com.fenvevik.reveal.views.CustomTextInputLayout
import app.databinding.NhiFormBinding
import javax.inject.Inject
import viewmodel.ViewModelFactory

class NHIMoreInfoNeededActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: NHIMoreInfoNeededViewModel
    private lateinit var binding: NhiFormBinding

    private var selectedCode: String? = null
    /**
     * Holds the list delivered by viewModel.countries. It stays empty until loadCountries delivers
     * data, and showCountryPicker does nothing while it is empty.
     */
    private var cities: ArrayList<Country> = arrayListOf()

    override fun currentAnalyticsEvent(): TrackableEvent = NhiNeedMoreInfoScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.nhi_form)

        initialize()

        // The callback is tied to this activity's lifecycle, so the dispatcher removes it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
    }

    /**
     * Starts from the profile held by UserProfileStore and overwrites selected fields with the
     * form values. school is always replaced. The other fields keep their stored values when their
     * input is empty. Example: editText5 "A" and editText6 "B" give country "A B". If editText5 is
     * empty and the stored country is "X", the same suffix gives "X B".
     */
    private fun buildPersonInfo(): UserProfile {
        val userProfileStore = UserProfileStore(this)

        return userProfileStore.profile.apply {
            school = binding.editText4.text.toString()

            val firstName = binding.editText1.text.toString()
            honorific = firstName.ifEmpty { honorific }

            if (binding.editText5.text.toString().isNotEmpty()) {
                country = binding.editText5.text.toString()
            }

            if (binding.editText6.text.toString().isNotEmpty()) {
                val suffix = binding.editText6.text
                country = "$country $suffix"
            }

            // An empty nhiNumber becomes null rather than an empty string.
            address = viewModel.nhiNumber.ifEmpty { null }
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the OK button, which leads to
     * onAlertConfirmed.
     */
    override fun showErrorDialog() {
        dismissLoginDialog()

        DialogUtils.showAlertWithListener(this, R.string.lbl_error_title, R.string.lbl_server_error, R.string.btn_ok,
            object : DialogUtils.ButtonCallbacks() {
                override fun onPositive() {
                    onAlertConfirmed()
                }
            }).setCancelable(false)
    }

    private fun onAlertConfirmed() {

        // Branches on a value read through the NHIShareDataWithCareTeamActivity class, so it is
        // state shared across screens. Any value other than the two listed, including null, simply
        // finishes this activity.
        when (NHIShareDataWithCareTeamActivity.screenType) {
            "SCREEN_TYPE_SIGNUP" -> {
                showDeviceRemovedDialog(this)
            }

            "SCREEN_TYPE_CONNECTION" -> {
                openAddOfficeActivity(this)
            }

            else -> {
                finish()
            }
        }
    }

    private fun initialize() {
        // Injection must come first, because viewModelFactory is lateinit and the
        // ViewModelProvider call below reads it.
        startupComponent.injectNHIMoreInfoNeededActivity(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(NHIMoreInfoNeededViewModel::class.java)
        // Later code reaches every view through this binding, so it must be assigned before
        // anything reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.nhi_form)

        binding.setViewModel(viewModel)

        observeNavigation()
        observeActions()
        observeData()
        observeFieldStates()
        showNhiStatusMessages()

        // Triggers the countries stream that observeData copies into cities.
        viewModel.loadCountries()
    }

    private fun showCountryPicker() {
        if (cities.isEmpty()) return

        // Both lambdas below capture this variable. Item clicks update it, and the confirm button
        // reads it when it calls selectCountry.
        var pickedIndex = 0

        val adapter = CountryListAdapter(this, cities)

        val dialog = DialogUtils.showAdapterDialog(this,
            R.string.lbl_country_of_birth,
            R.string.lbl_confirm,
            R.string.btn_cancel,
            adapter,
            { _, _ -> selectCountry(pickedIndex) },
            { dialogInterface, _ -> dialogInterface.dismiss() })

        dialog.listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        dialog.listView.setSelector(R.drawable.radio_view_background)

        dialog.listView.setOnItemClickListener { _, _, pos, _ -> pickedIndex = pos }

        // When the dialog opens, the first row is selected and clicked, so it shows as checked and
        // pickedIndex is 0. Confirming without touching the list therefore picks cities[0].
        dialog.setOnShowListener {
            dialog.listView.requestFocusFromTouch()
            dialog.listView.setSelection(0)
            dialog.listView.performItemClick(null, 0, 0)
        }

        dialog.show()
    }

    private fun showNhiStatusMessages() {
        // The labels change only when the extra is present and holds an NHIResponse. On API 33 and
        // later the typed getter is used; older versions cast, and a value of another type becomes
        // null. Any match value other than the two checked leaves the layout's own label text.
        if (intent.hasExtra("extra_NHI_status")) {
            val response =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("extra_NHI_status", NHIResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("extra_NHI_status") as? NHIResponse
                }
            if (response?.match == "MULTIPLE_FOUND") {
                binding.label7.text = getString(R.string.lbl_nhi_multiple_found)
                binding.label6.text = getString(R.string.lbl_provide_us_with)
            } else if (response?.match == "NOT_FOUND") {
                binding.label7.text = getString(R.string.lbl_nhi_not_found)
                binding.label6.text = getString(R.string.lbl_failed_nhi_try_adding)
            }
        }
    }

    private fun selectCountry(position: Int) {
        val country = cities[position]

        binding.editText3.setText(country.countryName)
        // The city-of-birth field is shown only when the country name equals "France", ignoring
        // case.
        viewModel.cityOfBirthVisible.set(country.countryName.equals("France", true))

        selectedCode = country.countryCode

        // The country code goes into nhiNumber. CITY_OF_BIRTH later passes it to the city search,
        // and buildPersonInfo copies it into address.
        viewModel.nhiNumber = country.countryCode.toString()
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK updates the city name, the code and the
     * visible field.
     */
    private val cityPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.cityOfBirth = result.data?.getStringExtra("EXTRA_CITY_NAME").toString()
            viewModel.nhiNumber = result.data?.getStringExtra("EXTRA_CITY_CODE").toString()
            binding.editText2.setText(viewModel.cityOfBirth)
        }
    }

    /**
     * Sends the current city and code so the search screen can start from them. Its result comes
     * back through cityPickerLauncher.
     */
    private fun openCitySearch(supportedCity: String, cityCode: String) {
        val intent = Intent(this, CitySearchActivity::class.java)
        intent.putExtra("EXTRA_CITY_NAME", supportedCity)
        intent.putExtra("EXTRA_CITY_CODE", cityCode)

        cityPickerLauncher.launch(intent)
    }

    private fun observeData() {
        viewModel.countries
            .observe(this@NHIMoreInfoNeededActivity) { data -> cities = data }

        viewModel.nhiResponse
            .observe(this@NHIMoreInfoNeededActivity) { response ->
                val intent = Intent(this@NHIMoreInfoNeededActivity, NHINumberVerifiedActivity::class.java)

                // Because this activity finishes right after starting the next one, this flag
                // passes the new activity's result on to whoever started this one.
                intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                intent.putExtra("extra_NHI_status", response)

                startActivity(intent)
                finish()
            }

        // Every failure is shown the same way, as the generic server error dialog.
        viewModel.failure
            .observe(this@NHIMoreInfoNeededActivity) { _: Failure<NhiEnvelope> -> showErrorDialog() }
    }

    /**
     * Each DialogEvent needs a branch here, because any unlisted event is logged and then throws.
     */
    private fun observeActions() {
        viewModel.dialogEvents.observe(this@NHIMoreInfoNeededActivity) { actionCommand ->
            when (actionCommand) {
                NHIMoreInfoNeededViewModel.DialogEvent.SHOW_PROGRESS_DIALOG -> showLoadingDialog()

                NHIMoreInfoNeededViewModel.DialogEvent.DISMISS_PROGRESS_DIALOG -> dismissLoginDialog()

                NHIMoreInfoNeededViewModel.DialogEvent.SHOW_ERROR_MESSAGE -> {
                    dismissLoginDialog()
                    showErrorDialog()
                }

                else -> {
                    timber.log.Timber.d("No command found: %s", actionCommand)
                    throw UnsupportedOperationException("No command found")
                }
            }
        }
    }

    private fun observeFieldStates() {
        // first is a FieldError and second is a string resource id. ERROR cases set the message
        // label and the error state. NEUTRAL cases only reset the state and leave the label text
        // as it was. Mapping: first name uses label2 and inputLayout4, last name uses label3 and
        // inputLayout3, middle name uses label4 and inputLayout5, and second middle name uses
        // label5 and inputLayout6.
        viewModel.fieldErrors.observe(this@NHIMoreInfoNeededActivity) { pair ->
            val errorMsg = pair.first
            val enumerateId = pair.second

            when (errorMsg) {
                NHIMoreInfoNeededViewModel.FieldError.FIRST_NAME_ERROR -> {
                    binding.label2.text = getString(enumerateId)
                    binding.inputLayout4.state = CustomTextInputLayout.InputState.ERROR
                }

                NHIMoreInfoNeededViewModel.FieldError.MIDDLE_NAME_ERROR -> {
                    binding.label4.text = getString(enumerateId)
                    binding.inputLayout5.state = CustomTextInputLayout.InputState.ERROR
                }

                NHIMoreInfoNeededViewModel.FieldError.MIDDLE_NAME_2_ERROR -> {
                    binding.label5.text = getString(enumerateId)
                    binding.inputLayout6.state = CustomTextInputLayout.InputState.ERROR
                }

                NHIMoreInfoNeededViewModel.FieldError.LAST_NAME_ERROR -> {
                    binding.label3.text = getString(enumerateId)
                    binding.inputLayout3.state = CustomTextInputLayout.InputState.ERROR
                }

                NHIMoreInfoNeededViewModel.FieldError.FIRST_NAME_NEUTRAL -> {
                    binding.inputLayout4.state = CustomTextInputLayout.InputState.NEUTRAL
                }

                NHIMoreInfoNeededViewModel.FieldError.LAST_NAME_NEUTRAL -> {
                    binding.inputLayout3.state = CustomTextInputLayout.InputState.NEUTRAL
                }

                NHIMoreInfoNeededViewModel.FieldError.MIDDLE_NAME_NEUTRAL -> {
                    binding.inputLayout5.state = CustomTextInputLayout.InputState.NEUTRAL
                }

                NHIMoreInfoNeededViewModel.FieldError.MIDDLE_NAME_2_NEUTRAL -> {
                    binding.inputLayout6.state = CustomTextInputLayout.InputState.NEUTRAL
                }
            }
        }
    }

    private fun observeNavigation() {
        viewModel.navigationSteps.observe(this@NHIMoreInfoNeededActivity) { it ->
            when (it) {
                // The profile is built from the form as it is at that moment. The outcome arrives
                // later through nhiResponse or failure.
                NHIMoreInfoNeededViewModel.NavigationStep.CONTINUE -> {
                    viewModel.findNHINumberForUser(buildPersonInfo())
                }

                NHIMoreInfoNeededViewModel.NavigationStep.CITY_OF_BIRTH -> {
                    openCitySearch(viewModel.cityOfBirth, viewModel.nhiNumber)
                }

                NHIMoreInfoNeededViewModel.NavigationStep.COUNTRY_OF_BIRTH -> {
                    showCountryPicker()
                }

                else -> {
                    // As in observeActions, any NavigationStep without a branch logs and throws.
                    timber.log.Timber.d("No command found: %s", it.name)
                    throw UnsupportedOperationException("No command found")
                }
            }
        }
    }

    /**
     * Enabled from construction, so it takes every back press while this activity is active.
     */
    internal class BackPressCallback : OnBackPressedCallback(true) {
        // Consumes back presses without navigating away.
        override fun handleOnBackPressed() {}
    }
}
