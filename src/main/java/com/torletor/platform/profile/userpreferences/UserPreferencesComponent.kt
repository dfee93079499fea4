/*
 * A feature-scoped Dagger subcomponent that installs UserPreferencesModule, and its factory
 * returns the generated implementation type rather than this interface.
 */
package com.torletor.platform.profile.userpreferences

import com.torletor.platform.profile.di.`DaggerProfileComponent$UserPreferencesSubComponentImpl`
import com.torletor.platform.profile.di.FeatureScope
import com.torletor.platform.profile.di.userpreferences.UserPreferencesModule
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [UserPreferencesModule::class])
interface UserPreferencesComponent {

    @Subcomponent.Factory
    interface Factory {

        fun create(): `DaggerProfileComponent$UserPreferencesSubComponentImpl`

    }

}
