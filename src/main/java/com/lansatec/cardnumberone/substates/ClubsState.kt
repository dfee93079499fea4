package com.lansatec.cardnumberone.substates

import com.lansatec.core.error.errors.BaseNetworkError

data class ClubsState(
    val clubs: List<Club>? = null,
    val dataInitStage: ClubsInitStage = ClubsInitStage.NOT_COMPLETE,
    val shouldShowShimmer: Boolean = false,
    val isCommonLoading: Boolean = false,
    val needToShowInternalError: BaseNetworkError? = null,
    val needToShowSnackByDiscoveryUrlInvalid: Boolean = false
) {
    enum class ClubsInitStage {
        NOT_COMPLETE,
        IS_FAKED_VIEW,
        SUCCESS,
        ERROR
    }

    sealed class Club {
        abstract val isFakedView: Boolean

        data class Zoo(override val isFakedView: Boolean = false, val isMember: Boolean = false) : Club()

        data class Bar(override val isFakedView: Boolean = false, val isLentaBarMember: Boolean = false) : Club()

        data class Discovery(
            val discoveryClubUrl: String = "",
            override val isFakedView: Boolean = false,
            val isMember: Boolean = false
        ) : Club()
    }
}
