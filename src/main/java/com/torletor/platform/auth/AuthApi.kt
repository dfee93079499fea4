/*
 * Exposes, as a Component, the factories that build each auth screen's component: agreements,
 * method selection, SMS entry, phone entry and phone-call confirmation.
 */
package com.torletor.platform.auth

import com.lansatec.feature.api.Component
import com.torletor.platform.auth.agreements.AgreementsComponent
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallComponent
import com.torletor.platform.auth.methodselection.AuthMethodSelectionComponent
import com.torletor.platform.auth.phone.EnterPhoneComponent
import com.torletor.platform.auth.sms.EnterSmsComponent

/**
 * Callers take each screen's factory from this one interface.
 */
interface AuthApi : Component {
    val agreementsComponentFactory: AgreementsComponent.Factory
    val authMethodSelectionComponentFactory: AuthMethodSelectionComponent.Factory
    val enterSmsComponentFactory: EnterSmsComponent.Factory
    val enterPhoneComponentFactory: EnterPhoneComponent.Factory
    val confirmPhoneCallComponentFactory: ConfirmPhoneCallComponent.Factory
}
