/*
 * Holds the immutable state of the zoo club store. It groups screen flags, substates for status
 * data, loyalty, pet submission and leaving, mission parameters, and the loading, content and
 * error markers for the CMS host.
 */
package com.lansatec.clubs.zooclub.mvi

import com.lansatec.clubs.zooclub.mvi.substates.LeaveState
import com.lansatec.clubs.zooclub.mvi.substates.LoyaltyState
import com.lansatec.clubs.zooclub.mvi.substates.PetInfoSubmissionState
import com.lansatec.clubs.zooclub.mvi.substates.ZooClubStatusDataState
import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

/**
 * isAuth is nullable and ZooClubModel starts it as null, so consumers must handle a third case
 * besides true and false.
 */
data class ZooClubState(
    val lifecycleState: LifecycleState,
    val isAuth: Boolean?,
    val isFullScreenLoading: Boolean,
    val hasPetBottomSheetIsShow: Boolean,
    val statusDataState: ZooClubStatusDataState,
    val loyaltyState: LoyaltyState,
    val joiningIsLoading: Boolean,
    val petInfoSubmissionState: PetInfoSubmissionState,
    val leaveState: LeaveState,
    val missionParamsState: MissionParamsState,
    val deliveryType: DeliveryType,
    val experiments: ZooClubExperiments,
    val authFlowByFavouriteIsActivated: Boolean,
    val cmsHostIsLoading: Boolean,
    val cmsHostIsContentLoaded: Boolean,
    val cmsHostError: BaseError?,
) {
    /**
     * Keeps its own deliveryType, separate from the top-level field. ZooClubModel starts it at
     * DeliveryType.delivery with requestedAgain false and all nullable fields null.
     */
    data class MissionParamsState(
        val userStore: UserStore?,
        val deliveryType: DeliveryType,
        val deliveryStoreId: String?,
        val addressId: Int?,
        val requestedAgain: Boolean,
    )
}
