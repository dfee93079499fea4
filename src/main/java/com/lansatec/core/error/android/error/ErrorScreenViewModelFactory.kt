/*
 * Builds an ErrorScreenViewModel from a subcomponent obtained on each call. It pulls the
 * dependencies out of that component. It wires an analytics middleware and a store-navigation
 * middleware into an interactor. It pairs the interactor with a mapper built from the toggles and
 * the app version.
 */
package com.lansatec.core.error.android.error

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lansatec.core.error.android.di.ErrorScreenViewModelComponent
import com.lansatec.core.error.android.mvi.ErrorScreenAnalyticsMiddleware
import com.lansatec.core.error.android.mvi.ErrorScreenInteractorImpl
import com.lansatec.core.error.android.mvi.ErrorScreenNavigationMiddleware

internal class ErrorScreenViewModelFactory(
    private val factory: ErrorScreenViewModelComponent.Factory
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds an ErrorScreenViewModel; the unchecked cast does not
     * check T inside create, so asking for another ViewModel type fails only where the caller uses
     * the result.
     */
    @Suppress("UnsafeCast", "UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Called anew on every create, so each ViewModel is wired from whatever this call returns.
        val errorScreenComponent = factory.create()
        val errorScreenComponentImpl = errorScreenComponent.errorScreenComponentImpl
        val errorScreenDependencies = errorScreenComponentImpl.errorScreenDependencies
        val errorAnalytics = errorScreenDependencies.errorAnalytics
        val currentScreenNameProvider = errorScreenDependencies.currentScreenNameProvider
        val appErrorShownFactory = errorScreenDependencies.appErrorShownFactory
        // Gets the analytics service, the screen-name provider and the event factory, all taken
        // from the same dependencies object.
        val errorScreenMiddleware = ErrorScreenAnalyticsMiddleware(
            errorAnalytics,
            currentScreenNameProvider,
            appErrorShownFactory
        )
        val navigation = errorScreenDependencies.toStoreNavigation
        val errorScreenNavigationMiddleware = ErrorScreenNavigationMiddleware(
            navigation
        )
        // Both middlewares go to the interactor in one set, together with the dispatchers and the
        // logger.
        return ErrorScreenViewModel(
            interactor = ErrorScreenInteractorImpl(
                setOf(errorScreenMiddleware, errorScreenNavigationMiddleware),
                errorScreenDependencies.dispatchers,
                errorScreenDependencies.logger
            ),
            stateToViewStateMapper = ErrorScreenStateToViewStateMapper(
                errorScreenComponentImpl.errorScreenDependencies.togglesRepository,
                errorScreenComponentImpl.errorScreenDependencies.appVersion
            )
        ) as T
    }
}
