/*
 * Keeps the Android context, a toggles repository and a cost formatter. On construction it builds
 * three helper mappers from that same context.
 */
package com.torletor.platform.orderstatus.redesign.mapper

import android.content.Context
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.orderstatus.mapper.CourierEtaBannerViewStateMapper
import com.torletor.platform.orderstatus.mapper.NonClickAreaViewStateMapper
import com.torletor.platform.orderstatus.mapper.VerificationNotificationViewStateMapper
import com.torletor.platform.toggle.TogglesRepository
import java.math.BigDecimal

public class OrderStatusRedesignViewStateMapper(
    val context: Context,
    val togglesRepository: TogglesRepository,
  val formatCost: (BigDecimal) -> String,
) {
    val verificationNotificationMapper: VerificationNotificationViewStateMapper =
      VerificationNotificationViewStateMapper(context)
    /**
     * Unlike the other two helpers, this mapper also gets its own DateFormatter built from the
     * context, and it is internal rather than public.
     */
    internal val courierEtaBannerMapper: CourierEtaBannerViewStateMapper =
      CourierEtaBannerViewStateMapper(context, DateFormatter(context))
    val nonClickAreaMapper: NonClickAreaViewStateMapper = NonClickAreaViewStateMapper(context)
}
