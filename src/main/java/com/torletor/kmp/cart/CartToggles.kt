/*
 * Declares the cart feature's remote flags, each bound to a string key and a description or
 * details text. Variant flags map variant names to typed values and name a fallback, control-group
 * flags give only a key and text, and the JSON flag decodes a FirstFreeDeliveryOrders payload.
 * CartToggleModule gathers every entry here into its list.
 */
package com.torletor.kmp.cart

import com.torletor.kmp.cart.checkout.mvi.ExpWithoutADoorbellType
import com.torletor.kmp.toggle.definition.ControlGroupToggle
import com.torletor.kmp.toggle.definition.JsonToggle
import com.torletor.kmp.toggle.definition.VariantToggle
import kotlinx.serialization.builtins.nullable

/**
 * Флаги фичи корзины: 7 контрольных флагов, 2 вариантных флага
 * и JSON-флаг оставшихся бесплатных доставок.
 */
object CartToggles {
    /**
     * "default", "control" and the fallback all give DEFAULT, so only "test_A" and "test_B"
     * produce another value.
     */
    val withoutADoorbell =
        VariantToggle(
            key = "exp_without_a_doorbell",
            variants =
                mapOf(
                    "default" to ExpWithoutADoorbellType.DEFAULT,
                    "control" to ExpWithoutADoorbellType.DEFAULT,
                    "test_A" to ExpWithoutADoorbellType.TEST_A,
                    "test_B" to ExpWithoutADoorbellType.TEST_B,
                ),
            fallback = ExpWithoutADoorbellType.DEFAULT,
            details = "Не звонить в дверь",
        )

    /**
     * Unlike the variant flags, the control-group flags declare no variants or fallback here, so
     * how their values are produced is left to ControlGroupToggle.
     */
    val leaveOrderAtDoor =
        ControlGroupToggle(
            key = "exp_leave_order_at_door",
            description = "Оставить заказ у двери",
        )

    val leaveOrderAtDoorNew =
        ControlGroupToggle(
            key = "exp_leave_order_at_door_new",
            description = "Бейдж новое для опции Оставить заказ у двери",
        )

    val canAcceptEarly =
        ControlGroupToggle(
            key = "exp_can_accept_early",
            description = "Могу принять заказ раньше",
        )

    val cheapNoIntervals =
        ControlGroupToggle(
            key = "exp_cheap_no_intervals",
            description = "Обработка ошибок TMS без доступных интервалов",
        )

    val twoIntervals =
        ControlGroupToggle(
            key = "exp_two_intervals",
            description = "Два ближайших интервала на втором шаге checkout",
        )

    val fromStoreMyself =
        ControlGroupToggle(
            key = "exp_from_store_myself",
            description = "Переключатель самовывоза в checkout",
        )

    val autoDetectionStoreForNewUser =
        ControlGroupToggle(
            key = "exp_auto_detection_store_for_new_user",
            description = "Автоопределение магазина для новых пользователей (тихий откат корзины)",
        )

    /**
     * Values run opposite to the key: "default" and "control" give true, while "test" gives false,
     * which by the details text means the onboarding is hidden.
     */
    val showQrCnc =
        VariantToggle(
            key = "aqa_hide_onboarding_qr_cnc",
            variants = mapOf("default" to true, "control" to true, "test" to false),
            fallback = true,
            details = "QR-code получения заказа (test — онбординг скрыт)",
        )

    /**
     * Because the serializer is nullable and the fallback is null, readers must handle null both
     * when the flag is missing and when its JSON is null.
     */
    val firstFreeDeliveryOrders =
        JsonToggle(
            key = "delivery_cost_first_free_delivery_orders",
            serializer = FirstFreeDeliveryOrders.serializer().nullable,
            fallback = null,
            details = "Сколько у пользователя осталось бесплатных доставок (JSON lo/utk/mntk)",
        )
}
