/*
 * Shows a list of foods the user can pick from, switch between two tabs, search, or add to with a
 * barcode scan, and hands the chosen foods back to the caller. In onCreate, the binding is
 * inflated, the factory injected and the view model built, and then the action bar, adapter and
 * click lambdas are wired up. Only after that does observeViewModel subscribe, because its
 * observers write into those views and into mFoodAdapter. User actions go to SelectFoodViewModel,
 * and its LiveData observers push state back into the views. The selection travels in and out as a
 * parcelable list under "SELECTED_FOOD_LIST_KEY".
 */
package com.fenvevik.reveal.activities

import app.ui.adapters.FoodSelectAdapter
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.EventLog
import app.analytics.events.FoodScreen
import app.analytics.events.ScreenPage
import app.analytics.events.TrackableEvent
import app.analytics.events.UiLabel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenvevik.reveal.activities.barcodescan.BarcodeScanActivity
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.NetworkUtils
import com.fenvevik.reveal.views.EventActionBar
import app.databinding.EventScreenBinding
import app.privero.SelectFoodViewModel
import javax.inject.Inject
import app.listener.OnDrawableClickListener
import viewmodel.ViewModelFactory

/**
 * Activity responsible for allowing navigation and selection from the food list.
 */
class SelectFoodActivity : BaseActivity() {

    /**
     * Filled by injectSelectFoodActivity in onCreate; because it is lateinit, reading it before
     * that call throws.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Built in onCreate, so currentAnalyticsEvent and every listener assume onCreate has already
     * run.
     */
    private lateinit var mSelectFoodViewModel: SelectFoodViewModel
    private lateinit var mFoodAdapter: FoodSelectAdapter
    /**
     * finish() reads the search field through this binding, so it also relies on onCreate having
     * set it.
     */
    lateinit var mBinding: EventScreenBinding

    /**
     * Marks one tab button selected and shows its indicator, and hides the other tab's indicator;
     * the selectedTab observer calls it with the pairs swapped by index.
     */
    private fun updateTabButtons(activeButton: Button, activeIndicator: ImageView, secondaryButton: Button, secondaryIndicator: ImageView) {
        activeButton.isSelected = true
        activeIndicator.visibility = View.VISIBLE
        secondaryButton.isSelected = false
        secondaryIndicator.visibility = View.GONE
    }

