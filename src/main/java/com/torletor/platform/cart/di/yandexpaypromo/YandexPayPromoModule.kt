/*
 * Pairs a memberless nested class with an interface whose Factory extends
 * YandexPayPromoComponent.Factory.
 */
package com.torletor.platform.cart.di.yandexpaypromo

import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoComponent

class YandexPayPromoModule {

    class YandexPayPromoInteractorModule

    interface YandexPayPromoSubComponent {
        interface Factory : YandexPayPromoComponent.Factory
    }
}
