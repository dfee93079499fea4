/*
 * Holds a loaded user's profile, the type loadProfile returns: identity, contacts, confirmation
 * and receipt flags, segments and consents.
 */
package com.torletor.kmp.user.data.api.kmp

data class UserProfile(
    val avatar: String?,
    val lastName: String,
    val firstName: String,
    val email: String,
    val buyerId: String,
    val crmClientNumber: String,
    val phone: String,
    val birthday: String,
    val passportId: String,
    val emailConfirmed: Boolean,
    val phoneConfirmed: Boolean,
    val appPushes: Boolean,
    val suppressPaperReceipt: Boolean,
    val suppressPaperCoupon: Boolean,
    val isNewcomer: Boolean,
    val gender: UserGender,
    val segments: List<String>,
    val communicationConsents: UserCommunicationConsents,
    val adultAgeVerifiedByMax: String?,
)
