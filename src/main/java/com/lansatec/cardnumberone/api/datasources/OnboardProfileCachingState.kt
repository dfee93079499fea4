/*
 * Groups three shown flags returned by the onboarding profile caching query.
 */
package com.lansatec.cardnumberone.api.datasources

data class OnboardProfileCachingState(
    val bonusHistoryWasShown: Boolean,
    val stampsWasShown: Boolean,
    val selectCategoriesWasShown: Boolean
)
