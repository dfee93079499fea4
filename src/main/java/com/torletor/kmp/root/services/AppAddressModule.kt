/*
 * Exposes the root's address services from two places: getters that read the bound address sources
 * on every call, and getters that go through one address component built lazily from the
 * transport, toggles, logger, sources and brand. Sources must be put into sources before the first
 * read of either kind, otherwise bound() throws IllegalStateException. The built component keeps
 * the sources it captured, so after close() only the bound()-based getters fail.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.address.AddressComponent
import com.torletor.kmp.address.AddressSources
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.flow.MutableStateFlow

/** Адреса корня поверх единого хранилища адресов. Адресный компонент поднимается лениво,
 *  при первом обращении, и требует подключённого хранилища. */
class AppAddressModule(
    private val transport: () -> GatewayTransport,
    private val toggles: Toggle,
    private val logger: LentaLogger,
    private val brand: Brand,
) : AppAddresses {

    // Хранилище адресов; пока не подключено -- null.
    @JvmField internal val sources = MutableStateFlow<AddressSources?>(null)

    /** Адресный компонент, поднятый однажды поверх хранилища адресов. */
    internal val component: AddressComponent by lazy { AddressComponent(transport(), toggles, logger, bound(), brand) }

    /**
     * Reads the flow's current value without suspending; a null value throws with the given
     * message.
     */
    private fun bound(): AddressSources = checkNotNull(sources.value) { "Не подключено хранилище адресов" }

    override val coreAddressRepository get() = component.coreAddressRepository
    /**
     * These getters use whatever sources are bound at the moment of the call, not the ones the
     * component captured.
     */
    override val selectedAddressDataSource get() = bound().selectedAddressDataSource
    override val selectedAddressesDataSource get() = bound().selectedAddressesDataSource
    override val deliveryMode get() = bound().deliveryModeState.flow
    override val fulfillment get() = bound().fulfillment
    override val pickupMethodsRepository get() = component.pickupMethodsRepository
    override val service get() = component.service
    override val receiveMethodRepository get() = component.receiveMethodRepository

    internal fun current(): AddressComponent = component

    fun close() {
        sources.value = null
    }
}
