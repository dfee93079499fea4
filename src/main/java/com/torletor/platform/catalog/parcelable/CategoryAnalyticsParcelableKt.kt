/*
 * Converts between the domain CategoryAnalytics and its Parcelable form by copying id and name in
 * both directions.
 */
@file:JvmName("CategoryAnalyticsParcelableKt")

package com.torletor.platform.catalog.parcelable

import com.torletor.platform.goods.entity.CategoryAnalytics

internal fun CategoryAnalyticsParcelable.toDomain(): CategoryAnalytics = CategoryAnalytics(
    id = id,
    name = name
)

internal fun CategoryAnalytics.toParcelable(): CategoryAnalyticsParcelable = CategoryAnalyticsParcelable(
    id = id,
    name = name
)
