/*
 * Converts repository profile data into the app's `User` and `ActiveSession` entities. `toUser`
 * starts from the existing `User` when one is given, or else builds a new one. It then overwrites
 * the profile fields through `copy`, so both paths end with the account's values. Fields that
 * `copy` does not name, such as `cardNumber` and `phoneConfirmed`, keep the existing user's
 * values.
 */
package com.torletor.platform.profile.mydata.mapper

import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileSession
import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.entity.user.User
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Consent flags that are null become false, while `emailReceiptEnabled` and `couponEnabled` pass
 * through unchanged. The raw `birthday` string is always taken from the account, even when parsing
 * it fails.
 */
internal fun ProfileAccount.toUser(user: User?): User {
    // "2001-03-09" parses to a Date at local midnight. A blank or unparseable value falls back to
    // the existing user's `birthDate`, or to null when there is no user.
    val birthDate: Date? = birthday.takeIf { it.isNotBlank() }?.let {
        try {
            // A fresh formatter per call means no instance is shared between threads.
            // `SimpleDateFormat` is lenient by default, so "2001-13-01" rolls over to January 2002
            // instead of failing.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)
        } catch (e: ParseException) {
            // Returning null here lets the elvis below supply the fallback date.
            null
        }
    } ?: user?.birthDate
    // With no existing user and a blank `buyerId`, the constructor's login is replaced by
    // `user?.login`, which is null.
    return (
        user ?: User(
            avatar = avatar,
            cardNumber = null,
            login = buyerId,
            name = firstName,
            surname = lastName,
            sexId = sexId,
            birthDate = birthDate,
            birthday = birthday,
            email = email,
            emailConfirmed = if (emailConfirmed) 1 else 0,
            phone = phone,
            phoneConfirmed = null,
        )
    ).copy(
        avatar = avatar,
        // A blank buyer id keeps the previously known login
        login = if (buyerId.isBlank()) user?.login else buyerId,
        name = firstName,
        surname = lastName,
        sexId = sexId,
        birthDate = birthDate,
        birthday = birthday,
        email = email,
        emailConfirmed = if (emailConfirmed) 1 else 0,
        phone = phone,
        communicationConsents = CommunicationConsents(
            isOrderPushEnabled = consents.orderPush ?: false,
            isPromoPushEnabled = consents.promoPush ?: false,
            isPromoEmailEnabled = consents.promoEmail ?: false,
            isPromoSmsEnabled = consents.promoSms ?: false,
            isSurveyPushEnabled = consents.surveyPush ?: false,
            isSurveyEmailEnabled = consents.surveyEmail ?: false,
            isSurveySmsEnabled = consents.surveySms ?: false,
            isEmailReceiptEnabled = consents.emailReceiptEnabled,
            isCouponEnabled = consents.couponEnabled,
        ),
    )
}

/**
 * The first argument is always blank and `deviceType` is fixed at 0; the other fields are copied
 * from the session.
 */
internal fun ProfileSession.toActiveSession() = ActiveSession(
    "",
    created = created,
    updated = updated,
    deviceType = 0,
    deviceId = deviceId,
    guid = guid,
    ip = ip,
)
