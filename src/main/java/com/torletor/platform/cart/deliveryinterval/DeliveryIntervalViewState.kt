/*
 * Holds one immutable snapshot of the delivery interval screen. The body is Loading, Items or
 * Error, and it sits alongside the done button state and two screen flags.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

import com.torletor.uikit.components.ChipsData

import java.util.Date

data class DeliveryIntervalViewState(
    val content: Content,
    val doneButtonState: DoneButtonState,
    val isPickup: Boolean,
    val isScreenBlocked: Boolean
) {
    sealed class Content {
        object Loading : Content()
        /**
         * dateChips is a mutable ArrayList, and a data class copy is shallow, so a copied state
         * shares the same list with the original.
         */
        data class Items(
            val dateChips: ArrayList<ChipViewState>,
            val intervals: List<DeliveryIntervalData>
        ) : Content() {
            data class DeliveryIntervalData(
                val id: String,
                val title: @Composable () -> AnnotatedString,
                val subtitle: AnnotatedString,
                val subtitleDoubleLine: Boolean,
                val isChecked: Boolean
            )

            data class ChipViewState(
                val date: Date,
                val data: ChipsData
            )
        }
        data class Error(
            val title: String,
            val subTitle: String,
            val isLoading: Boolean
        ) : Content()
    }

    data class DoneButtonState(
        val isEnabled: Boolean,
        val isLoading: Boolean,
        val text: String
    )
}
