/*
 * Stores the order history tab type as an Int through the PreferencesApi property
 * orderHistoryTabType, and this code makes no range check on type.
 */
package ru.talrolor.ui.receivemethod.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource

class OrderHistoryTabDataSourceImpl(private val preferencesApi: PreferencesApi) : OrderHistoryTabDataSource {
    override fun getOrderHistoryTabType(): Int = preferencesApi.orderHistoryTabType

    override fun setOrderHistoryTabType(type: Int) {
        preferencesApi.orderHistoryTabType = type
    }
}
