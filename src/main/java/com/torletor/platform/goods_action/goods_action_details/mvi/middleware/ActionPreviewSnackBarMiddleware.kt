/*
 * Turns each OpenDetailsFromActionPreview effect into at most one CheckFormat effect, which
 * describes the store format, address or delivery mode to show the user. Only the effect flow is
 * read; the state flow is ignored. For each effect the code takes the current values from
 * ActionPreviewUTMRepository (the UTM map, the preview flag and the delivery mode result) and
 * picks the first branch that matches: the address may change, an alias is in the UTM, a delivery
 * mode plus page id is in the UTM, or a market type or zone type plus page id is in the UTM. Store
 * names and button texts come from getStore and getGbFormatName. Both helpers choose between the
 * selected shop's market type and the selected address's zone type, depending on whether the UTM
 * delivery mode is "delivery".
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import androidx.annotation.StringRes
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.it
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.mapper.mapMarketTypeToZoneType
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Has the middleware function shape: it is called with the effect and state flows and returns a
 * flow of new effects.
 */
class ActionPreviewSnackBarMiddleware(
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    repository: TogglesRepository
) : (Flow<GoodsActionDetailsEffect>, Flow<*>) -> Flow<Any> {
    /**
     * Built once from the toggles repository and reused by getGbFormatName for every effect.
     */
    private val zonesShopsUiResolver = ZonesShopsUiResolver(repository)

    override fun invoke(
        effects: Flow<GoodsActionDetailsEffect>,
        state: Flow<*>
    ): Flow<Any> {
        // All other effect types are dropped. With transformLatest, a new effect cancels the inner
        // flow of the previous one if that flow is still running.
        return effects.filterIsInstance<GoodsActionDetailsEffect.OpenDetailsFromActionPreview>()
            .transformLatest {
                emitAll(
                    flow {
                        // Reads a snapshot of each repository value when the effect arrives, not
                        // when collection starts. orEmpty turns a null map into an empty one, so
                        // every key lookup below returns null.
                        val actionPreviewUtm = actionPreviewUTMRepository.utmData.value.orEmpty()
                        val showActionPreview = actionPreviewUTMRepository.showActionPreview.value
                        val deliveryModeResult = actionPreviewUTMRepository.deliveryModeResult.value
                        // Uses the first entry whose isSelected is exactly true, so a null
                        // isSelected counts as not selected. The result is null when there is no
                        // result, no list or no selected entry.
                        val selectedShopMarketType = deliveryModeResult?.userStores
                            ?.firstOrNull { it.isSelected == true }?.marketType
                        val selectedAddressZoneType = deliveryModeResult?.userAddress
                            ?.firstOrNull { it.isSelected == true }?.zoneType
                        // UTM keys are looked up in lower case ("alias", "delivery_mode"). A
                        // missing key becomes an empty string.
                        val alias = actionPreviewUtm["ALIAS".lowercase()] ?: ""
                        val deliveryModeUtm = actionPreviewUtm["DELIVERY_MODE".lowercase()] ?: ""
                        // Short address of the store whose storeAlias equals the UTM alias, cut to
                        // at most 45 characters. It is empty when no store matches.
                        val aliasShopAddress = deliveryModeResult?.userStores
                            ?.firstOrNull { it.storeAlias == alias }
                            ?.addressShort?.let { ellipsize(it) } ?: ""
                        // A null flag is handled like true, so a snackbar effect can only be
                        // skipped when the flag is explicitly false.
                        when (showActionPreview) {
                            true, null -> {
                                // The branches are checked in order and only the first match
                                // emits. A possible address change therefore wins over any UTM
                                // content.
                                if (deliveryModeResult?.addressCouldChange == true) {
                                    emit(
                                        GoodsActionDetailsEffect.CheckFormat.CartMaybeChanged(
                                            getStore(
                                                marketType = selectedShopMarketType,
                                                zoneType = selectedAddressZoneType,
                                                deliveryMode = deliveryModeUtm
                                            ),
                                            getGbFormatName(
                                                marketType = selectedShopMarketType,
                                                zoneType = selectedAddressZoneType,
                                                deliveryMode = deliveryModeUtm
                                            )
                                        )
                                    )
                                } else if (UTMKey.checkContainsAliasInUtm(actionPreviewUTMRepository.utmData.value)) {
                                    // Carries the address of the alias store as well as the
                                    // selected store type and its button text.
                                    emit(
                                        GoodsActionDetailsEffect.CheckFormat.ChoiceAddress(
                                            getStore(
                                                marketType = selectedShopMarketType,
                                                zoneType = selectedAddressZoneType,
                                                deliveryMode = deliveryModeUtm
                                            ),
                                            aliasShopAddress,
                                            getGbFormatName(
                                                marketType = selectedShopMarketType,
                                                zoneType = selectedAddressZoneType,
                                                deliveryMode = deliveryModeUtm
                                            )
                                        )
                                    )
                                } else if (actionPreviewUTMRepository.utmData.value.orEmpty().filterValues { it != null }
                                        .keys.containsAll(setOf("DELIVERY_MODE".lowercase(), "PAGE_ID".lowercase()))
                                ) {
                                    // A DeliveryType whose ordinal is above 2 throws here, and the
                                    // exception ends the inner flow.
                                    val deliveryType = DeliveryType.it(deliveryModeUtm)
                                    // Titles follow the declaration order of DeliveryType
                                    val title = when (deliveryType.ordinal) {
                                        0 -> R.string.lp_core_goods_android_format_delivery_address
                                        1 -> R.string.lp_core_goods_android_format_pickup_address
                                        2 -> R.string.lp_core_goods_android_format_shop_address
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    // Delivery modes show the selected address in the form
                                    // "street, number building". For example, street "Main",
                                    // number "5" and building null give "Main, 5 " with a trailing
                                    // space. Other modes show the selected store's short address.
                                    // Both are ellipsized, and the value falls back to an empty
                                    // string.
                                    val value = if (DeliveryType.it(deliveryModeUtm).isDelivery()) {
                                        deliveryModeResult?.userAddress
                                            ?.firstOrNull { it.isSelected == true }
                                            ?.let {
                                                ellipsize("${it.streetTitle ?: ""}, ${it.houseNumber ?: ""} ${it.houseBuilding ?: ""}")
                                            }
                                    } else {
                                        deliveryModeResult?.userStores
                                            ?.firstOrNull { it.isSelected == true }
                                            ?.addressShort?.let { ellipsize(it) }
                                    } ?: ""
                                    emit(GoodsActionDetailsEffect.CheckFormat.ChoiceDeliveryMode(title, value))
                                } else {
                                    // Reaches this branch only when neither an alias nor the
                                    // delivery_mode and page_id pair matched. If the condition
                                    // below also fails, nothing is emitted.
                                    val utmData = actionPreviewUTMRepository.utmData.value.orEmpty()
                                    // Keys whose value is null are filtered out first, so a
                                    // present but null zone_type or page_id does not count.
                                    if (UTMKey.checkContainsMarketTypeInUtm(utmData) ||
                                        utmData.filterValues { it != null }
                                            .keys.containsAll(setOf("ZONE_TYPE".lowercase(), "PAGE_ID".lowercase()))
                                    ) {
                                        emit(
                                            GoodsActionDetailsEffect.CheckFormat.CartEmpty(
                                                getStore(
                                                    marketType = selectedShopMarketType,
                                                    zoneType = selectedAddressZoneType,
                                                    deliveryMode = deliveryModeUtm
                                                ),
                                                getGbFormatName(
                                                    marketType = selectedShopMarketType,
                                                    zoneType = selectedAddressZoneType,
                                                    deliveryMode = deliveryModeUtm
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                )
            }
    }

    /**
     * The comparison with "delivery" is exact and case-sensitive, so any other mode, including an
     * empty one, resolves by the shop's market type. Returns null when the resolver finds nothing
     * or the zone type is null.
     */
    private fun getGbFormatName(
        marketType: String?,
        zoneType: String?,
        deliveryMode: String?
    ): String? {
        return if (deliveryMode != "delivery") {
            zonesShopsUiResolver.resolveShop(marketType)?.buttonText
        } else {
            zoneType?.let { zonesShopsUiResolver.resolveZone(it) }?.buttonText
        }
    }

    /**
     * Returns a string resource id. On the shop path the market type is first mapped with
     * mapMarketTypeToZoneType and then parsed into ZoneType; on the delivery path the zone type
     * string is parsed directly.
     */
    @StringRes
    private fun getStore(marketType: String?, zoneType: String?, deliveryMode: String?): Int {
        return if (deliveryMode != "delivery") {
            getStoreByMission(ZoneType.fromServerValueOrNull(marketType.mapMarketTypeToZoneType()))
        } else {
            getStoreByMission(ZoneType.fromServerValueOrNull(zoneType))
        }
    }

    /**
     * Picks the store-name resource by the zone's server value. A null zone or an unknown value
     * gives lp_core_goods_empty.
     */
    @StringRes
    private fun getStoreByMission(zoneType: ZoneType?): Int =
        when (zoneType?.serverValue) {
            COMMON -> R.string.lp_core_goods_hyper_store
            FAST -> R.string.lp_core_goods_super_store
            ECO -> R.string.lp_core_goods_eco_store
            ZOO -> R.string.lp_core_goods_zoo_store
            ALCHOHOL -> R.string.lp_core_goods_al_store
            SMY -> R.string.lp_core_goods_family_store
            else -> R.string.lp_core_goods_empty
        }

    /**
     * Text longer than 45 characters keeps its first 42 characters plus "...". For example, a
     * 50-character address becomes 45 characters, while a text of exactly 45 characters is
     * returned unchanged.
     */
    private fun ellipsize(text: String): String =
        if (text.length > MAX_STORE_TITLE_LENGTH) {
            "${text.take(MAX_STORE_TITLE_LENGTH_SUBSTRING)}..."
        } else {
            text
        }
    
    companion object {

        /**
         * Server values compared with ZoneType.serverValue in getStoreByMission.
         */
        private const val COMMON = "common"
        private const val FAST = "fast"
        private const val ECO = "eco"
        private const val ZOO = "zoo"
        private const val ALCHOHOL = "al"
        private const val SMY = "smy"
        private const val MAX_STORE_TITLE_LENGTH: Int = 45
        /**
         * Leaves room for the three-character "..." so that ellipsized text never exceeds
         * MAX_STORE_TITLE_LENGTH.
         */
        private const val MAX_STORE_TITLE_LENGTH_SUBSTRING = MAX_STORE_TITLE_LENGTH - 3
    }
}
