/*
 * Adds the parameters of a shipment-time press to an analytics map: the source enum and a fixed
 * button source become lowercase labels, and the five other constructor values are written under
 * snake_case keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.ShipmentTimePressedButtonSource
import com.torletor.platform.cart.analytics.ShipmentTimePressedSource
import java.math.BigDecimal

public class CartAnalyticsImplExternalSyntheticLambda185(
  @JvmField val source: ShipmentTimePressedSource,
  @JvmField val shipmentMethod: String?,
  @JvmField val hoursToDelivery: String?,
  @JvmField val deliveryPrice: BigDecimal?,
  @JvmField val mosaicNumber: Int,
  @JvmField val isSurge: Int
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    // The when is an expression, so it must cover every ShipmentTimePressedSource constant; a new
    // constant fails compilation here until it gets a label.
    val sourceName = when (source) {
      ShipmentTimePressedSource.POPUP_DELIVERY_CHANGED -> "popup_delivery_changed"
      ShipmentTimePressedSource.CHECKOUT -> "checkout"
      ShipmentTimePressedSource.CHECKOUT_STEP_2 -> "checkout_step_2"
    }
    // This event always reports the same button source
    val buttonSource = ShipmentTimePressedButtonSource.CHANGE_DELIVERY_TYPE
    // With the fixed value above, the OTHER branch is never taken, so button_type is always
    // change_delivery_type.
    val buttonType = when (buttonSource) {
      ShipmentTimePressedButtonSource.OTHER -> "other"
      ShipmentTimePressedButtonSource.CHANGE_DELIVERY_TYPE -> "change_delivery_type"
    }
    map.putAll(
        mapOf(
            "source" to sourceName,
            "button_type" to buttonType,
            "shipment_method" to shipmentMethod,
            "hours_to_delivery" to hoursToDelivery,
            "delivery_price" to deliveryPrice,
            "mosaic_number" to mosaicNumber,
            "is_surge" to isSurge
        ))
  }
}
