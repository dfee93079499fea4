package com.torletor.platform.toggle.values

import com.torletor.platform.entity.toggles.UpdateApplicationData
import com.torletor.platform.entity.toggles.UpdateApplicationPromoText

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
      // Each part comes from the first entry where it is non-blank, so parts may come from
      // different entries. Null only when all three are missing; otherwise missing parts become
      // empty strings.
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
