/*
 * Draws a static promo page: an app bar with a back action, a full-width banner, then a padded
 * column holding a headline and four body texts. YandexPayPromoScreen adapts the view model to
 * YandexPayPromoContent by passing its back method as the callback. This keeps the content
 * composable free of view-model types, so it can be rendered with any lambda.
 */
package com.torletor.platform.cart.yandexpaypromo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun YandexPayPromoContent(back: () -> Unit) {
    DefaultApplicationBackground {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title is an empty string, and pressing the back navigation action invokes the back
            // callback.
            LentaAppBar(title = "", navigationAction = NavigationAction.Back({ back() }))

            // A null contentDescription makes accessibility services treat the banner as
            // decorative. FillBounds stretches the image to the full width and a 155 dp height
            // without keeping its aspect ratio, so changing the height distorts it rather than
            // cropping it.
            Image(
                painter = painterResource(id = R.drawable.ic_yandex_pay_promo_banner),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(155.dp),
                contentScale = ContentScale.FillBounds
            )

            // The gap between the banner and the text column uses largeSpacing, read from the
            // LocalAppDimens composition local.
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

            // The same largeSpacing sets the horizontal padding and the gap between each pair of
            // texts, so changing it in the dimens moves all three together.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                Texts.Headline(
                    text = stringResource(
                        id = R.string.lp_core_cart_android_yandex_pay_promo_screen_cashback
                    )
                )
                Texts.BodyMedium(
                    text = stringResource(
                        id = R.string.lp_core_cart_android_sbp_screen_ready_meals_cashback
                    )
                )
                Texts.BodyMedium(
                    text = stringResource(
                        id = R.string.lp_core_cart_android_sbp_screen_order_food
                    )
                )
                Texts.BodyMedium(
                    text = stringResource(
                        id = R.string.lp_core_cart_android_sbp_screen_points
                    )
                )
                Texts.BodyMedium(
                    text = stringResource(
                        id = R.string.lp_core_cart_android_sbp_screen_quantity_of_goods_is_limited)
                )
            }
        }
    }
}

@Composable
internal fun YandexPayPromoScreen(model: YandexPayPromoViewModel) {
    YandexPayPromoContent(model::back)
}
