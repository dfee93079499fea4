/*
 * Maps a successful default-payment save to Unit and ignores every field of the SuccessResult.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.models.SuccessResult

internal suspend fun CartCheckoutRepositoryImpl.paymentTypeSaveDefaultSuccess(result: SuccessResult): Unit = Unit
