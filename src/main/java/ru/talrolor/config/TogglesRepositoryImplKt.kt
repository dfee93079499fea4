/*
 * Turns one JSON element into an id paired with a banner media override. It returns null when the
 * element is not an object, when the id or url is blank after trimming, or when the type is
 * neither video nor lottie.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.MainPageBannerMediaOverride
import com.torletor.platform.toggle.values.MainPageBannerMediaType

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal fun JsonElement.parseMainPageBannerMediaOverride(): Pair<String, MainPageBannerMediaOverride>? {
    return (this as? JsonObject)?.run {
      val id = get("id")?.jsonPrimitive?.content?.trim() ?: ""
      val url = get("url")?.jsonPrimitive?.content?.trim() ?: ""
      // Trimming and lowercasing make " Video " or "LOTTIE" match, and a missing type becomes an
      // empty string, which falls to null.
      val type = (get("type")?.jsonPrimitive?.content?.trim() ?: "").lowercase()
      val mediaType = when (type) {
        "video" -> MainPageBannerMediaType.VIDEO
        "lottie" -> MainPageBannerMediaType.LOTTIE
        else -> null
      }
      if (id.isEmpty() || url.isEmpty() || mediaType == null) {
        null
      } else {
        id to MainPageBannerMediaOverride(type = mediaType, url = url)
      }
    }
}
