/*
 * Exposes the feature's RateAppApi through a container whose initializer builds it by passing
 * RateAppDependencies to the generated Dagger component factory.
 */
package com.torletor.platform.rate.app.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.rate.app.RateAppApi

object RateAppContainer : DoubleCheckContainer<RateAppApi, RateAppDependencies>(
    initializer = { dependencies: RateAppDependencies ->
        DaggerRateAppComponent.factory().create(dependencies)
    },
)
