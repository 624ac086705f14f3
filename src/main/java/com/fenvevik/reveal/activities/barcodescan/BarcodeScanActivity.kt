/*
 * Runs a camera screen that scans a barcode, looks up the scanned value in the food database and
 * opens the add-food screen with the matching item. onCreate reads the caller's selected-food
 * list, then either shows a camera-settings dialog or requests the camera permission. Once
 * permission is granted, startCamera binds a preview and a barcode analyzer, and the analyzer
 * reports back through onBarcodeScanned or onTimeout. A scan resolves to a food id, then to food
 * details, then to a launch of AddFoodActivity whose OK result is passed back to this screen's
 * caller. Failed lookups, retries and a cancelled add-food screen all return to startCamera, which
 * must have bound cameraProvider and preview before any scan or timeout callback uses them.
 */
package com.fenvevik.reveal.activities.barcodescan

import app.analytics.events.FoodDatabaseEvent
import app.barcode2.BarcodeAnalyzer
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.common.util.concurrent.ListenableFuture
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.AddFoodActivity
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.models.FoodDetails
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.services.FatSecretService
import com.fenvevik.reveal.utils.DialogUtils
import app.databinding.CameraPreviewBinding
import scanner.OnBarcodeScanListener
import preferences.BooleanPreference
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class BarcodeScanActivity :
    SyncBaseActivity(),
    OnBarcodeScanListener {
    /**
     * Set to true when the user has denied the permission and a rationale applies. Cleared when
     * permission is granted or the user is sent to settings. onCreate reads it to choose between
     * the settings dialog and a fresh permission request.
     */
    @Inject
    lateinit var mShowUnableToAccessCameraPopup: BooleanPreference

    @Inject
    lateinit var mFatSecretService: FatSecretService

    /**
     * A single thread on which the barcode analyzer runs. It is shut down by both
     * finishAndShutdown and onDestroy, and a second shutdown call has no further effect.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var binding: CameraPreviewBinding
    /**
     * Assigned only after DialogUtils returns a dialog. The retry button reads it later, after
     * assignment has happened.
     */
    private lateinit var barcodeNotInDbDialog: AlertDialog
    private lateinit var unableToLocateBarcodeDialog: AlertDialog
    /**
     * Assigned in bindCameraUseCases. onBarcodeScanned, onTimeout and the not-found branch all
     * unbind through it, so the camera must have been bound at least once before they run.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var preview: Preview
    /**
     * Starts as an empty list and is replaced only by a non-null list from the intent. In this
     * file it is therefore never null, and the apply in onFoodFound always launches.
     */
    private var selectedFoods: ArrayList<Food>? = ArrayList()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleActivityResult)

    companion object

    /**
     * An OK result from AddFoodActivity is forwarded to this screen's caller and the screen
     * closes. Any other result restores the scanning prompt and restarts the camera.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(result.resultCode, result.data)
            finish()
        } else {
            binding.titleText.text = resources.getString(R.string.align_barcode)
            startCamera()
        }
        // In the retry path this leaves the screen's result marked as cancelled until a later OK
        // result replaces it.
        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * Request code 1 is never checked, because onRequestPermissionsResult re-reads the permission
     * state instead. If the request throws, the current state is checked directly.
     */
    private fun requestCameraPermission() {
        try {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                1,
            )
        } catch (iae: IllegalArgumentException) {
            handleCameraPermission()
        }
    }

    /**
     * Has no else branch. If the permission is missing and no rationale applies, nothing happens
     * here and the camera is not started.
     */
    private fun handleCameraPermission() {
        when {
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA,
            ) -> {
                // Makes the next launch show the settings dialog instead of asking again. The
                // screen then closes.
                mShowUnableToAccessCameraPopup.set(true)
                analyticsTracker.trackAnalyticEvent(FoodDatabaseEvent.AccessCameraPermissionDenied)
                finish()
            }

            hasCameraPermission() -> {
                mShowUnableToAccessCameraPopup.set(false)
                analyticsTracker.trackAnalyticEvent(FoodDatabaseEvent.AccessCameraPermissionAllow)
                startCamera()
            }
        }
    }

    /**
     * Shared by the retry buttons of both the not-found dialog and the timeout dialog.
     */
    private fun resetAfterDialog(dialog: AlertDialog) {
        binding.titleText.text = resources.getString(R.string.align_barcode)
        dialog.dismiss()
        startCamera()
    }

    private fun loadSelectedFoods() {
        // The list is read under the key SELECTED_FOOD_LIST_KEY. API 33 and later use the typed
        // overload, and older versions use the deprecated one.
        if (intent != null) {
            if (intent.hasExtra("SELECTED_FOOD_LIST_KEY")) {
                val foods: ArrayList<Food>? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableArrayListExtra(
                            "SELECTED_FOOD_LIST_KEY",
                            Food::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableArrayListExtra<Food>("SELECTED_FOOD_LIST_KEY")
                    }
                // A missing or null list keeps the default empty list.
                if (foods != null) {
                    selectedFoods = foods
                }
            }
        }
    }

    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before the read of mShowUnableToAccessCameraPopup below, or the
        // lateinit field would throw.
        startupComponent.injectBarcodeScanActivity(this)
        cameraExecutor = Executors.newSingleThreadExecutor()

        loadSelectedFoods()

        if (mShowUnableToAccessCameraPopup.get()) {
            showCameraPermissionDialog()
        } else {
            requestCameraPermission()
        }

        binding.subtitleText.setOnClickListener { onBackClicked(it) }
    }

    private fun onBarcodeValueResolved(foodId: String) {
        // "0" means the barcode is not in the food database
        if (foodId == "0") {
            // Unbinds every use case, the analyzer included, so no further scans arrive while the
            // dialog is open.
            cameraProvider.unbindAll()
            showBarcodeNotInDbDialog()
        } else {
            // A successful lookup leads to onFoodFound. A failure resets the screen for another
            // scan.
            mFatSecretService.getFoodDetails(foodId)
                .done(::onFoodFound)
                .fail(::onFoodLookupFailed)
        }
    }

    private fun onFoodFound(response: Food) {
        Timber.d(
            "Food Response %s",
            response.foodName,
        )
        // Copies each field of the network Food into a FoodDetails, which AddFoodActivity receives
        // together with the current selected list.
        val foodDetails =
            FoodDetails(
                response.foodId,
                response.foodName,
                response.foodType,
                response.foodUrl,
                response.foodDescription,
                response.brandName,
                response.servings,
                response.isSelected,
                response.totalServing,
                response.origTotalServing,
                response.isFavorite,
                response.updatedDate,
            )

        selectedFoods?.apply {
            // AddFoodActivity's result comes back through handleActivityResult.
            activityResultLauncher.launch(
                AddFoodActivity.createIntent(
                    this@BarcodeScanActivity,
                    foodDetails,
                    this,
                ),
            )
        }
    }

    /**
     * The error is only logged in general terms. The title is reset and the camera rebound so the
     * user can scan again.
     */
    private fun onFoodLookupFailed(error: Throwable) {
        Timber.e("Failed to retrieve event from db: ")
        binding.titleText.text = resources.getString(R.string.align_barcode)
        startCamera()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Only the preview is unbound here. The lookup's result goes to onBarcodeValueResolved, and a
     * failure goes to onFoodLookupFailed.
     */
    override fun onBarcodeScanned(barcode: Barcode) {
        binding.titleText.text = resources.getString(R.string.checking_database)
        cameraProvider.unbind(preview)
        mFatSecretService.findFoodIdByBarcode(
            barcode.rawValue.toString(),
        ).done(::onBarcodeValueResolved)
            .fail(::onFoodLookupFailed)
    }

    /**
     * In this dialog the positive button cancels the scan and the negative button retries, the
     * reverse of the timeout dialog.
     */
    private fun showBarcodeNotInDbDialog() {
        DialogUtils.showAlertWithListeners(
            this@BarcodeScanActivity,
            R.string.unable_to_find_food_title,
            R.string.unable_to_find_food_message,
            R.string.cancel_scan,
            R.string.retry,
            object : DialogUtils.ButtonCallbacks() {
                override fun onPositive() {
                    finishAndShutdown()
                    analyticsTracker.trackAnalyticEvent(FoodDatabaseEvent.ScannedItemNotFoundCancel)
                }

                override fun onNegative() {
                    super.onNegative()
                    analyticsTracker.trackAnalyticEvent(FoodDatabaseEvent.ScannedItemNotFoundRetry)
                    resetAfterDialog(barcodeNotInDbDialog)
                }
            },
        )?.apply {
            barcodeNotInDbDialog = this
            this.setCancelable(false)
            // Turns off all-caps so the button labels keep their resource casing.
            this.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            this.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
        }
    }

    /**
     * The positive button opens this app's system settings page, identified by a package URI.
     * Clearing the flag means the next launch requests the permission again instead of showing
     * this dialog.
     */
    private fun showCameraPermissionDialog() {
        DialogUtils
            .showAlertWithListeners(
                this@BarcodeScanActivity,
                R.string.barcode_scan,
                R.string.camera_permission_denied_message,
                R.string.settings,
                R.string.cancel,
                object : DialogUtils.ButtonCallbacks() {
                    override fun onPositive() {
                        val intent =
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            ).apply {
                                data = Uri.fromParts("package", this@BarcodeScanActivity.packageName, null)
                            }
                        this@BarcodeScanActivity.startActivity(intent)
                        mShowUnableToAccessCameraPopup.set(false)
                        analyticsTracker.trackAnalyticEvent(FoodDatabaseEvent.UnableToAccessCameraRedirect)
                        finishAndShutdown()
                    }

                    override fun onNegative() {
                        super.onNegative()
                        analyticsTracker.trackAnalyticEvent(FoodDatabaseEvent.UnableToAccessCameraCancel)
                        finishAndShutdown()
                    }
                },
            )?.setCancelable(false)
    }

    /**
     * Shown after the analyzer times out. Here the positive button retries and the negative button
     * closes the screen.
     */
    private fun showUnableToLocateDialog() {
        DialogUtils
            .showAlertWithListeners(
                this@BarcodeScanActivity,
                R.string.unable_to_find_barcode_title,
                R.string.unable_to_find_barcode_message,
                R.string.retry,
                R.string.cancel,
                object : DialogUtils.ButtonCallbacks() {
                    override fun onPositive() {
                        resetAfterDialog(unableToLocateBarcodeDialog)
                        analyticsTracker.trackAnalyticEvent(FoodDatabaseEvent.BarcodeScanTimeoutRetry)
                    }

                    override fun onNegative() {
                        super.onNegative()
                        finishAndShutdown()
                        analyticsTracker.trackAnalyticEvent(FoodDatabaseEvent.BarcodeScanTimeoutCancel)
                    }
                },
            )?.apply {
                unableToLocateBarcodeDialog = this
                this.setCancelable(false)
                this.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                this.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            }
    }

    private fun startCamera() {
        // getInstance returns a future. The listener runs on the main executor because CameraX
        // binding must happen on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                bindCameraUseCases(cameraProviderFuture)
            },
            ContextCompat.getMainExecutor(this),
        )
    }

    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() does not block here, because the listener runs only after the future has
        // completed.
        cameraProvider = cameraProviderFuture.get()

        preview =
            Preview
                .Builder()
                .build()
                .apply {
                    setSurfaceProvider(binding.cameraPreview.surfaceProvider)
                }

        val imageAnalyzer =
            ImageAnalysis
                .Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also {
                    it.setAnalyzer(
                        cameraExecutor,
                        BarcodeAnalyzer(
                            binding.cameraPreview.width.toFloat(),
                            binding.cameraPreview.height.toFloat(),
                            this,
                        ),
                    )
                }

        val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // Unbinding first means a restart after a retry does not bind the same use cases
            // twice.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalyzer,
            )
        } catch (e: IllegalStateException) {
            // A binding failure is only printed, which leaves the camera unbound.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    /**
     * Stops the analyzer thread straight away instead of waiting for onDestroy.
     */
    private fun finishAndShutdown() {
        finish()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result, whatever its request code, is routed through the same state
        // check.
        handleCameraPermission()
    }

    /**
     * Called by the analyzer when no barcode is found in time. Unbinding everything stops further
     * analysis before the retry dialog appears.
     */
    override fun onTimeout() {
        cameraProvider.unbind(preview)
        cameraProvider.unbindAll()
        showUnableToLocateDialog()
    }
}
