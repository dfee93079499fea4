/*
 * Exposes the feature's ForgottenItemsApi through DoubleCheckContainer, whose initializer feeds
 * the supplied ForgottenItemsDependencies into the generated component builder and returns the
 * built component.
 */
package com.torletor.platform.forgottenitems.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.forgottenitems.ForgottenItemsApi

object ForgottenItemsContainer :
    DoubleCheckContainer<ForgottenItemsApi, ForgottenItemsDependencies>(
        initializer = { dependencies ->
            DaggerForgottenItemsComponent
                .builder()
                .forgottenItemsDependencies(dependencies)
                .build()
        }
    )
