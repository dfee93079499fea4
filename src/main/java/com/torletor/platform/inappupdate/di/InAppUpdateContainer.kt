/*
 * Creates the in-app update API by passing the supplied dependencies to the Dagger component
 * builder, with the container deciding when the lambda runs.
 */
package com.torletor.platform.inappupdate.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.inappupdate.InAppUpdateApi

object InAppUpdateContainer : DoubleCheckContainer<InAppUpdateApi, InAppUpdateDependencies>({
    DaggerInAppUpdateComponent.builder()
        .dependencies(it)
        .build()
})
