package com.lansatec.cardnumberone

sealed class CompleteRegistrationFlow {
    data object Empty : CompleteRegistrationFlow()
    data object Categories : CompleteRegistrationFlow()
    data object PersonalPromo : CompleteRegistrationFlow()
    data class Clubs(val clubType: ClubType) : CompleteRegistrationFlow() {
        enum class ClubType {
            ZOO,
            BAR,
            DISCOVERY
        }
    }
}
