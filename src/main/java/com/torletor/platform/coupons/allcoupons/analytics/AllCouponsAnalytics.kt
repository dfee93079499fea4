package com.torletor.platform.coupons.allcoupons.analytics

import com.torletor.platform.coupons.allcoupons.AllCouponsDataSourceAnalytics

/**
 * Reports coupon screen events. All card events share the same id, name and action parameters, so
 * one coupon is reported the same way when it is opened, activated and scrolled to. Activation is
 * split into a click, a success and an error event rather than one event with a result. Error
 * codes are passed as strings. Tab events take no parameters, so they record only which list was
 * opened.
 */
interface AllCouponsAnalytics {

    /**
     * Сообщает о показе списка купонов
     *
     * @param dataSource для какого канала продаж фильтруется список купонов
     */
    fun onShowScreen(dataSource: AllCouponsDataSourceAnalytics)

    /**
     * Сообщает об открытии списка "От компании"
     */
    fun onCouponTabClick()

    /**
     * Сообщает об открытии списка "Игровые предложения"
     */
    fun onGameOfferTabClick()

    /**
     * Сообщает об открытии списка "Скретч-карты"
     */
    fun onScratchCardTabClick()

    /**
     * Сообщает об открытии списка "Промокоды"
     */
    fun onPromoCodesTabClick()

    /**
     * Сообщает об открытии карточки от игрового предложения
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     */
    fun onGameOfferClick(position: Int, bannerId: String?, code: String?)

    /**
     * Сообщает об открытии карточки от скретч-карты
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     */
    fun onScratchCardDetailsClick(position: Int, bannerId: String?, code: String?)

    /**
     * Сообщает об открытии карточки от компании
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     */
    fun onReceiptCouponDetailsClick(position: Int, bannerId: String?, code: String?)

    /**
     * Сообщает об открытии карточки от партнера
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     */
    fun onPromoCodeDetailsClick(position: Int, bannerId: String?, code: String?)

    /**
     * Сообщает об открытии карточки от компании по поздравлению с днем рождения
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     */
    fun onBirthdayCouponDetailsClick(position: Int, bannerId: String?, code: String?)

    /**
     * Сообщает об получении купона (открытие уведомления)
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     */
    fun couponActivateClick(position: Int, id: String?, name: String?)

    /**
     * Сообщает об активации купона (успешной)
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     */
    fun couponActivateSuccess(position: Int, id: String?, name: String?)

    /**
     * Сообщает об активации купона (ошибка)
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     * @param errorCode код ошибки
     * @param errorMessage описание ошибки
     */
    fun couponActivateError(
        position: Int,
        id: String?,
        name: String?,
        statusCodeForAnalyticsMethod: String,
        errorText: String
    )

    /**
     * Сообщает об ошибке передачи данных по купонам и их активации
     *
     * @param errorCode код ошибки
     * @param errorMessage описание ошибки
     */
    fun couponsError(errorType: String, description: String)

    /**
     * Сообщает о прочтении купонного блока
     *
     * @param id номер
     * @param name наименование
     * @param action тип (condition или random)
     * @param subscribe список подписок
     */
    fun onCouponScrolled(position: Int, couponId: String, title: String, type: String?)
}
