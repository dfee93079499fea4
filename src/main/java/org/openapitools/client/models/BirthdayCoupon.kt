package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Купон для дня рождения
 *
 * @param barcodeNumber Номер купона
 * @param isActive Флаг активности
 * @param bannerTitle Наименование купона
 * @param detailsText Детальное описание купона
 * @param couponText Детальное описание ошибки получения купона
 * @param selectionId Селекция APP
 * @param validityStartDate Дата начала действия купона
 * @param validityEndDate Дата окончания действия купона
 * @param promoCode Промокод
 * @param promoCodeRules Промокод rules
 * @param barcodeRules Barcode rules
 * @param detailsTextWithPromoCode Детальное описание купона с промокодом
 */
@Serializable

data class BirthdayCoupon (

    /* Тип  Штрих кода */
    @SerialName(value = "barcodeType")
    val barcodeType: BirthdayCoupon.BarcodeType?,

    /* Номер купона */
    @SerialName(value = "barcodeNumber")
    val barcodeNumber: kotlin.String?,

    /* Флаг активности */
    @SerialName(value = "isActive")
    val isActive: kotlin.Boolean,

    /* Наименование купона */
    @SerialName(value = "bannerTitle")
    val bannerTitle: kotlin.String?,

    /* Детальное описание купона */
    @SerialName(value = "detailsText")
    val detailsText: kotlin.String?,

    /* Детальное описание ошибки получения купона */
    @SerialName(value = "couponText")
    val couponText: kotlin.String?,

    /* Селекция APP */
    @SerialName(value = "selectionId")
    val selectionId: kotlin.Int? = null,

    /* Дата начала действия купона */
    @SerialName(value = "validityStartDate")
    val validityStartDate: kotlin.String? = null,

    /* Дата окончания действия купона */
    @SerialName(value = "validityEndDate")
    val validityEndDate: kotlin.String? = null,

    /* Промокод */
    @SerialName(value = "promoCode")
    val promoCode: kotlin.String? = null,

    /* Промокод rules */
    @SerialName(value = "promoCodeRules")
    val promoCodeRules: kotlin.String? = null,

    /* Barcode rules */
    @SerialName(value = "barcodeRules")
    val barcodeRules: kotlin.String? = null,

    /* Детальное описание купона с промокодом */
    @SerialName(value = "detailsTextWithPromoCode")
    val detailsTextWithPromoCode: kotlin.String? = null

) {

    /**
     * Тип  Штрих кода
     *
     * Values: code128
     */
    @Serializable

    enum class BarcodeType(val value: kotlin.String) {

        @SerialName(value = "code128") CODE128("code128");
    }
}
