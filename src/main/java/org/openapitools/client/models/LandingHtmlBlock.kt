/*
 * Serializable record pairing a block id with separate desktop, mobile and tablet HTML.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LandingHtmlBlock (

    val id: String,
    val htmlCodeForDesktop: String,
    val htmlCodeForMobile: String,
    val htmlCodeForTablet: String,

)
