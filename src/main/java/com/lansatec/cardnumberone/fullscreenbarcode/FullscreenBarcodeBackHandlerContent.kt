/*
 * Chooses which fullscreen barcode layout to show and sends system back presses to the same effect
 * callback the screens use.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composable
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore.Effect
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

@Composable
internal fun FullscreenBarcodeBackHandlerContent(
    state: FullscreenBarcodeViewState,
    context: CmsScreenContext,
    onEffect: (Effect) -> Unit,
    isPersonalPromo: Boolean,
) {
    // Registered before the branch, so back emits Effect.Navigation.Back whichever layout is
    // shown.
    LifecycleFixedBackHandler(onBack = { onEffect(Effect.Navigation.Back) })

    // Personal promo gets the data matrix screen; every other case falls to the legacy barcode
    // screen.
    if (isPersonalPromo) {
        PersonalPromoDataMatrixScreen(
            state = state,
            onEffect = onEffect,
            context = context,
        )
    } else {
        LegacyBarcodeScreen(
            state = state,
            onEffect = onEffect,
            context = context,
        )
    }
}
