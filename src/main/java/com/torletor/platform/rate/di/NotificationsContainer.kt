/*
 * Holds the rate feature's RateApi, which its lambda builds from RateFeatureModule and supplied
 * RateDependencies.
 */
package com.torletor.platform.rate.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.rate.RateApi

object NotificationsContainer : DoubleCheckContainer<RateApi, RateDependencies>(
    { rateDep ->
        `DaggerRateComponent$RateComponentImpl`(RateFeatureModule(), rateDep)
    }
)
