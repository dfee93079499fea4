/*
 * Declares an empty type that barcode analyzer factories implement.
 */
package com.torletor.platform.camera.android

interface BarcodeAnalyzerFactory {

}