    /**
     * Resets selectedPosition to -1 before swapping in the new list, so no row index from the
     * previous list carries over to the new contents.
     */
    private fun submitFoodList(foods: List<Food>) {
        mFoodAdapter.selectedPosition = -1
        mFoodAdapter.foods = foods.toMutableList()
        mFoodAdapter.notifyDataSetChanged()
    }

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. When the scanner returns RESULT_OK, its code and data become this screen's result
     * and the screen closes.
     */
    private val barcodeScanLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(result.resultCode, result.data)
            finish()
        }
        setResult(2)
    }

    /**
     * Picks the analytics screen from showEmptyPrompt: true gives the first-use search screen,
     * while false or null gives the regular one.
     */
    override fun currentAnalyticsEvent(): TrackableEvent {
        return if (mSelectFoodViewModel.showEmptyPrompt.value == true) {
            FoodScreen.FirstUseFoodSearchScreen
        } else {
            FoodScreen.SearchFoodScreen
        }
    }

    /**
     * Hides the keyboard from the search field on every close path, including save, cancel and a
     * successful scan.
     */
    override fun finish() {
        hideKeyboard(mBinding.includedProgress.searchField)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EventScreenBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        // Injection must come before the next line, which reads mViewModelFactory.
        startupComponent.injectSelectFoodActivity(this)
        mSelectFoodViewModel = ViewModelProvider(this, mViewModelFactory).get(SelectFoodViewModel::class.java)
        setupActionBar()
        setupRecyclerView()
        analyticsTracker.trackScreen(ScreenPage.SCREEN_SELECT_FOOD)
        mBinding.primaryButton.setOnClickListener { onJustAddedTabClick(it) }
        mBinding.secondaryButton.setOnClickListener { onRecentTabClick(it) }
        mBinding.iconFour.setOnClickListener { onClearSearchClick(it) }
        mBinding.iconFive.setOnClickListener { onSearchClick(it) }
        mBinding.includedProgress.searchField.setDrawableClickListener(searchIconClickListener)
        // Observers attach after setupRecyclerView because the displayedFoods observer writes into
        // mFoodAdapter.
        observeViewModel()
        observeProgressVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the soft keyboard hidden each time the screen comes back to the foreground.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Tapping the field's drawable submits the current text as searchText, the same as the search
     * icon does.
     */
    private val searchIconClickListener = object : OnDrawableClickListener {
        override fun onDrawableClick() {
            mSelectFoodViewModel.searchText.setValue(mBinding.includedProgress.searchField.text.toString())
        }
    }

    private val foodItemClickListener = object : FoodSelectAdapter.SelectionListener {
        override fun onSelectionChanged() {
            mSelectFoodViewModel.refreshTotals()
        }

        override fun onFavoriteToggled(food: Food) {
            mSelectFoodViewModel.toggleFavorite(food)
        }

        // Branches on the food's current isSelected flag: if set, the food is added to the view
        // model's selection; if cleared, it is removed.
        override fun onFoodSelected(food: Food) {
            if (food.isSelected) {
                mSelectFoodViewModel.selectFood(food)
            } else {
                mSelectFoodViewModel.removeSelectedFood(food)
            }
        }
    }

    private fun setupActionBar() {
        mBinding.eventActionBar.setOnActionBarClickListener(actionBarClickListener)
        mBinding.eventActionBar.setRootBackgroundColor(2131100552)
        mBinding.eventActionBar.setTitle(getString(2132017715))
        mBinding.eventActionBar.setTitleVisibility(true)
    }

    private fun setupRecyclerView() {
        mFoodAdapter = FoodSelectAdapter(this)
        mFoodAdapter.listener = foodItemClickListener
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(2131230949, this.theme))
        mBinding.recyclerView.addItemDecoration(dividerItemDecoration)
        mBinding.recyclerView.setAdapter(mFoodAdapter)
    }

    /**
     * Gives a null-safe view of the selection, returning an empty list while the LiveData holds no
     * value.
     */
    private fun getSelectedFoodList(): List<Food> {
        return mSelectFoodViewModel.selectedFoods.value ?: emptyList()
    }

    private val actionBarClickListener = object : EventActionBar.ActionBarClickListener {
        override fun onRightButtonClick(clickedView: TextView) {
            // Save goes ahead if either the adapter or the view model holds a selection, but the
            // list placed in the result always comes from the view model.
            if (mFoodAdapter.selectedFoods.isNotEmpty() || getSelectedFoodList().isNotEmpty()) {
                val resultIntent = Intent()
                resultIntent.putParcelableArrayListExtra(
                    "SELECTED_FOOD_LIST_KEY",
                    ArrayList<Parcelable?>(getSelectedFoodList())
                )
                setResult(Activity.RESULT_OK, resultIntent)

                // The shared label's name is prefixed for one event and then restored. With 3
                // foods, for example, it reads "3", then the resource string, then the base name.
                val topFoodLabel = UiLabel.LABEL_FOOD
                val baseLabelName = topFoodLabel.labelName
                topFoodLabel.labelName = "${getSelectedFoodList().size}${getString(2132018290)}${baseLabelName}"
                analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_ADD_FOOD_EVENTS, AnalyticsAction.ACTION_SAVE, topFoodLabel)
                topFoodLabel.labelName = baseLabelName
                finish()
            }
        }

        // Cancel logs the event and closes without setting a result here.
        override fun onLeftButtonClick(clickedView: TextView) {
            analyticsTracker.logEvent(EventLog.FoodSearchCancel)
            finish()
        }
    }

    /**
     * Passes the current selection to the scanner when either source is non-empty; the outcome
     * comes back through barcodeScanLauncher.
     */
    private fun openBarcodeScanner() {
        val barcodeIntent = Intent(this@SelectFoodActivity, BarcodeScanActivity::class.java)
        if (mFoodAdapter.selectedFoods.isNotEmpty() || getSelectedFoodList().isNotEmpty()) {
            barcodeIntent.putParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY", ArrayList<Parcelable?>(getSelectedFoodList()))
        }
        barcodeScanLauncher.launch(barcodeIntent)
        analyticsTracker.logEvent(EventLog.FoodBarcodeScan)
    }

    private fun observeViewModel() {
        // initViewModel runs before any observer subscribes.
        mSelectFoodViewModel.initViewModel()

        // When true, the app bar expands if the steps group is hidden, and the indicator for the
        // current tab is shown: iconOne for tab 0, iconTwo for any other value including null.
        // When false or null, both indicators and the group are hidden.
        mSelectFoodViewModel.emptyState.observe(this) { value ->
            if (value == true) {
                if (!AppUtils.isViewVisible(mBinding.stepsGroup)) {
                    mBinding.appBar.setExpanded(true, true)
                }
                if (mSelectFoodViewModel.selectedTab.value != 0) {
                    mBinding.iconTwo.visibility = View.VISIBLE
                } else {
                    mBinding.iconOne.visibility = View.VISIBLE
                }
                mBinding.stepsGroup.visibility = View.VISIBLE
            } else {
                mBinding.iconTwo.visibility = View.GONE
                mBinding.iconOne.visibility = View.GONE
                mBinding.stepsGroup.visibility = View.GONE
            }
        }

        // True expands the app bar and shows the search row; false or null hides the row.
        mSelectFoodViewModel.searchVisible.observe(this) { value ->
            mBinding.linearTwo.visibility = if (value == true) {
                mBinding.appBar.setExpanded(true, true)
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The primary tab button is enabled only for a non-empty selection; a null value leaves it
        // unchanged.
        mSelectFoodViewModel.selectedFoods.observe(this) { items ->
            if (items != null) {
                mBinding.primaryButton.isEnabled = items.isNotEmpty()
            }
        }

        // A null count is treated as 0. Above 999, the field shows a warning and a capped "999"
        // and save is disabled; for example, 1200 displays as 999. Otherwise save is enabled only
        // when the selection is non-empty. The canSave observer also sets this button, so
        // whichever fires last decides its state.
        mSelectFoodViewModel.roundedCarbs.observe(this) { count ->
            if ((count ?: 0) > 999) {
                mBinding.textFour.visibility = View.VISIBLE
                mBinding.valueEditText.setTextColor(androidx.core.content.ContextCompat.getColor(this@SelectFoodActivity, 2131099801))
                mBinding.eventActionBar.setRightButtonState(false)
                mBinding.appBar.setExpanded(true, true)
                mBinding.valueEditText.setText("999")
            } else {
                mBinding.textFour.visibility = View.GONE
                mBinding.valueEditText.setTextColor(androidx.core.content.ContextCompat.getColor(this@SelectFoodActivity, 2131099733))
                mBinding.eventActionBar.setRightButtonState(mSelectFoodViewModel.selectedFoods.value?.isNotEmpty() ?: false)
                mBinding.valueEditText.setText(count?.toString())
            }
        }

        // Each non-null message opens an alert; null emissions are ignored.
        mSelectFoodViewModel.errorMessages.observe(this) { message ->
            if (message != null) {
                DialogUtils.showSafeAlert(this@SelectFoodActivity, message)
            }
        }

        // A null list is shown as empty.
        mSelectFoodViewModel.displayedFoods.observe(this) { items ->
            submitFoodList(items ?: emptyList())
        }

        // Only index 1 activates the secondary tab; 0, null or any other value activates the
        // primary tab.
        mSelectFoodViewModel.selectedTab.observe(this) { index ->
            if (index != null && index == 1) {
                updateTabButtons(mBinding.secondaryButton, mBinding.iconTwo, mBinding.primaryButton, mBinding.iconOne)
            } else {
                updateTabButtons(mBinding.primaryButton, mBinding.iconOne, mBinding.secondaryButton, mBinding.iconTwo)
            }
        }

        // The secondary button is enabled only when the value is exactly true.
        mSelectFoodViewModel.hasAvailableFoods.observe(this) { value ->
            mBinding.secondaryButton.isEnabled = value == true
        }

        mSelectFoodViewModel.canSave.observe(this) { value ->
            mBinding.eventActionBar.setRightButtonState(value == true)
        }

        // Each emission scrolls the content back to the top.
        mSelectFoodViewModel.updateEvent.observe(this) {
            mBinding.scrollView.smoothScrollTo(0, 0)
        }

        // The prompt is shown only when it is true and linearOne is hidden, and hidden only when
        // it is false and linearOne is visible; null does nothing. textTwo is made visible right
        // away and again once the animation composition loads.
        mSelectFoodViewModel.showEmptyPrompt.observe(this) { value ->
            if (value == true && !AppUtils.isViewVisible(mBinding.linearOne)) {
                mBinding.lottieView.playAnimation()
                mBinding.lottieView.addLottieOnCompositionLoadedListener { it ->
                    if (!AppUtils.isViewVisible(mBinding.textTwo)) {
                        mBinding.textTwo.visibility = View.VISIBLE
                    }
                }
                mBinding.textTwo.visibility = View.VISIBLE
                mBinding.linearOne.visibility = View.VISIBLE
            } else if (value == false && AppUtils.isViewVisible(mBinding.linearOne)) {
                mBinding.lottieView.pauseAnimation()
                mBinding.linearOne.visibility = View.GONE
                mBinding.textTwo.visibility = View.GONE
            }
        }

        // Uses the typed overload on API 33 and above and the older one below that. It runs after
        // the observers attach so they see the incoming selection, and the list passed on may be
        // null.
        if (intent.hasExtra("SELECTED_FOOD_LIST_KEY")) {
            val selectedFoods = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY", Food::class.java)
            } else {
                intent.getParcelableArrayListExtra<Food>("SELECTED_FOOD_LIST_KEY")
            }
            mSelectFoodViewModel.setSelectedFoods(selectedFoods)
        }
    }

    private fun observeProgressVisibility() {
        // Shows textOne while the value is true and removes it from layout otherwise.
        mSelectFoodViewModel.hasFractionalCarbs.observe(this) { showProgress ->
            if (showProgress) {
                mBinding.textOne.visibility = View.VISIBLE
            } else {
                mBinding.textOne.visibility = View.GONE
            }
        }
    }

    /**
     * Tab clicks only update the view model; the selectedTab observer redraws the buttons.
     */
    private val onJustAddedTabClick = { v: View ->
        mSelectFoodViewModel.setSelectedTab(0)
    }

    private val onRecentTabClick = { v: View ->
        mSelectFoodViewModel.setSelectedTab(1)
    }

    /**
     * With a network connection, this hides the keyboard, clears both the field and searchText,
     * then opens the barcode scanner. Offline, it shows an alert instead.
     */
    private val onClearSearchClick = { v: View ->
        if (NetworkUtils.isNetworkAvailable(this@SelectFoodActivity)) {
            AppUtils.hideKeyboard(this@SelectFoodActivity, mBinding.includedProgress.searchField)
            mBinding.includedProgress.searchField.setText(null)
            mSelectFoodViewModel.searchText.setValue("")
            openBarcodeScanner()
        } else {
            DialogUtils.showSafeAlert(this@SelectFoodActivity, getString(2132018442))
        }
    }

    /**
     * Submits whatever text is in the search field, including an empty string.
     */
    private val onSearchClick = { v: View ->
        mSelectFoodViewModel.searchText.setValue(mBinding.includedProgress.searchField.text.toString())
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, title: String, foodList: List<Food>?): Intent {
            val intent = Intent(context, SelectFoodActivity::class.java)
            intent.putExtra("TITLE_KEY", title)
            intent.putParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY",
                if (foodList != null) ArrayList(foodList) else ArrayList<Food>())
            return intent
        }
    }
}
