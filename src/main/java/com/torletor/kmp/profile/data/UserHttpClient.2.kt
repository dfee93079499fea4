package com.torletor.kmp.profile.data

import com.gateway.api.v1.UserProfile
import com.gateway.api.v1.UserProfileConsent
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.ProfileResult
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Маппинг [UserProfile] в [ProfileAccount] и [UserProfileConsent] в [ProfileConsents], а также
 * мэппинг [GatewayResult] в [ProfileResult].
 */

internal val USER_GATEWAY_JSON: Json = Json { ignoreUnknownKeys = true; explicitNulls = false }

internal fun UserProfile.toProfileAccount(): ProfileAccount {
    // Matching ignores case. Any other value, including an empty string, maps to 0.
    val sexCode = when (this.sex.lowercase()) {
        "m" -> 1
        "f" -> 2
        else -> 0
    }
    // Only brackets and hyphens are stripped from the phone, so "(12)3-4" becomes "1234" while
    // spaces and a plus sign stay. A blank age limit becomes null.
    return ProfileAccount(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        emailConfirmed = this.emailConfirmed == true,
        gender = sexCode,
        phone = this.cellularPhone.replace("(", "").replace(")", "").replace("-", ""),
        birthDate = this.birthDate,
        avatarFileId = this.avatar,
        buyerId = this.buyerId.toString(),
        adultAgeLimit = this.adultAgeVerifiedBy?.max?.takeIf { it.isNotBlank() },
        communicationConsents = this.communicationConsents.toProfileConsents(),
    )
}

/**
 * The receipt and promo code flags invert the paper flags, so paper false means electronic true. A
 * null paper flag stays null.
 */
internal fun UserProfileConsent.toProfileConsents(): ProfileConsents = ProfileConsents(
    serviceMessages = this.service?.push,
    promotions = this.advertising?.push,
    promotionalEmail = this.advertising?.email,
    promotionalSms = this.advertising?.sms,
    surveysAndPolls = this.surveys?.push,
    surveysAndPollsEmail = this.surveys?.email,
    surveysAndPollsSms = this.surveys?.sms,
    electronicReceipts = this.paperReceipt?.not(),
    electronicPromoCodes = this.paperCoupon?.not(),
)

/** Структурно переводит [GatewayResult] в [ProfileResult] без парсинга сообщений об ошибках. */
internal fun <T, R> GatewayResult<T>.toProfileResult(map: (T) -> R): ProfileResult<R> = when (this) {
    is GatewayResult.Success -> ProfileResult(value = map(value))
    is GatewayResult.BlockedByWaf ->
        ProfileResult(error = ProfileFailure(null, "", ProfileFailureReason.WAF))
    is GatewayResult.Unauthorized ->
        ProfileResult(error = ProfileFailure(null, "", ProfileFailureReason.UNKNOWN))
    is GatewayResult.Undecodable ->
        ProfileResult(error = ProfileFailure(cause.message, "", ProfileFailureReason.UNKNOWN))
    is GatewayResult.Failed -> when (reason) {
        NetworkFailureReason.TIMEOUT ->
            ProfileResult(error = ProfileFailure(cause?.message, "", ProfileFailureReason.TIMEOUT))
        NetworkFailureReason.NO_CONNECTION ->
            ProfileResult(error = ProfileFailure(cause?.message, "", ProfileFailureReason.NO_CONNECTION))
        // Both reasons collapse to UNKNOWN and keep only the cause message.
        NetworkFailureReason.NO_RESPONSE, NetworkFailureReason.UNREADABLE ->
            ProfileResult(error = ProfileFailure(cause?.message, "", ProfileFailureReason.UNKNOWN))
    }
    is GatewayResult.HttpError -> {
        // Exhaustive over NetworkFault, so a new fault kind will not compile until it is mapped
        // here.
        val failure = when (val fault = this.fault) {
            is NetworkFault.Gateway -> {
                val model = fault.fault
                // The message takes priority, and errorDescription is used only when it is null.
                ProfileFailure(model.message ?: model.errorDescription, model.code, ProfileFailureReason.SERVER)
            }
            is NetworkFault.Monolith -> {
                val model = fault.fault
                // The numeric code becomes text so both server fault kinds fill the same string
                // code field.
                ProfileFailure(model.message, model.code.toString(), ProfileFailureReason.SERVER)
            }
            is NetworkFault.Unauthorized ->
                ProfileFailure(fault.message, "", ProfileFailureReason.SERVER)
            // Yields the same WAF reason as the top-level BlockedByWaf result.
            NetworkFault.BlockedByWaf ->
                ProfileFailure(null, "", ProfileFailureReason.WAF)
            NetworkFault.BadRequest, NetworkFault.NoResponse, NetworkFault.Unreadable ->
                ProfileFailure(null, "", ProfileFailureReason.UNKNOWN)
        }
        ProfileResult(error = failure)
    }
}

/** Штамп сессии в формате "yyyy-MM-dd HH:mm:ss"; по умолчанию в текущем часовом поясе системы. */
@OptIn(ExperimentalTime::class)
internal fun Instant.toSessionStamp(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    val dateTime = this.toLocalDateTime(timeZone)
    // Month ordinals start at 0, hence plus one. Every field is zero-padded, so ordinal 0 and hour
    // 9 print as "01" and "09".
    return "${dateTime.year.toString().padStart(4, '0')}" +
        "-${dateTime.month.ordinal.plus(1).toString().padStart(2, '0')}" +
        "-${dateTime.day.toString().padStart(2, '0')}" +
        " ${dateTime.hour.toString().padStart(2, '0')}" +
        ":${dateTime.minute.toString().padStart(2, '0')}" +
        ":${dateTime.second.toString().padStart(2, '0')}"
}
