/*
 * Profile state for one user: identity and contact fields, mostly nullable, plus a non-null CRM
 * number, paper receipt and coupon opt-outs, a push flag and a segment list.
 */
package com.torletor.platform.profile.authorized.viewstate

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class UserViewState(
    val avatar: String?,
    val cardNumber: String?,
    val login: String?,
    val name: String?,
    val surname: String?,
    val sexId: Int?,
    val birthDate: String?,
    val birthday: String?,
    val email: String?,
    val emailConfirmed: Boolean?,
    val phone: String?,
    val phoneConfirmed: Boolean?,
    val crmClientNumber: String,
    val suppressPaperReceipt: Boolean,
    val suppressPaperCoupon: Boolean,
    val appPushes: Boolean,
    val segments: ImmutableList<String>
) {
    /**
     * Builds a state from avatar, name, surname and email only: every other nullable field becomes
     * null, crmClientNumber an empty string, all three boolean flags false and segments an empty
     * persistent list.
     */
    constructor(
        avatar: String?,
        name: String?,
        surname: String?,
        email: String?
    ) : this(
        avatar = avatar,
        cardNumber = null,
        login = null,
        name = name,
        surname = surname,
        sexId = null,
        birthDate = null,
        birthday = null,
        email = email,
        emailConfirmed = null,
        phone = null,
        phoneConfirmed = null,
        crmClientNumber = "",
        suppressPaperReceipt = false,
        suppressPaperCoupon = false,
        appPushes = false,
        segments = persistentListOf(),
    )
}
