/*
 * Declares the factory that creates the hard update subcomponent. The view model factory calls
 * create once for each view model it builds.
 */
package com.torletor.platform.inappupdate.hardupdate

import com.torletor.platform.inappupdate.di.DaggerInAppUpdateComponent
import com.torletor.platform.inappupdate.di.`DaggerInAppUpdateComponent$HardUpdateSubComponentImpl`

interface HardUpdateComponent {

    interface Factory {

        fun create(): `DaggerInAppUpdateComponent$HardUpdateSubComponentImpl`
    }
}
