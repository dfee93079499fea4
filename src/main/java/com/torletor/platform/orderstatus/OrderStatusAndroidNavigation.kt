package com.torletor.platform.orderstatus

import androidx.fragment.app.Fragment

interface OrderStatusAndroidNavigation {

    /**
     * The order is identified only by its number string, passed with a Fragment.
     */
    fun openOrderStatus(fragment: Fragment, orderNumber: String)
}
