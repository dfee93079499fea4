/*
 * Ends a user session by resetting token, cart, address, delivery-mode, segment, promocode and
 * banner state through injected data sources, then running an optional callback. prepare delegates
 * to the token source and returns its flag. invoke performs the cleanup in a fixed sequence that
 * finishes with the AddressesService cache clear before the callback.
 */
package com.torletor.platform.session.usecase

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CompletePurchaseLoggedCache
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.CourierEtaBannerShownCache
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.UserSegmentsDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.user.UserStatusDeleteRepository

class SessionCleanupUseCaseImpl(
    private val userStatusDeleteRepository: UserStatusDeleteRepository,
    private val sessionTokenDataSource: SessionTokenDataSource,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val selectedAddressDataSource: SelectedAddressDataSource,
    private val userSegmentsDataSource: UserSegmentsDataSource,
    private val copiedPromocodeCache: CopiedPromocodeCache,
    private val courierEtaBannerShownCache: CourierEtaBannerShownCache,
    private val cartCache: CartCache,
    private val completePurchaseLoggedCache: CompletePurchaseLoggedCache,
    private val addressesService: AddressesService,
) : SessionCleanupUseCase {

    /**
     * The Boolean comes straight from prepareSessionCleanup, and this class never checks it before
     * invoke runs.
     */
    override fun prepare(): Boolean {
        return sessionTokenDataSource.prepareSessionCleanup()
    }

    override suspend operator fun invoke(
        userDeleted: Boolean,
        forceCleanup: Boolean,
        onSessionEnded: (suspend () -> Unit)?
    ) {
        // forceCleanup is passed only to the token source, and every later step runs regardless of
        // its value.
        sessionTokenDataSource.completeSessionCleanup(forceCleanup)
        cartCache.clean()
        savedAddressDataSource.saveAddresses(addresses = emptyList())
        userStatusDeleteRepository.setUserDeleteStatus(isDeleted = userDeleted)
        // Resets the mode locally through the non-suspending setter, so no network result is
        // returned or checked here.
        addressesService.setLocalDeliveryMode(
            DeliveryModeData(
                type = DeliveryType.delivery
            )
        )
        selectedAddressDataSource.addressHadBeenSelected(addressEntity = null)
        userSegmentsDataSource.deleteUserSegments()
        copiedPromocodeCache.clearPromocode()
        courierEtaBannerShownCache.clear()
        completePurchaseLoggedCache.clear()
        addressesService.clearCachedData()
        // The callback runs only after every step above has returned; if any step throws, it is
        // skipped.
        onSessionEnded?.invoke()
    }

}
