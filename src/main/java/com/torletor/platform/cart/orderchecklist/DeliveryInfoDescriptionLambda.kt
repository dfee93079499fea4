/*
 * Builds the delivery description for the order checklist by passing the order state to the
 * mapper's getInfoDescription, with the delivery window rendered by the mapper's interval
 * formatter. Holding the inputs in a class lets a view state carry the text as a value that is
 * only computed when composed.
 */
package com.torletor.platform.cart.orderchecklist

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistState
import java.util.Date

class DeliveryInfoDescriptionLambda(
    private val mapper: OrderChecklistStateToViewStateMapper,
    private val state: OrderChecklistState,
    private val deliveryTypeName: String?,
    private val isVisibleCanBeEdited: Boolean,
) {
    @Composable
    operator fun invoke(): AnnotatedString {
        // The with block brings mapper members such as intervalTextFormatter and
        // buildOrderCreatedInput into scope.
        return with(mapper) {
            // A missing start or end time falls back to the current moment, so an order with no
            // window still formats, as a zero-length interval at now when both are absent.
            mapper.getInfoDescription(
                isVisibleCanBeEdited = isVisibleCanBeEdited,
                deliveryType = DeliveryType.delivery,
                deliveryTypeName?.lowercase(),
                deliveryTime = intervalTextFormatter.formatChecklistInterval(
                    buildOrderCreatedInput(
                        state,
                        false,
                        (state.deliveryTimeFrom ?: Date()),
                        (state.deliveryTimeTo ?: Date()),
                        false,
                        true
                    )
                ),
                deliveryAddress = state.deliveryAddress
            )
        }
    }
}
