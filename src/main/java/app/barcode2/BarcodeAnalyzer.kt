/*
 * Scans CameraX analysis frames for barcodes with ML Kit. It passes the barcodes from the first
 * frame that has any to a listener, or reports a timeout if none arrive within 60 seconds. The
 * countdown starts when the analyzer is built. analyze runs a fresh scanner client on each frame,
 * and closes both the client and the frame once the scan completes. The waitingForResult flag is
 * shared across frames, so only the first frame with barcodes counts.
 */
package app.barcode2

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import scanner.OnBarcodeScanListener

class BarcodeAnalyzer(
    private val previewViewWidth: Float,
    private val previewViewHeight: Float,
    private val mOnBarcodeScanListener: OnBarcodeScanListener,
) : ImageAnalysis.Analyzer {

    private lateinit var timer: CountDownTimer

    private var scaleX: Float = 1f
    private var scaleY: Float = 1f

    /**
     * Cleared by the first non-empty detection. After that, results from later frames are dropped,
     * even though those frames are still scanned.
     */
    private var waitingForResult = true

    init {
        startTimer()
    }

    private fun startTimer() {
        timer = object : CountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            // Runs only if no barcode was reported in time, because a detection cancels the timer.
            override fun onFinish() {
                timer.cancel()
                mOnBarcodeScanListener.onTimeout()
            }
        }
        timer.start()
    }

    private fun onBarcodesDetected(barcodes: List<Barcode>) {
        if (barcodes.isNotEmpty() && waitingForResult) {
            waitingForResult = false
            // Every barcode found in that one frame is reported, with one listener call each.
            for (barcode: Barcode in barcodes) {
                timer.cancel()
                mOnBarcodeScanListener.onBarcodeScanned(barcode)
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        image.image?.let { img ->
            scaleX = previewViewWidth / img.height
            scaleY = previewViewHeight / img.width
            val inputImage = InputImage.fromMediaImage(img, image.imageInfo.rotationDegrees)
            val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder()
                .build()
            val scanner = BarcodeScanning.getClient(options)
            scanner.process(inputImage).addOnSuccessListener { barcodes: List<Barcode> ->
                onBarcodesDetected(barcodes)
            }.addOnFailureListener { timber.log.Timber.e("Error %s", it.message) }
                .addOnCompleteListener {
                    // Runs once the scan is done with the frame, so CameraX can deliver the
                    // next one.
                    scanner.close()
                    image.close()
                }
        } ?: image.close() // Frames with no media image are closed at once.

    }

    companion object {

        const val SCAN_LIMIT = 8

    }

}
