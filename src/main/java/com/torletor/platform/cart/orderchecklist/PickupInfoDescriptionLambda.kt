/*
 * Builds the pickup time description for the checklist. A non-editable order gets custom text: a
 * lead phrase, a summary of the pickup window, the storage deadline for pickup orders, an
 * in-the-shop phrase and the branch address. An editable order instead uses the mapper's generic
 * getInfoDescription with the checklist interval. A missing window end defaults to the current
 * time in both paths.
 */
package com.torletor.platform.cart.orderchecklist

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistState
import java.util.Date

class PickupInfoDescriptionLambda(
    private val mapper: OrderChecklistStateToViewStateMapper,
    private val state: OrderChecklistState,
    private val deliveryTypeName: String?,
    private val isVisibleCanBeEdited: Boolean,
) {
    @Composable
    operator fun invoke(): AnnotatedString {
        val deliveryTimeFrom = state.deliveryTimeFrom
        val deliveryTimeTo = state.deliveryTimeTo
        // A null end becomes now here. The deadline and fallback calls below repeat the null
        // check, so they take Date() at their own call time.
        val fromDate = deliveryTimeFrom ?: Date()
        val toDate = deliveryTimeTo ?: Date()

        // The with block brings context, intervalTextFormatter, buildOrderCreatedInput and
        // getInfoDescription into scope.
        return with(mapper) {
            state.deliveryAddress.let { purchaseBranch ->
                buildAnnotatedString {
                    // The text is assembled as: lead phrase, space, summary, an optional comma
                    // with the deadline, space, in-the-shop phrase, space, branch address.
                    append(context.getString(R.string.lp_cart_about_order_pickup_info_format_first))
                    append(" ")
                    // A comma is trimmed only when it is the last character: "x," becomes "x", but
                    // "x, " becomes "x," because the trailing space is stripped after the comma
                    // trim.
                    append(
                        intervalTextFormatter.formatSummary(
                            buildOrderCreatedInput(state,true, fromDate, toDate, true, false)
                        )
                            .trimEnd(',').trimEnd()
                    )
                    // The deadline is added only when deliveryType is exactly the string pickup;
                    // otherwise no comma or deadline is appended.
                    state.takeIf { it.deliveryType == "pickup" }?.let { newState ->
                        intervalTextFormatter.formatPickupStorageDeadline(
                            buildOrderCreatedInput(
                                newState,
                                true,
                                deliveryTimeFrom ?: Date(),
                                deliveryTimeTo ?: Date(),
                                false,
                                true
                            )
                        )
                    }?.let { reservationDuration ->
                        append(", ")
                        append(reservationDuration)
                    }
                    append(" ")
                    append(context.getString(R.string.lp_cart_cnc_type_2_pickup_interval_text_in_the_shop))
                    append(" ")
                    append(purchaseBranch)
                }
                    // An editable order falls back to the generic description
                    .takeIf { !isVisibleCanBeEdited }
            }
                ?: getInfoDescription(
                    isVisibleCanBeEdited = isVisibleCanBeEdited,
                    deliveryType = DeliveryType.pickup,
                    deliveryTypeName?.lowercase(),
                    deliveryTime = intervalTextFormatter.formatChecklistInterval(
                        buildOrderCreatedInput(state, true, deliveryTimeFrom ?: Date(), deliveryTimeTo ?: Date(), false, true)
                    ),
                    deliveryAddress = state.deliveryAddress
                )
        }
    }
}
