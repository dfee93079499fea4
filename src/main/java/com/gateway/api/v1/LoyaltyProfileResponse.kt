/*
 * Serializable loyalty profile response carrying personal details, membership flags, and optional
 * bonus and stamps sections that may be null.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys as written, so renaming any property changes the wire
 * format.
 */
@Serializable
data class LoyaltyProfileResponse(
    val firstName: String,
    val lastName: String,
    val patronymic: String,
    val dateOfBirth: Instant,
    val emailAddress: String,
    val isNewLoyaltyProgramMember: Boolean,
    val isBirthdayEditAvaliable: Boolean,
    val isUserPro: Boolean,
    val isBonusGameChoice: Boolean,
    val bonus: LoyaltyProfileBonus?,
    val stamps: LoyaltyProfileStamps?,
)
