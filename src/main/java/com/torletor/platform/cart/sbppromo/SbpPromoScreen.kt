/*
 * Shows a static promo page for SBP payment in the cart: an app bar with a back action, a
 * full-width banner, then a headline and four body paragraphs taken from string resources.
 * SbpPromoScreen reads nothing from the view model except its router, which it turns into the back
 * callback. SbpPromoContent depends only on that callback, so it can be shown without a view
 * model.
 */
package com.torletor.platform.cart.sbppromo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCommand
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun SbpPromoScreen(
    model: SbpPromoViewModel,
) {
    // Back sends CartCommand.Back through the model's router; this is the screen's only action.
    SbpPromoContent(
        onBack = { model.router.navigate(CartCommand.Back) },
    )
}

@Composable
fun SbpPromoContent(
    onBack: () -> Unit,
) {
    DefaultApplicationBackground {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The empty title leaves only the back action in the bar.
            LentaAppBar(
                navigationAction = NavigationAction.Back(onBack),
                title = "",
            )
            // With a null contentDescription, accessibility services skip the banner. FillWidth
            // scales it to the column width and keeps its aspect ratio, so the banner's height
            // follows the image.
            Image(
                painter = painterResource(id = R.drawable.ic_sbp_promo_banner),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // The gap below the banner uses the same largeSpacing as the text block's padding and
            // the spacing between its items.
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            // spacedBy puts one largeSpacing between each pair of texts, so adding or removing a
            // line needs no extra Spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.Headline(
                    text = stringResource(id = R.string.lp_core_cart_android_sbp_screen_cashback),
                )
                Texts.BodyMedium(text = stringResource(id = R.string.lp_core_cart_android_sbp_screen_ready_meals_cashback))
                Texts.BodyMedium(text = stringResource(id = R.string.lp_core_cart_android_sbp_screen_order_food))
                Texts.BodyMedium(text = stringResource(id = R.string.lp_core_cart_android_sbp_screen_points))
                Texts.BodyMedium(text = stringResource(id = R.string.lp_core_cart_android_sbp_screen_quantity_of_goods_is_limited))
            }
        }
    }
}
