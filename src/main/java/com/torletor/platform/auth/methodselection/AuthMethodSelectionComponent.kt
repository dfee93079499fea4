/*
 * Declares a factory that builds the concrete method-selection subcomponent, a nested class of the
 * Dagger auth component, from arguments.
 */
package com.torletor.platform.auth.methodselection

import com.torletor.platform.auth.di.`DaggerAuthComponent$AuthMethodSelectionSubComponentImpl` as AuthMethodSelectionSubComponentImpl

interface AuthMethodSelectionComponent {
    interface Factory {
        fun create(arguments: AuthMethodSelectionArguments): AuthMethodSelectionSubComponentImpl
    }
}
