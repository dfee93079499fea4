/*
 * Records, for each order id, whether the cart notices for order editing have been shown, by
 * handing both the read and the write to PreferencesApi.
 */
package ru.talrolor.ui.receivemethod.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource

class CartNoticesDataSourceImpl(private val preferencesApi: PreferencesApi) : CartNoticesDataSource {
    override fun getOrderEditCartNoticesShown(orderId: String): Boolean =
        preferencesApi.getOrderEditCartNoticesShown(orderId)

    override fun setOrderEditCartNoticesShown(orderId: String, isShown: Boolean) {
        preferencesApi.setOrderEditCartNoticesShown(orderId, isShown)
    }
}
