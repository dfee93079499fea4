/*
 * Turns each GetInfoDescription effect into one CheckTextForInfoBlock effect that says which promo
 * text, non-clickable area and button the action preview shows. invoke reads the UTM map and the
 * delivery-mode result from the repository. If the UTM has no alias, only a button is picked,
 * based on the selected pickup store. Otherwise selectUserType branches on the current delivery
 * type into the delivery, store or shop handlers, and those compare the alias with the user's
 * stores and zones. The expModeShopV2 toggle gates all shop behaviour, both in selectUserType and
 * in isShopDeliveryMode.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.fromDeliveryMode
import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implemented as a function type, so an instance is called directly with the effect and state
 * flows and returns the effects it produces.
 */
internal class GetInfoDescriptionMiddleware(
    internal val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    internal val authStatusDataSource: AuthStatusDataSource,
    private val addressesService: AddressesService,
    internal val togglesRepository: TogglesRepository
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        eventFlow: Flow<ActionPreviewEffect>,
        stateFlow: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> {
        // Authorization is checked per event, so an unauthorized request emits nothing at all.
        // flatMapLatest cancels a still-running inner flow for an earlier event when a new one
        // arrives.
        return eventFlow
            .filterIsInstance<ActionPreviewEffect.GetInfoDescription>()
            .filter {
                authStatusDataSource.isAuthorized()
            }.flatMapLatest { event ->
                flow<ActionPreviewEffect> {
                    // A null UTM value becomes an empty map, so every utmValue lookup then returns
                    // null.
                    val utm = actionPreviewUTMRepository.utmData.value.orEmpty()
                    // MARKET_TYPE takes priority over ZONE_TYPE. Example: market_type "SM" gives
                    // "fast"; with no market_type and zone_type "eco" it gives "eco"; with neither
                    // key it gives "".
                    val format = getFormat(utmValue(utm, UTMKey.MARKET_TYPE) ?: utmValue(utm, UTMKey.ZONE_TYPE).orEmpty())
                    val delivery = actionPreviewUTMRepository.deliveryModeResult.value
                    // Both a missing alias and an empty alias take this branch, so no alias-based
                    // promo text is produced.
                    if (utmValue(utm, UTMKey.ALIAS).isNullOrEmpty()) {
                        emitInfoBlock(buttonTitle = getPreviewActionButtonByAliasAndUserMode(format))
                    } else {
                        emitStoreModeAliasEffect(addressesService.currentDeliveryType(), format, delivery, utm)
                    }
                }
            }
    }

    /**
     * shopMode is non-null only when the UTM delivery mode is shop and the toggle is on. Otherwise
     * selectUserType sends shop users to the store-mode handler.
     */
    private suspend fun FlowCollector<ActionPreviewEffect>.emitStoreModeAliasEffect(
        userType: DeliveryType,
        format: String,
        delivery: UserUtmData?,
        utm: Map<String, String>
    ) {
        selectUserType(
            userType = userType,
            isDeliveryMode = {
                emitGoToStoreModeFromDelivery(delivery, utm)
            },
            storeMode = {
                emitStayInStoreMode(format, delivery, utm)
            },
            shopMode = if (isShopDeliveryMode(utm)) {
                {
                    emitInfoBlock(
                        infoBlockText = PromoTextSelector.GoToShop,
                        buttonTitle = PreviewActionButtonSelector.GoToShop
                    )
                }
            } else {
                null
            }
        )
    }

    internal suspend fun FlowCollector<ActionPreviewEffect>.emitInfoBlock(
        infoBlockText: PromoTextSelector? = null,
        nonClickArea: NonClickAreaSelector? = null,
        buttonTitle: PreviewActionButtonSelector
    ) = emit(
        ActionPreviewEffect.CheckTextForInfoBlock(infoBlockText, nonClickArea, buttonTitle)
    )

    /**
     * All three fields hang on the same alias-in-userStores check. On a match the result is
     * ActionParticipation(format), DeliveryAddressUnchanged and GoToFormat(format). With no match
     * both texts are null and the button is ChangeStore.
     */
    internal suspend fun FlowCollector<ActionPreviewEffect>.emitStayInStoreMode(
        format: String,
        description: UserUtmData?,
        utm: Map<String, String>
    ) = emitInfoBlock(
        infoBlockText =
        if (matchesAliasInStores(utmValue(utm, UTMKey.ALIAS), description)) {
            PromoTextSelector.ActionParticipation(format)
        } else {
            null
        },
        nonClickArea =
        if (matchesAliasInStores(utmValue(utm, UTMKey.ALIAS), description)) {
            NonClickAreaSelector.DeliveryAddressUnchanged
        } else {
            null
        },
        buttonTitle = if (matchesAliasInStores(utmValue(utm, UTMKey.ALIAS), description)) {
            PreviewActionButtonSelector.GoToFormat(format)
        } else {
            PreviewActionButtonSelector.ChangeStore
        }
    )

    @Suppress("ComplexCondition")
    internal suspend fun FlowCollector<ActionPreviewEffect>.emitGoToStoreModeFromDelivery(
        description: UserUtmData?,
        utm: Map<String, String>
    ) {
        // The alias counts as found if it is in either zones or userStores. Example: shop mode
        // with the alias only in userStores gives GoToShop text, no non-click area and a GoToShop
        // button. Non-shop mode with the alias in zones gives GoToPickup text,
        // DeliveryAddressUnchanged and GoToPickup. No match in either mode gives only ChangeStore.
        val isShopDeliveryMode = isShopDeliveryMode(utm)
        emitInfoBlock(
            infoBlockText =
            if (isShopDeliveryMode) {
                if (matchesAliasInZones(utmValue(utm, UTMKey.ALIAS), description) || matchesAliasInStores(utmValue(utm, UTMKey.ALIAS), description)) {
                    PromoTextSelector.GoToShop
                } else {
                    null
                }
            } else {
                if (matchesAliasInZones(utmValue(utm, UTMKey.ALIAS), description) || matchesAliasInStores(utmValue(utm, UTMKey.ALIAS), description)) {
                    PromoTextSelector.GoToPickup
                } else {
                    null
                }
            },
            nonClickArea =
            if (!isShopDeliveryMode) {
                if (matchesAliasInZones(utmValue(utm, UTMKey.ALIAS), description)) {
                    NonClickAreaSelector.DeliveryAddressUnchanged
                } else {
                    null
                }
            } else {
                null
            },
            buttonTitle =
            if (matchesAliasInZones(utmValue(utm, UTMKey.ALIAS), description) || matchesAliasInStores(utmValue(utm, UTMKey.ALIAS), description)) {
                if (isShopDeliveryMode) {
                    PreviewActionButtonSelector.GoToShop
                } else {
                    PreviewActionButtonSelector.GoToPickup
                }
            } else {
                PreviewActionButtonSelector.ChangeStore
            }
        )
    }

    /**
     * Compares the cached selected pickup address alias with each zone's storeAlias in the
     * repository's delivery-mode result.
     */
    internal fun getPreviewActionButtonByAliasAndUserMode(format: String): PreviewActionButtonSelector {
        val deliveryModeResult = actionPreviewUTMRepository.deliveryModeResult.value
        // The selected pickup store belongs to one of the user's delivery zones
        val isSelectedStoreInZones = deliveryModeResult?.zones?.any { zone ->
            aliasesMatch(zone.storeAlias, addressesService.cachedSelectedPickupAddress?.alias)
        } == true
        // A null delivery-mode result or null zones makes the comparison with true fail, so the
        // button falls back to GoToFormat(format).
        return if (isSelectedStoreInZones) {
            PreviewActionButtonSelector.GoToDelivery
        } else {
            PreviewActionButtonSelector.GoToFormat(format)
        }
    }

    private fun matchesAliasInStores(requestedAlias: String?, description: UserUtmData?): Boolean {
        // Returns on the first matching store; a null description or null userStores yields false.
        description?.userStores?.forEach { userStore ->
            if (aliasesMatch(userStore.storeAlias, requestedAlias)) {
                return true
            }
        }
        return false
    }

    internal fun matchesAliasInZones(requestedAlias: String?, description: UserUtmData?): Boolean {
        // Same scan as matchesAliasInStores but over zones, which are compared by storeAlias as
        // well.
        description?.zones?.forEach { userStore ->
            if (aliasesMatch(userStore.storeAlias, requestedAlias)) {
                return true
            }
        }
        return false
    }

    /**
     * Normalizes a market type code or a format name to the format name, empty if unknown.
     */
    @Suppress("CyclomaticComplexMethod")
    internal fun getFormat(marketType: String): String {
        // The two-letter code and the format name map to the same result, so getFormat("EC") and
        // getFormat("eco") both return "eco". Matching is exact and case-sensitive, so "ec" or
        // "XX" returns "".
        val format = when (marketType) {
            "HM", "common" -> "common"
            "SM", "fast" -> "fast"
            "EC", "eco" -> "eco"
            "ZO", "zoo" -> "zoo"
            "AL", "al" -> "al"
            "FA", "smy" -> "smy"
            else -> {
                null
            }
        }
        return format ?: ""
    }

    internal suspend fun selectUserType(
        userType: DeliveryType,
        isDeliveryMode: suspend () -> Unit,
        storeMode: suspend () -> Unit,
        shopMode: (suspend () -> Unit)?
    ) {
        // Order matters: the delivery check wins first. Shop handling applies only with the toggle
        // on, and a null shopMode falls back to storeMode. Every other type goes to storeMode.
        when {
            userType.isDelivery() -> isDeliveryMode()
            togglesRepository.expModeShopV2().isEnabled && userType.isShop() -> {
                (shopMode ?: storeMode).invoke()
            }
            else -> storeMode()
        }
    }

    internal fun utmValue(utm: Map<String, String>, key: UTMKey): String? {
        // UTM keys are looked up as the lowercased enum name, for example MARKET_TYPE becomes
        // "market_type". Locale.ROOT keeps the lowercasing independent of the device locale.
        return utm[key.name.lowercase(Locale.ROOT)]
    }

    internal fun isShopDeliveryMode(utm: Map<String, String>): Boolean {
        // With the toggle off this is always false, which disables every shop-specific branch that
        // depends on it.
        return when {
            togglesRepository.expModeShopV2().isEnabled -> DeliveryType
                .fromDeliveryMode(utmValue(utm, UTMKey.DELIVERY_MODE))
                .isShop()
            else -> false
        }
    }
}
