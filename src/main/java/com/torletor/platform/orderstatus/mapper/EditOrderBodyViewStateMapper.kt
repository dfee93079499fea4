/*
 * Holds the settings for the edit-order body (payment type options, no-product action selection
 * and picker comment support) together with helper mappers and a date formatter. All helpers are
 * built from the given Context when the object is created.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper

internal class EditOrderBodyViewStateMapper(
    val context: Context,
    val expEditPaymentType: Boolean,
    val expEditPaymentTypeNew: Boolean,
    val supportsNoProductActionSelection: Boolean,
    val supportsPickerComment: Boolean
) {
    val pricesStateMapper = PricesStateMapper(
        context = context
    )
    val dateFormatter = DateFormatter(context)
    val baseViewStatePaymentMapper = BaseViewStatePaymentMapper(context)

}
