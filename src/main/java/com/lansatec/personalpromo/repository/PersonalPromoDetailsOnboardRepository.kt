/*
 * Stores whether the promo details onboarding has already been shown.
 */
package com.lansatec.personalpromo.repository

interface PersonalPromoDetailsOnboardRepository {
    suspend fun isOnboardShown(): Boolean
    suspend fun updateOnboardShown()
}
