/*
 * Carries the key of a promo whose activation succeeded.
 */
package com.torletor.platform.personalpromo.middleware

data class ActivatePromoSuccess(val id: String)
