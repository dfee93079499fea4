/*
 * Supplies the auth method-selection screen's Dagger bindings, each derived from the shared
 * AuthDependencies. The middleware Dependencies object wraps AuthDependencies and the Router, and
 * the web-agreement opener is built on that object rather than on the router directly. Both the
 * social session finalizer and the passport-login starter call startLogin on the same passport
 * session issuer.
 */
package com.torletor.platform.auth.di.methodselection

import com.torletor.platform.auth.AuthCommand
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.methodselection.AuthMethodSelectionComponent
import com.torletor.platform.auth.methodselection.SocialSessionFinalizerImpl
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides

class AuthMethodSelectionModule {

    interface AuthMethodSelectionSubComponent {

        interface Factory : AuthMethodSelectionComponent.Factory
    }

    @Module
    class AuthMethodSelectionInteractorModule {

        /**
         * Wraps the two injected values in an anonymous object holding their references, so
         * bindings that need both take a single parameter.
         */
        @Provides
        fun provideMiddlewareDependencies(
            authDependencies: AuthDependencies,
            router: Router
        ): AuthMethodSelectionMiddlewareSetCreator.Dependencies =
            object : AuthMethodSelectionMiddlewareSetCreator.Dependencies {
                override val authDependencies: AuthDependencies = authDependencies
                override val router: Router = router
            }

        // Reloads the user after a social login and marks the login moment for analytics
        @Provides
        fun provideSocialSessionFinalizer(
            authDependencies: AuthDependencies,
        ): SocialSessionFinalizer =
            SocialSessionFinalizerImpl(
                { authDependencies.passportSession.issuer.startLogin() },
                authDependencies.socialAccessTokenWriter,
                authDependencies.socialPassportAccepted,
                { authDependencies.userRepository.loadUser(true) },
                authDependencies.authAnalytics::markLoggedJustNow
            )

        /**
         * Each call of the returned function routes one OpenWeb command with a null third
         * argument, so callers can navigate without holding the router.
         */
        @Provides
        fun provideOpenWebAgreement(
            dependencies: AuthMethodSelectionMiddlewareSetCreator.Dependencies
        ): (url: String, title: String) -> Unit = { url, title ->
            dependencies.router.navigate(
                AuthCommand.OpenWeb(url, title, null)
            )
        }

        /**
         * The lambda's type is inferred, and startLogin runs on every invocation rather than once
         * when provided.
         */
        @Provides
        fun provideStartPassportLogin(
            dependencies: AuthDependencies
        ) = {
            dependencies.passportSession.issuer.startLogin()
        }
    }
}
