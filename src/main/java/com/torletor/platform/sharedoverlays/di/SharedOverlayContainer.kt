/*
 * Exposes AdultApi by handing DoubleCheckContainer a lambda that builds the Dagger shared overlay
 * component from the given SharedOverlayDependencies.
 */
package com.torletor.platform.sharedoverlays.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.sharedoverlays.adult.AdultApi

object SharedOverlayContainer :
    DoubleCheckContainer<AdultApi, SharedOverlayDependencies>(
        { dependencies ->
            DaggerSharedOverlayComponent.factory()
                .create(dependencies)
        }
    )
