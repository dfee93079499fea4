/*
 * Wraps a DataMatrixWithBannerContent call, storing its state, event callback, screen context and
 * modifier as fields, and makes the call again each time invoke receives a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext

internal class DataMatrixWithBannerLambdaB(
    private val state: FullscreenBarcodeViewState,
    private val onEvent: Function1<FullscreenBarcodeEvent, Unit>,
    private val screenContext: CmsScreenContext,
    private val modifier: Modifier,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is not used; the content always receives updateChangedFlags(1).
     */
    override fun invoke(composer: Composer, flags: Int) {
        return DataMatrixWithBannerContent(state, onEvent, screenContext, modifier, composer, updateChangedFlags(1))
    }
}
