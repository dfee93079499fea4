/*
 * Captures a RowScope receiver together with the arguments, changed bits and defaults mask of a
 * Toolbar call, and repeats that call on each invoke with the Composer it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

internal class ToolbarLambda(
    private val scope: RowScope,
    private val state: FullscreenBarcodeViewState,
    private val onEvent: Function1<FullscreenBarcodeEvent, Unit>,
    private val color: Color?,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument goes unused; the stored changed value is forwarded with its lowest bit
     * set through updateChangedFlags, and defaults is passed unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        return Toolbar(scope, state, onEvent, color, composer, updateChangedFlags(changed or 1), defaults)
    }
}
