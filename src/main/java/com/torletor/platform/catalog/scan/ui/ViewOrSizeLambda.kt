/*
 * Callback switched by kind: 0 returns target as a barcode view, casting the argument to Context;
 * other kinds store the IntSize argument into target state.
 */
package com.torletor.platform.catalog.scan.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.journeyapps.barcodescanner.CompoundBarcodeView

internal class ViewOrSizeLambda(private val kind: Int, private val target: Any) : (Any) -> Any {
    override fun invoke(p: Any): Any = when (kind) {
        0 -> (target as CompoundBarcodeView).also { (p as Context) }
        else -> {
            (target as MutableState<IntSize>).value = p as IntSize
            Unit
        }
    }
}
