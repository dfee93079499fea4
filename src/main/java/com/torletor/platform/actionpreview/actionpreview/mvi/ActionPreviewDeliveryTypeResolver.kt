package com.torletor.platform.actionpreview.actionpreview.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.workModeToDeliveryType
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.toggle.TogglesRepository

/**
 * Определяет актуальный тип получения заказа (deliveryType).
 *
 * Выбирает режим работы (Pickup / Shop) на основе аргументов, тогглов и параметров получателя.
 *
 * Логика выбора зависит от включённого тоггла [expModeShopV2].
 *
 * @param arguments аргументы запуска экрана [ActionPreviewArguments]
 * @param recipient параметры получателя, среди которых может быть режим доставки
 * @param togglesRepository репозиторий тогглов
 * @param readyType текущий тип получения заказа
 * @param fallbackDeliveryType fallback-тип, если актуальный не определён
 *
 * @return актуальный тип получения заказа
 */
fun resolveActionPreviewDeliveryType(
    arguments: ActionPreviewArguments,
    recipient: Map<String, String>,
    togglesRepository: TogglesRepository,
    readyType: DeliveryType,
    fallbackDeliveryType: DeliveryType
): DeliveryType {
    // The toggle is read on every call, so switching it changes the result of the next resolution
    // without any other state being rebuilt.
    val expModeShopV2 = togglesRepository.expModeShopV2().isEnabled

    // With the toggle off, recipient and readyType are ignored, and only the argument value or the
    // fallback can come back.
    return if (!expModeShopV2) {
        // Без тоггла: тип из аргументов или fallback
        arguments.deliveryType ?: fallbackDeliveryType
    } else {
        // Приоритет: 1) из аргументов, 2) из параметров получателя, 3) текущий (магазин / самовывоз), 4) fallback
        arguments.deliveryType
            ?: recipient["DELIVERY_MODE".lowercase()]
                ?.takeIf { it.isNotBlank() }
                ?.let { DeliveryType.workModeToDeliveryType(it) }
            ?: if (readyType.isShop || readyType.isPickup) {
                // The current type survives only if it is shop or pickup. A missing or blank
                // DELIVERY_MODE entry also falls through to this check.
                readyType
            } else {
                fallbackDeliveryType
            }
    }
}

/**
 * Проверяет, относится ли тип доставки к режимам,
 * при которых приложение работает в "магазинном" режиме.
 *
 * Если включён тоггл [expModeShopV2] → используются отдельные проверки
 * по [DeliveryType.isPickup] или [DeliveryType.isShop].
 * Иначе применяется обобщённая проверка [DeliveryType.isPickupOrShop].
 *
 * @param togglesRepository репозиторий тогглов
 * @return `true`, если режим относится к магазину, иначе `false`
 */
fun DeliveryType.isStoreMode(
    togglesRepository: TogglesRepository
): Boolean = if (togglesRepository.expModeShopV2().isEnabled) {
    // With the toggle on, the two separate flags are combined, and isPickupOrShop is consulted
    // only while the toggle is off.
    isPickup || isShop
} else {
    isPickupOrShop
}
