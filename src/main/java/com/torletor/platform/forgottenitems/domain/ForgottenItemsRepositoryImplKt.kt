/*
 * Holds the recommendation type that the repository sends when it asks for forgotten-item
 * recommendations.
 */
@file:JvmName("ForgottenItemsRepositoryImplKt")

package com.torletor.platform.forgottenitems.domain

import org.openapitools.client.models.CatalogItemsRecommendationsRequest

val RECOMMEND_TYPE_FORGOT = CatalogItemsRecommendationsRequest.RecommendType._8
