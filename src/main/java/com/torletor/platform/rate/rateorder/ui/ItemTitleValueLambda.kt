/*
 * Keeps a modifier and a text and renders ItemTitleValue with them when invoked inside
 * composition, so the call can be passed as an object.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.platform.cart.checkout.content.old.ItemTitleValue

internal class ItemTitleValueLambda(
    private val modifier: Modifier,
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        ItemTitleValue(modifier, text)
    }
}
