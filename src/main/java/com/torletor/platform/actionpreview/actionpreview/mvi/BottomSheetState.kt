package com.torletor.platform.actionpreview.actionpreview.mvi

import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType

/**
 * Состояние нижней шторки (BottomSheet) экрана ActionPreview.
 *
 * Используется для управления видимостью и типом отображаемого контента,
 * например, информация о типах страниц, список адресов или подтверждение смены режима корзины.
 *
 * @property type Тип шторки, определяющий, что именно будет отображено.
 */
data class BottomSheetState(
    val isVisible: Boolean = true,
    val type: BottomSheetType = BottomSheetType.PagesTypesInfoBottomSheet(PagesTypesInfo.Loading),
    val isTitleLoading: Boolean = false,
    val isLoadingData: Boolean = false,
    val store: UserUtmData.Store = UserUtmData.Store(null, null, null, null)
) {
    /**
     * Набор возможных типов содержимого нижней шторки.
     */
    sealed interface BottomSheetType {
        /**
         * Отображение информации о типах страниц.
         *
         * @property pagesTypesInfo Информация о типах страниц.
         */
        data class PagesTypesInfoBottomSheet(val pagesTypesInfo: PagesTypesInfo) : BottomSheetType

        /**
         * Отображение адресов или магазинов самовывоза пользователя.
         */
        data class AddressesBottomSheet(val addresses: Addresses) : BottomSheetType

        /**
         * Диалог подтверждения смены режима корзины.
         *
         * @property checked Признак отметки в диалоге.
         * @property afterEffect Список последующих эффектов, которые нужно выполнить после подтверждения.
         * @property cancelNavigationEffect Эффект, выполняемый при отмене.
         * @property marketType Тип магазина.
         * @property zoneType Тип зоны.
         */
        data class CartChangeMode(
            val checked: Boolean,
            val afterEffect: List<ActionPreviewEffect>,
            val cancelNavigationEffect: ActionPreviewEffect,
            val marketType: MarketType?,
            val zoneType: ZoneType?
        ) : BottomSheetType

    }
}
