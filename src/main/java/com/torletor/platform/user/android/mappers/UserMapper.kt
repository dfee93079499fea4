/*
 * Maps an openapi UserProfile into the app's User entity and normalises fields along the way. The
 * buyer id fills both the card number and the login, the sex code becomes a numeric id, the birth
 * date is parsed into a Date at the start of that day in the device time zone, and nullable flags
 * default to false or 0.
 */
package com.torletor.platform.user.android.mappers

import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.entity.user.User
import org.openapitools.client.models.UserProfile
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Pattern for birth dates such as 1990-05-17.
 */
val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

fun UserProfile.mapUserProfileToUser(): User {
    // The sex code is matched case-insensitively, so "M" maps to 1, "f" maps to 2 and anything
    // else maps to 0. In the phone number only parentheses and hyphens are stripped, so
    // "+1(555)123-45-67" becomes "+15551234567" while spaces stay.
    return User(
        avatar = avatar,
        cardNumber = buyerId.toString(),
        login = buyerId.toString(),
        name = firstName,
        surname = lastName,
        sexId = when (sex.lowercase()) {
            "m" -> 1
            "f" -> 2
            else -> 0
        },
        birthday = String.format(
            birthDate,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        ),
        birthDate = if (birthDate.isNotEmpty()) {
            // A non-empty value in another layout, such as "17.05.1990", fails to parse and gives
            // a null birthDate. An empty value gives null without any parsing. Because the system
            // default zone is used, the same date maps to different instants on devices in
            // different time zones.
            try {
                LocalDate.parse(birthDate, DATE_FORMATTER)
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
                    .let { instant -> Date.from(instant) }
            } catch (e: DateTimeParseException) {
                null
            }
        } else null,
        email = email,
        emailConfirmed = if (emailConfirmed ?: false) 1 else 0,
        phone = this.cellularPhone
            .replace(oldValue = "(", newValue = "")
            .replace(oldValue = ")", newValue = "")
            .replace(oldValue = "-", newValue = ""),
        phoneConfirmed = if (cellularPhoneConfirmed ?: false) 1 else 0,
        crmClientNumber = crmClientNumber,
        suppressPaperReceipt = suppressPaperReceipt ?: false,
        suppressPaperCoupon = suppressPaperCoupon ?: false,
        appPushes = consentPreferences.appPushes ?: false,
        segments = segments ?: emptyList(),
        communicationConsents = CommunicationConsents(
            communicationConsents.service?.push ?: false,
            communicationConsents.advertising?.push ?: false,
            communicationConsents.advertising?.email ?: false,
            communicationConsents.advertising?.sms ?: false,
            communicationConsents.surveys?.push ?: false,
            communicationConsents.surveys?.email ?: false,
            communicationConsents.surveys?.sms ?: false,
            // Paper receipt and coupon flags are inverted; a missing value stays missing
            communicationConsents.paperReceipt?.not(),
            communicationConsents.paperCoupon?.not()
        )
    )
}
