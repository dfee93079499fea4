/*
 * Declares what the method-selection middleware needs to be built: the shared auth dependencies
 * and the navigation router.
 */
package com.torletor.platform.auth.di.methodselection

import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.navigation.Router

class AuthMethodSelectionMiddlewareSetCreator {

    interface Dependencies {

        val authDependencies: AuthDependencies

        val router: Router
    }
}
