/*
 * Builds the header map for a request from static device values, dynamic values, stored
 * credentials and an optional experiments string, plus two renderings of a single clock reading.
 * The clock and the credentials store are each read once per call. The result is filled in
 * insertion order, so header order follows the put calls. Keys backed by nullable values are added
 * only when a value exists, while the rest are always present, even when empty.
 */
package com.torletor.kmp.network.headers

import com.torletor.kmp.auth.tokens.CredentialsStore
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.format.format

/**
 * Общие заголовки запроса.
 *
 * • AuthToken — всегда пустой; SessionToken — из [CredentialsStore], пустой или отсутствующий → "Null".
 * • Created — `yyyy-MM-dd HH:mm:ss` в Москве (UTC+3).
 * • LocalTime — ISO-время с offset'ом системной таймзоны устройства.
 */

private val MOSCOW = FixedOffsetTimeZone(UtcOffset(hours = 3))

/**
 * This is Moscow wall time with no offset, so 21:30:05 UTC renders as 00:30:05 on the following
 * day.
 */
private val CREATED_FORMAT = LocalDateTime.Format {                          // yyyy-MM-dd HH:mm:ss
    year(); char('-'); monthNumber(); char('-'); day(Padding.ZERO)
    char(' '); hour(); char(':'); minute(); char(':'); second()
}

/**
 * Unlike Created, this appends the device's offset, so the same instant gives different strings on
 * a +03:00 device and a UTC device.
 */
private val LOCAL_TIME_FORMAT = DateTimeComponents.Format {                  // yyyy-MM-dd'T'HH:mm:ss + offset
    year(); char('-'); monthNumber(); char('-'); day(Padding.ZERO)
    char('T'); hour(); char(':'); minute(); char(':'); second()
    offset(UtcOffset.Formats.ISO)
}

@OptIn(ExperimentalTime::class)
internal fun commonHeaders(
    headers: NetworkStaticHeaders,
    dynamicHeaders: NetworkDynamicHeaders,
    store: CredentialsStore,
    experimentsHeader: () -> String?,
    clock: Clock,
    random: Random,
): Map<String, String> {
    // One reading feeds both Created and LocalTime, so the two headers describe the same instant.
    val now = clock.now()
    // Credentials are read once per call, so a later store change shows up only on the next build.
    val creds = store.read()
    return buildMap {
        put("DeviceId", headers.deviceId)
        put("Client", headers.client)
        // Ключ ставится всегда, значение пустое.
        put("AuthToken", "")
        // Пустой или отсутствующий токен → "Null".
        put("SessionToken", creds.sessionToken?.ifEmpty { null } ?: "Null")
        creds.passportAccessToken?.let { put("PassportAccessToken", it) }    // null → ключ не ставится
        put("Created", instantFormatFrom(now))
        put("LocalTime", localTime(now))
        put("RequestId", requestId(random))
        put("X-Retail-Brand", dynamicHeaders.retailBrand)
        put("AdvertisingId", dynamicHeaders.advertisingId)
        put("Att", "3")
        put("MarketingPartnerKey", dynamicHeaders.marketingPartnerKey)
        put("User-Agent", dynamicHeaders.userAgent)
        // Labels are joined with bare commas; an empty list still sets the key, with an empty
        // value.
        put("X-Storefront-Labels", dynamicHeaders.storefrontLabels.joinToString(","))
        put("X-Platform", dynamicHeaders.platform)
        // The supplier is called on every build, and null leaves the Experiments key out.
        experimentsHeader()?.let { put("Experiments", it) }
        dynamicHeaders.adid?.let { put("Adid", it) }
        put("AppStore", headers.appStore)
    }
}

/** "yyyy-MM-dd HH:mm:ss" в Москве (UTC+3). */
@OptIn(ExperimentalTime::class)
private fun instantFormatFrom(instant: Instant): String =
    CREATED_FORMAT.format(instant.toLocalDateTime(MOSCOW))

/** ISO-время с offset'ом системной таймзоны на момент [instant]. */
@OptIn(ExperimentalTime::class)
private fun localTime(instant: Instant): String =
    LOCAL_TIME_FORMAT.format { setDateTimeOffset(instant, TimeZone.currentSystemDefault().offsetAt(instant)) }
