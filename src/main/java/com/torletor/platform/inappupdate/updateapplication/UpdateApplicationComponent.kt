/*
 * Declares a factory that builds the Dagger-generated update-screen subcomponent from given
 * arguments; the view-model factory calls it to reach the view model provider.
 */
package com.torletor.platform.inappupdate.updateapplication

import com.torletor.platform.inappupdate.UpdateApplicationArguments
import com.torletor.platform.inappupdate.di.`DaggerInAppUpdateComponent$UpdateApplicationSubComponentImpl`

interface UpdateApplicationComponent {

    fun interface Factory {
        fun create(
            applicationArguments: UpdateApplicationArguments,
        ): `DaggerInAppUpdateComponent$UpdateApplicationSubComponentImpl`
    }
}
