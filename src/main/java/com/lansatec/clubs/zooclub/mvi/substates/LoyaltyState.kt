/*
 * Bundles loading flags, a nullable network error and nested personal data into one immutable
 * value, so any change means building a new instance, typically with copy.
 */
package com.lansatec.clubs.zooclub.mvi.substates

import com.lansatec.core.error.errors.BaseNetworkError
import java.util.Date

data class LoyaltyState(
    val isFirstTimeLoading: Boolean,
    val isFromErrorLoading: Boolean,
    val error: BaseNetworkError?,
    val personalData: PersonalData
) {
    /**
     * Date of birth is nullable, while the birthday edit permission is a separate non-null flag.
     */
    data class PersonalData(
        val isNewLoyaltyProgramMember: Boolean,
        val firstName: String,
        val lastName: String,
        val emailAddress: String,
        val dateOfBirth: Date?,
        val isBirthdayEditAvaliable: Boolean
    )
}
