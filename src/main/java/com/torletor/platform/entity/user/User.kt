/*
 * Models a user profile whose contact, identity and birth fields may be null, beside account
 * fields that are never null. A shorter constructor fills those account fields with defaults, and
 * an extension reads the email confirmation flag, also accepting a null user.
 */
package com.torletor.platform.entity.user

import java.util.Date

data class User(
    val avatar: String?,
    val cardNumber: String?,
    val login: String?,
    val name: String?,
    val surname: String?,
    val sexId: Int?,
    val birthDate: Date?,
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
    val communicationConsents: CommunicationConsents
) {
    /**
     * Takes only the twelve nullable profile fields; the rest become an empty string, false, an
     * empty list and a consent object with every flag null.
     */
    constructor(
        avatar: String?,
        cardNumber: String?,
        login: String?,
        name: String?,
        surname: String?,
        sexId: Int?,
        birthDate: Date?,
        birthday: String?,
        email: String?,
        emailConfirmed: Int?,
        phone: String?,
        phoneConfirmed: Int?
    ) : this(
        avatar = avatar,
        cardNumber = cardNumber,
        login = login,
        name = name,
        surname = surname,
        sexId = sexId,
        birthDate = birthDate,
        birthday = birthday,
        email = email,
        emailConfirmed = emailConfirmed,
        phone = phone,
        phoneConfirmed = phoneConfirmed,
        crmClientNumber = "",
        suppressPaperReceipt = false,
        suppressPaperCoupon = false,
        appPushes = false,
        segments = emptyList(),
        communicationConsents = CommunicationConsents()
    )
}

/**
 * Only the exact value 1 counts: a null user, null flag, 0 or 2 all return false.
 */
fun User?.isEmailConfirmed(): Boolean {
    return this?.emailConfirmed == 1
}
