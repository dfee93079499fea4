package com.torletor.platform.orderstatus

import androidx.fragment.app.Fragment

interface OrderStatusAndroidNavigation {

    /**
     * The fragment is added under the given tag.
     */
    fun openOrderStatus(fragment: Fragment, tag: String)
}
