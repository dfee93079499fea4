/*
 * Holds the factory that builds ReceiveMethodComponent from the supplied ReceiveMethodDependencies
 * and returns it as ReceiveMethodApi.
 */
package com.torletor.platform.receivemethod.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.receivemethod.ReceiveMethodApi

object ReceiveMethodContainer :
    DoubleCheckContainer<ReceiveMethodApi, ReceiveMethodDependencies>({ dependencies ->
        DaggerReceiveMethodComponent
            .builder()
            .dependencies(dependencies)
            .build()
    })
