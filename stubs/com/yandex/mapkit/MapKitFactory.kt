// Stand-in for Yandex MapKit, which no registry serves: keeps the API key and locale and hands out the one map engine.
package com.yandex.mapkit

import android.content.Context

object MapKitFactory {
    private var apiKey: String? = null
    private var locale: String? = null
    private var instance: MapKit? = null

    fun setApiKey(apiKey: String) {
        this.apiKey = apiKey
    }

    fun setLocale(locale: String?) {
        this.locale = locale
    }

    @Synchronized
    fun initialize(context: Context) {
        checkNotNull(apiKey) { "MapKitFactory.setApiKey() must be called before initialize()" }
        if (instance == null) instance = MapKit()
    }

    @Synchronized
    fun getInstance(): MapKit =
        checkNotNull(instance) { "MapKitFactory.initialize() must be called before getInstance()" }
}
