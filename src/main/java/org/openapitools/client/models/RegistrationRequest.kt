/*
 * Holds a registration request and converts it to and from JSON through kotlinx.serialization,
 * with each SerialName setting the JSON key. The first five properties have no default, so
 * decoding input that lacks any of them fails; email and infokioskData default to null and may be
 * absent. The nested enum limits the registration source to a fixed set of strings. birthDate is a
 * plain string, and this code does not check its format.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Registration request
 */
@Serializable

data class RegistrationRequest (

    @SerialName(value = "registrationSource")
    val registrationSource: RegistrationSource,

    @SerialName(value = "profileFilled")
    val profileFilled: kotlin.Boolean,

    @SerialName(value = "lastName")
    val lastName: kotlin.String,

    @SerialName(value = "firstName")
    val firstName: kotlin.String,

    @SerialName(value = "birthDate")
    val birthDate: kotlin.String,

    @SerialName(value = "email")
    val email: kotlin.String? = null,

    @SerialName(value = "infokioskData")
    val infokioskData: RegistrationRequestInfokioskData? = null

) {

    /**
    * Values: CABINET,MOBILE_APP,WALLET_APP,TABLET,KIOSK,CALL_CENTER,TSIPK,LENTA_ONLINE_WEB,LENTA_ONLINE_APP,LENTA_ONLINE_ADMIN,LENTA_ONLINE_B2B_WEB,OMNI_APP,OMNI_WEB,UTKONOS_WEB,UTKONOS_APP,LENTA_MAG
    */
    @Serializable
    enum class RegistrationSource(val value: kotlin.String){

        /**
         * The JSON string for each constant comes from its SerialName, not from value. Both hold
         * the same text here, so a rename must change both to keep value equal to the string that
         * is sent.
         */
        @SerialName(value = "cabinet") CABINET("cabinet"),
        @SerialName(value = "mobileApp") MOBILE_APP("mobileApp"),
        @SerialName(value = "walletApp") WALLET_APP("walletApp"),
        @SerialName(value = "tablet") TABLET("tablet"),
        @SerialName(value = "kiosk") KIOSK("kiosk"),
        @SerialName(value = "callCenter") CALL_CENTER("callCenter"),
        @SerialName(value = "tsipk") TSIPK("tsipk"),
        @SerialName(value = "lentaOnlineWeb") LENTA_ONLINE_WEB("lentaOnlineWeb"),
        @SerialName(value = "lentaOnlineApp") LENTA_ONLINE_APP("lentaOnlineApp"),
        @SerialName(value = "lentaOnlineAdmin") LENTA_ONLINE_ADMIN("lentaOnlineAdmin"),
        @SerialName(value = "lentaOnlineB2bWeb") LENTA_ONLINE_B2B_WEB("lentaOnlineB2bWeb"),
        @SerialName(value = "omniApp") OMNI_APP("omniApp"),
        @SerialName(value = "omniWeb") OMNI_WEB("omniWeb"),
        @SerialName(value = "utkonosWeb") UTKONOS_WEB("utkonosWeb"),
        @SerialName(value = "utkonosApp") UTKONOS_APP("utkonosApp"),
        @SerialName(value = "lentaMag") LENTA_MAG("lentaMag");

    }

}
