/*
 * Fixed string reasons, Other wrapping any string, and None with a null value.
 */
package com.torletor.platform.cart.entity.order

sealed class LeaveOrderAtDoorDisabledReason(val value: String?) {
    data object TimePassed : LeaveOrderAtDoorDisabledReason("time_passed")
    data object TmsBlocked : LeaveOrderAtDoorDisabledReason("tms_blocked")
    data object AdultGoods : LeaveOrderAtDoorDisabledReason("adult_goods")
    /**
     * Plain class, so two instances with equal reasons still compare unequal.
     */
    class Other(reason: String) : LeaveOrderAtDoorDisabledReason(reason)
    data object None : LeaveOrderAtDoorDisabledReason(null)
}
