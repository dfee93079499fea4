/*
 * Every read and write goes straight to PreferencesApi under the given host and order id, and this
 * class keeps no state or cache of its own.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource
import com.torletor.platform.user.OrderStatusWidgetHost

// Хранилище dismissed-заказов — в [PreferencesApi], отдельно для каждого хоста.
internal class OrderStatusWidgetDismissDataSourceImpl(
    private val preferencesApi: PreferencesApi,
) : OrderStatusWidgetDismissDataSource {

    /**
     * Returns whatever set PreferencesApi holds for this host, without filtering or copying it
     * here.
     */
    override fun getDismissedOrderIds(host: OrderStatusWidgetHost): Set<String> =
        preferencesApi.getOrderStatusWidgetDismissedOrderIds(host)

    override fun isDismissed(host: OrderStatusWidgetHost, orderId: String): Boolean =
        preferencesApi.isOrderStatusWidgetCardDismissed(host, orderId)

    /**
     * Marking the same order twice only forwards the call twice, and any deduplication is left to
     * PreferencesApi.
     */
    override fun setDismissed(host: OrderStatusWidgetHost, orderId: String) {
        preferencesApi.setOrderStatusWidgetCardDismissed(host, orderId)
    }
}
