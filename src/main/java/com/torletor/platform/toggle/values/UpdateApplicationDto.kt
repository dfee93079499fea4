package com.torletor.platform.toggle.values

import com.torletor.platform.entity.toggles.UpdateApplicationData
import com.torletor.platform.entity.toggles.UpdateApplicationPromoText
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateApplicationDto(
    val version: String,
    @SerialName("updateURL")
    val updateUrl: String,
    val store: String,
    val title: String,
    val text: String,
    val promo: Boolean,
    @SerialName("promo_text")
    val promoText: List<PromoTextItemDto>? = null,
    @SerialName("promo_category_id")
    val promoCategoryId: String? = null,
    @SerialName("button_name")
    val buttonName: String,
    val image: String,
) {
    @Serializable
    data class PromoTextItemDto(
        val title: String? = null,
        val description: String? = null,
        val explanation: String? = null,
    )
}

public fun UpdateApplicationDto.toDomain(): UpdateApplicationData = UpdateApplicationData(
  version = version.trim(),
  updateUrl = updateUrl.trim(),
  store = store.trim(),
  title = title.trim(),
  text = text.trim(),
  promo = promo,
  promoText = promoText
    ?.firstNotNullOfOrNull { it.title?.trim()?.takeIf(String::isNotEmpty) }
    .let { headers ->
      val subheader = promoText
        ?.firstNotNullOfOrNull { it.description?.trim()?.takeIf(String::isNotEmpty) }
      val action = promoText
        ?.firstNotNullOfOrNull { it.explanation?.trim()?.takeIf(String::isNotEmpty) }
      // Null only when no entry has a non-blank title, description or explanation. For example,
      // entries [{title:" A "},{description:"B"}] give title "A", description "B" and explanation
      // "".
      if (headers == null && subheader == null && action == null) {
        null
      } else {
        UpdateApplicationPromoText(
          title = headers ?: "",
          description = subheader ?: "",
          explanation = action ?: ""
        )
      }
    },
  promoCategoryId = promoCategoryId?.trim()?.takeIf(String::isNotEmpty),
  buttonName = buttonName.trim(),
  image = image.trim()
)
