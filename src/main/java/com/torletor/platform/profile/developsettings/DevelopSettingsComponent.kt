/*
 * Factory contract that creates the develop-settings subcomponent implementation, from which the
 * view model factory takes its model.
 */
package com.torletor.platform.profile.developsettings

import com.torletor.platform.profile.di.`DaggerProfileComponent$DevelopSettingsSubComponentImpl`

interface DevelopSettingsComponent {

    interface Factory {
        fun create(): `DaggerProfileComponent$DevelopSettingsSubComponentImpl`
    }
}
