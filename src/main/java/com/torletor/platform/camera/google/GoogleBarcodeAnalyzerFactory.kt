/*
 * Declares an empty class implementing the barcode analyzer factory interface.
 */
package com.torletor.platform.camera.google

import com.torletor.platform.camera.android.BarcodeAnalyzerFactory

class GoogleBarcodeAnalyzerFactory : BarcodeAnalyzerFactory {
}
