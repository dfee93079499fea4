/*
 * Two delivery tabs, each paired with an integer value: NEAREST is 0 and OTHER is 1.
 */
package com.torletor.platform.cart.checkout

enum class DeliveryTab(val value: Int) {
    NEAREST(0),
    OTHER(1);

    companion object
}
