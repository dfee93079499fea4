/*
 * Builds a two-colour styled header for the in-cart goods total. A fixed header string is drawn in
 * the primary text colour, then an optional count and weight follow in the tertiary background
 * colour. It must be called during composition because it reads LocalAppColors.current.
 */
package com.torletor.platform.cart.android.formatter

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

class InStockTotalGoodsTextFormatter(private val context: Context) {

    @Composable
    fun format(weightValue: String?, quantityValue: Int?): AnnotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = LocalAppColors.current.textPrimary)) {
            append(context.getString(R.string.lp_core_cart_android_in_cart_header))
        }
        withStyle(style = SpanStyle(color = LocalAppColors.current.backgroundTertiary)) {
            // When both values are null only the header appears, with no trailing space; quantity
            // 3 with weight "1.5" gives header + " 3 <item>, 1,5 <kg>".
            if (quantityValue != null || weightValue != null) {
                append(" ")
                if (quantityValue != null) {
                    append(quantityValue.toString())
                    append(" ")
                    append(context.getString(R.string.lp_core_goods_android_item))
                }
                if (quantityValue != null && weightValue != null) {
                    append(", ")
                }
                if (weightValue != null) {
                    // The decimal point becomes a comma, so "0.75" shows as "0,75"; the string is
                    // otherwise used as given.
                    append(weightValue.replace('.', ','))
                    append(" ")
                    append(context.getString(R.string.lp_core_goods_android_kg))
                }
            }
        }
    }
}
