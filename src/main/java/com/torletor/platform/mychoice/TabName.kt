/*
 * Names the My Choice tabs and maps each one to the cart add/remove source: FAVORITES to
 * FAVORITES, and ALREADY_BOUGHT to PURCHASES.
 */
package com.torletor.platform.mychoice

import com.torletor.platform.cart.entity.analytics.AddRemoveSource

enum class TabName {
    FAVORITES, ALREADY_BOUGHT
    ;

    fun toAddRemoveSource(): AddRemoveSource {
        return when (this) {
            FAVORITES -> AddRemoveSource.FAVORITES
            ALREADY_BOUGHT -> AddRemoveSource.PURCHASES
        }
    }

    companion object
}
