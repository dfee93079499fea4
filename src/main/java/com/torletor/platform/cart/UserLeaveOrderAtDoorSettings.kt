/*
 * Two booleans, each with a read and a save call: leave the order at the door, and whether the
 * disabled notice was shown.
 */
package com.torletor.platform.cart

interface UserLeaveOrderAtDoorSettings {
    fun isDisabledNoticeShowed(): Boolean
    fun isLeaveOrderAtDoor(): Boolean
    fun saveIsDisabledNoticeShowed(value: Boolean)
    fun saveLeaveOrderAtDoor(value: Boolean)
}
