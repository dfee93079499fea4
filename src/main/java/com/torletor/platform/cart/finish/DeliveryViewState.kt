/*
 * Models the delivery block as either a loading placeholder or finished content, so a when over it
 * must handle both cases.
 */
package com.torletor.platform.cart.finish

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

import com.torletor.platform.cart.finish.mapper.DeliveryDemand

import java.math.BigDecimal

sealed interface DeliveryViewState {

    data object Loading : DeliveryViewState

    /**
     * Content already holds resolved colors and styled subtitle text, plus a BigDecimal progress
     * value and the delivery demand.
     */
    data class Content(
        val backgroundColor: Color,
        val title: String,
        val subtitle: AnnotatedString,
        val progressColor: Color,
        val progressPercentage: BigDecimal,
        val deliveryDemand: DeliveryDemand,
        val isNeedToShowNavigationButton: Boolean
    ) : DeliveryViewState
}
