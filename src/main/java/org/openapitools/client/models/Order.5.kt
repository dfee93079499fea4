package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable model of one order. Every property without a default is required: decoding fails
 * when its key is missing or when the JSON holds null for it. Properties declared with "= null"
 * may be absent and then stay null. Dates and codes are kept as the raw strings sent by the server
 * and are never parsed or checked here.
 */
@Serializable
data class Order (

    /**
     * Id интервала
     */
    @SerialName("intervalId")
    val intervalId: String,

    /**
     * Если true, то заказ можно отменять
     */
    @SerialName("cancelable")
    val cancelable: Boolean,

    /**
     * Дата создания заказа (yyyy-MM-dd)
     */
    @SerialName("created")
    val created: String,

    /**
     * Id структурного подразделения магазина, которое обслуживает заказ
     */
    @SerialName("deliveryStoreId")
    val deliveryStoreId: Int,

    /**
     * Сокращенное наименование магазина, который доставит заказ, `время по местному`
     */
    @SerialName("deliveryStoreAlias")
    val deliveryStoreAlias: String? = null,

    /**
     * Адрес, куда будет доставлен заказ.
     */
    @SerialName("deliveryAddress")
    val deliveryAddress: String,

    /**
     * Id адреса
     */
    @SerialName("deliveryAddressId")
    val deliveryAddressId: Int,

    /**
     * Дата доставки (yyyy-MM-dd)
     */
    @SerialName("deliveryDate")
    val deliveryDate: String,

    /**
     * Время доставки
     */
    @SerialName("deliveryTimeTitle")
    val deliveryTimeTitle: String,

    /**
     * Id способа доставки, в обычной карзине: 2 - самовывоз, 3 - доставка, при групповой - 0
     */
    @SerialName("deliveryTypeId")
    val deliveryTypeId: String,

    /**
     * Способ доставки заказа (обычная корзина): * 3 - доставка * 2 - самовывоз  В групповой корзине всегда null
     */
    @SerialName("deliveryType")
    val deliveryType: String,

    /**
     * Признак нового времени доставки, если true, то подсвечиваем новое время доставки
     */
    @SerialName("deliveryIsNewInterval")
    val deliveryIsNewInterval: Boolean,

    /**
     * Тип временного интервала. Возможные значения: STANDART - Стандартный "Ближайший", SPEED - Быстрый "Скорей", LURE - "По выгодной цене"
     */
    @SerialName("deliveryIntervalType")
    val deliveryIntervalType: String,

    @SerialName("deliveryZoneType")
    val deliveryZoneType: String? = null,

    /**
     * Количество товаров в заказе
     */
    @SerialName("goodsCount")
    val goodsCount: Int,

    /**
     * Строковое значение статуса страницы Мои покупки,   значение параметра | текст статуса |   -------------------|-------------------------|   `CURRENT` | В действующих               |   `ASSEMBLY` | В сборке               |   `DELIVERING` | В пути               |   `ARCHIVE` | Архив               |   `DRAFT` | Черновики               |   `REFUSED` | Отмененнные/возвраты               |   `REDEEMED` | Выкупленные  
     */
    @SerialName("groupStatus")
    val groupStatus: String,

    /**
     * Id заказа
     */
    @SerialName("id")
    val id: String,

    /**
     * Id Павильона
     */
    @SerialName("pavilionId")
    val pavilionId: String,

    /**
     * Id заказа в Pavilion
     */
    @SerialName("pavilionOrderId")
    val pavilionOrderId: String,

    /**
     * Ссылка на чек
     */
    @SerialName("checkLink")
    val checkLink: String,

    /**
     * Массив ссылок на сгенерированные чеки в случае покупки нескольких сертификатов
     */
    @SerialName("paymentCheckLinks")
    val paymentCheckLinks: kotlin.collections.List<String>,

    /**
     * Ссылка на чек возврата
     */
    @SerialName("refundCheckLinks")
    val refundCheckLinks: kotlin.collections.List<String>,

    /**
     * Id способа оплаты
     */
    @SerialName("paymentTypeId")
    val paymentTypeId: Int,

    /**
     * код платежа: 0 - обычный платеж, 1 - платеж по курьеру, 2 - платеж в ProX, 3 - оплата онлайн (прямая через первый запрос)
     */
    @SerialName("paymentStatusCode")
    val paymentStatusCode: Int,

    /**
     * Ссылка для перехода на страницу оплаты
     */
    @SerialName("paymentUrl")
    val paymentUrl: String,

    /**
     * Стоимость товаров до скидки
     */
    @SerialName("baseGoodsCost")
    val baseGoodsCost: Double,

    /**
     * Скидка от всех офферов
     */
    @SerialName("discountValue")
    val discountValue: Double,

    /**
     * Стоимость товаров
     */
    @SerialName("goodsCost")
    val goodsCost: Double,

    /**
     * Общая сумма к оплате
     */
    @SerialName("totalCost")
    val totalCost: Double,

    /**
     * Сумма оплаты (для Профи рассрочки)
     */
    @SerialName("paySum")
    val paySum: Double,

    /**
     * Стоимость доставки
     */
    @SerialName("deliveryPrice")
    val deliveryPrice: Double,

    /**
     * Статус заказа. === **НА ГОРИЗОНТЕ** | `code` | `text` | | :--- | :--- | | NEW | Новый | | PROCESSING | Обработка | | ASSEMBLY | Идёт сборка | | PARTIAL | Частичная поставка | | WAITING_PAYMENT | Ожидает поплаты | | PROCESSING | Обработка | | PAYMENT_IN_PROGRESS | Платеж в процессе | | PAYMENT_PROCESSED | Платеж обработан | === **НА ГОРИЗОНТЕ (Отменен)** | `code` | `text` | | :--- | :--- | | CANCELED | Отменен | | CANCELED_BY_DISTRIBUTOR | Отменен поставщиком | | CANCELED_BY_USER | Отменен пользователем | | CANCELED_BY_OPERATOR | Отменен оператором | | WAITING_CANCELING | Идет отмена | === **АРХИВ** | `code` | `text` | | :--- | :--- | | ASSEMBLY_COMPLETE | Сбор завершен | | DELIVERY_OFFICE | В пункте выдачи | | DELIVERY_STOREHOUSE | В "мерчанте" | | DELIVERY_COURIER | В пути (Курьер) | | FORWARDING | В пути (Перенаправлено) | | FORWARDING_BACK | В пути (Следует назад) | | POST_OFFICE | На почте | | POST_SENDING | В пути (Почта) | | DELIVERED | Доставлен | | ASSEMBLY_CANCELED  | Отменен на сборке | | REFUSAL | Возвращен | | LOST | Утерян | | PREDICTED_REFUSAL | Потенциальный возврат | | ASSEMBLY_MISSING_GOODS | Сборка с недостачей | | WAITING_PAYMENT | Идет сбор с ожиданием | | WAITING_DELIVERY | Собран | | FULFILLED | Исполнен | | OTHER | Прочее | | IN_WAREHOUSE | Ожидает на складе |  
     */
    @SerialName("statusCode")
    val statusCode: String,

    /**
     * Общий вес заказа
     */
    @SerialName("totalWeight")
    val totalWeight: Double,

    /**
     * Тип обработки неактивных товаров (обычная корзина) * 2 - Предложить заменить на аналогичные * 1 - Удалить из заказа * 0 - Отменить весь заказ  === Устаревшее 
     */
    @SerialName("noProductActionID")
    val noProductActionID: Int,

    @SerialName("isOrderEditable")
    val isOrderEditable: Boolean,

    @SerialName("isOrderUpdating")
    val isOrderUpdating: Boolean,

    /**
     * Признак отправки чаевых курьеру
     */
    @SerialName("tipsSentToCourier")
    val tipsSentToCourier: Boolean,

    /**
     * Поле для признака отправки чаевых пикеру
     */
    @SerialName("tipsSentToPicker")
    val tipsSentToPicker: Boolean,

    /**
     * Текстовый статус оплаты на странице \"Статус оплаты\"
     */
    @SerialName("paymentStatusText")
    val paymentStatusText: String,

    @SerialName("isIdVerificationRequired")
    val isIdVerificationRequired: Boolean,

    @SerialName("canAcceptEarly")
    val canAcceptEarly: Boolean,

    /**
     * Параметр показывает отображать ли чекбокс \"Не звонить у двери\"
     */
    @SerialName("dontCallDoor")
    val dontCallDoor: Boolean,

    /**
     * Параметр доступно ли редактирование поля \"Не звонить у двери\"
     */
    @SerialName("dontCallDoorEditable")
    val dontCallDoorEditable: Boolean,

    /**
     * Параметр показывает отображать ли чекбокс \"Оставить у двери\"
     */
    @SerialName("leaveUnderDoor")
    val leaveUnderDoor: Boolean,

    /**
     * Параметр доступно ли редактирование поля \"Оставить у двери\"
     */
    @SerialName("leaveUnderDoorEditable")
    val leaveUnderDoorEditable: Boolean,

    /**
     * Причина, почему поле \"Оставить у двери\" не редактируется
     */
    @SerialName("leaveUnderDoorDisableReason")
    val leaveUnderDoorDisableReason: String,

    @SerialName("canEditDoorInstructions")
    val canEditDoorInstructions: Boolean,

    @SerialName("deliveryOriginal")
    val deliveryOriginal: DeliveryOriginal? = null,

    @SerialName("deliveryStoreTitle")
    val deliveryStoreTitle: String? = null,

    @SerialName("deliveryStoreType")
    val deliveryStoreType: String? = null,

    @SerialName("storeType")
    val storeType: String? = null,

    @SerialName("deliveryTimeFrom")
    val deliveryTimeFrom: String? = null,

    @SerialName("deliveryTimeTo")
    val deliveryTimeTo: String? = null,

    /**
     * Сколько часов добавлено к доставке из-за смены Переменщика в УСС
     */
    @SerialName("deliveryChangedHours")
    val deliveryChangedHours: Double? = null,

    @SerialName("invoices")
    val invoices: kotlin.collections.List<Invoice>? = null,

    @SerialName("prepayChangeOpportunity")
    val prepayChangeOpportunity: PrepayChangeOpportunity? = null,

    /**
     * сумма которую сэкономил пользователь от покупки всех товаров с учетом скидки  Значение экономии для покупки (вне зависимости пользователь авторизирован или нет). Значение для инициализации представления __save__(flatten).  Учитывает все скидки, но без учета пэйбэка с ролевой кешбек-карты.
     */
    @SerialName("saving")
    val saving: Double? = null,

    /**
     * Значение экономии (только для авторизированных пользователей)
     */
    @SerialName("savingLenta")
    val savingLenta: Double? = null,

    /**
     * Сумма начисления бонусов с учетом скидки по ролевой кеш- бек карте
     */
    @SerialName("testAmount")
    val testAmount: String? = null,

    /**
     * Сумма НДС по всем товарам
     */
    @SerialName("vaTSum")
    val vaTSum: Double? = null,

    /**
     * Стоимость сборки
     */
    @SerialName("pickingCost")
    val pickingCost: Double? = null,

    @SerialName("status")
    val status: Status? = null,

    /**
     * Текст отображаемый вместо общего веса заказа \"Вес товаров сообщит переменщик\"
     */
    @SerialName("weightGoods")
    val weightGoods: String? = null,

    /**
     * Параметр указывает, доступно ли отслеживание курьера
     */
    @SerialName("tripPathAvailable")
    val tripPathAvailable: Boolean? = null,

    @SerialName("bonusSum")
    val bonusSum: String? = null,

    @SerialName("bonusDeliveryCost")
    val bonusDeliveryCost: Int? = null,

    /**
     * Сумма бонусных баллов
     */
    @SerialName("bonusGoodsCost")
    val bonusGoodsCost: Int? = null,

    @SerialName("baseBonusSum")
    val baseBonusSum: Int? = null,

    /**
     * Параметр отображения формы обратной связи
     */
    @SerialName("feedBack")
    val feedBack: Boolean? = null,

    /**
     * Параметр редактирования адреса через колцентр
     */
    @SerialName("addressEditCallCenter")
    val addressEditCallCenter: Boolean? = null,

    /**
     * Сумма товаров после скидки
     */
    @SerialName("goodsPriceWithDiscount")
    val goodsPriceWithDiscount: Double? = null,

    /**
     * Промо код заказа
     */
    @SerialName("promoCode")
    val promoCode: String? = null,

    /**
     * Описание промо кода
     */
    @SerialName("promoDescription")
    val promoDescription: String? = null,

    @SerialName("loyalty")
    val loyalty: Loyalty1? = null,

    @SerialName("userAddress")
    val userAddress: UserAddress? = null,

    @SerialName("pro")
    val pro: Pro? = null,

    @SerialName("state")
    val state: State? = null,

    /**
     * Телефон курьера
     */
    @SerialName("courierPhone")
    val courierPhone: String? = null,

    /**
     * Имя курьера/водителя
     */
    @SerialName("courierName")
    val courierName: String? = null,

    /**
     * Телефон пикера
     */
    @SerialName("picker_phone")
    val pickerPhone: String? = null,

    /**
     * Имя пикера
     */
    @SerialName("picker_name")
    val pickerName: String? = null,

    @SerialName("creditCard")
    val creditCard: CreditCard? = null,

    /**
     * Примечание покупателя из поля \"Комментарий к заказу\"
     */
    @SerialName("orderBuyerNote")
    val orderBuyerNote: String? = null,

    @SerialName("orderPaymentInfo")
    val orderPaymentInfo: OrderPaymentInfo? = null,

    /**
     * Текстовый статус заказа на странице \"Мои покупки\"
     */
    @SerialName("statusText")
    val statusText: String? = null,

    @SerialName("address")
    val address: OrderAddress? = null,

    @SerialName("orderItemList")
    val orderItemList: kotlin.collections.List<OrderItem>? = null,

    /**
     * Количество доставленного товара
     */
    @SerialName("deliveredGoods")
    val deliveredGoods: Int? = null,

    /**
     * Список доступных способов оплаты для текущего заказа (по новому методу запроса (ГрупповаяКорзина))
     */
    @SerialName("availablePaymentTypes")
    val availablePaymentTypes: kotlin.collections.List<Int>? = null,

    /**
     * Флакторианский Спот для шильдика в заказе
     */
    @SerialName("flocktorySpot")
    val flocktorySpot: String? = null,

    @SerialName("deliveryPremature")
    val deliveryPremature: Boolean? = null,

    /**
     * Признак, что текущий пользователь является владельцем заказа (иначе является представителем)
     */
    @SerialName("isCurrentUserOwner")
    val isCurrentUserOwner: Boolean? = null,

    @SerialName("cancellationReasonList")
    val cancellationReasonList: kotlin.collections.List<CancellationReason>? = null,

    @SerialName("isAddressEditable")
    val isAddressEditable: Boolean? = null,

    @SerialName("representativeBuyer")
    val representativeBuyer: RepresentativeBuyer? = null
) {
    // Replaces the generated hashCode but keeps the generated equals. Every constructor property
    // is folded in, so two orders that are equal always get the same hash. A new property should
    // be added here as well. Leaving it out does not break the equals/hashCode contract, but
    // orders that differ only in that property would then collide. Nothing is cached, so each call
    // walks the whole object, including nested objects and lists such as invoices and
    // orderItemList. Using an Order as a map key or set element pays that cost on every lookup.
    override fun hashCode(): kotlin.Int {
        // Starts from the first property and multiplies by 31 before adding each next one, so the
        // order of these lines shapes the value. With intervalId "a" (hash 97) and cancelable true
        // (hash 1231), the second step gives 31 * 97 + 1231 = 4238. Reordering the lines changes
        // every hash but not equality. Int overflow wraps around silently, and negative results
        // are normal.
        var result = intervalId.hashCode()
        result = 31 * result + cancelable.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + deliveryStoreId.hashCode()
        // A nullable property adds 0 when it is null. A null value and a property whose own hash
        // is 0 therefore add the same amount, which is allowed because equals still tells them
        // apart.
        result = 31 * result + (deliveryStoreAlias?.hashCode() ?: 0)
        result = 31 * result + deliveryAddress.hashCode()
        result = 31 * result + deliveryAddressId.hashCode()
        result = 31 * result + deliveryDate.hashCode()
        result = 31 * result + deliveryTimeTitle.hashCode()
        result = 31 * result + deliveryTypeId.hashCode()
        result = 31 * result + deliveryType.hashCode()
        result = 31 * result + deliveryIsNewInterval.hashCode()
        result = 31 * result + deliveryIntervalType.hashCode()
        result = 31 * result + (deliveryZoneType?.hashCode() ?: 0)
        result = 31 * result + goodsCount.hashCode()
        result = 31 * result + groupStatus.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + pavilionId.hashCode()
        result = 31 * result + pavilionOrderId.hashCode()
        result = 31 * result + checkLink.hashCode()
        // A List hash depends on its elements and their order. Two orders with the same check
        // links in a different order hash differently, matching list equality. An empty list still
        // adds its own fixed hash, which differs from the 0 added for a null list elsewhere.
        result = 31 * result + paymentCheckLinks.hashCode()
        result = 31 * result + refundCheckLinks.hashCode()
        result = 31 * result + paymentTypeId.hashCode()
        result = 31 * result + paymentStatusCode.hashCode()
        result = 31 * result + paymentUrl.hashCode()
        // Doubles hash by their bit pattern, so amounts that print the same but differ in the last
        // bits give different hashes, as they do under equals.
        result = 31 * result + baseGoodsCost.hashCode()
        result = 31 * result + discountValue.hashCode()
        result = 31 * result + goodsCost.hashCode()
        result = 31 * result + totalCost.hashCode()
        result = 31 * result + paySum.hashCode()
        result = 31 * result + deliveryPrice.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + totalWeight.hashCode()
        result = 31 * result + noProductActionID.hashCode()
        result = 31 * result + isOrderEditable.hashCode()
        result = 31 * result + isOrderUpdating.hashCode()
        result = 31 * result + tipsSentToCourier.hashCode()
        result = 31 * result + tipsSentToPicker.hashCode()
        result = 31 * result + paymentStatusText.hashCode()
        result = 31 * result + isIdVerificationRequired.hashCode()
        result = 31 * result + canAcceptEarly.hashCode()
        result = 31 * result + dontCallDoor.hashCode()
        result = 31 * result + dontCallDoorEditable.hashCode()
        result = 31 * result + leaveUnderDoor.hashCode()
        result = 31 * result + leaveUnderDoorEditable.hashCode()
        result = 31 * result + leaveUnderDoorDisableReason.hashCode()
        result = 31 * result + canEditDoorInstructions.hashCode()
        result = 31 * result + (deliveryOriginal?.hashCode() ?: 0)
        result = 31 * result + (deliveryStoreTitle?.hashCode() ?: 0)
        result = 31 * result + (deliveryStoreType?.hashCode() ?: 0)
        result = 31 * result + (storeType?.hashCode() ?: 0)
        result = 31 * result + (deliveryTimeFrom?.hashCode() ?: 0)
        result = 31 * result + (deliveryTimeTo?.hashCode() ?: 0)
        result = 31 * result + (deliveryChangedHours?.hashCode() ?: 0)
        result = 31 * result + (invoices?.hashCode() ?: 0)
        result = 31 * result + (prepayChangeOpportunity?.hashCode() ?: 0)
        result = 31 * result + (saving?.hashCode() ?: 0)
        result = 31 * result + (savingLenta?.hashCode() ?: 0)
        result = 31 * result + (testAmount?.hashCode() ?: 0)
        result = 31 * result + (vaTSum?.hashCode() ?: 0)
        result = 31 * result + (pickingCost?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (weightGoods?.hashCode() ?: 0)
        result = 31 * result + (tripPathAvailable?.hashCode() ?: 0)
        // bonusSum is nullable, and this call resolves to Kotlin's extension on a nullable
        // receiver, which returns 0 for null. The effect is the same as the "?: 0" form used on
        // the neighbouring lines.
        result = 31 * result + bonusSum.hashCode()
        result = 31 * result + (bonusDeliveryCost?.hashCode() ?: 0)
        result = 31 * result + (bonusGoodsCost?.hashCode() ?: 0)
        // Same as bonusSum: the call is the nullable-receiver extension, so a null baseBonusSum
        // adds 0 and does not throw.
        result = 31 * result + baseBonusSum.hashCode()
        result = 31 * result + (feedBack?.hashCode() ?: 0)
        result = 31 * result + (addressEditCallCenter?.hashCode() ?: 0)
        result = 31 * result + (goodsPriceWithDiscount?.hashCode() ?: 0)
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        result = 31 * result + (promoDescription?.hashCode() ?: 0)
        result = 31 * result + (loyalty?.hashCode() ?: 0)
        result = 31 * result + (userAddress?.hashCode() ?: 0)
        result = 31 * result + (pro?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (courierPhone?.hashCode() ?: 0)
        result = 31 * result + (courierName?.hashCode() ?: 0)
        result = 31 * result + (pickerPhone?.hashCode() ?: 0)
        result = 31 * result + (pickerName?.hashCode() ?: 0)
        result = 31 * result + (creditCard?.hashCode() ?: 0)
        result = 31 * result + (orderBuyerNote?.hashCode() ?: 0)
        result = 31 * result + (orderPaymentInfo?.hashCode() ?: 0)
        result = 31 * result + (statusText?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (orderItemList?.hashCode() ?: 0)
        result = 31 * result + (deliveredGoods?.hashCode() ?: 0)
        result = 31 * result + (availablePaymentTypes?.hashCode() ?: 0)
        result = 31 * result + (flocktorySpot?.hashCode() ?: 0)
        result = 31 * result + (deliveryPremature?.hashCode() ?: 0)
        result = 31 * result + (isCurrentUserOwner?.hashCode() ?: 0)
        result = 31 * result + (cancellationReasonList?.hashCode() ?: 0)
        result = 31 * result + (isAddressEditable?.hashCode() ?: 0)
        result = 31 * result + (representativeBuyer?.hashCode() ?: 0)
        // Only the last step's value is returned. Every earlier step has already been scaled by
        // each later multiplication by 31, so changing any single property usually changes the
        // result.
        return result
    }

}
