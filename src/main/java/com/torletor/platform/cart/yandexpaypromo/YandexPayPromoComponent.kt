/*
 * Declares a single-method factory that returns DaggerCartComponent's
 * YandexPayPromoSubComponentImpl.
 */
package com.torletor.platform.cart.yandexpaypromo

import com.torletor.platform.cart.di.DaggerCartComponent

interface YandexPayPromoComponent {

    fun interface Factory {

        fun create(): DaggerCartComponent.YandexPayPromoSubComponentImpl
    }
}
