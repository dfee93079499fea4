/*
 * Compares two delivery modes by their type alone, ignoring every other field.
 */
package com.torletor.platform.main.home.content

import com.torletor.kmp.receivemethod.data.DeliveryModeData

internal class DeliveryModeTypeEquality : (DeliveryModeData?, DeliveryModeData?) -> Boolean {

    /**
     * Two nulls count as equal, since both sides become null.
     */
    override fun invoke(a: DeliveryModeData?, b: DeliveryModeData?): Boolean =
        a?.type == b?.type
}
