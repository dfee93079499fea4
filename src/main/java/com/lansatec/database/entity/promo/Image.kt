package com.lansatec.database.entity.promo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.torletor.platform.entity.Image as DomainImage

@Parcelize
data class Image(
  val thumbnail: String? = null,
  val medium: String? = null,
  val full: String? = null,
  val mediumLossy: String? = null
) : Parcelable

/**
 * Null URLs become empty strings, so the domain image never carries null.
 */
fun Image.toDomain() = DomainImage(
  thumbnail = thumbnail.orEmpty(),
  medium = medium.orEmpty(),
  full = full.orEmpty(),
  mediumLossy = mediumLossy.orEmpty(),
)

/**
 * Any null domain field is stored as an empty string, not null.
 */
fun DomainImage.toData() = Image(
  thumbnail = thumbnail.orEmpty(),
  medium = medium.orEmpty(),
  full = full.orEmpty(),
  mediumLossy = mediumLossy.orEmpty(),
)
