/*
 * Lets the user search cities by typed name and hands the chosen city back to the caller as an
 * activity result. Each edit of the search field asks the view model for a new paging stream,
 * cancels the previous collector and feeds the new pages into the list adapter, which has a
 * load-state footer. Load-state changes set the title color and choose whether the list or the
 * empty-result subtitle is shown. Clear, back and error events arrive through observed view-model
 * LiveData. Both a back event and an item click finish the activity with the city's name and code
 * as extras.
 */
package com.fenvevik.reveal.activities.nhi

import adapter.CityListAdapter
import adapter.CityLoadStateAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.entities.City
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.viewmodel.nhiviewmodel.CitySearchViewModel
import app.databinding.NhiSearchBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import viewmodel.ViewModelFactory

class CitySearchActivity : SyncBaseActivity() {

    /**
     * City sent back on a back event; it is filled from the launching intent's extras when those
     * carry a non-empty name.
     */
    private var selectedCity: City = City()

    // Variable for the ViewModels
    private lateinit var mCitySearchViewModel: CitySearchViewModel

    // Variable for the ViewDataBinding
    private lateinit var mBinding: NhiSearchBinding

    private lateinit var cityListAdapter: CityListAdapter

    /**
     * Collector of the current query's paging stream, kept so the next query can cancel it and
     * only the latest query's pages reach the adapter.
     */
    private var searchJob: Job? = null

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nhi_search)
        setupBinding()
    }

    private fun setupSearchListener() {
        mBinding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Ignored
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Ignored
            }

            // Fires on every edit, including the prefill in setupBinding and clearSearchText, so
            // each of these starts a new search.
            override fun afterTextChanged(s: Editable) {
                searchCities(s.toString())
            }
        })
    }

    private fun observeViewModel() {
        // Bound to this activity's lifecycle, so commands are delivered only while it is started
        // and stop once it is destroyed.
        mCitySearchViewModel.searchActions.observe(this) { command: CitySearchViewModel.SearchAction ->
            handleViewCommand(this, command)
        }
        mCitySearchViewModel.dialogEvents.observe(this) { command: CitySearchViewModel.CitySearchDialogEvent ->
            handleErrorCommand(this, command)
        }
    }

    private fun setupBinding() {
        // Injection must run first because mViewModelFactory is lateinit and is read on the next
        // line.
        startupComponent.injectCitySearchActivity(this)
        // Then we create the ViewModel using ViewModelProvider
        mCitySearchViewModel = ViewModelProvider(this, mViewModelFactory).get(CitySearchViewModel::class.java)
        val binding = DataBindingUtil.setContentView<NhiSearchBinding>(this, R.layout.nhi_search)
        // Associate the binding with the ViewModel
        binding.setViewModel(mCitySearchViewModel)
        mBinding = binding
        setupSearchListener()
        observeViewModel()
        // The adapter must exist before the prefill below, because that setText triggers
        // searchCities, which submits pages to cityListAdapter.
        setCityAdapter(mBinding)
        if (getCityNameExtra()?.isNotEmpty() == true) {
            mBinding.searchField.setText(getCityNameExtra())
        }
        if (mBinding.searchField.text?.length == 0) {
            mBinding.titleText.setTextColor(getColor(R.color.nhi_city_search_title_textcolor))
        } else {
            mBinding.titleText.setTextColor(getColor(R.color.black))
        }
    }

    /**
     * Runs the block on the main dispatcher in the activity's lifecycle scope; the returned Job
     * lets searchCities cancel an older search.
     */
    private fun launchOnLifecycleScope(execute: suspend () -> Unit): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            execute()
        }
    }

    private fun returnSelectedCity(city: City?) {
        val data = Intent()
        // Uses the same keys that getCityNameExtra and getCityCodeExtra read; a null city puts
        // null values under both keys.
        data.putExtra("EXTRA_CITY_NAME", city?.cityName)
        data.putExtra("EXTRA_CITY_CODE", city?.cityCode)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun setCityAdapter(binding: NhiSearchBinding): Job {
        cityListAdapter = CityListAdapter(CityListAdapter.OnClickListener { city: City? -> returnSelectedCity(city) })
        val footerAdapter = CityLoadStateAdapter(cityListAdapter)
        binding.resultsList.adapter = cityListAdapter.withLoadStateFooter(footer = footerAdapter)
        return lifecycleScope.launch {
            cityListAdapter.loadStateFlow.collectLatest { loadState: CombinedLoadStates ->
                footerAdapter.loadState = loadState.mediator
                    ?.refresh
                    ?.takeIf { it is LoadState.NotLoading && cityListAdapter.itemCount > 0 }
                    ?: loadState.append
                mBinding.titleText.setTextColor(getColor(R.color.black))
                // The subtitle is requested only when the refresh failed and nothing is listed.
                applyListVisibility(loadState.refresh is LoadState.Error && cityListAdapter.itemCount == 0)
            }
        }
    }

    private fun getCityNameExtra(): String? {
        return intent.getStringExtra("EXTRA_CITY_NAME")
    }

    private fun getCityCodeExtra(): String? {
        return intent.getStringExtra("EXTRA_CITY_CODE")
    }

    private fun searchCities(cityName: String) {
        // The collector below reads pagingData after this call; if pagingData is null, the
        // launched job ends without submitting anything.
        mCitySearchViewModel.getAllCities(cityName, 0)
        val viewModel = mCitySearchViewModel
        searchJob?.cancel()
        searchJob = launchOnLifecycleScope {
            viewModel.pagingData?.collectLatest { pagingData: PagingData<City> ->
                cityListAdapter.submitData(pagingData)
            }
        }
    }

    private fun saveSelectedCity() {
        val cityName = getCityNameExtra()
        // The code is copied from the extras as given and may be null.
        if (cityName?.isNotEmpty() == true) {
            selectedCity.cityName = cityName
            selectedCity.cityCode = getCityCodeExtra()
        }
    }

    private fun clearSearchText() {
        mBinding.searchField.text?.clear()
    }

    private fun handleBack() {
        val editable = mBinding.searchField.text
        if ((editable == null || editable.length <= 0) && selectedCity == null) {
            selectedCity.cityName = ""
            selectedCity.cityCode = ""
        } else {
            saveSelectedCity()
        }
        // Back always reports RESULT_OK with selectedCity, never with the typed text.
        returnSelectedCity(selectedCity)
    }

    private fun handleErrorCommand(activity: CitySearchActivity, command: CitySearchViewModel.CitySearchDialogEvent) {
        when (command) {
            // Only this event is handled; any other value throws.
            CitySearchViewModel.CitySearchDialogEvent.SHOW_ERROR_MESSAGE -> {
                activity.dismissLoginDialog()
                activity.showErrorDialog()
            }
            else -> throw IllegalStateException("Invalid state received")
        }
    }

    private fun showErrorDialog() {
        dismissLoginDialog()
        // The dialog cannot be cancelled, so OK is the only way out, and OK closes the search
        // screen.
        DialogUtils.showAlertWithListener(this, R.string.alert_dialog_unable_connect_title, R.string.common_alert_dialog_msg, R.string.ok_btn, object : DialogUtils.ButtonCallbacks() {
            override fun onPositive() {
                finish()
            }
        }).setCancelable(false)
    }

    private fun handleViewCommand(activity: CitySearchActivity, command: CitySearchViewModel.SearchAction) {
        when (command) {
            CitySearchViewModel.SearchAction.CLEAR_SEARCH -> activity.clearSearchText()
            CitySearchViewModel.SearchAction.BACK -> activity.handleBack()
            else -> Logger.instance.log("No command found: %s", command)
        }
    }

    private fun applyListVisibility(emptyVisible: Boolean) {
        // Example: a refresh error with zero items and "abc" in the field shows the subtitle and
        // hides the list. With an empty field, the list stays visible even after an error.
        if (emptyVisible && !mBinding.searchField.text.isNullOrEmpty()) {
            mBinding.subtitleText.visibility = View.VISIBLE
            mBinding.resultsList.visibility = View.GONE
        } else {
            mBinding.subtitleText.visibility = View.GONE
            mBinding.resultsList.visibility = View.VISIBLE
        }
    }
}
