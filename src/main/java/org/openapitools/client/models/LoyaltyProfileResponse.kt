/*
 * Holds a loyalty profile as an immutable kotlinx.serialization data class, where only bonus and
 * stamps may be null.
 */
package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class LoyaltyProfileResponse(

    val firstName: String,

    val lastName: String,

    val patronymic: String,

    @Contextual val dateOfBirth: OffsetDateTime,

    val emailAddress: String,

    val isNewLoyaltyProgramMember: Boolean,

    val isBirthdayEditAvaliable: Boolean,

    val isUserPro: Boolean,

    val isBonusGameChoice: Boolean,

    val bonus: LoyaltyProfileBonus?,

    val stamps: LoyaltyProfileStamps?
)
