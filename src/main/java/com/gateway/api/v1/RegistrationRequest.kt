/*
 * Describes the registration request body that kotlinx.serialization reads and writes as JSON,
 * with a nested enum limiting which source strings it accepts.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON must contain every field that has no default; email and infokioskData may be left out and
 * then decode as null, and birthDate is kept as a raw string with no format check here.
 */
@Serializable
data class RegistrationRequest(
    val registrationSource: RegistrationSource,
    val profileFilled: Boolean,
    val lastName: String,
    val firstName: String,
    val birthDate: String,
    val email: String? = null,
    val infokioskData: RegistrationRequestInfokioskData? = null
) {
    @Serializable
    enum class RegistrationSource(val value: String) {
        @SerialName("cabinet") CABINET("cabinet"),
        @SerialName("mobileApp") MOBILE_APP("mobileApp"),
        @SerialName("walletApp") WALLET_APP("walletApp"),
        @SerialName("tablet") TABLET("tablet"),
        @SerialName("kiosk") KIOSK("kiosk"),
        @SerialName("callCenter") CALL_CENTER("callCenter"),
        @SerialName("tsipk") TSIPK("tsipk"),
        @SerialName("lentaOnlineWeb") LENTA_ONLINE_WEB("lentaOnlineWeb"),
        @SerialName("lentaOnlineApp") LENTA_ONLINE_APP("lentaOnlineApp"),
        @SerialName("lentaOnlineAdmin") LENTA_ONLINE_ADMIN("lentaOnlineAdmin"),
        @SerialName("lentaOnlineB2bWeb") LENTA_ONLINE_B2B_WEB("lentaOnlineB2bWeb"),
        @SerialName("omniApp") OMNI_APP("omniApp"),
        @SerialName("omniWeb") OMNI_WEB("omniWeb"),
        @SerialName("utkonosWeb") UTKONOS_WEB("utkonosWeb"),
        @SerialName("utkonosApp") UTKONOS_APP("utkonosApp"),
        @SerialName("lentaMag") LENTA_MAG("lentaMag")
    }
}
