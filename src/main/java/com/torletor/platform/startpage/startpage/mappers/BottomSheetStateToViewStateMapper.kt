/*
 * Turns a start page state into the view state of its bottom sheet, picking the sheet content from
 * the type held in the state's bottomSheetState. Resource strings come from the context and
 * feature switches from TogglesRepository. Server-driven names, icons, colours and times come from
 * ZonesShopsUiResolver, and local strings and drawables fill in wherever the resolver returns
 * null. Review prices, recent orders and nearby stores go through helper mappers built once per
 * instance. Delivery mission items may get a dark store plaque, and then the mission override
 * chosen at construction.
 */
package com.torletor.platform.startpage.startpage.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.main.android.mappers.BottomSheetMapperData
import com.torletor.platform.main.android.mappers.OrderViewStateMapper
import com.torletor.platform.main.android.mappers.RecentOrdersChoiceBottomSheetViewStateMapper
import com.torletor.platform.main.android.viewstate.ReviewItemsBottomSheetData
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.utils.getFillIcon
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.startpage.startpage.AddressBottomSheetViewState
import com.torletor.platform.startpage.startpage.BottomSheetViewState
import com.torletor.platform.startpage.startpage.CatalogModeBottomSheetViewState
import com.torletor.platform.startpage.startpage.CatalogNearbyStoresBottomSheetViewState
import com.torletor.platform.startpage.startpage.ChangeCartBottomSheetViewState
import com.torletor.platform.startpage.startpage.DeliveryMissionBottomSheetViewState
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.PickupNearbyStoresBottomSheetViewState
import com.torletor.platform.startpage.startpage.mvi.BottomSheetState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.formatter.title
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the function type from StartPageState to BottomSheetViewState, so callers apply an
 * instance like a function. The two Boolean flags are fixed for the instance's lifetime and affect
 * only Delivery mission items, through applyLesentaOverrideIfNeeded. The mapper parameter is used
 * only to build the recent orders helper and is not kept as a field.
 */
