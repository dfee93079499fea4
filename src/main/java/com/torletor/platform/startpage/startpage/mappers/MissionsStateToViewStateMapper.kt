/*
 * Turns the start-page MVI state into the missions view state, which lists delivery cards for each
 * receive-method zone, one pickup card, and optional catalog and "other" cards in display order.
 * The mapper is a function type invoked with StartPageState. On each call it reads feature toggles
 * from TogglesRepository, takes remote labels, colors and image URLs from ZonesShopsUiResolver,
 * and falls back to Context strings and drawables where no remote attributes resolve. Control runs
 * through early exits for errors and loading, then the per-zone delivery list, an optional
 * placeholder delivery, trimming for guests, and the pickup card, whose size and image depend on
 * the delivery count. The catalog card comes next, and the final ordered list is assembled last.
 */
package com.torletor.platform.startpage.startpage.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.utils.getFillIcon
import com.torletor.platform.receivemethod.utils.getIcon
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState.Catalog
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState.Delivery
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState.Other
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState.Pickup
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState.Pickup.InfoBubble
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState.Pickup.StoreIcon
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState.Size
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.isFullscreenErrorState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Compared against both zone.type and typeAlternative.serverValue; ZONE_DEFAULT is only used to
 * resolve attributes for the placeholder delivery shown when there are no zones and no address.
 */
private const val ZONE_DEFAULT = "default"
private const val ZONE_COMMON = "common"
private const val ZONE_FAST = "fast"

/**
 * Holds no state between calls beyond its dependencies, so each invoke reflects the toggle values
 * at that moment. If both constructor flags are true, applyLesentaMissionUiOverride wins and
 * applyLabels is never reached.
 */
class MissionsStateToViewStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository,
    private val zonesShopsUiResolver: ZonesShopsUiResolver,
    private val applyLesentaMissionUiOverride: Boolean,
    private val stripBrandNameFromMissionLabels: Boolean,
) : (StartPageState) -> MissionsViewState {

    /**
     * Returns None or Loading early; otherwise builds Success from the zones, nearby stores,
     * address and authorization in the state.
     */
    override fun invoke(state: StartPageState): MissionsViewState {
        val isAuthorized = state.isAuthorized
        val missionsState = state.missionsState
        // Toggles are read before the early returns because Loading also needs the redesign flag
        // to pick its skeleton.
        val isExpStartPageRedesignMissions = togglesRepository.expStartPageRedesignMissions()
        val isExpAntaresGrStartPage = togglesRepository.expAntaresGrStartPage()
        val isExpStartPageColoredCnc = togglesRepository.expStartPageColoredCnc()
        // The error check runs first, so a fullscreen error hides missions even while something is
        // still loading.
        if (state.isFullscreenErrorState()) return MissionsViewState.None
        // Any one of the three loading flags is enough to show the skeleton.
        if (state.isFullScreenSkeleton || missionsState.isLoading || state.addressState.isLoading) {
            return MissionsViewState.Loading(isExpStartPageRedesignMissions)
        }
        val isNewcomer = state.currentUserState.isNewcomer
        val isDeliveryAvailable = state.addressState.isDeliveryAvailable
        val address = state.addressState.selectedAddress
        // Non-null only when the remote config asks to display the discount and the experiment
        // toggle is on; a non-null value suppresses the pickup card's default subtitle bubble
        // further down.
        val discountSubtitle = togglesRepository.bubbleDiscountStartPageMainPage().discount
            .takeIf {
                togglesRepository.bubbleDiscountStartPageMainPage().displayDiscount &&
                        togglesRepository.expBubbleDiscountStartPageMainPage()
            }
        val fullSize = Size.FULL_SIZE
        val shortSize = Size.SHORT
        val zoneDeliveries = buildList {
            // Zones are mapped only when delivery is available at the selected address or no
            // address is chosen; otherwise the list stays empty, which later puts the catalog
            // first with the "delivery unavailable" title.
            if (isDeliveryAvailable || address == null) {
                // A dark-store config attaches to a zone only when its store alias matches and its
                // server type is fast; other zone types never get the dark-store override.
                val darkStores = missionsState.darkStoreIds.zoneValue.orEmpty()
                // This check uses the raw zone.type, not typeAlternative, and it decides below
                // whether non-common zones swap their big image for the small one.
                val hasCommonOrFast = missionsState.receiveMethodZones.any {
                    it.type == ZONE_COMMON || it.type == ZONE_FAST
                }
                missionsState.receiveMethodZones.forEachIndexed { index, zone ->
                    val backendZoneType = zone.typeAlternative
                    val type = zone.type
                    val deliveryStore = zone.store
                    val darkStoreConfig = darkStores
                        .find { it.id == deliveryStore.storeAlias }
                        ?.takeIf { backendZoneType.serverValue == ZONE_FAST }
                    // With redesign, index 0 and 1 are full and every later zone is short; without
                    // it only the third zone is short. Example: four zones without redesign give
                    // full, full, short, full.
                    val shouldShortSize = if (isExpStartPageRedesignMissions) index >= 2 else index == 2
                    val size = if (shouldShortSize) shortSize else fullSize
                    var biggestImageUrl: String? = null
                    var smallImageUrl: String? = null
                    // A null result means the card falls back to the zone's own name, description
                    // and time from the server.
                    val missionLabelMap = zonesShopsUiResolver.resolveZone(type)
                    missionLabelMap
                        ?.let { attr ->
                            val canUseImageBackground = missionsState.receiveMethodZones.size > 0

                            biggestImageUrl = attr.imageBigUrl
                            smallImageUrl = attr.imageSmallUrl

                            // For zone types other than common and fast, the small image replaces
                            // the big one when a small image exists, or when the list has no
                            // common or fast zone. Example: with small URL null and no common/fast
                            // zone, biggestImageUrl becomes null, so hasImage is false.
                            if (type != ZONE_COMMON &&
                                type != ZONE_FAST &&
                                (!hasCommonOrFast && canUseImageBackground || smallImageUrl != null)
                            ) {
                                biggestImageUrl = smallImageUrl
                            }
                        }
                    // hasUiAttributes is true only for remote-styled cards that have no image, so
                    // image cards and plain server cards both report false.
                    val hasImage = !biggestImageUrl.isNullOrBlank()
                    val hasUiAttributes = missionLabelMap != null && !hasImage

                    // True for common-server-type zones when the antares toggle is on, except for
                    // short cards in the redesign layout.
                    val elAntaresRu = isExpAntaresGrStartPage && backendZoneType.serverValue == ZONE_COMMON &&
                            !(isExpStartPageRedesignMissions && size == shortSize)

                    // The order of branches matters: a short card keeps its remote 84 icon even
                    // when an image exists, while a full card with an image drops it.
                    val icon84Url = when {
                        elAntaresRu -> null
                        size == shortSize -> missionLabelMap?.icon84Url
                        hasImage -> null
                        else -> missionLabelMap?.icon84Url
                    }

                    // Short cards in the redesign use getFillIcon's result; every other card, and
                    // any short card where that result is null, uses getIcon.
                    val iconRes =
                        if (isExpStartPageRedesignMissions)
                            (getFillIcon(backendZoneType, true).takeIf { size == shortSize } ?: getIcon(backendZoneType, isExpAntaresGrStartPage))
                        else getIcon(backendZoneType, isExpAntaresGrStartPage)

                    val name = if (missionLabelMap != null) missionLabelMap.name ?: "" else zone.name
                    val text = if (missionLabelMap != null) missionLabelMap.description else zone.description
                    // Uses the zone's time if non-empty, then the remote timeFallback, then a
                    // type-specific default string. The default is used only when no remote
                    // attributes exist, so a remote-styled zone without timeFallback gets a null
                    // time.
                    val time = zone.time.takeIf { it.isNotEmpty() } ?: missionLabelMap?.timeFallback ?: context.getString(
                        if (backendZoneType.serverValue == ZONE_COMMON)
                            R.string.lp_core_receive_method_android_delivery_default_time
                        else
                            R.string.lp_core_receive_method_android_delivery_other_missions_time
                    ).takeIf { missionLabelMap == null }
                    // With remote attributes and neither a remote icon nor an image, the card gets
                    // 0 and so shows no local icon; elAntaresRu or missing attributes always keep
                    // the local icon.
                    val iconRess = if (elAntaresRu || missionLabelMap == null) {
                        iconRes
                    } else {
                        val hasRemoteArt = !icon84Url.isNullOrBlank()
                        if (hasRemoteArt || hasImage) {
                            iconRes
                        } else {
                            0
                        }
                    }

                    // Only the first b2c price entry is used; without it, the minimum price comes
                    // from a string chosen by server type, with a shared default for any type
                    // other than common and fast.
                    val b2cStage = zone.deliveryPrice?.b2c?.getOrNull(0)?.stage
                    val minPrice = b2cStage?.toString() ?: context.getString(
                        when(backendZoneType.serverValue) {
                            ZONE_COMMON -> R.string.lp_core_receive_method_android_delivery_default_min_price
                            ZONE_FAST -> R.string.lp_core_receive_method_android_delivery_fast_min_price
                            else -> R.string.lp_core_receive_method_android_delivery_other_missions_min_price
                        }
                    )

                    add(
                        Delivery(
                            name = name,
                            id = zone.id,
                            storeAlias = deliveryStore.storeAlias,
                            icon = iconRess,
                            icon84Url = icon84Url,
                            text = text,
                            time = time,
                            minPrice = minPrice,
                            type = backendZoneType,
                            size = size,
                            catalogType = type,
                            isFreeDeliveryAvailable = false,
                            isLinesave = false,
                            isFirstDeliveryMission = false,
                            hexBackground = missionLabelMap?.backgroundHex.takeUnless { hasImage },
                            hexTime = missionLabelMap?.timeBubbleHex,
                            hexTimeText = missionLabelMap?.timeTextHex,
                            hexPrice = missionLabelMap?.priceHex,
                            hexText = missionLabelMap?.textHex,
                            namSurl = biggestImageUrl,
                            hasImage = hasImage,
                            hasUiAttributes = hasUiAttributes
                        ).let { base ->
                            darkStoreConfig?.let { dark ->
                                base.withDarkStoreLocalUi(
                                    title = dark.title,
                                    description = dark.description,
                                    icon = if (isExpStartPageRedesignMissions) {
                                        R.drawable.start_page_ic_dark_store_exp_redesign_mission
                                    } else {
                                        R.drawable.lp_core_uikit_ic_lenta_hyper_transparent_center
                                    },
                                )
                            } ?: base
                        }.let { mission ->
                            when {
                                applyLesentaMissionUiOverride -> LesentaMissionPlaqueUi.apply(mission)
                                stripBrandNameFromMissionLabels -> LesentaMissionPlaqueUi.applyLabels(mission)
                                else -> mission
                            }
                        }
                    )
                }
            }
        }.toMutableList()

        // Since a null address always enters the zone loop, this placeholder appears only when the
        // server sent no zones; it goes in at index 0 and is flagged isEmptyDelivery with a null
        // type.
        if (missionsState.receiveMethodZones.isEmpty() && address == null) {
            zoneDeliveries.add(
                0,
                (zonesShopsUiResolver.resolveZone(ZONE_DEFAULT)
                    ?.let { attr ->
                        Delivery(
                            name = attr.name ?: "",
                            id = 0,
                            storeAlias = "0",
                            icon = if (attr.icon84Url.isNullOrBlank()) {
                                // A remote-styled placeholder shows the local delivery icon only
                                // when a remote 84 icon URL is also present.
                                0
                            } else {
                                R.drawable.lp_core_uikit_ic_delivery_100
                            },
                            icon84Url = attr.icon84Url,
                            text = attr.description,
                            time = attr.timeFallback,
                            minPrice = context.getString(R.string.lp_start_page_missions_delivery_default_min_price),
                            type = null,
                            size = fullSize,
                            isEmptyDelivery = true,
                            hexBackground = attr.backgroundHex,
                            hexTime = attr.timeBubbleHex,
                            hexTimeText = attr.timeTextHex,
                            hexPrice = attr.priceHex,
                            hexText = attr.textHex,
                            hasUiAttributes = true,
                        )
                    }
                    ?: Delivery(
                        name = context.getString(R.string.lp_start_page_missions_delivery_title),
                        id = 0,
                        storeAlias = "0",
                        icon = R.drawable.lp_core_uikit_ic_delivery_100,
                        icon84Url = null,
                        text = context.getString(R.string.lp_start_page_missions_delivery_subtitle),
                        time = context.getString(R.string.lp_start_page_missions_delivery_default_time),
                        minPrice = context.getString(R.string.lp_start_page_missions_delivery_default_min_price),
                        type = null,
                        size = fullSize,
                        isEmptyDelivery = true,
                        hasUiAttributes = false,
                    )).let { mission ->
                        when {
                            applyLesentaMissionUiOverride -> LesentaMissionPlaqueUi.apply(mission)
                            stripBrandNameFromMissionLabels -> LesentaMissionPlaqueUi.applyLabels(mission)
                            else -> mission
                        }
                    }
            )
        }
        // Guests with no address see only the first delivery. Example: three zones shrink to one,
        // which makes the pickup card full size.
        val deliveries = if (!isAuthorized && address == null) zoneDeliveries.take(1) else zoneDeliveries

        val pickupLabelMap = zonesShopsUiResolver.resolvePickup()
        // The pickup card uses the big image when there are at most two deliveries, and the small
        // one when it must share the row with more cards.
        val biggestImageUrl = pickupLabelMap?.let {
            if (deliveries.size <= 2) it.imageBigUrl else it.imageSmallUrl
        }
        val hasImage = !biggestImageUrl.isNullOrBlank()
        val hasUiAttributes = pickupLabelMap != null
        val defaultPickupTime = context.getString(R.string.lp_core_receive_method_android_missions_pickup_default_time)
        // A remote config without timeFallback gives a null time, which removes the time bubble.
        val time = if (pickupLabelMap != null) pickupLabelMap.timeFallback else defaultPickupTime
        val pickup = Pickup(
            name = if (pickupLabelMap != null) {
                pickupLabelMap.name ?: ""
            } else {
                context.getString(R.string.lp_start_page_missions_pickup_title)
            },
            text = if (pickupLabelMap != null) {
                pickupLabelMap.description ?: ""
            } else {
                context.getString(R.string.lp_start_page_missions_pickup_subtitle)
            },
            time = time,
            minPrice = context.getString(R.string.lp_start_page_missions_pickup_default_min_price),
            storeIcons = state.nearbyStoresState.nearbyStores
                .filter { it.pickupEnabled }
                .map { store -> zonesShopsUiResolver.resolveShop(store.marketType.value)?.let { attr ->
                    StoreIcon(
                        icon = 0,
                        icon48Url = attr.icon48Url
                    )
                    } ?: getStoreAttributes(store.marketType).let { attr ->
                        StoreIcon(
                            icon = attr.fillIcon,
                            icon48Url = null
                        )
                    }
                }.toPersistentList(),
            infoBubbles = listOfNotNull(
                if (discountSubtitle == null) {
                    InfoBubble(
                        color = R.color.lp_start_page_info_mission_subtitle_background,
                        textColor = R.color.lp_start_page_default_pickup_subtitle_text,
                        text = context.getString(R.string.lp_start_page_missions_pickup_subtitle),
                        hexColor = null,
                        hexTextColor = pickupLabelMap?.textHex,
                        hasUiAttributes = false,
                    )
                } else null,
                time?.takeUnless { it.isBlank() }?.let {
                    InfoBubble(
                        color = R.color.lp_start_page_default_subtitle_text,
                        textColor = R.color.lp_start_page_bubble_text,
                        text = it,
                        hexColor = pickupLabelMap?.timeBubbleHex,
                        hexTextColor = pickupLabelMap?.timeTextHex,
                        hasUiAttributes = hasUiAttributes,
                    )
                }
            ).toPersistentList(),
            icon = if (pickupLabelMap == null ||
                !pickupLabelMap.icon48Url.isNullOrBlank() ||
                !pickupLabelMap.icon104Url.isNullOrBlank()
            ) {
                R.drawable.start_page_ic_pickup
            } else {
                0
            },
            iconUrl = pickupLabelMap?.icon48Url ?: pickupLabelMap?.icon104Url,
            size = when {
                deliveries.size == 2 -> Size.LONG
                deliveries.size >= 3 -> Size.SHORT
                else -> Size.FULL_SIZE
            },
            discountSubtitle = discountSubtitle,
            isSingleDelivery = deliveries.mapNotNull { it.type }.size == 1,
            isMissionContainsMoreThanThreeZones = deliveries.size > 3,
            hexBackground = pickupLabelMap?.backgroundHex.takeUnless { hasImage },
            hexTime = pickupLabelMap?.timeBubbleHex,
            hexTimeText = pickupLabelMap?.timeTextHex,
            hexText = pickupLabelMap?.textHex,
            namSurl = biggestImageUrl,
            hasImage = hasImage,
            hasUiAttributes = hasUiAttributes
        )

        // With no deliveries the catalog is placed first at full size with the unavailable title;
        // with deliveries and no address it is appended last at LONG size.
        val isDeliveriesEmpty = deliveries.isEmpty()
        val showCatalogInside = address == null && !isDeliveriesEmpty
        val finalSize = Size.LONG
        // Guests with no address get a compact list in which second and later deliveries are not
        // placed around the pickup card.
        val inAppCompact = isAuthorized || address != null
        val catalogStoreTitle = context.getString(
            if (isDeliveriesEmpty) {
                R.string.lp_start_page_missions_catalog_delivery_unavailable_title
            } else {
                R.string.lp_start_page_missions_catalog_title
            }
        )
        // The subtitle string is formatted with the chosen title, so the two texts always stay
        // consistent.
        val catalog = Catalog(
            catalogStoreTitle,
            2,
            context.getString(
                R.string.lp_start_page_missions_catalog_subtitle,
                catalogStoreTitle,
            ),
            R.drawable.lp_core_uikit_ic_store_catalog,
            if (isDeliveriesEmpty) Size.FULL_SIZE else finalSize,
            true,
        )

        // Adds return null through getOrNull for missing positions, and filterNotNull below drops
        // them. Example without redesign, three deliveries, compact: d0, d2, pickup, d1.
        val missions = buildList {
            if (isDeliveriesEmpty) add(catalog)
            deliveries.getOrNull(0)?.let { add(it) }

            when {
                (deliveries.size >= 3 && isExpStartPageRedesignMissions) -> {
                    // Первые две зоны уже показаны до pickup; при наличии dark store обычная доставка после pickup не показывается
                    val firstTwoZoneIdsForExpRedesign = buildSet {
                        // Zones are excluded after pickup by id, so any other delivery sharing one
                        // of these ids is also left out.
                        deliveries.getOrNull(0)?.let { add(it.id) }
                        if (inAppCompact) deliveries.getOrNull(1)?.let { add(it.id) }
                    }
                    if (inAppCompact) add(deliveries.getOrNull(1))
                    add(pickup)
                    if (inAppCompact) {
                        // If any delivery is a dark store, every common-type zone is left out
                        // after pickup. Example: four deliveries where d2 is a fast dark store and
                        // d3 is common give d0, d1, pickup, d2.
                        val skipLowPriorityExpScrim = deliveries.any { it.isDarkStore }
                        val zonesAfterPickup = deliveries.filter { delivery ->
                            val isZoneShownInFirstSlotOrSecond = delivery.id in firstTwoZoneIdsForExpRedesign
                            val isZoneToSkipUntilPickupOrThirdSlot = skipLowPriorityExpScrim && delivery.type?.serverValue == ZONE_COMMON
                            !isZoneShownInFirstSlotOrSecond && !isZoneToSkipUntilPickupOrThirdSlot
                        }
                        when (deliveries.size) {
                            // With exactly three deliveries only the first remaining zone follows
                            // pickup; with more, all remaining zones follow.
                            3 -> zonesAfterPickup.firstOrNull()?.let { add(it) }
                            else -> addAll(zonesAfterPickup)
                        }
                    }
                }
                // Without redesign, more than three deliveries collapse to d0, Other, pickup, d1,
                // so zones from the third on are not shown as cards.
                deliveries.size > 3 -> {
                    add(Other(text = context.getString(R.string.lp_start_page_missions_other)))
                    add(pickup)
                    if (inAppCompact) add(deliveries.getOrNull(1))
                }

                // The third delivery goes before pickup and the second after it.
                deliveries.size == 3 -> {
                    if (inAppCompact) add(deliveries.getOrNull(2))
                    add(pickup)
                    if (inAppCompact) add(deliveries.getOrNull(1))
                }

                // With two deliveries both come before pickup in compact mode; otherwise only d0
                // and pickup are shown.
                deliveries.size == 2 -> {
                    if (inAppCompact) add(deliveries.getOrNull(1))
                    add(pickup)
                }

                else -> {
                    // Zero or one delivery: pickup follows d0 (or the catalog when there are no
                    // deliveries).
                    add(pickup)
                }
            }

            if (showCatalogInside) add(catalog)
        }
            .filterNotNull()
            .toImmutableList()

        // The free-delivery title takes precedence over the redesign title for guests and
        // newcomers.
        val missionTitleResId = when {
            togglesRepository.expStartPageFreeDelivery() && (!isAuthorized || isNewcomer) ->
                R.string.lp_start_page_missions_title_exp_start_page_free_delivery

            isExpStartPageRedesignMissions ->
                R.string.lp_start_page_missions_title_exp_start_page_redesign_missions

            else -> R.string.lp_start_page_missions_title
        }
        // Uses the same condition as the free-delivery title, so the flag and the title always
        // agree.
        val isFreeDeliveryAvailable =
            togglesRepository.expStartPageFreeDelivery() && (!isAuthorized || isNewcomer)
        // Colored styling applies only with a chosen address where delivery is available and at
        // least one delivery card exists.
        val isColoredToggleApplicable =
            isExpStartPageColoredCnc && address != null && isDeliveryAvailable && deliveries.isNotEmpty()
        return MissionsViewState.Success(
            missions = missions,
            titleResId = missionTitleResId,
            isRedesignMissions = isExpStartPageRedesignMissions,
            isFreeDeliveryAvailable = isFreeDeliveryAvailable,
            isAntaresRu = isExpAntaresGrStartPage,
            isColoredToggleApplicable = isColoredToggleApplicable
        )
    }
}
