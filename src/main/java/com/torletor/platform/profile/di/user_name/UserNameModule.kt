package com.torletor.platform.profile.di.user_name

import com.torletor.platform.profile.user_name.mvi.UserNameErrorFormatter
import dagger.Module
import dagger.Provides

/**
 * Module that provides ViewModel.
 */
@Module
internal class UserNameModule {

    /**
     * Api module that provides FeatureInteractor.
     */
    @Module
    class MyFeatureInteractorModule {
        /**
         * Returns [FeatureInteractor] that formats snackbar errors with [UserNameErrorFormatter].
         */
        @Provides
        fun providesInteractor(
            errorFormatter: UserNameErrorFormatter
        ): FeatureInteractor<UserNameState, UserNameEvent, UserNameAction, UserNameNews> {
            // The bound reference passes only getSnackbarErrorText, so the interactor depends on
            // that one method, not the whole formatter.
            return UserNameInteractor(errorFormatter::getSnackbarErrorText)
        }
    }
}
