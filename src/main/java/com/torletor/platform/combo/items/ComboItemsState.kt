package com.torletor.platform.combo.items

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.entity.pagination.PaginationState
import com.torletor.platform.goods.entity.Combo

/**
 * Состояние экрана items-feed комбо.
 *
 *  - [previews] — превью комбо, по которым загружаются страницы;
 *  - [isPayloadResolved] — previews уже получены;
 *  - [paginationState] — состояние пагинации ленты;
 *  - [cartGoods] — `goodsId → quantity` товаров в корзине; обновляется по
 *    результатам операций корзины;
 *  - [loadedCombos] — загруженные [Combo] по `id`;
 *  - [visibleComboIds] — id комбо, накопленные через `AddVisibleItems`;
 *    очищаются через `ClearVisibleItems`.
 */
data class ComboItemsState(
    val previews: List<ComboPreview> = emptyList(),
    val isPayloadResolved: Boolean = false,
    val paginationState: PaginationState = PaginationState(null, false, 0, false, 0, false),
    val isAdultCheckPassed: Boolean = false,
    /** Текущий режим получения заказа (доставка/самовывоз). */
    val deliveryType: DeliveryType = DeliveryType.delivery,
    val cartGoods: Map<String, Int?> = emptyMap(),
    val loadedCombos: Map<Long, Combo> = emptyMap(),
    val visibleComboIds: Set<Long> = emptySet(),
)
