/*
 * Declares a single-method factory that turns screen arguments into the generated Dagger
 * subcomponent, which the fragment hands to its view model factory.
 */
package com.torletor.platform.forgottenitems

import com.torletor.platform.forgottenitems.di.DaggerForgottenItemsComponent

interface ForgottenItemsComponent {
    fun interface Factory {
        fun create(
            arguments: ForgottenItemsArguments,
        ): DaggerForgottenItemsComponent.ForgottenItemsSubComponentImpl
    }
}
