/*
 * Defines the factory that ErrorScreenViewModelFactory calls to get a subcomponent.
 */
package com.lansatec.core.error.android.di

interface ErrorScreenViewModelComponent {

    interface Factory {

        fun create(): `DaggerErrorScreenComponent$ErrorScreenSubComponentImpl`
    }
}
