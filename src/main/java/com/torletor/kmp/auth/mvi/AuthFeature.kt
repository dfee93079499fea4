/*
 * Declares a factory for auth screen models: phone entry, SMS code entry, phone-call confirmation
 * and method selection. Each factory takes that screen's config plus a set of middlewares typed to
 * its effects and state. The SMS and call screens take the same session finalizer type, and the
 * call screen also takes a session invalidator. Method selection has a throwing default, so an
 * implementation supports it only by overriding it.
 */
package com.torletor.kmp.auth.mvi

import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallModel
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneConfig
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneModel
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneState
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.entersms.mvi.EnterSmsModel
import com.torletor.kmp.auth.entersms.mvi.EnterSmsState
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionConfig
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallSessionInvalidatorImpl
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialBrowserHandoff
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialCallbacks
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl

interface AuthFeature {
    fun createEnterPhone(
        config: EnterPhoneConfig,
        middlewares: Set<Middleware<EnterPhoneEffect, EnterPhoneState>>,
    ): EnterPhoneModel

    fun createEnterSms(
        config: EnterSmsConfig,
        sessionFinalizer: EnterSmsSessionFinalizerImpl,
        extraMiddlewares: Set<Middleware<EnterSmsEffect, EnterSmsState>>,
    ): EnterSmsModel

    fun createConfirmPhoneCall(
        config: ConfirmPhoneCallConfig,
        sessionFinalizer: EnterSmsSessionFinalizerImpl,
        sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
        middlewares: Set<Middleware<ConfirmPhoneCallEffect, ConfirmPhoneCallState>>,
    ): ConfirmPhoneCallModel

    /**
     * Calling this on an implementation that does not override it fails at runtime with
     * UnsupportedOperationException. The returned model uses MethodSelectionState as both its
     * first and third type arguments.
     */
    fun createMethodSelection(
        config: MethodSelectionConfig,
        browserHandoff: AndroidSocialBrowserHandoff,
        callbacks: AndroidSocialCallbacks,
        finalizer: SocialSessionFinalizer,
        platformMiddleware: Set<Middleware<MethodSelectionEffect, MethodSelectionState>>,
    ): ScreenModel<MethodSelectionState, MethodSelectionEffect, MethodSelectionState> =
        throw UnsupportedOperationException("Browser handoff не поддерживается этой реализацией AuthFeature")

    /**
     * Has no default, so every implementation must define it.
     */
    fun close()
}
