/*
 * Stores the state, event callback and screen context for a LegacyBarcodeScreen call, and makes
 * that call whenever invoke is given a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext

internal class LegacyBarcodeScreenLambda(
    private val state: FullscreenBarcodeViewState,
    private val onEvent: Function1<FullscreenBarcodeEvent, Unit>,
    private val screenContext: CmsScreenContext,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards updateChangedFlags(1) as the changed value, regardless of the flags passed in.
     */
    override fun invoke(composer: Composer, flags: Int) {
        return LegacyBarcodeScreen(state, onEvent, screenContext, composer, updateChangedFlags(1))
    }
}
