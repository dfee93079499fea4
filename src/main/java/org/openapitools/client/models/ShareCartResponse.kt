/*
 * Serializable reply holding a cartShareId, link and notice, all required strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class ShareCartResponse(

  val cartShareId: String,
    val link: String,
    val notice: String
  ) {

  companion object
}
