/*
 * Shows a centred empty-state block for the payment method list: an illustration, then a bold
 * title and a subtitle in the secondary text colour. It takes no parameters and emits no effects,
 * so its look depends only on the palette container and the theme locals. Each element carries a
 * test tag so UI tests can find the box, the image and both texts.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Заглушка-плейсхолдер для пустого списка способов оплаты.
 */
@Composable
internal fun DrawPlaceholder() {
    // The Box fills all the space it is given and centres the Column, so the block sits in the
    // middle of whatever area the caller provides.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("Box"),
        contentAlignment = Alignment.Center
    ) {
        // The Column stacks image, title and subtitle top to bottom and centres each one
        // horizontally.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The drawable id comes from PlatformPaletteContainer.get() at composition time;
            // contentDescription is null, so accessibility services treat the picture as
            // decorative.
            Image(
                painter = painterResource(
                    PlatformPaletteContainer.get().drawables.fullscreenEmptyPlaceholder
                ),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .testTag("Image")
            )
            // The title has large spacing on start, top and end but none below, so the subtitle's
            // small top padding alone sets the gap between the two texts.
            Texts.H1Bold(
                text = stringResource(id = R.string.lp_core_cart_android_payment_method_empty_title),
                modifier = Modifier
                    .testTag("TextsH1Bold")
                    .fillMaxWidth()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing
                    ),
                textAlign = TextAlign.Center
            )
            // fillMaxWidth is needed for the centred alignment to take effect, since the text is
            // then centred across the full padded width rather than within its own measured width.
            Texts.BodyMedium(
                text = stringResource(id = R.string.lp_core_cart_android_payment_method_empty_subtitle),
                modifier = Modifier
                    .testTag("TextsBodyMedium")
                    .fillMaxWidth()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.smallSpacing,
                        end = LocalAppDimens.current.largeSpacing
                    ),
                textAlign = TextAlign.Center,
                color = LocalAppColors.current.textSecondary
            )
        }
    }
}
