/*
 * Builds the smallest vertical product card inside a caller-supplied ConstraintLayoutScope. It
 * resets the scope's helpers, creates four references, and places an image or video, a label, an
 * optional name-and-price column and a battery of action buttons against them. Flags from
 * VerticalProductPreviewData are combined with the constructor's isAdult and deliveryType to
 * choose the overlay text and the battery's adult and pickup states. Content writes contentTracker
 * on every composition. If the helper hash differs from the one read before reset, it calls
 * onHelpersChanged once the composition is applied.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons

internal class SmallestVerticalProductPreviewLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val productPreviewData: VerticalProductPreviewData,
    private val isAdult: Boolean,
    private val deliveryType: DeliveryType?,
    private val blockedForSaleBatteryListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    private val adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    private val isOnlyPickupListener: BatteryButtons.OnlyPickupBatteryListeners,
    private val fakeDoorBatteryListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyClickListener: BatteryButtons.CustomQtyButtonListener,
    private val isNameAndPriceVisible: Boolean,
) {

    @Composable
    fun Content() {
        with(scope) {
            // Writing the tracker lets the layout notice that the content was recomposed
            contentTracker.value = Unit
            // Read before reset so that the check at the end can tell whether this composition
            // produced different helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears the previous composition's helpers; the four references below are created
            // after it.
            reset()

            val imageRef = createRef()
            val labelRef = createRef()
            val infoRef = createRef()
            val bottomRef = createRef()

            with(productPreviewData) {
                when (val data = imageData) {
                    is VerticalProductPreviewData.ImageData.VideoUrl -> {
                        VideoPlayer(
                            scope = scope,
                            videoRef = imageRef,
                            url = data.url,
                        )
                    }
                    else -> {
                        // Inside with(productPreviewData) the bare isAdult is the product's flag,
                        // so this is true only for an adult product when the layout's own isAdult
                        // is false.
                        val isAdultNotAdultAllowed =
                            isAdult && !this@SmallestVerticalProductPreviewLayout.isAdult
                        PreviewShowcaseImage(
                            scope = scope,
                            imageData = data,
                            imageRef = imageRef,
                            isAdult = isAdultNotAdultAllowed,
                            goodsAlpha = goodsImageAlpha,
                            overlayStringId = when {
                                // Blocked for sale takes precedence over out of stock; with
                                // neither flag set, 0 is passed as the id.
                                isBlockedForSale -> R.string.lp_core_uikit_blocked_for_sale
                                isOutOfStock -> R.string.lp_core_uikit_out_of_stock
                                else -> 0
                            },
                        )
                    }
                }
            }

            PreviewShowcaseLabel(
                scope = scope,
                data = productPreviewData,
                labelRef = labelRef,
                imageRef = imageRef,
            )

            // False whenever deliveryType is null. For example, a pickup-only product with a
            // non-pickup delivery type gives true, while the same product with a pickup type gives
            // false.
            val isOnlyPickup = productPreviewData.isOnlyPickup &&
                deliveryType != null && !deliveryType.isPickup()

            // Keyed on bottomRef, so the same constraint block is reused across recompositions
            // until that reference changes; it pins the column to the parent's start and directly
            // above the battery.
            val constraints = remember<ConstrainScope.() -> Unit>(bottomRef) {
                {
                    start.linkTo(parent.start)
                    bottom.linkTo(bottomRef.top)
                }
            }
            Column(
                modifier = Modifier.constrainAs(infoRef, constraints),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // When hidden, the column is still composed but empty, so infoRef remains a valid
                // priceRef for the battery.
                if (isNameAndPriceVisible) {
                    PreviewShowcaseDescription(
                        scope = scope,
                        data = productPreviewData,
                    )

                    PreviewShowcasePrice(
                        scope = scope,
                        data = productPreviewData,
                    )
                }
            }

            PreviewShowcaseBattery(
                scope = scope,
                data = productPreviewData,
                blockedForSaleBatteryListeners = blockedForSaleBatteryListeners,
                outOfStockBatteryListeners = outOfStockBatteryListeners,
                batteryRef = bottomRef,
                priceRef = infoRef,
                waresBatteryListeners = waresBatteryListeners,
                adultBatteryListeners = adultBatteryListeners,
                onlyPickupBatteryListeners = isOnlyPickupListener,
                isAdult = productPreviewData.isAdult && !isAdult,
                isOnlyPickup = isOnlyPickup,
                isFD = productPreviewData.isFd,
                fakeDoorBatteryListeners = fakeDoorBatteryListeners,
                customQtyClickListener = customQtyClickListener,
            )

            // Helpers changed during this composition, so the layout has to be notified
            if (helpersHashCode != scope.helpersHashCode) {
                // SideEffect defers the callback until the composition is applied instead of
                // calling it while composing.
                SideEffect { onHelpersChanged() }
            }
        }
    }
}
