package com.torletor.platform.profile.di.session

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Module that provides session ViewModel dependency.
 */
@Module
internal class SessionModule {

    /**
     * Module that provides ViewModel and dependencies.
     */
    @Module
    class SessionSubModule {
        /**
         * Returns [SessionViewModel].
         */
        @Provides
        fun provideSessionViewModel(
            @Named("sessionFeatureInteractorName")
            interactor: FeatureInteractor<
                SessionState,
                SessionEvent,
                SessionAction,
                SessionNews>
        ): SessionViewModel {
            // The @Named qualifier must match provideSessionInteractor exactly, or Dagger cannot
            // resolve the interactor.
            return SessionViewModel(interactor)
        }

        /**
         * Returns named [FeatureInteractor].
         */
        @Provides
        @Named("sessionFeatureInteractorName")
        fun provideSessionInteractor(repository: SessionRepository):
            FeatureInteractor<SessionState, SessionEvent, SessionAction, SessionNews> {
            // Unscoped, so each injection point gets its own SessionInteractor.
            return SessionInteractor(
                repository
            )
        }
    }
}
