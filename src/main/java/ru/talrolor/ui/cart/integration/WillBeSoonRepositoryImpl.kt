/*
 * Stores will-be-soon marks per order id in PreferencesApi as two independent flags: a plain mark
 * set through willBeSoon with no value argument, and a from-push flag that takes an explicit
 * boolean and can be turned back off.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.preferences.PreferencesApi

/**
 * Implementation of [WillBeSoonRepository] using [PreferencesApi].
 */
class WillBeSoonRepositoryImpl(
    private val prefs: PreferencesApi
) : WillBeSoonRepository {

    override fun willBeSoon(orderId: String) {
        prefs.setWillBeSoon(orderId)
    }

    override fun isWillBeSoon(orderId: String): Boolean {
        return prefs.getIsWillBeSoon(orderId)
    }

    override fun willBeSoonFromPush(orderId: String, willBeSoonFromPush: Boolean) {
        prefs.setWillBeSoonFromPush(orderId, willBeSoonFromPush)
    }

    override fun isWillBeSoonFromPush(orderId: String): Boolean {
        return prefs.getIsWillBeSoonPush(orderId)
    }
}
