package com.torletor.platform.cms.constructor.widgets.coupons.analytics

import com.torletor.platform.coupons.CouponsSource
import com.torletor.platform.coupons.PromoType
import com.torletor.platform.entity.coupons.CouponType

/**
 * Аналитика CMS-виджета «Купоны».
 */
public interface CmsCouponsWidgetAnalytics {

    /** Нажатие «все купоны». */
    public fun couponsList(source: CouponsSource)

    /** Пользователь нажал на карточку купона. */
    public fun couponPressed(
        source: CouponsSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        type: PromoType,
    )

    /** Карточка купона появилась на экране. */
    public fun couponShown(
        source: CouponsSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        type: PromoType,
    )

    /** Пользователь инициировал активацию купона. */
    public fun couponActivate(source: CouponsSource, promoId: String, promoTitle: String, promoPosition: Int)

    /** Активация купона завершилась успешно. */
    public fun couponActivationSuccess(source: CouponsSource, promoId: String, promoTitle: String, promoPosition: Int)

    /** Активация купона завершилась ошибкой. */
    public fun couponActivationFailed(
        source: CouponsSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        errorText: String,
        statusCode: String,
    )

    /** Пользователь нажал чип категории купонов. */
    public fun couponChipPressed(source: CouponsSource, type: CouponType)

    /** Карусель купонов показана. */
    public fun couponsShown(source: CouponsSource)

    /** Пользователь выполнил свайп карусели купонов. */
    public fun couponsSwipe(source: CouponsSource)

    /** Произошла ошибка загрузки купонов. */
    public fun couponsError(statusCode: String, errorText: String)
}
