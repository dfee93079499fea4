package com.torletor.platform.catalog.listing

import android.content.Context
import androidx.core.net.toUri
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Keeps the Context so the snackbar action can read strings and open the calendar after the click.
 */
internal class OutOfStockBatteryListenersFactory(
    private val context: Context,
    private val sendEffect: (GoodsListingEffect) -> Unit
) :
    (VerticalProductPreviewData) -> BatteryButtons.OutOfStockBatteryListeners {
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.OutOfStockBatteryListeners =
        BatteryButtons.OutOfStockBatteryListeners(
            onClick = {
                sendEffect(
                    GoodsListingEffect.CreateSnackbar.FromResId(
                        messageResId = R.string.income_delivery_set_message,
                        withSuccessIcon = true,
                        actionResId = R.string.income_delivery_set_action,
                        action = {
                            DeliveryUtils.launchCalendarAction(
                                context = context,
                                title = context.getString(
                                    R.string.income_delivery_set_calendar_event_title
                                ),
                                description = context.getString(
                                    com.torletor.platform.catalog.R.string.catalog_out_of_stock_calendar_description,
                                    data.numberGoods
                                ),
                                begin = DeliveryUtils.suggestedBeginTime(),
                                end = DeliveryUtils.suggestedEndTime(),
                                eventUri = data.deepLink.toUri(),
                                position = data.incomeShop.firstOrNull()?.address
                                    ?: ""
                            )
                        }
                    )
                )
                sendEffect(
                    GoodsListingEffect.Items.NotifyAboutIncomeClick(data.goodsId)
                )
            }
        )
}
