/*
 * Declares the factory that builds the Dagger soft-update subcomponent, which supplies the view
 * model.
 */
package com.torletor.platform.inappupdate.soft

import com.torletor.platform.inappupdate.di.`DaggerInAppUpdateComponent$SoftUpdateSubComponentImpl`

interface SoftUpdateComponent {
    interface Factory {
        fun create(): `DaggerInAppUpdateComponent$SoftUpdateSubComponentImpl`
    }
}
