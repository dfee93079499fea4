/*
 * Converts the API's LoyaltyCategory model into the domain Category field by field, carrying title
 * over as name.
 */
package com.lansatec.cardnumberone.data.mapper

import com.torletor.platform.entity.cardnumberone.achievements.Category
import org.openapitools.client.models.LoyaltyCategory

fun LoyaltyCategory.toDomain(): Category =
    Category(
        id = id,
        name = title,
        imageUrl = imageUrl,
        pageId = pageId,
        loyaltyCashback = loyaltyCashback,
        description = description
    )
