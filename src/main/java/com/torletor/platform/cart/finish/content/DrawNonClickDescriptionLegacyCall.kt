/*
 * Keeps a delivery type and, inside a composition, renders DrawNonClickDescriptionLegacy with that
 * type as its only argument.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.kmp.receivemethod.data.DeliveryType

public class DrawNonClickDescriptionLegacyCall(
    private val deliveryType: DeliveryType,
) {
    @Composable
    public fun Content(): Unit = DrawNonClickDescriptionLegacy(deliveryType)
}
