package com.torletor.platform.startpage.startpage

import com.torletor.platform.receivemethod.entity.ZoneType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface MissionsViewState {

    data object None : MissionsViewState

    data class Loading(val expStartPageRedesignMissions: Boolean) : MissionsViewState

    data class Success(
        val items: ImmutableList<MissionItemViewState>,
        val header: Int,
        val expStartPageRedesignMissions: Boolean,
        val expStartPageFreeDelivery: Boolean,
        val expAntaresGrStartPage: Boolean,
        val expStartPageColoredCnc: Boolean,
    ) : MissionsViewState {

        companion object {
            operator fun invoke(
                missions: ImmutableList<MissionItemViewState>,
                titleResId: Int,
                isRedesignMissions: Boolean,
                isFreeDeliveryAvailable: Boolean,
                isAntaresRu: Boolean,
                isColoredToggleApplicable: Boolean,
            ) = Success(
                items = missions,
                header = titleResId,
                expStartPageRedesignMissions = isRedesignMissions,
                expStartPageFreeDelivery = isFreeDeliveryAvailable,
                expAntaresGrStartPage = isAntaresRu,
                expStartPageColoredCnc = isColoredToggleApplicable,
            )

            operator fun invoke(
                title: Int,
                missions: ImmutableList<MissionItemViewState>,
                isRedesign: Boolean,
                needShowPromotedDeliveryZonesMapBanner: Boolean,
                isAntaresPromoCardExperimentEnabled: Boolean,
                isAntaresDeliveryAdsExperimentEnabled: Boolean,
            ) = Success(
                items = missions,
                header = title,
                expStartPageRedesignMissions = isRedesign,
                expStartPageFreeDelivery = needShowPromotedDeliveryZonesMapBanner,
                expAntaresGrStartPage = isAntaresPromoCardExperimentEnabled,
                expStartPageColoredCnc = isAntaresDeliveryAdsExperimentEnabled,
            )
        }

        sealed interface MissionItemViewState {

            enum class Size {
                FULL_SIZE,
                LONG,
                SHORT,
            }

            data class Delivery(
                val id: Int,
                val title: String,
                val subtitle: String?,
                val iconId: Int,
                val iconUrl: String?,
                val time: String?,
                val price: String,
                val type: ZoneType?,
                val zoneType: String,
                val size: Size,
                val storeAlias: String? = null,
                val marketType: String? = null,
                val isActive: Boolean = true,
                val isSelected: Boolean = false,
                val backgroundColorHex: String? = null,
                val textColorHex: String? = null,
                val timeBubbleColorHex: String? = null,
                val timeTextColorHex: String? = null,
                val priceColorHex: String? = null,
                val imageUrl: String? = null,
                val useGbColors: Boolean = false,
                val isDarkStore: Boolean = false,
                val isEmptyDelivery: Boolean = false,
                val isFreeDeliveryAvailable: Boolean = false,
                val isLinesave: Boolean = false,
                val isFirstDeliveryMission: Boolean = false,
            ) : MissionItemViewState {

                companion object {
                    operator fun invoke(
                        name: String,
                        id: Int,
                        storeAlias: String,
                        icon: Int,
                        icon84Url: String?,
                        text: String?,
                        time: String?,
                        minPrice: String,
                        type: ZoneType?,
                        size: Size,
                        catalogType: String? = null,
                        isFreeDeliveryAvailable: Boolean = false,
                        isLinesave: Boolean = false,
                        isFirstDeliveryMission: Boolean = false,
                        isEmptyDelivery: Boolean = false,
                        hexBackground: String? = null,
                        hexTime: String? = null,
                        hexTimeText: String? = null,
                        hexPrice: String? = null,
                        hexText: String? = null,
                        namSurl: String? = null,
                        hasImage: Boolean = false,
                        hasUiAttributes: Boolean,
                    ) = Delivery(
                        id = id,
                        title = name,
                        subtitle = text,
                        iconId = icon,
                        iconUrl = icon84Url,
                        time = time,
                        price = minPrice,
                        type = type,
                        zoneType = catalogType.orEmpty(),
                        size = size,
                        storeAlias = storeAlias,
                        backgroundColorHex = hexBackground,
                        textColorHex = hexText,
                        timeBubbleColorHex = hexTime,
                        timeTextColorHex = hexTimeText,
                        priceColorHex = hexPrice,
                        imageUrl = namSurl?.takeIf { hasImage },
                        useGbColors = hasUiAttributes,
                        isEmptyDelivery = isEmptyDelivery,
                        isFreeDeliveryAvailable = isFreeDeliveryAvailable,
                        isLinesave = isLinesave,
                        isFirstDeliveryMission = isFirstDeliveryMission,
                    )

                    operator fun invoke(
                        title: String,
                        id: Int,
                        marketType: String?,
                        iconRes: Int,
                        iconUrl: String?,
                        description: String?,
                        time: String?,
                        minPrice: String,
                        typeAlternative: ZoneType?,
                        size: Size,
                        type: String? = null,
                        isActive: Boolean,
                        isSelected: Boolean,
                        backgroundHex: String? = null,
                        timeBubbleHex: String? = null,
                        timeTextHex: String? = null,
                        priceHex: String? = null,
                        textHex: String? = null,
                        hasUiAttributes: Boolean = false,
                    ) = Delivery(
                        id = id,
                        title = title,
                        subtitle = description,
                        iconId = iconRes,
                        iconUrl = iconUrl,
                        time = time,
                        price = minPrice,
                        type = typeAlternative,
                        zoneType = type.orEmpty(),
                        size = size,
                        marketType = marketType,
                        isActive = isActive,
                        isSelected = isSelected,
                        backgroundColorHex = backgroundHex,
                        textColorHex = textHex,
                        timeBubbleColorHex = timeBubbleHex,
                        timeTextColorHex = timeTextHex,
                        priceColorHex = priceHex,
                        useGbColors = hasUiAttributes,
                    )
                }
            }

            data class Pickup(
                val id: Int,
                val title: String,
                val subtitle: String?,
                val time: String?,
                val price: String,
                val icon: Int,
                val iconUrl: String?,
                val size: Size,
                val discount: String?,
                val icons: ImmutableList<StoreIcon>? = null,
                val infoBubble: ImmutableList<InfoBubble> = persistentListOf(),
                val marketType: String? = null,
                val isActive: Boolean = true,
                val isSelected: Boolean = false,
                val isSingleDelivery: Boolean = false,
                val isMissionContainsMoreThanThreeZones: Boolean = false,
                val isShowDiscountInTopSection: Boolean = false,
                val isShowPickUpWithNearbyStores: Boolean = true,
                val backgroundColorHex: String? = null,
                val textColorHex: String? = null,
                val timeBubbleColorHex: String? = null,
                val timeTextColorHex: String? = null,
                val imageUrl: String? = null,
                val useGbColors: Boolean = false,
            ) : MissionItemViewState {

                data class StoreIcon(
                    val fallbackRes: Int,
                    val icon48Url: String?,
                ) {
                    companion object {
                        operator fun invoke(icon: Int, icon48Url: String?) = StoreIcon(fallbackRes = icon, icon48Url = icon48Url)
                    }
                }

                data class InfoBubble(
                    val background: Int,
                    val textColor: Int,
                    val text: String,
                    val backgroundHex: String?,
                    val textColorHex: String?,
                    val useGbColors: Boolean,
                ) {
                    companion object {
                        operator fun invoke(
                            color: Int,
                            textColor: Int,
                            text: String,
                            hexColor: String?,
                            hexTextColor: String?,
                            hasUiAttributes: Boolean,
                        ) = InfoBubble(
                            background = color,
                            textColor = textColor,
                            text = text,
                            backgroundHex = hexColor,
                            textColorHex = hexTextColor,
                            useGbColors = hasUiAttributes,
                        )
                    }
                }

                companion object {
                    private const val PICKUP_ID = -2

                    operator fun invoke(
                        name: String,
                        text: String?,
                        time: String?,
                        minPrice: String,
                        storeIcons: ImmutableList<StoreIcon>?,
                        infoBubbles: ImmutableList<InfoBubble>,
                        icon: Int,
                        iconUrl: String?,
                        size: Size,
                        discountSubtitle: String?,
                        isSingleDelivery: Boolean,
                        isMissionContainsMoreThanThreeZones: Boolean,
                        hexBackground: String?,
                        hexTime: String?,
                        hexTimeText: String?,
                        hexText: String?,
                        namSurl: String?,
                        hasImage: Boolean,
                        hasUiAttributes: Boolean,
                    ) = Pickup(
                        id = PICKUP_ID,
                        title = name,
                        subtitle = text,
                        time = time,
                        price = minPrice,
                        icon = icon,
                        iconUrl = iconUrl,
                        size = size,
                        discount = discountSubtitle,
                        icons = storeIcons,
                        infoBubble = infoBubbles,
                        isSingleDelivery = isSingleDelivery,
                        isMissionContainsMoreThanThreeZones = isMissionContainsMoreThanThreeZones,
                        backgroundColorHex = hexBackground,
                        textColorHex = hexText,
                        timeBubbleColorHex = hexTime,
                        timeTextColorHex = hexTimeText,
                        imageUrl = namSurl?.takeIf { hasImage },
                        useGbColors = hasUiAttributes,
                    )

                    operator fun invoke(
                        marketType: String?,
                        title: String,
                        description: String?,
                        time: String?,
                        minPrice: String,
                        iconRes: Int,
                        iconUrl: String?,
                        size: Size,
                        isSelected: Boolean,
                        discount: String?,
                    ) = Pickup(
                        id = PICKUP_ID,
                        title = title,
                        subtitle = description,
                        time = time,
                        price = minPrice,
                        icon = iconRes,
                        iconUrl = iconUrl,
                        size = size,
                        discount = discount,
                        marketType = marketType,
                        isSelected = isSelected,
                    )
                }
            }

            data class Catalog(
                val title: String,
                val id: Int,
                val subtitle: String,
                val icon: Int,
                val size: Size,
                val isActive: Boolean,
                val isSelected: Boolean = false,
            ) : MissionItemViewState {

                companion object {
                    operator fun invoke(
                        title: String,
                        id: Int,
                        description: String,
                        iconRes: Int,
                        size: Size,
                        isSelected: Boolean,
                    ) = Catalog(
                        title = title,
                        id = id,
                        subtitle = description,
                        icon = iconRes,
                        size = size,
                        isActive = true,
                        isSelected = isSelected,
                    )
                }
            }

            data class Other(val text: String) : MissionItemViewState
        }
    }
}
