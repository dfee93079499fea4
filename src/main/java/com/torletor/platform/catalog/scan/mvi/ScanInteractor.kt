/*
 * Joins the scan MVI model with a coroutine scope and an untyped side-effect flow.
 */
package com.torletor.platform.catalog.scan.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface ScanInteractor : Model<ScanState, ScanEffect>, CoroutineScope {
    val sideEffects: Flow<Any>
}
