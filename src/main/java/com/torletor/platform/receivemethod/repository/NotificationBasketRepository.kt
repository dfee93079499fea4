/*
 * Contract for reading and storing the show-notification-basket flag.
 */
package com.torletor.platform.receivemethod.repository

interface NotificationBasketRepository {
    fun isShowNotificationBasket(): Boolean
    fun setShowNotificationBasket(isShow: Boolean)
}
