/*
 * Groups a brand's mailing text kind, registration source and one-time startup logout flag.
 */
package com.torletor.platform.application.type.brand

public data class AuthBrandConfig(
    val advertisingMailingTextType: AdvertisingMailingTextType,
    val registrationApiSource: RegistrationApiSource,
    val performsStartupForceLogoutOnce: Boolean,
)
