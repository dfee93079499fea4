/*
 * Builds a composable AnnotatedString holding the string resource
 * lp_core_cart_android_couldnot_delivered. The text is read through the mapper's Context and
 * styled with the theme's primary text color.
 */
package com.torletor.platform.cart.android.ordergoods

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

internal class CouldNotDeliveredTextProvider(
    private val mapper: OrderGoodsItemViewSateMapper,
) {
    /**
     * Must run inside a composition, because LocalAppColors.current is read inside the text
     * builder.
     */
    @Composable
    operator fun invoke(): AnnotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(color = LocalAppColors.current.textPrimary)
        ) {
            mapper.context.getString(R.string.lp_core_cart_android_couldnot_delivered).let {
                append(it)
            }
        }
    }
}
