/*
 * Declares one call that opens order status from a given fragment, with a tag.
 */
package com.torletor.platform.orderstatus

import androidx.fragment.app.Fragment

interface OrderStatusAndroidNavigation {

    fun openOrderStatus(fragment: Fragment, tag: String)
}
