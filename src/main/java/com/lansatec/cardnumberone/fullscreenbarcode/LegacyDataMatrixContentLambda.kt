/*
 * Keeps the state and event callback for LegacyDataMatrixContent and composes it with them on each
 * invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

internal class LegacyDataMatrixContentLambda(
    private val state: FullscreenBarcodeViewState,
    private val onEvent: Function1<FullscreenBarcodeEvent, Unit>,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is dropped; updateChangedFlags(1) is passed instead.
     */
    override fun invoke(composer: Composer, flags: Int) {
        return LegacyDataMatrixContent(state, onEvent, composer, updateChangedFlags(1))
    }
}
