/*
 * Turns a CartFinishState into the view state for the cart finish screen's receiving-method tabs.
 * It first picks a market type from the delivery zone or the pickup store and looks up its
 * attributes and ZonesShopsUiResolver styling. It then builds the delivery and pickup tabs and an
 * optional in-store tab, picks the selected tab and splits the address into street and suffix
 * parts. Toggles are read on every call rather than cached. The label background colour is
 * returned as a lambda because it reads Compose resources and locals, so it can only be evaluated
 * during composition.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import androidx.compose.ui.res.colorResource
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.mapper.FORMAT_TO_MISSION
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.receivemethod.zoneshops.parseHexColorOrNull
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColor
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.LocalAppColors
import kotlinx.collections.immutable.toImmutableList
import java.util.Locale

/**
 * Used as a plain function: callers invoke it with a state and get a freshly built
 * CartMissionsViewState each time, with no state kept between calls apart from the resolver.
 */
class CartMissionsViewStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository
) : (CartFinishState) -> CartFinishViewState.CartMissionsViewState {

    /**
     * Built once from the same toggles repository, so its shop and mission lookups follow the
     * current toggle values.
     */
    private val zonesShopsUiResolver = ZonesShopsUiResolver(togglesRepository)

    override fun invoke(state: CartFinishState): CartFinishViewState.CartMissionsViewState {
        val isOfflineShopChannelEnabled = state.isOfflineShopChannelEnabled
        val deliveryType = state.deliveryType
        val address = state.deliveryAddressState?.address
        // Rebuilds the state's store as a PickupStore so the shared helpers can read its
        // marketType and short address; a non-numeric id becomes 0 and missing opening or closing
        // times become empty strings.
        val store = state.pickupStoreState?.store?.let { cs ->
            PickupStore(
                cs.id.toIntOrNull() ?: 0,
                cs.alias,
                cs.name,
                cs.type,
                cs.localTimeZone,
                cs.localTimeZoneOffset,
                cs.opensAt ?: "",
                cs.closesAt ?: "",
                null,
                cs.address,
                cs.addressFull,
                cs.long.toFloat(),
                cs.lat.toFloat(),
                false,
                cs.storeOpen,
                cs.storeClose,
                cs.pickupEnable,
                cs.offlineEnable,
                false
            )
        }
        /**
         * Каналы:
         * — доставка: [UserAddress.zoneType] если есть; иначе [PickupStore.marketType];
         * — самовывоз вне доставки: [PickupStore.marketType].
         */
        val marketType = when {
            // For delivery the zone type wins, e.g. zone "x" resolves through ZoneType, its
            // trimmed server value is matched case-insensitively against the second element of
            // each FORMAT_TO_MISSION pair, and the first match's market type is used.
            deliveryType.isDelivery() -> {
                // A null or blank zone type, or a zone branch that yields null, falls back to the
                // pickup store's market type; with neither, marketType stays null and no
                // attributes or shop UI apply.
                address?.zoneType?.takeIf { it.isNotBlank() }?.let { zt ->
                    val zoneType = ZoneType.byServerValue(zt)
                    // формат магазина ищется по зоне; незнакомая зона приводится к формату напрямую
                    zoneType.serverValue.trim().takeIf { it.isNotEmpty() }?.let { serverValue ->
                        FORMAT_TO_MISSION.firstOrNull {
                            it.second.serverValue.equals(serverValue, ignoreCase = true)
                        }?.first
                    } ?: MarketType.getType(zoneType.serverValue)
                } ?: store?.marketType?.let { MarketType.getType(it) }
            }

            else -> store?.let { MarketType.getType(it.marketType) }
        }
        // Attributes are only looked up for a resolved market type; they supply the fallback label
        // text and background when the resolver has no shop for it.
        val storeAttributes = marketType?.let { getStoreAttributes(it) }
        val shopUi = zonesShopsUiResolver.resolveShop(marketType?.value)
        // A resolved shop switches the label to the resolver's own text and colour instead of the
        // store attributes.
        val useGbStoreTypeLabel = shopUi != null
        // Keeps the hex only when it parses as a colour, so a malformed value from the resolver is
        // treated the same as none.
        val storeTypeLabelBackgroundHex = shopUi?.backgroundStartPageHex?.takeIf {
            parseHexColorOrNull(it) != null
        }
        // Delivery and pickup tabs are always present, in that order; the in-store tab is appended
        // third only under the condition below.
        val tabs = buildList {
            // With no address the delivery tab stays enabled and is shown as the empty variant, so
            // the user can still add an address even if the delivery mission is unavailable.
            val isDeliveryAvailable = state.isDeliveryMissionAvailable || address == null
            add(
                CartFinishViewState.CartMissionTab(
                    type = if (address == null) {
                        CartFinishViewState.CartMissionTab.Type.DELIVERY_EMPTY
                    } else {
                        CartFinishViewState.CartMissionTab.Type.DELIVERY
                    },
                    isEnable = isDeliveryAvailable,
                    icon = R.drawable.lp_core_uikit_ic_missions_courier_24,
                    title = context.getString(R.string.lp_receive_method_delivery),
                    unavailableLabel = if (!isDeliveryAvailable) {
                        context.getString(R.string.lp_cart_mission_delivery_unavailable)
                    } else {
                        null
                    },
                    shopChipLabel = zonesShopsUiResolver.resolveMissionForMarketType(
                        store?.marketType,
                    ).orEmpty(),
                )
            )
            add(
                if (store != null) {
                    // The discount bubble needs the config flag, the experiment toggle and an
                    // enabled pickup at the store; otherwise discountLabel is null.
                    togglesRepository.bubbleDiscountStartPageMainPage().let { bubbleDiscountConfig ->
                        val isBubbleDiscount = bubbleDiscountConfig.displayDiscount &&
                            togglesRepository.expBubbleDiscountStartPageMainPage() &&
                            store.pickupEnable
                        CartFinishViewState.CartMissionTab(
                            type = CartFinishViewState.CartMissionTab.Type.PICKUP,
                            isEnable = store.pickupEnable,
                            icon = R.drawable.lp_receive_method_ic_pickup,
                            title = context.getString(R.string.lp_receive_method_pickup),
                            unavailableLabel = if (!store.pickupEnable) {
                                context.getString(R.string.lp_cart_mission_pickup_unavailable)
                            } else {
                                null
                            },
                            shopChipLabel = "pickup",
                            discountLabel = if (isBubbleDiscount) {
                                bubbleDiscountConfig.discount
                            } else {
                                null
                            },
                        )
                    }
                } else {
                    // Without a chosen store, the pickup tab is always enabled and carries no
                    // unavailable label or discount.
                    CartFinishViewState.CartMissionTab(
                        type = CartFinishViewState.CartMissionTab.Type.PICKUP,
                        isEnable = true,
                        icon = R.drawable.lp_receive_method_ic_pickup,
                        title = context.getString(R.string.lp_receive_method_pickup),
                        shopChipLabel = "pickup",
                    )
                }
            )
            // The in-store tab appears when the state asks for it, or when the offline channel and
            // the switch-method experiment are on and the current type is a shop.
            if (state.showShopMissionTab ||
                (isOfflineShopChannelEnabled &&
                    state.expCartSwitchReceivingMethod &&
                    deliveryType.isShop())
            ) {
                add(
                    if (store != null) {
                        // Availability follows the store's offline flag, and the unavailable text
                        // reuses the pickup string.
                        CartFinishViewState.CartMissionTab(
                            type = CartFinishViewState.CartMissionTab.Type.STORE,
                            isEnable = store.offlineEnable,
                            icon = R.drawable.lp_receive_method_ic_store,
                            title = context.getString(R.string.lp_cart_mission_in_store),
                            unavailableLabel = if (!store.offlineEnable) {
                                context.getString(R.string.lp_cart_mission_pickup_unavailable)
                            } else {
                                null
                            },
                            shopChipLabel = "shop",
                        )
                    } else {
                        CartFinishViewState.CartMissionTab(
                            type = CartFinishViewState.CartMissionTab.Type.STORE,
                            isEnable = true,
                            icon = R.drawable.lp_receive_method_ic_store,
                            title = context.getString(R.string.lp_cart_mission_in_store),
                            shopChipLabel = "shop",
                        )
                    }
                )
            }
        }.toImmutableList()

        val addressParts = buildAddressParts(address, store, deliveryType)
        // Branch order matters: delivery with no address selects the empty variant before plain
        // delivery, and a shop type without the offline channel falls through to PICKUP.
        val selectedTab = when {
            deliveryType.isDelivery() && address == null -> {
                CartFinishViewState.CartMissionTab.Type.DELIVERY_EMPTY
            }

            deliveryType.isDelivery() -> {
                CartFinishViewState.CartMissionTab.Type.DELIVERY
            }

            deliveryType.isShop() && isOfflineShopChannelEnabled -> {
                CartFinishViewState.CartMissionTab.Type.STORE
            }

            else -> {
                CartFinishViewState.CartMissionTab.Type.PICKUP
            }
        }
        // The new-design toggle replaces both the pickup and delivery address captions with one
        // string.
        val addressCaption = if (togglesRepository.expStartPageMainPageNewAddressDesign()) {
            context.getString(R.string.lp_cart_address_new_design)
        } else {
            context.getString(
                when {
                    deliveryType.isPickupOrShop() -> R.string.lp_cart_address_pickup_title
                    else -> R.string.lp_cart_address_title
                }
            )
        }
        return CartFinishViewState.CartMissionsViewState(
            tabs = tabs,
            selectedType = selectedTab,
            addressTitle = addressCaption,
            addressContent = addressParts.fullText,
            addressParts = addressParts,
            storeTypeLabel = when {
                // A resolved shop always gives a non-null label, empty if it has none; with
                // neither a shop nor store attributes the label is null.
                shopUi != null -> shopUi.label ?: ""
                storeAttributes != null -> context.getString(storeAttributes.title)
                else -> null
            },
            storeTypeLabelBackgroundColor = {
                val storeTypeLabelBackground = storeAttributes?.let { colorResource(it.titleBackground) }
                resolveGbOrFallbackColor(
                    storeTypeLabelBackgroundHex,
                    useGbStoreTypeLabel,
                    storeTypeLabelBackground ?: LocalAppColors.current.mainPrimary,
                )
            },
            storeBackgroundHex = storeTypeLabelBackgroundHex,
            isGbStore = useGbStoreTypeLabel,
            newAddressDesign = togglesRepository.expStartPageMainPageNewAddressDesign(),
        )
    }

    /**
     * Pickup and shop types describe the store's short address; any other type describes the
     * user's delivery address.
     */
    private fun buildAddressParts(
        address: UserAddress?,
        pickupStore: PickupStore?,
        deliveryType: DeliveryType,
    ): CartMissionAddressParts {
        if (deliveryType.isPickupOrShop()) {
            val rawStoreAddress = (pickupStore?.addressShort ?: "")
                .trim()
            // Strips a leading region, e.g. "R, Town, St 1" with "R" in REGION_ABBREVIATIONS gives
            // "Town, St 1"; a single segment is never stripped, and an empty address gives "".
            val storeAddressWithoutRegion = rawStoreAddress
                .takeIf { it.isNotBlank() }
                ?.let { full ->
                    val segments = full.split(',').mapNotNull { part ->
                        part.trim().takeIf { it.isNotEmpty() }
                    }
                    if (segments.size >= 2 &&
                        segments.first().uppercase(Locale.ROOT) in REGION_ABBREVIATIONS
                    ) {
                        segments.drop(1).joinToString(", ")
                    } else {
                        full
                    }
                }
                .orEmpty()
            // Splits off up to two trailing house-like segments, e.g. "Lenina st, д. 5, 2" gives
            // street "Lenina st" and suffix "д. 5, 2"; fewer than two segments leave both parts
            // null.
            val ta = storeAddressWithoutRegion.takeIf { it.isNotBlank() }
                ?.split(',')
                ?.mapNotNull { part -> part.trim().takeIf { it.isNotEmpty() } }
                ?.takeIf { it.size >= 2 }
                ?.let { segments ->
                    val looksLikeHouseSuffix = { s: String ->
                        val t = s.trim().removePrefix("д.").removePrefix("д ").trim()
                        t.isNotEmpty() && t.first().isDigit()
                    }
                    var suffixCount = 0
                    var i = segments.lastIndex
                    // Counts from the end and caps at two, so "A, 1, 2, 3" gives street "A, 1" and
                    // suffix "2, 3"; a segment counts when it starts with a digit after an
                    // optional "д." or "д " prefix.
                    while (i >= 0 && suffixCount < 2 && looksLikeHouseSuffix(segments[i])) {
                        suffixCount++
                        i--
                    }
                    // With no house-like suffix, or with only suffixes, the address is not split.
                    // streetText and suffixText are then null, but fullText still carries the
                    // address.
                    if (suffixCount == 0 || suffixCount == segments.size) {
                        null
                    } else {
                        segments.dropLast(suffixCount).joinToString(", ") to
                            segments.takeLast(suffixCount).joinToString(", ")
                    }
                }
            return CartMissionAddressParts(
                fullText = storeAddressWithoutRegion,
                streetText = ta?.first,
                suffixText = ta?.second,
            )
        }
        // A non-pickup type without an address yields an empty full text and no parts.
        if (address == null) return CartMissionAddressParts(fullText = "", streetText = null, suffixText = null)
        // The street falls back to the district, then to the town name unless that name is itself
        // a region abbreviation, and otherwise becomes "".
        val streetTitle = address.streetTitle?.takeIf { it.isNotBlank() }
            ?: address.district?.takeIf { it.isNotBlank() }
            ?: address.townTitle?.takeIf {
                it.uppercase(Locale.ROOT) !in REGION_ABBREVIATIONS
            }?.takeIf { it.isNotBlank() }
            .orEmpty()
        // House number, frame and building are joined by spaces, skipping null or blank ones, e.g.
        // "5", null, "2" gives "5 2".
        val suiteText = listOf(
            address.houseNumber,
            address.houseFrame,
            address.houseBuilding
        )
            .filterNotNull()
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .takeIf { it.isNotBlank() }
        // Appends the flat after a comma, e.g. suite "5 2" and flat "10" give "5 2, 10", which
        // combined with street "Lenina" makes the full text "Lenina, 5 2, 10".
        val secondary = listOfNotNull(
            suiteText,
            address.flatNumber?.takeIf { it.isNotBlank() }
        ).joinToString(", ")
        val streetAddress = listOfNotNull(
            streetTitle.takeIf { it.isNotBlank() },
            secondary.takeIf { it.isNotBlank() }
        ).joinToString(", ")
        return CartMissionAddressParts(
            fullText = streetAddress,
            streetText = streetTitle.takeIf { it.isNotBlank() },
            suffixText = secondary.takeIf { it.isNotBlank() },
        )
    }
}
