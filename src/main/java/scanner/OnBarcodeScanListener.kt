package scanner

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Receives what BarcodeAnalyzer finds: the first barcode seen, or a timeout when none is seen in
 * time. BarcodeScanActivity implements it.
 */
interface OnBarcodeScanListener {
    fun onBarcodeScanned(barcode: Barcode)

    fun onTimeout()
}
