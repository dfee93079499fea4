/*
 * Holds the error screen component, built by a lambda that pairs the supplied dependencies with a
 * new ErrorScreenModule.
 */
package com.lansatec.core.error.android.di

import com.lansatec.feature.api.DoubleCheckContainer

object ErrorScreenContainer : DoubleCheckContainer<ErrorScreenApi, ErrorScreenDependencies>(
    { dependencies ->
        `DaggerErrorScreenComponent$ErrorScreenComponentImpl`(
            ErrorScreenModule(),
            dependencies
        )
    }
)
