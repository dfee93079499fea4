/*
 * Describes a form block with a required id and item list, plus optional title, data, button,
 * confirmation text, confirmation image and promoId.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Generates a kotlinx serializer; since the optional fields default to null, they may be missing
 * from decoded input.
 */
@Serializable

data class LandingFormConstructorBlock (

    val id: kotlin.String,

    val blocks: kotlin.collections.List<LandingFormConstructorBlockItem>,

    val title: kotlin.String? = null,

    val data: kotlin.String? = null,

    val button: LandingFormConstructorBlockButton? = null,

    val confirmText: kotlin.String? = null,

    val imageConfirm: kotlin.String? = null,

    val promoId: kotlin.String? = null

)
