/*
 * Resolves authentication settings for an application type through an exhaustive when, which
 * builds a new AuthBrandConfig on each call. A new ApplicationType constant will not compile until
 * it gets a branch here. Only LENTA and UTKONOS have their own registration source, and every
 * other type registers through OMNI_APP. The mailing text kind usually matches the brand.
 */
@file:JvmName("AuthBrandConfigKt")

package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.ApplicationType.LENTA
import com.torletor.platform.application.type.ApplicationType.MONETKA
import com.torletor.platform.application.type.ApplicationType.OBI
import com.torletor.platform.application.type.ApplicationType.REMI
import com.torletor.platform.application.type.ApplicationType.RETAIL
import com.torletor.platform.application.type.ApplicationType.RETAIL_REVIZOR
import com.torletor.platform.application.type.ApplicationType.ULYBKA_RADUGI
import com.torletor.platform.application.type.ApplicationType.UTKONOS

public fun resolveAuthBrandConfig(type: ApplicationType): AuthBrandConfig =
    when (type) {
        // LENTA uses its own mailing text with its own registration source and never forces a
        // logout at startup.
        LENTA ->
            AuthBrandConfig(
                advertisingMailingTextType = AdvertisingMailingTextType.LENTA,
                registrationApiSource = RegistrationApiSource.LENTA_ONLINE_APP,
                performsStartupForceLogoutOnce = false,
            )
        // This is the only branch that sets performsStartupForceLogoutOnce to true, so any caller
        // reading that flag gets true for UTKONOS alone.
        UTKONOS ->
            AuthBrandConfig(
                advertisingMailingTextType = AdvertisingMailingTextType.UTKONOS,
                registrationApiSource = RegistrationApiSource.UTKONOS_APP,
                performsStartupForceLogoutOnce = true,
            )
        // Both RETAIL variants borrow the LENTA mailing text but register through OMNI_APP. Their
        // config therefore differs from LENTA's only in registrationApiSource.
        RETAIL,
        RETAIL_REVIZOR,
        ->
            AuthBrandConfig(
                advertisingMailingTextType = AdvertisingMailingTextType.LENTA,
                registrationApiSource = RegistrationApiSource.OMNI_APP,
                performsStartupForceLogoutOnce = false,
            )
        // From here to the end, each brand keeps its own mailing text on the shared OMNI_APP
        // source, with the startup logout off.
        MONETKA ->
            AuthBrandConfig(
                advertisingMailingTextType = AdvertisingMailingTextType.MONETKA,
                registrationApiSource = RegistrationApiSource.OMNI_APP,
                performsStartupForceLogoutOnce = false,
            )
        OBI ->
            AuthBrandConfig(
                advertisingMailingTextType = AdvertisingMailingTextType.OBI,
                registrationApiSource = RegistrationApiSource.OMNI_APP,
                performsStartupForceLogoutOnce = false,
            )
        REMI ->
            AuthBrandConfig(
                advertisingMailingTextType = AdvertisingMailingTextType.REMI,
                registrationApiSource = RegistrationApiSource.OMNI_APP,
                performsStartupForceLogoutOnce = false,
            )
        ULYBKA_RADUGI ->
            AuthBrandConfig(
                advertisingMailingTextType = AdvertisingMailingTextType.ULYBKA_RADUGI,
                registrationApiSource = RegistrationApiSource.OMNI_APP,
                performsStartupForceLogoutOnce = false,
            )
    }
