package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class Order (

    /* Идентификатор интервала доставки */
    val intervalId: kotlin.String,

    /* Отменяемый заказ или нет */
    val cancelable: kotlin.Boolean,

    /* Когда создан заказ */
    val created: kotlin.String,

    /* Номер магазина отправителя */
    val deliveryStoreId: kotlin.Int,

    /* Алиас магазина отправителя */
    val deliveryStoreAlias: kotlin.String?,

    /* Адрес доставки */
    val deliveryAddress: kotlin.String,

    /* Идентификатор адреса для доставки */
    val deliveryAddressId: kotlin.Int,

    /* Дата интервала доставки */
    val deliveryDate: kotlin.String,

    /* Время интервала доставки */
    val deliveryTimeTitle: kotlin.String,

    /* Идентификатор типа доставки */
    val deliveryTypeId: kotlin.String,

    /* Тип доставки */
    val deliveryType: kotlin.String,

    /* Новый интервал или нет */
    val deliveryIsNewInterval: kotlin.Boolean,

    /* Код интервала доставки */
    val deliveryIntervalType: kotlin.String,

    /* Тип зоны доставки */
    val deliveryZoneType: kotlin.String?,

    /* Количество наименований в заказе */
    val goodsCount: kotlin.Int,

    /* Общий статус заказа */
    val groupStatus: kotlin.String,

    /* Номер заказа */
    val id: kotlin.String,

    /* Номер павильона заказа */
    val pavilionId: kotlin.String,

    /* Номер заказа в системе павильона */
    val pavilionOrderId: kotlin.String,

    /* Ссылка на чек */
    val checkLink: kotlin.String,

    /* Ссылки на чеки оплаты */
    val paymentCheckLinks: kotlin.collections.List<kotlin.String>,

    /* Ссылки на возвратные чеки */
    val refundCheckLinks: kotlin.collections.List<kotlin.String>,

    /* Id типа оплаты */
    val paymentTypeId: kotlin.Int,

    /* Код статуса оплаты */
    val paymentStatusCode: kotlin.Int,

    /* Ссылка на оплату */
    val paymentUrl: kotlin.String,

    /* Базовая стоимость заказа */
    val baseGoodsCost: kotlin.Double,

    /* Стоимость скидки */
    val discountValue: kotlin.Double,

    /* Стоимость товаров */
    val goodsCost: kotlin.Double,

    /* Итоговая стоимость заказа */
    val totalCost: kotlin.Double,

    /* Сумма заказа для оплаты */
    val paySum: kotlin.Double,

    /* Стоимость доставки */
    val deliveryPrice: kotlin.Double,

    /* Код статуса заказа */
    val statusCode: kotlin.String,

    /* Вес заказа */
    val totalWeight: kotlin.Double,

    val noProductActionID: kotlin.Int,

    /* Можно ли редактировать заказ */
    val isOrderEditable: kotlin.Boolean,

    /* Проходит ли процесс обновления заказа после редактирования или нет */
    val isOrderUpdating: kotlin.Boolean,

    /* Отправлены ли чаевые курьеру или нет */
    val tipsSentToCourier: kotlin.Boolean,

    /* Отправлены ли чаевые сборщику или нет */
    val tipsSentToPicker: kotlin.Boolean,

    /* Описание статуса платежа (см. paymentStatusCode) */
    val paymentStatusText: kotlin.String,

    /* Требуется ли проверка документов */
    val isIdVerificationRequired: kotlin.Boolean,

    /* Можно ли принять заказ раньше */
    val canAcceptEarly: kotlin.Boolean,

    /* Не звонить в дверь */
    val dontCallDoor: kotlin.Boolean,

    /* Можно ли менять dontCallDoor */
    val dontCallDoorEditable: kotlin.Boolean,

    /* Оставить у двери */
    val leaveUnderDoor: kotlin.Boolean,

    /* Можно ли менять leaveUnderDoor */
    val leaveUnderDoorEditable: kotlin.Boolean,

    /* Причина, по которой нельзя менять leaveUnderDoor */
    val leaveUnderDoorDisableReason: kotlin.String,

    /* Возможность редактировать оба параметра */
    val canEditDoorInstructions: kotlin.Boolean,

    val deliveryOriginal: DeliveryOriginal?,

    /* Название магазина */
    val deliveryStoreTitle: kotlin.String?,

    /* Тип магазина доставки */
    val deliveryStoreType: kotlin.String?,

    val storeType: kotlin.String?,

    /* От */
    val deliveryTimeFrom: kotlin.String?,

    /* До */
    val deliveryTimeTo: kotlin.String?,

    /* Смещение часов доставки */
    val deliveryChangedHours: kotlin.Double?,

    val invoices: kotlin.collections.List<Invoice>?,

    val prepayChangeOpportunity: PrepayChangeOpportunity?,

    val saving: kotlin.Double?,

    val savingLenta: kotlin.Double?,

    val testAmount: kotlin.String?,

    /* НДС сумма */
    val vaTSum: kotlin.Double?,

    /* Стоимость сбора заказа */
    val pickingCost: kotlin.Double?,

    val status: Status?,

    /* Товаров на вес в заказе */
    val weightGoods: kotlin.String?,

    val tripPathAvailable: kotlin.Boolean?,

    /* Получение бонусов за заказ */
    val bonusSum: kotlin.String?,

    /* Получение бонусов за доставку */
    val bonusDeliveryCost: kotlin.Int?,

    /* Получение бонусов за товары */
    val bonusGoodsCost: kotlin.Int?,

    /* Всего бонусов за заказ */
    val baseBonusSum: kotlin.Int?,

    val feedBack: kotlin.Boolean?,

    val addressEditCallCenter: kotlin.Boolean?,

    val goodsPriceWithDiscount: kotlin.Double?,

    val promoCode: kotlin.String?,

    val promoDescription: kotlin.String?,

    val loyalty: Loyalty1?,

    val userAddress: UserAddress?,

    val pro: Pro?,

    val state: State?,

    /* Номер телефона курьера */
    val courierPhone: kotlin.String?,

    /* Имя курьера */
    val courierName: kotlin.String?,

    /* Номер телефона сборщика */
    val pickerPhone: kotlin.String?,

    /* Имя сборщика */
    val pickerName: kotlin.String?,

    val creditCard: CreditCard?,

    /* Комментарий в заказе */
    val orderBuyerNote: kotlin.String?,

    val orderPaymentInfo: OrderPaymentInfo?,

    /* Информация о статусе */
    val statusText: kotlin.String?,

    val address: OrderAddress?,

    val orderItemList: kotlin.collections.List<OrderItem>?,

    /* Количество доставленных наименований */
    val deliveredGoods: kotlin.Int?,

    /* Доступные типы оплаты */
    val availablePaymentTypes: kotlin.collections.List<kotlin.Int>?,

    val flocktorySpot: kotlin.String?,

    val deliveryPremature: kotlin.Boolean?,

    val isCurrentUserOwner: kotlin.Boolean?,

    val cancellationReasonList: kotlin.collections.List<CancellationReason>?,

    val isAddressEditable: kotlin.Boolean?,

    val representativeBuyer: RepresentativeBuyer?

) {

}
