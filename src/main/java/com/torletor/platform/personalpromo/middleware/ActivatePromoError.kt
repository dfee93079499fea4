/*
 * Carries the key of a promo whose activation failed, with its network error.
 */
package com.torletor.platform.personalpromo.middleware

import com.lansatec.core.error.errors.BaseNetworkError

data class ActivatePromoError(val id: String, val error: BaseNetworkError)
