package com.torletor.platform.profile.userpreferences

import com.torletor.platform.profile.di.DaggerProfileComponent.UserPreferencesSubComponentImpl
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [UserPreferencesModule::class])
interface UserPreferencesComponent {

    @Subcomponent.Factory
    interface Factory {

        /**
         * Returns the generated implementation so callers can reach providesViewModelProvider.
         */
        fun create(): UserPreferencesSubComponentImpl

    }

}
