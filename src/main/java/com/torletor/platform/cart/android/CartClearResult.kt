/*
 * Converter for the gateway cart-clear call that ignores the SuccessResult and returns Unit.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.models.SuccessResult

internal suspend fun cartClearResult(result: SuccessResult) = Unit
