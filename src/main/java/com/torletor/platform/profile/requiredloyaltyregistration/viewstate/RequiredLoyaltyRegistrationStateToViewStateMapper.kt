/*
 * Maps the registration MVI state to the screen's view state. It parses the ISO birthday into
 * epoch millis and a dd.MM.yyyy label, both using the system zone, and reformats 11-digit phones
 * that start with 7.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.viewstate

import com.lansatec.core.ui.phone.PhoneFormatter
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val BIRTHDAY_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy")

fun RequiredLoyaltyRegistrationState.toViewState(): RequiredLoyaltyRegistrationViewState {
    // A missing or unparseable birthday gives null instead of throwing. For example, "1990-05-17"
    // becomes local midnight of that day in millis.
    val birthdayMillis = birthday?.let { date ->
        runCatching {
            LocalDate.parse(date)
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        }.getOrNull()
    }
    // For example, "+7 (912) 345-67-89" reduces to "79123456789", so the formatter gets
    // "9123456789". Any other digit pattern keeps the raw phone unchanged.
    val displayPhone = phone.filter(Char::isDigit).let { digits ->
        if (digits.length == 11 && digits.startsWith("7")) {
            PhoneFormatter.formatPhone(digits.takeLast(10), false)
        } else {
            phone
        }
    }
    // formattedBirthday is derived from birthdayMillis, so the two are null together.
    return RequiredLoyaltyRegistrationViewState(
        phone = displayPhone,
        firstName = firstName,
        birthdayMillis = birthdayMillis,
        formattedBirthday = birthdayMillis?.let { millis ->
            Instant.ofEpochMilli(millis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .format(BIRTHDAY_FORMAT)
        },
        sexId = sexId,
        isSaving = isSaving,
        checkFailed = checkFailed,
        checkPending = checkPending,
        isChecking = isChecking,
    )
}
