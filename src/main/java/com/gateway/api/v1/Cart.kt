package com.gateway.api.v1

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Instant

@Serializable
data class Cart(
    /** Описание: Сумма корзины без учета промокода */
    @SerialName("BaseTotalCost") val baseTotalCost: Double,
    /** Описание: Id  выбранного интервала доставки */
    @SerialName("DeliveryIntervalId") val deliveryIntervalId: String,
    /** Описание: Тип доставки: 0 - доставка, 1 - самовывоз, 4 - установка */
    @SerialName("DeliveryTypeId") val deliveryTypeId: Int,
    /** Описание: Тип доставки строкой */
    @SerialName("DeliveryType") val deliveryType: DeliveryType,
    /** Описание: Стоимость доставки */
    @SerialName("DeliveryPrice") val deliveryPrice: Double,
    /** Описание: Скидка от ESC */
    @SerialName("DiscountValue") val discountValue: Double,
    /** Описание: Код ошибки */
    @SerialName("ErrorCode") val errorCode: String,
    /** Описание: Получить бесплатную доставку (+/-) */
    @SerialName("FreeDelivery") val freeDelivery: Boolean,
    /** Описание: Идентификатор корзины */
    @SerialName("Id") val id: String,
    /** Описание: Идентификатор kH корзины */
    @SerialName("PavilionId") val pavilionId: String,
    /** Описание: Количество позиций в корзине */
    @SerialName("PositionsCount") val positionsCount: Int,
    /** Описание: Стоимость промокода */
    @SerialName("PromocodeDiscountValue") val promocodeDiscountValue: Double,
    /** Описание: Сэкономлено в корзине (разница между стоиомстью без скидки и с учетом скидки) */
    @SerialName("Saving") val saving: Double,
    /** Описание: Вес(кг) */
    @SerialName("TotalWeight") val totalWeight: Double,
    /** Описание: Объём */
    @SerialName("TotalVolume") val totalVolume: Double,
    /** Описание: Общая сумма корзины */
    @SerialName("TotalCost") val totalCost: Double,
    /** Описание: Общая сумма корзины без учета бонусов */
    @SerialName("TotalCostWithoutPoints") val totalCostWithoutPoints: Double,
    /** Описание: Id адреса пользователя */
    @SerialName("UserAddressId") val userAddressId: String,
    /** Описание: Идентификатор пользователя */
    @SerialName("UserId") val userId: String,
    /** Описание: Расширенная информация о доставке */
    @SerialName("Delivery") val delivery: CartDelivery,
    /** Описание: Доступна ли доставка на дом */
    @SerialName("IsAllowHomeDelivery") val isAllowHomeDelivery: Boolean,
    /** Описание: Подарки */
    @SerialName("Gifts") val gifts: List<CartGiftsItem>,
    /** Описание: Присутствует ли в корзине товар из категории "Благотворительность" */
    @SerialName("IsCharity") val isCharity: Boolean,
    /** Описание: Уведомления корзины при работе с чипсами */
    @SerialName("CartNotices") val cartNotices: CartNotices,
    /** Описание: Содержит ли в себе корзина позиции, подходящие для заказа в интернет-магазине и товары 18+ */
    @SerialName("HasAdultAndAllowedOnlineItems") val hasAdultAndAllowedOnlineItems: Boolean,
    /** Описание: Скидка от продавца */
    @SerialName("GoodsDiscount") val goodsDiscount: Double,
    /** Описание: Скидка от использования чипс */
    @SerialName("ChipsDiscount") val chipsDiscount: Double,
    /** Описание: Можно ли редактировать промокод */
    @SerialName("IsPromocodeEditable") val isPromocodeEditable: Boolean,
    /** Описание: Сколько бонусов можно списать (информационное, в корзине используем поле AvailableToWriteOff) */
    @Deprecated("") @SerialName("BonusAvailableMin") val bonusAvailableMin: Int? = null,
    /** Описание: Сколько бонусов можно списать (информационное, в корзине используем поле AvailableToWriteOff) */
    @Deprecated("") @SerialName("BonusAvailableMax") val bonusAvailableMax: Int? = null,
    /** Описание: Сколько бонусов можно списать (информационное, в корзине используем поле AvailableToWriteOff) */
    @Deprecated("") @SerialName("BonusAvailableMaxReal") val bonusAvailableMaxReal: Int? = null,
    /** Описание: Базовое значение для минимального списания бонусов  (больше нуля, если stepadd=true, иначе равно нулю) */
    @Deprecated("") @SerialName("BonusMinConsumption") val bonusMinConsumption: Int? = null,
    /** Описание: Информация о магазине за которым закреплен данный заказ */
    @SerialName("DeliveryStore") val deliveryStore: CartDeliveryStore? = null,
    /** Описание: Идентификатор магазина, назначенного для корзины */
    @SerialName("DeliveryStoreId") val deliveryStoreId: String? = null,
    /** Описание: Название магазина, назначенного для корзины */
    @SerialName("DeliveryStoreTitle") val deliveryStoreTitle: String? = null,
    /** Описание: Альяс магазина, назначенного для корзины */
    @SerialName("DeliveryStoreAlias") val deliveryStoreAlias: String? = null,
    /** Описание: Дата, до которой действительны заказы внутри данного диапазона */
    @SerialName("DeliveryIntervalCutoff") val deliveryIntervalCutoff: Instant? = null,
    /** Описание: Тип интервала */
    @SerialName("DeliveryIntervalType") val deliveryIntervalType: String? = null,
    /** Описание: Стоимость бонусов */
    @SerialName("PointsValue") val pointsValue: String? = null,
    /** Описание: Признак возможности использования баллов и промокодов одновременно    0 – недоступно работать одновременно,     1 – возможно применить одновременно,     2 – нет необходимости проверки */
    @SerialName("AllowPointsAndPromo") val allowPointsAndPromo: AllowPointsAndPromo = AllowPointsAndPromo._0,
    /** Описание: Значение AMOUNT из параметра корзины TestOrder (тестовая сумма) */
    @SerialName("TestAmount") val testAmount: String? = null,
    /** Описание: Value из параметра  корзины CartCost (строка) */
    @SerialName("CartCost") val cartCost: String? = null,
    /** Описание: Value из параметра  корзины minCost */
    @SerialName("MinCost") val minCost: Double? = null,
    /** Описание: Сумма параметров корзины ноды VATSum (НДС строкой). Хранится в виде строки: "0:100.00;10:85.56;20:469.24".
    Где 0,10,20 это ставка НДС. */
    @SerialName("VATSum") val vaTSum: String? = null,
    /** Описание: Необходима ли проверка возраста клиента */
    @SerialName("IsIdVerificationRequired") val isIdVerificationRequired: Boolean? = null,
    /** Описание: Идет ли процесс обновления заказа */
    val isOrderUpdating: Boolean? = null,
    /** Описание: Сумма заказа с учетом скидок (Value из параметров заказа goodspricewithdiscount) */
    val goodsPriceWithDiscount: Double? = null,
    /** Описание: Id заказа, который заказчик передал при первом создании заказа. Если не передавать поле "pavorderid", то оно заполнится номером заказа. */
    val pavOrderId: String? = null,
    /** Описание: Примечание к заказу */
    @SerialName("OrderBuyerNote") val orderBuyerNote: String? = null,
    /** Описание: Интервал доставки */
    @SerialName("DeliveryIntervalBegin") val deliveryIntervalBegin: Instant? = null,
    /** Описание: Интервал доставки */
    @SerialName("DeliveryIntervalEnd") val deliveryIntervalEnd: Instant? = null,
    /** Описание: Интервал доставки */
    @SerialName("DeliveryIntervalName") val deliveryIntervalName: String? = null,
    /** Описание: Информация об адресе доставки */
    @SerialName("UserAddress") val userAddress: CartUserAddress? = null,
    /** Описание: Список товаров */
    @SerialName("Goods") val goods: List<CartItem>? = null,
    /** Описание: Список примененных промокодов */
    @SerialName("CartPromocodeList") val cartPromocodeList: List<CartPromocodeItem>? = null,
    /** Описание: Список действий по промоакциям */
    @SerialName("PromocodeActionList") val promocodeActionList: List<CartPromocodeActionItem>? = null,
    /** Описание: Количество чипс в заказе */
    @SerialName("Chips") val chips: Int? = null,
    /** Описание: Количество примененных чипс */
    @SerialName("AppliedChips") val appliedChips: Int? = null,
    /** Описание: Суммарное количество чипсов */
    @SerialName("ChipsTotal") val chipsTotal: Int? = null,
    /** Описание: Общее количество чипсов у пользователя */
    @SerialName("AvailableChips") val availableChips: Int? = null,
    /** Описание: Список привилегий, применимых к корзине */
    @SerialName("Privileges") val privileges: List<PrivilegeItem>? = null
) {
  /** Признак возможности использования баллов и промокодов одновременно    0 – недоступно работать одновременно,     1 – возможно применить одновременно,     2 – нет необходимости проверки */
  @Suppress("EXTERNAL_SERIALIZER_USELESS")
  @Serializable(with = AllowPointsAndPromoSerializer::class)
  enum class AllowPointsAndPromo (val `value`: Int) {
    /**
     * The constant names are never on the wire; only value is. Renaming a constant is safe, but
     * changing its number changes what is read and written. _0 is also the default when
     * AllowPointsAndPromo is absent.
     */
    _0(0),
    _1(1),
    _2(2)
  }

  /** Serializes [AllowPointsAndPromo] as its integer value. */
  object AllowPointsAndPromoSerializer : KSerializer<AllowPointsAndPromo> {
    /**
     * The descriptor is borrowed from Int, so formats and schema tools see this field as a plain
     * integer rather than an enum.
     */
    override val descriptor: SerialDescriptor = Int.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AllowPointsAndPromo) {
      // Only the number is written, e.g. _2 becomes 2, never the constant name "_2".
      encoder.encodeSerializableValue(Int.serializer(), value.value)
    }
    /**
     * This is a linear scan over three entries. values() returns a fresh array on each call.
     */
    override fun deserialize(decoder: Decoder): AllowPointsAndPromo {
      val value = decoder.decodeSerializableValue(Int.serializer())
      // An integer with no matching entry, such as 3, throws here, so decoding the whole Cart
      // fails. A JSON null also fails, because Int.serializer() cannot decode it.
      return AllowPointsAndPromo.values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown enum value: $value")
    }
  }

  /** Тип доставки строкой */
  @Serializable
  enum class DeliveryType (val `value`: String) {
    @SerialName("delivery")
    DELIVERY("delivery"),
    @SerialName("pickup")
    PICKUP("pickup"),
    @SerialName("shop")
    SHOP("shop")
  }
}
