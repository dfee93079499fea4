/*
 * Intercepts bottom-sheet choice effects on the map screen and decides whether choosing a store or
 * an address must first ask the user about a cart change. Each choice is checked against the
 * cached cart, the basket-notification flag and the brand start-page setting. When a change
 * applies, one CartChange.Show effect is emitted carrying the follow-up effects; otherwise the
 * follow-up effects are emitted directly. Only choice effects produce output here; every other
 * effect type yields nothing from this middleware.
 */
package com.torletor.platform.receivemethod.map.middleware.cartchange

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Acts as a function from the effect and state streams to a stream of new effects.
 */
class CheckCartChangeMiddleware(
    private val notificationBasketRepository: NotificationBasketRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val cartCache: CartCache
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        // flatMapLatest cancels the work for a previous choice once a newer one arrives, so only
        // the latest choice can still emit.
        return effects.filterIsInstance<SelectOnMapEffect.BottomSheet.Choose>()
            .flatMapLatest { effect ->
                flow {
                    // Store passes its market type and Address its zone type; the other one stays
                    // null in the emitted sheet.
                    when (effect) {
                        is SelectOnMapEffect.BottomSheet.Choose.Store ->
                            emitByCartChange(
                                notChangeEffect = effect.notChangeEffect,
                                effect = effect,
                                marketType = effect.marketType,
                                cancelNavigationEffect = effect.cancelNavigationEffect
                            )

                        is SelectOnMapEffect.BottomSheet.Choose.Address ->
                            emitByCartChange(
                                notChangeEffect = effect.notChangeEffect,
                                effect = effect,
                                zoneType = effect.zoneType,
                                cancelNavigationEffect = effect.cancelNavigationEffect
                            )
                    }
                }
            }
    }

    private suspend fun FlowCollector<SelectOnMapEffect>.emitByCartChange(
        notChangeEffect: (Boolean) -> List<SelectOnMapEffect>,
        effect: SelectOnMapEffect.BottomSheet.Choose,
        zoneType: ZoneType? = null,
        marketType: MarketType? = null,
        cancelNavigationEffect: SelectOnMapEffect
    ) {
        if (isCartChange(effect)) {
            // The follow-up list is built with false and held inside the sheet as afterEffect, so
            // it runs only after the sheet is answered.
            emit(
                SelectOnMapEffect.BottomSheet.CartChange.Show(
                    afterEffect = notChangeEffect(false),
                    cancelNavigationEffect = cancelNavigationEffect,
                    marketType = marketType,
                    zoneType = zoneType,
                )
            )
        } else {
            // With no cart change the follow-ups are built with true and emitted in list order; an
            // empty list emits nothing.
            notChangeEffect(true).forEach { emit(it) }
        }
    }

    // The cart changes when a non-empty cart belongs to a store other than the chosen one.
    private fun isCartChange(effect: SelectOnMapEffect.BottomSheet.Choose): Boolean {
        // Store ids are numbers padded to the string alias form, so 42 becomes "0042"; addresses
        // already carry an alias.
        val alias = when (effect) {
            is SelectOnMapEffect.BottomSheet.Choose.Store -> effect.storeAliasId.toAlias()
            is SelectOnMapEffect.BottomSheet.Choose.Address -> effect.storeAlias
        }
        // All four conditions must hold; a missing cart counts as zero positions and never
        // triggers the sheet.
        return !notificationBasketRepository.isShowNotificationBasket() &&
                (cartCache.data?.cart?.positionsCount ?: 0) > 0 &&
                brandConfigProvider.startPage().supportsStartPage &&
                cartCache.data?.cart?.deliveryStoreAlias != alias
    }

}

/**
 * Left-pads the decimal form with zeros to four characters: 7 gives "0007" and 123 gives "0123".
 */
fun Int.toAlias() = StringBuilder(toString()).apply {
    // The count is taken once from the starting length, so numbers with four or more digits get no
    // zeros; 12345 stays "12345".
    repeat(4 - length) { insert(0, "0") }
}.toString()
