/*
 * Whether the leave dialog shows and a leave is loading.
 */
package com.lansatec.clubs.zooclub.viewstate

data class LeaveViewState(
    val leaveDialogIsShow: Boolean,
    val isLoading: Boolean
)
