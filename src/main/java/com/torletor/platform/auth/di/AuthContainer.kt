/*
 * Builds the auth feature's component from AuthDependencies and exposes it as AuthApi through a
 * DoubleCheckContainer, binding the dependencies and one instance of each module into the builder.
 */
package com.torletor.platform.auth.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.auth.AuthApi
import com.torletor.platform.auth.di.agreements.AgreementsModule
import com.torletor.platform.auth.di.confirmcall.ConfirmPhoneCallModule
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionModule
import com.torletor.platform.auth.di.phone.EnterPhoneModule
import com.torletor.platform.auth.di.sms.EnterSmsModule
import com.torletor.platform.auth.di.social.SocialAuthModule

/**
 * Each run of this lambda constructs new module instances, all with no-argument constructors, so
 * two builds share only what the dependencies object supplies.
 */
object AuthContainer : DoubleCheckContainer<AuthApi, AuthDependencies>(
    { dependencies ->
        DaggerAuthComponent.builder()
            .bindDependencies(dependencies)
            .authFeatureModule(AuthFeatureModule())
            .enterPhoneModule(EnterPhoneModule())
            .enterSmsModule(EnterSmsModule())
            .confirmPhoneCallModule(ConfirmPhoneCallModule())
            .authMethodSelectionModule(AuthMethodSelectionModule())
            .socialAuthModule(SocialAuthModule())
            .agreementsModule(AgreementsModule())
            .build()
    },
)
