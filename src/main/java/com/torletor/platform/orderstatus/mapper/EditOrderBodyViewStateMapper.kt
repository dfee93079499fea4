package com.torletor.platform.orderstatus.mapper

import android.content.Context
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper

/**
 * Holds feature flags and helpers that are built once per mapper instance and share the same
 * context.
 */
internal class EditOrderBodyViewStateMapper(
    private val context: Context,
    private val expEditPaymentType: Boolean,
    private val expEditPaymentTypeNew: Boolean,
    private val supportsNoProductActionSelection: Boolean,
    private val supportsPickerComment: Boolean
) {
    private val pricesStateMapper = PricesStateMapper(
        context = context
    )
    private val dateFormatter = DateFormatter(context)
    private val baseViewStatePaymentMapper = BaseViewStatePaymentMapper(context)

}
