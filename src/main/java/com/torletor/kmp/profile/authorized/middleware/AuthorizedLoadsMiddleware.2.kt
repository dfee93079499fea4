package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedUser
import com.torletor.kmp.profile.cache.writeProfile
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.useraddress.formatter.title

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Loads the user (profile account + selected address) on every [AuthorizedEffect.User.Load];
 * a newer load cancels the unfinished one. Without a profile account an empty user is emitted.
 */
internal fun authorizedUserLoadMiddleware(
    client: UserClient,
    cache: UserCache,
    addressService: AddressesService,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { effects, _ ->
    effects.filterIsInstance<AuthorizedEffect.User.Load>()
        .transformLatest { emitAll(loadUser(client, cache, addressService)) }
}

private fun loadUser(
    client: UserClient,
    cache: UserCache,
    addressService: AddressesService,
): Flow<AuthorizedEffect> = flow {
    val account = client.getProfile().data
    if (account == null) {
        // No account means an empty user with zero orders; the orders, cache and address lookups
        // are all skipped.
        emit(AuthorizedEffect.User.Loaded(null, null, 0))
        return@flow
    }
    val orders = client.getPurchasedDeliveryOrders()
    // Runs only after the orders request returns, whether or not that request succeeded.
    writeProfile(cache, account)
    val ordersCount = orders.data
    if (ordersCount == null) {
        // A failed orders request is reported but does not stop the load: the user is still
        // emitted, with a null orders count. A missing failure falls back to UNKNOWN.
        emit(AuthorizedEffect.ShowError(orders.failure ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN)))
    }
    val user = AuthorizedUser(
        avatar = account.avatar,
        firstName = account.firstName,
        lastName = account.lastName,
        email = account.email,
    )
    // A missing delivery mode or type counts as delivery, so the receiving address is used.
    val isPickup = addressService.getCachedDeliveryModeData()?.type?.isPickupOrShop() == true
    val address = if (isPickup) {
        addressService.getCachedSelectedPickupAddress()?.addressShort
    } else {
        addressService.getCachedSelectedReceivingAddress()?.title()
    }
    emit(AuthorizedEffect.User.Loaded(user = user, address = address, ordersCount = ordersCount))
}
