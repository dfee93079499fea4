/*
 * Sends the show-feedback-sheet effect at once when called; callers wrap it in a lambda to delay
 * it.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun feedbackBottomSheetShowAction(onEffect: (AppDiscoveryClubEffect) -> Unit) =
    onEffect.invoke(AppDiscoveryClubEffect.FeedbackBottomSheet.Show)
