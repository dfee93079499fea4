/*
 * Pairs each store constant with a string value, e.g. APK with Apk.
 */
package com.torletor.platform.entity

enum class StoreType(val value: String) {
    GOOGLE_PLAY("Google"),
    RUSTORE("RuStore"),
    MISTORE("MiStore"),
    APPGALLERY("AppGallery"),
    APK("Apk")
}
