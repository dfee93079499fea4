package com.torletor.platform.actionpreview.actionpreview.mvi

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.entity.startpage.Basket

/**
 * Состояние экрана ActionPreview.
 *
 * @property bottomSheetState состояние нижней шторки
 * @property pagesTypesInfo информация о типах страниц
 * @property myStores список магазинов пользователя
 * @property myAddresses список сохранённых адресов пользователя
 * @property basket корзина пользователя
 */
data class ActionPreviewState(
    val bottomSheetState: BottomSheetState,
    val pagesTypesInfo: PagesTypesInfo.Success?,
    val myStores: List<PickupStore>?,
    val myAddresses: List<UserAddress>?,
    val basket: Basket
)
