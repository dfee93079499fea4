/*
 * Wraps the fullscreen barcode content in a full-size box and paints a horizontal gradient behind
 * it only for personal promo. It opens a CMS places scope keyed to this screen, then passes state,
 * context and the effect callback unchanged to the back-handler layer.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore.Effect
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.uikit.LocalAppColors

@Composable
internal fun FullscreenBarcodeBackgroundContent(
    state: FullscreenBarcodeViewState,
    context: CmsScreenContext,
    onEffect: (Effect) -> Unit,
    isPersonalPromo: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (isPersonalPromo) {
                    // The gradient runs left to right, from the loyalty banner's bottom color to
                    // its top color, both read from the current app colors.
                    Modifier.background(
                        Brush.horizontalGradient(
                            listOf(
                                LocalAppColors.current.loyaltyBannerGradientBottom,
                                LocalAppColors.current.loyaltyBannerGradientTop,
                            ),
                        ),
                    )
                } else {
                    // An empty modifier keeps the chain intact and leaves the default background
                    // for non-promo screens.
                    Modifier
                },
            ),
    ) {
        // The page key is the FullscreenBarcode place screen key prefixed with cms_places:, so CMS
        // places nested inside resolve against this screen.
        ProvideCmsPlacesScreenScope(
            CmsPageKey("cms_places:" + CmsPlacePage.FullscreenBarcode.screenKey),
        ) {
            FullscreenBarcodeBackHandlerContent(
                state = state,
                context = context,
                onEffect = onEffect,
                isPersonalPromo = isPersonalPromo,
            )
        }
    }
}
