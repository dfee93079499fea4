/*
 * Takes a Context and four boolean flags, and builds three helper objects from that same Context
 * when constructed. Every member is internal, so only code in the same module can read these
 * values.
 */
package com.torletor.platform.orderhistory.common.mapper.edit.order

import android.content.Context
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.orderhistory.util.DateFormatter

class EditOrderBodyViewStateMapper(
    internal val context: Context,
    internal val expEditPaymentType: Boolean,
    internal val expEditPaymentTypeNew: Boolean,
    internal val supportsNoProductActionSelection: Boolean,
    internal val supportsPickerComment: Boolean
) {
    /**
     * Each helper is created once per instance during construction and then reused.
     */
    internal val pricesStateMapper = PricesStateMapper(context)
    internal val dateFormatter = DateFormatter(context)
    internal val baseViewStatePaymentMapper = BaseViewStatePaymentMapper(context)
}
