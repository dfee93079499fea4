/*
 * Declares the Dagger component for the receive-method feature. Dagger implements ReceiveMethodApi
 * by combining the bindings of the listed modules with every getter of ReceiveMethodDependencies,
 * which must be supplied when the component is built.
 */
package com.torletor.platform.receivemethod.di

import com.torletor.platform.receivemethod.ReceiveMethodApi
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule
import com.torletor.platform.receivemethod.di.search.stores.SearchStoresModule
import dagger.Component

/**
 * If a module and a dependency getter both bind the same type, Dagger reports a duplicate binding.
 */
@Component(
    modules = [
        EditAddressModule::class,
        MyAddressesModule::class,
        ReceiveMethodRepositoryModule::class,
        SelectOnMapModule::class,
        SearchAddressModule::class,
        SearchStoresModule::class,
    ],
    dependencies = [ReceiveMethodDependencies::class]
)
abstract class ReceiveMethodComponent : ReceiveMethodApi
