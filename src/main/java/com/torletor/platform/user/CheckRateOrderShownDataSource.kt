package com.torletor.platform.user

/**
 * A data source to store when the user has seen the Check Rate Order Notification
 *
 */
interface CheckRateOrderShownDataSource {

    /**
     * Two separate marks per order: one lasting, one limited to the current session.
     */
    fun setShown(orderId: String)

    fun setShowedInSession(orderId: String)
}
