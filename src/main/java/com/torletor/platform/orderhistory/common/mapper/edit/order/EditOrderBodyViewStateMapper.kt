package com.torletor.platform.orderhistory.common.mapper.edit.order

import android.content.Context
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.orderhistory.util.DateFormatter

/**
 * The flags are fixed at construction, so changing one needs a new mapper.
 */
class EditOrderBodyViewStateMapper(
    private val context: Context,
    private val expEditPaymentType: Boolean,
    private val expEditPaymentTypeNew: Boolean,
    private val supportsNoProductActionSelection: Boolean,
    private val supportsPickerComment: Boolean
) {
    /**
     * These helpers are built once per mapper from the same context.
     */
    private val pricesStateMapper = PricesStateMapper(context)
    private val dateFormatter = DateFormatter(context)
    private val baseViewStatePaymentMapper = BaseViewStatePaymentMapper(context)
}
