/*
 * Decides which info block the action preview shows for the current link's UTM data and user, and
 * sends it to the collector. It reads the current state once, waits for the first non-empty UTM
 * map paired with the delivery-mode result, and derives a market type from the UTM data, the
 * state's store or the user's stores. It then branches on which UTM keys are present and on the
 * user's stores, addresses, zones and delivery type. Each branch either calls emitInfoBlock
 * directly or passes callbacks to selectUserType. Because each when takes only its first true
 * condition, the order of the UTM checks sets precedence, and a few branches emit nothing.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.byName
import com.torletor.kmp.receivemethod.mapper.fromDeliveryMode
import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.actionpreview.actionpreview.mvi.isStoreMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Needs middleware to supply the repositories and the emit and effect helpers used inside
 * with(middleware). Only the first value of states is read, so later state changes do not affect
 * the result.
 */
internal suspend fun emitPreviewInfoDescription(
    middleware: GetInfoDescriptionMiddleware,
    collector: FlowCollector<Any?>,
    states: Flow<ActionPreviewState>
) {
    val actionPreviewUTMRepository = middleware.actionPreviewUTMRepository
    // This snapshot of the current state is used only for bottomSheetState.store, which is the
    // first fallback source for the market type.
    val state = states.first()
    val userUTMDataFlow = actionPreviewUTMRepository.getUtmData()
    val deliveryModeResultFlow = actionPreviewUTMRepository.getDeliveryModeResult()
    // combine emits a new pair whenever either source emits, pairing it with the other source's
    // latest value. The filter below therefore sees every update until UTM data arrives.
    val zip = userUTMDataFlow.combine(deliveryModeResultFlow) { utm, deliveryModeResult -> utm to deliveryModeResult }
    // Suspends until a pair with a non-empty UTM map appears and uses only that pair, because
    // firstOrNull stops collecting there. If the flows finish without such a pair, nothing is
    // emitted at all.
    val first = zip.firstOrNull { (utm, _) -> utm.isNotEmpty() } ?: return
    val utmData = first.first
    // The second element is the delivery-mode result, and it serves as the user in every branch
    // below. Its type, userStores, userAddress and zones drive the decisions, and it may be null.
    val user = first.second
    // MARKET_TYPE takes priority over ZONE_TYPE. For example, a missing market_type with zone_type
    // set to x gives x. If both are missing the result is null, which the block below replaces.
    var marketType =
        utmData.utmValue(UTMKey.MARKET_TYPE) ?: utmData.utmValue(UTMKey.ZONE_TYPE)
    val togglesRepository = middleware.togglesRepository
    val userAddress = utmData.utmValue(UTMKey.ALIAS)
    val storeData = state.bottomSheetState.store
    // Without a market type in the UTM, it is taken from the store matching the alias
    if (marketType.isNullOrBlank()) {
        if (!userAddress.isNullOrBlank()) {
            // The state's store counts only when its alias matches the link alias and its market
            // type is not blank. Otherwise the user's stores are searched for the first alias
            // match. An empty string is the last fallback, so marketType is never null after this
            // block.
            val localMarketType = storeData.marketType?.takeIf {
                aliasesMatch(storeData.storeAlias, userAddress) && !it.isBlank()
            }
            marketType = localMarketType
                ?: user?.userStores
                    ?.find { aliasesMatch(it.storeAlias, userAddress) }
                    ?.marketType
                    ?.takeIf { !it.isBlank() }
                ?: ""
        } else {
            // With no alias in the link there is nothing to match against, so the market type
            // stays empty.
            marketType = ""
        }
    }
    // with(middleware) puts middleware in scope as the receiver for the helper calls below.
    with(middleware) {
        // A user without stores and without addresses is handled as a new user
        if (user == null || user.userStores.isNotEmpty() || user.userAddress.isNotEmpty()) {
            // A null user also takes this outer branch because of the first condition, so every
            // nested check here guards against null.
            if (user != null) {
                // This pre-check runs before the UTM switch. A delivery-type user with no stores,
                // following a link whose mode is not delivery, is asked to choose a store. The
                // exceptions are links carrying only an alias or a type plus an alias, which the
                // switch handles itself.
                if (user.userStores.isEmpty() && utmData.utmValue(UTMKey.DELIVERY_MODE) != "delivery" && user.type.isDelivery) {
                    if (!UTMKey.checkOnlyAliasInUtm(utmData) && !UTMKey.checkTypeAndAliasInUtm(utmData)) {
                        emitInfoBlock(
                            collector = collector,
                            nonClickAreaSelector = NonClickAreaSelector.SelectStoreToViewPromo,
                            previewActionButtonSelector = PreviewActionButtonSelector.ChoiceStore
                        )
                        // Returning is required here; otherwise the when below would emit a second
                        // block.
                        return
                    }
                }
            }
            if (user != null) {
                // Mirrors the check above for a user with no addresses who follows a delivery-mode
                // link. It applies only when isStoreMode holds for the user's type under the
                // current toggles.
                if (user.userAddress.isEmpty() && utmData.utmValue(UTMKey.DELIVERY_MODE) == "delivery" && isStoreMode(
                        user.type,
                        togglesRepository
                    )
                ) {
                    if (!UTMKey.checkOnlyAliasInUtm(utmData) && !UTMKey.checkTypeAndAliasInUtm(utmData)) {
                        emitInfoBlock(
                            collector = collector,
                            nonClickAreaSelector = NonClickAreaSelector.AddDeliveryAddressToViewPromo,
                            previewActionButtonSelector = PreviewActionButtonSelector.AddAddress
                        )
                        // Like the return above, this stops the UTM switch from emitting a second
                        // block.
                        return
                    }
                }
            }
            when {
                // The first true condition wins, so a UTM map that satisfies several checks is
                // handled by the earliest one.
                UTMKey.checkOnlyTypeInUtm(utmData) -> {
                    // If the link has no delivery mode value, this branch emits nothing.
                    if (utmData.utmValue(UTMKey.DELIVERY_MODE) != null) {
                        when {
                            middleware.isShopDeliveryMode(utmData) -> {
                                emitInfoBlock(
                                    collector = collector,
                                    promoTextSelector = PromoTextSelector.GoToShop,
                                    previewActionButtonSelector = PreviewActionButtonSelector.GoToShop
                                )
                            }

                            else -> {
                                // selectUserType receives the user's type, and a null user is
                                // treated as delivery. Passing null for oldUserThird supplies no
                                // third callback.
                                selectUserType(
                                    userType = user?.type ?: DeliveryType.delivery,
                                    oldUserFirst = {
                                        getEffectForOldUser2(collector)
                                    },
                                    oldUserSecond = {
                                        getEffectForOldUser2Second(collector, user)
                                    },
                                    oldUserThird = null
                                )
                            }
                        }
                    }
                }

                // Compares the set of keys with non-null values against exactly these three
                // lowercase names, so keys with null values are ignored. For example,
                // delivery_mode, market_type and page_id set with a null alias matches, but adding
                // any other non-null key does not. Only maps that failed checkOnlyTypeInUtm reach
                // this check.
                utmData.filterValues { it != null }.keys == setOf(
                    "DELIVERY_MODE".lowercase(),
                    "MARKET_TYPE".lowercase(),
                    "PAGE_ID".lowercase()
                ) -> {
                    if (user != null && user.type.isDelivery) {
                        // getFormat is applied to both sides before they are compared. A missing
                        // selected zone or market type becomes an empty string first.
                        val actionType = getFormat(user.zones.find { it.isSelected }?.type.orEmpty())
                        val marketTypeData = getFormat(utmData.utmValue(UTMKey.MARKET_TYPE).orEmpty())
                        // On a match the user is already in the linked format, so the block only
                        // offers a shop or pickup action. isShopDeliveryMode on the UTM data
                        // chooses between the two.
                        if (actionType == marketTypeData) {
                            val shopDeliveryMode = isShopDeliveryMode(utmData)
                            emitInfoBlock(
                                collector = collector,
                                promoTextSelector = if (shopDeliveryMode) {
                                    PromoTextSelector.GoToShop
                                } else {
                                    PromoTextSelector.GoToPickup
                                },
                                previewActionButtonSelector = if (shopDeliveryMode) {
                                    PreviewActionButtonSelector.GoToShop
                                } else {
                                    PreviewActionButtonSelector.GoToPickup
                                }
                            )
                            // Skips the participation block below. That block is the fallback for
                            // non-delivery users, null users and formats that do not match.
                            return
                        }
                    }
                    emitInfoBlock(
                        collector = collector,
                        promoTextSelector = PromoTextSelector.ActionParticipation(marketType),
                        previewActionButtonSelector = PreviewActionButtonSelector.ChangeStore
                    )
                }

                UTMKey.checkTypeAndZoneTypeInUtm(utmData) -> {
                    // A user without addresses must add one first. A null user goes to the else
                    // branch.
                    if (user != null && user.userAddress.isEmpty()) {
                        emitInfoBlock(
                            collector = collector,
                            nonClickAreaSelector = NonClickAreaSelector.AddDeliveryAddressToViewPromo,
                            previewActionButtonSelector = PreviewActionButtonSelector.AddAddress
                        )
                    } else {
                        val zoneType = utmData.utmValue(UTMKey.ZONE_TYPE)
                        // If none of the user's zones has the linked zone type, and the selected
                        // address (the one with isSelected true) is in a different zone, the user
                        // is asked to change address.
                        if (user != null && user.zones.none { it.type == zoneType }) {
                            val userAddressFromUser = user.userAddress.find { it.isSelected == true }
                            val zoneTypeAddress = userAddressFromUser?.zoneType
                            if (zoneTypeAddress != zoneType) {
                                emitInfoBlock(
                                    collector = collector,
                                    promoTextSelector = PromoTextSelector.ActionParticipation(marketType),
                                    previewActionButtonSelector = PreviewActionButtonSelector.ChangeAddress
                                )
                                // Without this return, the any-check below would be false for this
                                // user and a GoToDelivery block would also be emitted.
                                return
                            }
                        }
                        val selectedZoneType = utmData.utmValue(UTMKey.ZONE_TYPE)
                        // For example, suppose the user's zones include the linked type a but the
                        // selected address is in zone b. Then selectUserType picks between the two
                        // zone effects. If the selected address is already in zone a, the user
                        // goes straight to delivery.
                        if (user != null && user.zones.any { it.type == selectedZoneType }) {
                            val userAddressFromUser = user.userAddress.find { it.isSelected == true }
                            val zoneTypeAddress = userAddressFromUser?.zoneType
                            if (zoneTypeAddress != selectedZoneType) {
                                selectUserType(
                                    userType = user.type,
                                    oldUserFirst = {
                                        getDeliveryAndZoneEffect2(collector, marketType)
                                    },
                                    oldUserSecond = {
                                        getDeliveryAndZoneEffect3(collector, marketType, utmData)
                                    },
                                    oldUserThird = null
                                )
                            } else {
                                emitInfoBlock(
                                    collector = collector,
                                    promoTextSelector = PromoTextSelector.GoToDelivery,
                                    nonClickAreaSelector = NonClickAreaSelector.DeliveryAddressUnchanged,
                                    previewActionButtonSelector = PreviewActionButtonSelector.GoToDelivery
                                )
                                return
                            }
                        } else {
                            // Reached when a null user or one whose zones lack the linked type
                            // gets this far.
                            emitInfoBlock(
                                collector = collector,
                                promoTextSelector = PromoTextSelector.GoToDelivery,
                                nonClickAreaSelector = NonClickAreaSelector.DeliveryAddressUnchanged,
                                previewActionButtonSelector = PreviewActionButtonSelector.GoToDelivery
                            )
                        }
                    }
                }

                UTMKey.checkTypeAndAliasInUtm(utmData) -> {
                    // The DeliveryType here comes from the link's delivery mode, not from the
                    // user. It decides between the delivery effects and the store-mode effects.
                    if (DeliveryType.fromDeliveryMode(utmData.utmValue(UTMKey.DELIVERY_MODE)).isDelivery) {
                        selectUserType(
                            userType = user?.type ?: DeliveryType.delivery,
                            oldUserFirst = {
                                getDeliveryAndAliasEffect2(user, marketType, utmData, collector)
                            },
                            oldUserSecond = {
                                getDeliveryAndAliasEffect3(user, marketType, utmData, collector)
                            },
                            oldUserThird = null
                        )
                    } else if (isStoreMode(
                            DeliveryType.fromDeliveryMode(utmData.utmValue(UTMKey.DELIVERY_MODE)),
                            togglesRepository
                        )
                    ) {
                        // Reached only when isStoreMode holds for the link's type. If the type is
                        // neither delivery nor store mode, this branch emits nothing.
                        val it = DeliveryType.fromDeliveryMode(utmData.utmValue(UTMKey.DELIVERY_MODE))
                        // With the expModeShopV2 toggle on, shop and pickup links each get three
                        // callbacks. With the toggle off, or for any other type, the two-callback
                        // variant is used.
                        val expModeShopV2 = togglesRepository.expModeShopV2().isEnabled
                        if (expModeShopV2 && it.isShop) {
                            selectUserType(
                                userType = user?.type ?: DeliveryType.delivery,
                                oldUserFirst = {
                                    emitStoreModeAliasEffect2(collector)
                                },
                                oldUserSecond = {
                                    emitStoreModeAliasEffect3(collector)
                                },
                                oldUserThird = {
                                    emitStoreModeAliasEffect4(user, marketType, utmData, collector)
                                }
                            )
                        } else if (expModeShopV2 && it.isPickup) {
                            selectUserType(
                                userType = user?.type ?: DeliveryType.delivery,
                                oldUserFirst = {
                                    emitStoreModeAliasEffect5(collector, user, utmData)
                                },
                                oldUserSecond = {
                                    emitStoreModeAliasEffect6(user, marketType, utmData, collector)
                                },
                                oldUserThird = {
                                    emitStoreModeAliasEffect7(user, marketType, utmData, collector)
                                }
                            )
                        } else {
                            selectUserType(
                                userType = user?.type ?: DeliveryType.delivery,
                                oldUserFirst = {
                                    emitStoreModeAliasEffect8(collector, user, utmData)
                                },
                                oldUserSecond = {
                                    emitStoreModeAliasEffect9(user, marketType, utmData, collector)
                                },
                                oldUserThird = null
                            )
                        }
                    }
                }

                // When only a market type is present, the participation text uses the derived
                // marketType and offers a change-store button.
                UTMKey.checkOnlyMarketTypeInUtm(utmData) -> {
                    emitInfoBlock(
                        collector = collector,
                        promoTextSelector = PromoTextSelector.ActionParticipation(marketType),
                        previewActionButtonSelector = PreviewActionButtonSelector.ChangeStore
                    )
                }

                UTMKey.checkOnlyAliasInUtm(utmData) -> {
                    // A user without stores gets getEffectForOldUser3 and 4. A null user, or one
                    // with stores, gets 5 and 6.
                    if (user != null && user.userStores.isEmpty()) {
                        selectUserType(
                            userType = user.type,
                            oldUserFirst = {
                                getEffectForOldUser3(collector, marketType)
                            },
                            oldUserSecond = {
                                getEffectForOldUser4(collector, marketType)
                            },
                            oldUserThird = null
                        )
                    } else {
                        selectUserType(
                            userType = user?.type ?: DeliveryType.delivery,
                            oldUserFirst = {
                                getEffectForOldUser5(user, marketType, utmData, collector)
                            },
                            oldUserSecond = {
                                getEffectForOldUser6(collector, marketType)
                            },
                            oldUserThird = null
                        )

                    }
                }

                else -> {
                    // This is the fallback for any other UTM combination. Delivery-type users are
                    // asked to pick a store; everyone else, including a null user, is asked to add
                    // an address.
                    if (user != null && user.type.isDelivery) {
                        emitInfoBlock(
                            collector = collector,
                            nonClickAreaSelector = NonClickAreaSelector.SelectStoreToViewPromo,
                            previewActionButtonSelector = PreviewActionButtonSelector.ChoiceStore
                        )
                    } else {
                        emitInfoBlock(
                            collector = collector,
                            nonClickAreaSelector = NonClickAreaSelector.AddDeliveryAddressToViewPromo,
                            previewActionButtonSelector = PreviewActionButtonSelector.AddAddress
                        )
                    }
                }
            }
        } else {
            // The outer condition failed, so user is non-null here with no stores and no
            // addresses. That is why user.type needs no null check in this branch.
            when {
                UTMKey.checkOnlyTypeInUtm(utmData) -> {
                    // The type comes from the link, not the user. A missing mode is looked up as
                    // an empty string, and a name that byName does not recognise falls back to
                    // delivery.
                    val deliveryType = DeliveryType.byName(utmData.utmValue(UTMKey.DELIVERY_MODE) ?: "")
                    selectUserType(
                        userType = deliveryType ?: DeliveryType.delivery,
                        oldUserFirst = {
                            getEffectForNewUser2(collector)
                        },
                        oldUserSecond = {
                            getEffectForNewUser3(collector)
                        },
                        oldUserThird = null
                    )
                }

                UTMKey.checkOnlyMarketTypeInUtm(utmData) -> {
                    emitInfoBlock(
                        collector = collector,
                        nonClickAreaSelector = NonClickAreaSelector.SelectStoreToViewPromo,
                        previewActionButtonSelector = PreviewActionButtonSelector.ChoiceStore
                    )
                }

                UTMKey.checkTypeAndAliasInUtm(utmData) -> {
                    val deliveryMode = utmData.utmValue(UTMKey.DELIVERY_MODE)
                    // With no delivery mode, this branch emits no block.
                    if (deliveryMode != null) {
                        val deliveryType = DeliveryType.byName(deliveryMode)
                        // An unrecognised mode name makes byName return null, which leads to the
                        // GoToFormat button, the same as any non-delivery type.
                        if (deliveryType != null && deliveryType.isDelivery) {
                            emitInfoBlock(
                                collector = collector,
                                nonClickAreaSelector = NonClickAreaSelector.AddDeliveryAddressToViewPromo,
                                previewActionButtonSelector = PreviewActionButtonSelector.AddAddress
                            )
                        } else {
                            emitInfoBlock(
                                collector = collector,
                                previewActionButtonSelector = PreviewActionButtonSelector.GoToFormat(marketType)
                            )
                        }
                    }
                }

                UTMKey.checkOnlyAliasInUtm(utmData) -> {
                    selectUserType(
                        userType = user.type,
                        oldUserFirst = {
                            getEffectForNewUser5(collector, marketType)
                        },
                        oldUserSecond = {
                            getEffectForNewUser6(collector, marketType)
                        },
                        oldUserThird = null
                    )
                }

                else -> {
                    // A missing delivery mode is looked up as delivery, so such a link asks the
                    // new user for an address. An unrecognised mode name gives null and leads to
                    // store selection instead.
                    val deliveryType = DeliveryType.byName(utmData.utmValue(UTMKey.DELIVERY_MODE) ?: "delivery")
                    if (deliveryType != null && deliveryType.isDelivery) {
                        emitInfoBlock(
                            collector = collector,
                            nonClickAreaSelector = NonClickAreaSelector.AddDeliveryAddressToViewPromo,
                            previewActionButtonSelector = PreviewActionButtonSelector.AddAddress
                        )
                    } else {
                        emitInfoBlock(
                            collector = collector,
                            nonClickAreaSelector = NonClickAreaSelector.SelectStoreToViewPromo,
                            previewActionButtonSelector = PreviewActionButtonSelector.ChoiceStore
                        )
                    }
                }
            }
        }
    }
}
