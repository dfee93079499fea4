/*
 * Feature container for the store autodetection API; its lambda builds the Dagger component
 * implementation from the supplied dependencies.
 */
package com.torletor.platform.storeautodetection.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.storeautodetection.StoreAutodetectionApi

object StoreAutodetectionContainer : DoubleCheckContainer<
    StoreAutodetectionApi,
    StoreAutodetectionDependencies,
    >(
    { `DaggerStoreAutodetectionComponent$StoreAutodetectionComponentImpl`(it) },
)
