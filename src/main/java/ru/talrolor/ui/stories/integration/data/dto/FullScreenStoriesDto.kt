/*
 * Holds one full-screen story record decoded by kotlinx.serialization, with text, image, order
 * rule, date window and targeting fields kept as raw nullable values.
 */
package ru.talrolor.ui.stories.integration.data.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default, so default Json settings require every key in the input, though any
 * of them may be null.
 */
@Serializable
data class FullScreenStoriesDto(
    val id: Int?,
    val title: String?,
    val description: String?,
    val inappstoryId: String?,
    val imageUrl: String?,
    val companyId: Int?,
    val orderRuleSign: String?,
    val orderRuleCount: String?,
    val orderRuleCountFrom: String?,
    val orderRuleCountTo: String?,
    val beginDate: String?,
    val endDate: String?,
    val platform: String?,
    val formats: String?,
    val link: String?,
    val deliveryTypes: String?,
)
