/*
 * Takes a PromoCodeDeleteResponse as its only parameter and returns Unit.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.models.PromoCodeDeleteResponse

fun cartPromoCodeCancelResult(it: PromoCodeDeleteResponse) {
}
