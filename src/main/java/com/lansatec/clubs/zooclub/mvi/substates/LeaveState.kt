/*
 * Holds two immutable flags: whether the leave dialog is shown and whether loading runs.
 */
package com.lansatec.clubs.zooclub.mvi.substates

data class LeaveState(
    val leaveDialogIsShow: Boolean,
    val isLoading: Boolean
)
