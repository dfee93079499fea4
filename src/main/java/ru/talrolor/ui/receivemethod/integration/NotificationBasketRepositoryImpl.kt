/*
 * Reads and writes one boolean flag for the basket notification through the PreferencesApi
 * property isShowNotificationBasket, so both methods use the same stored value.
 */
package ru.talrolor.ui.receivemethod.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository

class NotificationBasketRepositoryImpl(private val prefs: PreferencesApi): NotificationBasketRepository {

    override fun isShowNotificationBasket(): Boolean = prefs.isShowNotificationBasket

    override fun setShowNotificationBasket(isShown: Boolean) {
        prefs.isShowNotificationBasket = isShown
    }
}
