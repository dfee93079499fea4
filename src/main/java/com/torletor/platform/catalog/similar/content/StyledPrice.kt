package com.torletor.platform.catalog.similar.content

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em

fun buildStyledPrice(
    priceUnits: String,
    priceFractions: String,
    currency: String,
): AnnotatedString = buildAnnotatedString {
    append(priceUnits)
    if (priceFractions.isNotEmpty()) {
        withStyle(SpanStyle(fontSize = 0.7.em, baselineShift = BaselineShift.Superscript)) {
            append(priceFractions)
        }
    }
    if (currency.isNotEmpty()) {
        append(" ")
        append(currency)
    }
}
