/*
 * Declares the factory that builds the home subcomponent from the page arguments.
 */
package com.torletor.platform.main.home

import com.torletor.platform.main.di.`DaggerMainComponent$HomeSubComponentImpl` as HomeSubComponentImpl

interface HomeComponent {
    interface Factory {
        fun create(
            arguments: HomePageArguments,
        ): HomeSubComponentImpl
    }
}
