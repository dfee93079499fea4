/*
 * Bundles each piece of screen state the mapper produces into one immutable value, so the UI
 * renders from a single snapshot.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.zooclub.viewstate.EntryButtonViewState
import com.lansatec.clubs.zooclub.viewstate.FullScreenErrorViewState
import com.lansatec.clubs.zooclub.viewstate.HasPetBottomSheetViewState
import com.lansatec.clubs.zooclub.viewstate.LeaveViewState
import com.lansatec.clubs.zooclub.viewstate.ZooClubStatusDataViewState

/**
 * The error part is null when the mapper finds no error to display.
 */
internal data class ZooClubViewState(
    val statusDataViewState: ZooClubStatusDataViewState,
    val fullScreenErrorViewState: FullScreenErrorViewState?,
    val isFullScreenLoadingProfile: Boolean,
    val entryButtonViewState: EntryButtonViewState,
    val hasPetBottomSheetViewState: HasPetBottomSheetViewState,
    val leaveViewState: LeaveViewState,
)
