package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.ui.geometry.Rect

// Кладёт состояние в карту, только если первый прямоугольник, соседние шаги
// или радиус скругления отличаются от уже сохранённых.
internal fun putOnboardingStateIfChanged(
    current: MutableMap<OnboardingSteps, OnboardingComposeState>,
    step: OnboardingSteps,
    rect: Rect,
    state: OnboardingComposeState,
) {
    val existing = current[step]
    // Only the first stored rectangle is checked; an empty or absent array gives null, which never
    // equals rect, so the state is stored.
    val existingRect = existing?.rectangles?.let { if (it.size() > 0) it.valueAt(0) else null }
    val existingNext = existing?.nextOnboardingStep
    val existingPrev = existing?.previousOnboardingStep
    // Neighbour steps are compared by reference, the radius by value.
    val unchanged = existingRect == rect &&
        existingNext === state.nextOnboardingStep &&
        existingPrev === state.previousOnboardingStep &&
        existing?.cornerRadius == state.cornerRadius
    if (!unchanged) {
        current[step] = state
    }
}