class BottomSheetStateToViewStateMapper(
    val togglesRepository: TogglesRepository,
    val context: Context,
    mapper: OrderViewStateMapper,
    private val zonesShopsUiResolver: ZonesShopsUiResolver,
    private val applyLesentaMissionUiOverride: Boolean,
    private val stripBrandNameFromMissionLabels: Boolean,
) : (StartPageState) -> BottomSheetViewState {
    /**
     * Built once from the same context and order mapper. Only the RecentOrderChoice branch uses
     * it, turning BottomSheetMapperData into the sheet's data.
     */
    private val recentOrdersChoiceBottomSheetViewStateMapper = RecentOrdersChoiceBottomSheetViewStateMapper(context, mapper)
    /**
     * Shares this class's context, toggles and zone resolver. Both nearby store branches use it;
     * the pickup branch first drops stores without pickup.
     */
    private val nearbyStoresViewStateMapper = NearbyStoresViewStateMapper(context, togglesRepository, zonesShopsUiResolver)
    /**
     * Used only in the ReviewItems branch to price each reviewable item.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    /**
     * Picks at most one override. When applyLesentaMissionUiOverride is true, apply runs and
     * stripBrandNameFromMissionLabels is not consulted, so with both flags true only apply runs.
     * With only the second flag true, applyLabels runs; with both false the item is returned
     * unchanged. Callers invoke it last on each Delivery item, after any dark store plaque.
     */
    private fun MissionsViewState.Success.MissionItemViewState.Delivery.applyLesentaOverrideIfNeeded(): MissionsViewState.Success.MissionItemViewState.Delivery =
        when {
            applyLesentaMissionUiOverride -> LesentaMissionPlaqueUi.apply(this)
            stripBrandNameFromMissionLabels -> LesentaMissionPlaqueUi.applyLabels(this)
            else -> this
        }

    /**
     * Runs inside with(startPageState), so bare names such as reviewableItems, addressState,
     * isAuthorized and currentUserState are read from the state. Visibility is copied as is. The
     * content comes from the first when branch whose type check matches, tested top to bottom. A
     * type that no branch matches ends in NoWhenBranchMatchedException.
     */
    override fun invoke(startPageState: StartPageState) = with(startPageState) {
        BottomSheetViewState(
            isVisible = bottomSheetState.isVisible,
            content = when {
                // Loading placeholder for the review sheet. It shares its title with the
                // ReviewItems branch but sets isLoading and passes no review items, only the
                // source and the star rating data.
                bottomSheetState.type is BottomSheetState.BottomSheetType.ReviewItemsSkeleton -> {
                    val title = context.getString(R.string.lp_core_main_android_rate_products_bottom_sheet_title)
                    BottomSheetViewState.BottomSheetContent.ReviewItems(
                        title = title,
                        data = ReviewItemsBottomSheetData(
                            title = title,
                            isLoading = true,
                            source = (bottomSheetState.type as BottomSheetState.BottomSheetType.ReviewItemsSkeleton).source,
                            ratingStarsData = bottomSheetState.ratingStarsData
                        ),
                        isNewPriceDesignEnabled = togglesRepository.isNewPriceDesignEnabled()
                    )
                }

                bottomSheetState.type is BottomSheetState.BottomSheetType.ReviewItems -> {
                    val title = context.getString(R.string.lp_core_main_android_rate_products_bottom_sheet_title)
                    // Pairs each reviewable item, in list order, with its price view state. Prices
                    // are computed without net weight and without replacing the goods name.
                    val reviewItems = reviewableItems.map {
                        it to pricesStateMapper.mapSingleGoodPriceViewState(
                            goods = it,
                            useNetWeight = false,
                            replaceName = false,
                        )
                    }

                    BottomSheetViewState.BottomSheetContent.ReviewItems(
                        title = title,
                        data = ReviewItemsBottomSheetData(
                            title = title,
                            reviewItems = reviewItems,
                            source = (bottomSheetState.type as BottomSheetState.BottomSheetType.ReviewItems).source,
                            ratingStarsData = bottomSheetState.ratingStarsData
                        ),
                        isNewPriceDesignEnabled = togglesRepository.isNewPriceDesignEnabled()
                    )
                }

                // Compared with == rather than a class check, so only a value equal to
                // RecentOrderChoice matches. The branch hands user, order, goal, experiment and
                // review data to the recent orders helper.
                bottomSheetState.type == BottomSheetState.BottomSheetType.RecentOrderChoice -> {     // Выбор недавнего заказа
                    // The helper's result becomes the receiver of with, so title below is looked
                    // up on that result before the outer state, and the result itself is passed as
                    // data. recentOrdersStatuses is converted to an immutable list before it
                    // reaches the helper.
                    with(recentOrdersChoiceBottomSheetViewStateMapper(
                        BottomSheetMapperData(
                            user = currentUserState.currentUser,
                            recentOrdersStatuses = currentUserState.recentOrdersStatuses.toImmutableList(),
                            availableGoalState = currentUserState.availableGoalState,
                            expNewPromoState = experiments.expNewPromoState,
                            reviewableItems = reviewableItems,
                            userOrderStatisticsData = currentUserState.userOrderStatisticsData,
                            isAuthorized = isAuthorized,
                            deliveryType = deliveryType,
                            isGoalsFeatureEnabled = togglesRepository.expGoalsEmailPush()
                        )
                    )) {
                        BottomSheetViewState.BottomSheetContent.RecentOrdersChoice(
                            title = title,
                            data = this
                        )
                    }
                }

                // Matched by equality. The title is a string resource id held by supportViewState
                // itself and resolved here; the same supportViewState is passed on unchanged.
                bottomSheetState.type == BottomSheetState.BottomSheetType.Support -> {
                    BottomSheetViewState.BottomSheetContent.Support(
                        title = context.getString(bottomSheetState.supportViewState.title),
                        supportViewState = bottomSheetState.supportViewState,
                    )
                }

                // Shows the selected address's formatted title, or the empty-state button text
                // when no address is selected, together with the authorization and loading flags.
                bottomSheetState.type is BottomSheetState.BottomSheetType.Address -> {
                    BottomSheetViewState.BottomSheetContent.Address(
                        title = context.getString(R.string.lp_start_page_address_header_bottom_sheet),
                        data = AddressBottomSheetViewState(
                            addressState = addressState.selectedAddress?.title()
                                ?: context.getString(R.string.lp_receive_method_address_emptystate_button),
                            isAuthorized = isAuthorized,
                            isLoadingData = bottomSheetState.isLoadingData,
                        )
                    )
                }

                // The header depends on expStartPageMainPageNewAddressDesign: takeIf yields the
                // new-design string id when the toggle is on and null otherwise, and the elvis
                // then falls back to the old header id. Only stores with pickupEnabled reach the
                // nearby store mapper, and copy keeps the rest of nearbyStoresState.
                // pickupTimeFallback is null when the resolver has no pickup entry.
                bottomSheetState.type is BottomSheetState.BottomSheetType.PickupNearbyStores ->
                    BottomSheetViewState.BottomSheetContent.PickupNearbyStores(
                        title = context.getString(
                            (R.string.lp_start_page_address_bottom_sheet_pickup_nearby_stores_header_new_address_design.takeIf {
                                togglesRepository.expStartPageMainPageNewAddressDesign()
                            }) ?: R.string.lp_start_page_address_bottom_sheet_pickup_nearby_stores_header
                        ),
                        newAddressDesign = togglesRepository.expStartPageMainPageNewAddressDesign(),
                        pickupNearbyStoresBottomSheetViewState = PickupNearbyStoresBottomSheetViewState(
                            nearbyStores = nearbyStoresViewStateMapper.mapNearbyStoreToViewState(
                                nearbyStoresState.copy(
                                    nearbyStores = nearbyStoresState.nearbyStores.filter { it.pickupEnabled },
                                )
                            ),
                            isLoadingData = bottomSheetState.isLoadingData,
                            navigationEffect = bottomSheetState.type.navigationEffect,
                            pickupTimeFallback = zonesShopsUiResolver.resolvePickup()?.timeFallback,
                        )
                    )

                // Uses the same header choice as the pickup branch, but every nearby store is
                // mapped without filtering. deliveryType is shop when the expModeShopV2 toggle is
                // enabled and pickup otherwise.
                bottomSheetState.type is BottomSheetState.BottomSheetType.CatalogNearbyStores -> {
                    BottomSheetViewState.BottomSheetContent.CatalogNearbyStores(
                        title = context.getString(
                            (R.string.lp_start_page_address_bottom_sheet_catalog_nearby_stores_header_new_address_design.takeIf {
                                togglesRepository.expStartPageMainPageNewAddressDesign()
                            }) ?: R.string.lp_start_page_address_bottom_sheet_catalog_nearby_stores_header
                        ),
                        newAddressDesign = togglesRepository.expStartPageMainPageNewAddressDesign(),
                        catalogNearbyStoresBottomSheetViewState = CatalogNearbyStoresBottomSheetViewState(
                            nearbyStores = nearbyStoresViewStateMapper.mapNearbyStoreToViewState(
                                nearbyStoresState
                            ),
                            isLoadingData = bottomSheetState.isLoadingData,
                            navigationEffect = bottomSheetState.type.navigationEffect,
                            deliveryType = if (togglesRepository.expModeShopV2().isEnabled) DeliveryType.shop
                            else DeliveryType.pickup,
                        ),
                    )
                }

                // Builds one Delivery mission per entry of catalogModeAndZoneType, keeping their
                // order, and wraps the list in MissionsViewState.Success under a fixed header.
                bottomSheetState.type is BottomSheetState.BottomSheetType.DeliveryMission -> {
                    val bottomSheetTitle =
                        context.getString(R.string.lp_start_page_address_bottom_sheet_delivery_mission_header)
                    // The new bottom sheet layout is shown when either of the two catalog bottom
                    // sheet toggles is on.
                    val hasNewAddressDesign =
                        togglesRepository.expNewBsCatalogStartPage() || togglesRepository.expNewBsCatalogStartPageV2()
                    // Dark store plaque entries for missions. An absent zoneValue becomes an empty
                    // list, and then no item gets a plaque.
                    val superDarkStoreConfig =
                        startPageState.missionsState.darkStoreIds.zoneValue ?: emptyList()
                    val missionItems =
                        bottomSheetState.catalogModeAndZoneType.map { zoneWithType ->
                            val typeAlternative = zoneWithType.typeAlternative.serverValue
                            // The store alias serves both as the item's market type and as the key
                            // that plaque entries are matched against by id.
                            val marketType = zoneWithType.store.storeAlias
                            // A plaque is looked up only for the "fast" type, and find returns the
                            // first entry whose id equals the alias. With no match the item is
                            // left as built. For example, an "eco" item never gets a plaque, even
                            // if its alias is listed.
                            val superDarkStorePlaque =
                                if (typeAlternative == "fast") superDarkStoreConfig.find { it.id == marketType } else null
                            // Server UI attributes for this zone type. When this is null, the
                            // name, description, icon URL and colours below fall back to local
                            // resources, the entry's own data, or null.
                            val zone = zonesShopsUiResolver.resolveZone(zoneWithType.type)
                            val name = when {
                                // A resolved zone without a name gives an empty title rather than
                                // the local fallback chosen by type.
                                zone != null -> zone.name.orEmpty()
                                else -> context.getString(
                                    // Title by zone type, hypermarket by default
                                    when (typeAlternative) {
                                        "fast" -> R.string.lp_core_receive_method_android_super_title
                                        "eco" -> R.string.lp_core_receive_method_android_eco_title
                                        "zoo" -> R.string.lp_core_receive_method_android_zoo_title
                                        "al" -> R.string.lp_core_receive_method_android_al_title
                                        "smy" -> R.string.lp_core_receive_method_android_family_title
                                        else -> R.string.lp_core_receive_method_android_hyper_title
                                    }
                                )
                            }
                            // A non-empty time from the entry wins; an empty one falls back to the
                            // zone's timeFallback, which is null without a zone. minPrice is the
                            // entry's price as text, typeAlternative is looked up by server value,
                            // and hasUiAttributes records whether the zone supplied the colour
                            // fields.
                            val delivery = MissionsViewState.Success.MissionItemViewState.Delivery(
                                title = name,
                                id = zoneWithType.id,
                                marketType = marketType,
                                iconRes = when {
                                    // A resolved zone with a blank or missing icon URL gets
                                    // iconRes 0. Otherwise the fill icon for the type is set, even
                                    // when a server icon URL is present. For example, a null zone
                                    // with type "zoo" gets the zoo fill icon and a null iconUrl.
                                    zone != null && zone.icon48Url.isNullOrBlank() -> 0
                                    else -> getFillIcon(ZoneType(typeAlternative), false)
                                },
                                iconUrl = zone?.icon48Url,
                                description = if (zone != null) zone.description else zoneWithType.description,
                                time = zoneWithType.time.takeIf { it.isNotEmpty() }
                                    ?: zone?.timeFallback,
                                minPrice = zoneWithType.price.toString(),
                                typeAlternative = ZoneType.byServerValue(typeAlternative),
                                size = MissionsViewState.Success.MissionItemViewState.Size.SHORT,
                                type = zoneWithType.type,
                                isActive = zoneWithType.isActive,
                                isSelected = zoneWithType.isSelected,
                                backgroundHex = zone?.backgroundHex,
                                timeBubbleHex = zone?.timeBubbleHex,
                                timeTextHex = zone?.timeTextHex,
                                priceHex = zone?.priceHex,
                                textHex = zone?.textHex,
                                hasUiAttributes = zone != null,
                            )
                            (if (superDarkStorePlaque != null) {
                                // Passes the plaque's title and description, with the dark store
                                // drawable, to withDarkStoreLocalUi; the override then runs on
                                // what it returns.
                                delivery.withDarkStoreLocalUi(
                                    superDarkStorePlaque.title,
                                    superDarkStorePlaque.description,
                                    R.drawable.lp_core_uikit_ic_lenta_super_dark_store_32
                                )
                            } else {
                                // Items without a plaque go to the override as built.
                                delivery
                            }).applyLesentaOverrideIfNeeded()
                        }
                            .toImmutableList()
                    // Same wrapper as in the catalog mode branch; only the header string and the
                    // way items are built differ.
                    BottomSheetViewState.BottomSheetContent.DeliveryMission(
                        title = bottomSheetTitle,
                        showNewBottomSheet = hasNewAddressDesign,
                        data = DeliveryMissionBottomSheetViewState(
                            missionsViewState = MissionsViewState.Success(
                                title = when {
                                    // The first matching rule wins. Guests and newcomers get the
                                    // free delivery title when that toggle is on; otherwise the
                                    // redesign toggle decides. For example, an authorized
                                    // non-newcomer with both toggles on gets the redesign title.
                                    // The map banner flag repeats the first condition.
                                    togglesRepository.expStartPageFreeDelivery()
                                            && (!isAuthorized || currentUserState.isNewcomer) -> R.string.lp_start_page_missions_title_exp_start_page_free_delivery

                                    togglesRepository.expStartPageRedesignMissions() ->
                                        R.string.lp_start_page_missions_title_exp_start_page_redesign_missions

                                    else -> R.string.lp_start_page_missions_title
                                },
                                missions = missionItems,
                                isRedesign = togglesRepository.expStartPageRedesignMissions(),
                                needShowPromotedDeliveryZonesMapBanner = togglesRepository.expStartPageFreeDelivery()
                                        && (!isAuthorized || currentUserState.isNewcomer),
                                isAntaresPromoCardExperimentEnabled = togglesRepository.expAntaresGrStartPage(),
                                isAntaresDeliveryAdsExperimentEnabled = togglesRepository.expStartPageColoredCnc(),
                            ),
                            isLoadingData = bottomSheetState.isLoadingData,
                        ),
                    )
                }

                // Like the delivery mission branch, but each entry's id selects the kind of
                // mission. One list can therefore mix delivery, pickup, catalog and zone items, in
                // entry order.
                bottomSheetState.type is BottomSheetState.BottomSheetType.CatalogMode -> {
                    val bottomSheetTitle =
                        context.getString(R.string.lp_start_page_address_bottom_sheet_catalog_mode_header)
                    val hasNewAddressDesign =
                        togglesRepository.expNewBsCatalogStartPage() || togglesRepository.expNewBsCatalogStartPageV2()
                    val superDarkStoreConfig =
                        startPageState.missionsState.darkStoreIds.zoneValue ?: emptyList()
                    val missionItems =
                        bottomSheetState.catalogModeAndZoneType.mapNotNull { zoneWithType ->
                            val missionType = zoneWithType.id
                            val marketType = zoneWithType.store.storeAlias

                            // The fixed ids -1, -2 and -3 select the built-in cards; any other id
                            // is handled as a zone.
                            when (missionType) {
                                // Delivery
                                -1 -> {
                                    // The generic delivery card uses the resolver's "default" zone
                                    // entry. Without that entry, the title, description and time
                                    // come from local strings and the icon is the delivery
                                    // drawable. minPrice is always the local default, and the
                                    // override is applied to the finished card.
                                    val resolvedZone = zonesShopsUiResolver.resolveZone("default")
                                    MissionsViewState.Success.MissionItemViewState.Delivery(
                                        title = if (resolvedZone != null) {
                                            resolvedZone.name.orEmpty()
                                        } else {
                                            context.getString(R.string.lp_start_page_missions_delivery_title)
                                        },
                                        id = -1,
                                        marketType = marketType,
                                        iconRes = if (resolvedZone != null && resolvedZone.icon48Url.isNullOrBlank()) {
                                            // Same icon rule as for zones: a resolved entry with a
                                            // blank or missing icon URL gives iconRes 0.
                                            0
                                        } else {
                                            R.drawable.lp_core_uikit_ic_delivery_100
                                        },
                                        iconUrl = resolvedZone?.icon48Url,
                                        description = if (resolvedZone != null) {
                                            resolvedZone.description
                                        } else {
                                            context.getString(R.string.lp_start_page_missions_delivery_subtitle)
                                        },
                                        time = if (resolvedZone != null) {
                                            resolvedZone.timeFallback
                                        } else {
                                            context.getString(R.string.lp_start_page_missions_delivery_default_time)
                                        },
                                        minPrice = context.getString(R.string.lp_start_page_missions_delivery_default_min_price),
                                        typeAlternative = ZoneType("common"),
                                        size = MissionsViewState.Success.MissionItemViewState.Size.SHORT,
                                        isActive = true,
                                        isSelected = zoneWithType.isSelected
                                    ).applyLesentaOverrideIfNeeded()
                                }
                                // Pickup
                                -2 -> {
                                    // The pickup card mirrors the delivery card, using the
                                    // resolver's pickup entry; a resolved entry's missing name or
                                    // description becomes empty text. It gets no mission override
                                    // because it is not a Delivery item.
                                    val resolvedPickup = zonesShopsUiResolver.resolvePickup()
                                    // The discount is set only when the bubble discount config has
                                    // displayDiscount on and its experiment toggle is enabled;
                                    // otherwise it is null.
                                    MissionsViewState.Success.MissionItemViewState.Pickup(
                                        marketType = marketType,
                                        title = if (resolvedPickup != null) {
                                            resolvedPickup.name.orEmpty()
                                        } else {
                                            context.getString(R.string.lp_start_page_missions_pickup_title)
                                        },
                                        description = if (resolvedPickup != null) {
                                            resolvedPickup.description.orEmpty()
                                        } else {
                                            context.getString(R.string.lp_start_page_missions_pickup_subtitle)
                                        },
                                        time = if (resolvedPickup != null) {
                                            resolvedPickup.timeFallback
                                        } else {
                                            context.getString(R.string.lp_core_receive_method_android_missions_pickup_default_time)
                                        },
                                        minPrice = context.getString(R.string.lp_start_page_missions_pickup_default_min_price),
                                        iconRes = if (resolvedPickup != null && resolvedPickup.icon48Url.isNullOrBlank()) {
                                            0
                                        } else {
                                            R.drawable.lp_receive_method_ic_pickup
                                        },
                                        iconUrl = resolvedPickup?.icon48Url,
                                        size = MissionsViewState.Success.MissionItemViewState.Size.SHORT,
                                        isSelected = zoneWithType.isSelected,
                                        discount = if (togglesRepository.bubbleDiscountStartPageMainPage().displayDiscount &&
                                            togglesRepository.expBubbleDiscountStartPageMainPage()
                                        ) togglesRepository.bubbleDiscountStartPageMainPage().discount else null,
                                    )
                                }
                                // Catalog
                                -3 -> {
                                    // The catalog card uses only local resources, and its subtitle
                                    // is formatted with the title as the argument.
                                    val title = context.getString(R.string.lp_start_page_missions_catalog_title)
                                    MissionsViewState.Success.MissionItemViewState.Catalog(
                                        title = title,
                                        id = -3,
                                        description = context.getString(R.string.lp_start_page_missions_catalog_subtitle, title),
                                        iconRes = R.drawable.lp_receive_method_ic_store,
                                        size = MissionsViewState.Success.MissionItemViewState.Size.SHORT,
                                        isSelected = zoneWithType.isSelected
                                    )
                                }
                                // Zones
                                else -> {
                                    // Zone items follow the delivery mission rules for plaque,
                                    // icon and time, with these differences. Without a resolved
                                    // zone, the title falls back to the entry's own name, the icon
                                    // URL to the entry's icon, and the description to the generic
                                    // delivery subtitle. ZoneType is built directly from the
                                    // server value, isActive is fixed to true, and no colours are
                                    // passed.
                                    val typeAlternative = zoneWithType.typeAlternative.serverValue
                                    val superDarkStorePlaque =
                                        if (typeAlternative == "fast") superDarkStoreConfig.find { it.id == marketType } else null
                                    val zone = zonesShopsUiResolver.resolveZone(zoneWithType.type)
                                    val name = when {
                                        zone != null -> zone.name.orEmpty()
                                        else -> zoneWithType.name
                                    }
                                    val delivery = MissionsViewState.Success.MissionItemViewState.Delivery(
                                        title = name,
                                        id = zoneWithType.id,
                                        marketType = marketType,
                                        iconRes = when {
                                            zone != null && zone.icon48Url.isNullOrBlank() -> 0
                                            else -> getFillIcon(ZoneType(typeAlternative), false)
                                        },
                                        iconUrl = if (zone != null) zone.icon48Url else zoneWithType.icon,
                                        description = if (zone != null) {
                                            zone.description
                                        } else {
                                            context.getString(R.string.lp_start_page_missions_delivery_subtitle)
                                        },
                                        minPrice = context.getString(R.string.lp_start_page_missions_delivery_default_min_price),
                                        time = zoneWithType.time.takeIf { it.isNotEmpty() }
                                            ?: zone?.timeFallback,
                                        typeAlternative = ZoneType(typeAlternative),
                                        size = MissionsViewState.Success.MissionItemViewState.Size.SHORT,
                                        type = zoneWithType.type,
                                        isActive = true,
                                        isSelected = zoneWithType.isSelected
                                    )
                                    (if (superDarkStorePlaque != null) {
                                        // Same plaque handling as in the delivery mission branch;
                                        // the override runs after it.
                                        delivery.withDarkStoreLocalUi(
                                            superDarkStorePlaque.title,
                                            superDarkStorePlaque.description,
                                            R.drawable.lp_core_uikit_ic_lenta_super_dark_store_32
                                        )
                                    } else {
                                        delivery
                                    }).applyLesentaOverrideIfNeeded()
                                }
                            }
                        }.toImmutableList()

                    BottomSheetViewState.BottomSheetContent.CatalogMode(
                        title = bottomSheetTitle,
                        showNewBottomSheet = hasNewAddressDesign,
                        data = CatalogModeBottomSheetViewState(
                            missionsViewState = MissionsViewState.Success(
                                title = when {
                                    // Same title rule and banner condition as in the delivery
                                    // mission branch.
                                    togglesRepository.expStartPageFreeDelivery()
                                            && (!isAuthorized || currentUserState.isNewcomer) -> R.string.lp_start_page_missions_title_exp_start_page_free_delivery

                                    togglesRepository.expStartPageRedesignMissions() ->
                                        R.string.lp_start_page_missions_title_exp_start_page_redesign_missions

                                    else -> R.string.lp_start_page_missions_title
                                },
                                missions = missionItems,
                                isRedesign = togglesRepository.expStartPageRedesignMissions(),
                                needShowPromotedDeliveryZonesMapBanner = togglesRepository.expStartPageFreeDelivery()
                                        && (!isAuthorized || currentUserState.isNewcomer),
                                isAntaresPromoCardExperimentEnabled = togglesRepository.expAntaresGrStartPage(),
                                isAntaresDeliveryAdsExperimentEnabled = togglesRepository.expStartPageColoredCnc(),
                            ),
                            isLoadingData = bottomSheetState.isLoadingData,
                        ),
                    )
                }
                // changecart
                bottomSheetState.type is BottomSheetState.BottomSheetType.CartChangeMode -> {
                    // Cart change confirmation. It copies checked, afterEffect, marketType and
                    // zoneType from the sheet type and builds the list of effects to run on
                    // cancel.
                    BottomSheetViewState.BottomSheetContent.CartChangeMode(
                        title = context.getString(R.string.lp_core_receive_method_bottom_sheet_cart_change_title),
                        data = ChangeCartBottomSheetViewState(
                            isLoadingData = bottomSheetState.isLoadingData,
                            checked = bottomSheetState.type.checked,
                            afterEffect = bottomSheetState.type.afterEffect,
                            cancelEffects = buildList {
                                // Cancel effects are built in order: the analytics event first,
                                // then a switch change carrying the current checked value, then
                                // navigation.
                                add(StartPageEffect.Analytic.StartPageBottomSheetAboutCartCancelPressed)
                                add(StartPageEffect.BottomSheet.ReceiveMethod.SwitchChange((bottomSheetState.type as BottomSheetState.BottomSheetType.CartChangeMode).checked))
                                // When delivery is available at the address, the plain cancel
                                // navigation effect is added; otherwise that effect is wrapped in
                                // ForcePickUpSelected.
                                if (addressState.isDeliveryAvailable) {
                                    add(bottomSheetState.type.cancelNavigationEffect)
                                } else {
                                    add(StartPageEffect.DeliveryTypeEffect.ForcePickUpSelected((bottomSheetState.type.cancelNavigationEffect)))
                                }
                            },
                            marketType = bottomSheetState.type.marketType,
                            zoneType = bottomSheetState.type.zoneType,
                            buttonText = when {
                                // Button text comes from the resolver, and a zone type takes
                                // precedence over a market type. The text is null when neither is
                                // set or when the matching zone or shop is not resolved. For
                                // example, with both set, only the zone is looked up.
                                bottomSheetState.type.zoneType != null -> {
                                    // zoneType is smart cast to non-null by the check above, so
                                    // its server value is passed directly.
                                    val zone = zonesShopsUiResolver.resolveZone(bottomSheetState.type.zoneType.serverValue)

                                    zone?.buttonText
                                }

                                bottomSheetState.type.marketType != null -> {
                                    // Shops are resolved by the market type's value, reached
                                    // through the same smart cast.
                                    val shop = zonesShopsUiResolver.resolveShop(bottomSheetState.type.marketType.value)

                                    shop?.buttonText
                                }

                                else -> null
                            },
                        ),
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
