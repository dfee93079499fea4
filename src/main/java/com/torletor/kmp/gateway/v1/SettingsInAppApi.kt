/*
 * Groups two serializable enums, one naming a platform and one naming an app store; the class has
 * no client or functions.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

public class SettingsInAppApi {

    @Serializable
    public enum class PlatformGetInAppUpdate(public val `value`: String) {
        @SerialName(value = "android")
        ANDROID("android"),
        @SerialName(value = "ios")
        IOS("ios"),
    }
    @Serializable
    public enum class StoreGetInAppUpdate(public val `value`: String) {
        @SerialName(value = "appStore")
        APP_STORE("appStore"),
        @SerialName(value = "googlePlay")
        GOOGLE_PLAY("googlePlay"),
        @SerialName(value = "miStore")
        MI_STORE("miStore"),
        @SerialName(value = "appGallery")
        APP_GALLERY("appGallery"),
        @SerialName(value = "ruStore")
        RU_STORE("ruStore"),
    }
}
