/*
 * Holds two composable lambdas as top-level values, so each is one shared instance. The first
 * draws the payment methods app-bar title. The second draws a secondary-colored section header for
 * use as an item inside a lazy list.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * The title is tagged "AppBarTitle" so UI tests can find it by that tag.
 */
val paymentMethodsTitleLambda: (@Composable () -> Unit) = {
    val modifier = Modifier
    val paymentMethod = "AppBarTitle"
    val modifier2 = modifier.testTag(paymentMethod)
    Texts.BodyBold(
        text = stringResource(id = R.string.lp_lentapay_payment_methods),
        modifier = modifier2
    )
}

/**
 * The padding modifiers stack: 12.dp on top comes first, then the theme's large horizontal and
 * small vertical spacing, so the top gap is 12.dp plus the small spacing.
 */
val mySubscriptionsLambda: (@Composable LazyItemScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.lp_lentapay_my_subscriptions),
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.smallSpacing
            ),
        color = LocalAppColors.current.textSecondary,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )
}
