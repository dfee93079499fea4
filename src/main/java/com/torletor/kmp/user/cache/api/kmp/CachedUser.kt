/*
 * Immutable user profile snapshot held by the cache. Most fields are nullable, but
 * crmClientNumber, the three Boolean flags and segments must always be given.
 */
package com.torletor.kmp.user.cache.api.kmp

data class CachedUser(
    val avatar: String?,
    val cardNumber: String?,
    val login: String?,
    val name: String?,
    val surname: String?,
    val sexId: Int?,
    val birthday: String?,
    val email: String?,
    val emailConfirmed: Int?,
    val phone: String?,
    val phoneConfirmed: Int?,
    val crmClientNumber: String,
    val suppressPaperReceipt: Boolean,
    val suppressPaperCoupon: Boolean,
    val appPushes: Boolean,
    val segments: List<String>,
    val communicationConsents: UserCommunicationConsents?,
)
