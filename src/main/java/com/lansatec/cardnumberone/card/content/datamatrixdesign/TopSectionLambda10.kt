/*
 * Tap handler for the current month categories. A user who is not yet a new loyalty member gets a
 * loyalty activation analytics event and is sent to finish registration at the categories step. A
 * member gets SelectCategoriesPressed with false and goes straight to categories.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CompleteRegistrationFlow
import com.lansatec.cardnumberone.api.analytics.LoyaltyActivationPressedType
import com.lansatec.cardnumberone.card.viewstate.AchievementsViewState

class TopSectionLambda10(private val achievementsViewState: AchievementsViewState, private val onEvent: (CardHomeStore.Effect) -> Unit) : Function0<Unit> {

    override fun invoke() {
        if (!achievementsViewState.isNewLoyaltyProgramMember) {
            onEvent.invoke(CardHomeStore.Effect.Analytics.LoyaltyActivationPressed(LoyaltyActivationPressedType.LOYALTY))
            onEvent.invoke(CardHomeStore.Effect.Navigation.CompleteRegistration(CompleteRegistrationFlow.Categories))
        } else {
            onEvent.invoke(CardHomeStore.Effect.Analytics.SelectCategoriesPressed(false))
            onEvent.invoke(CardHomeStore.Effect.Navigation.Categories())
        }
    }
}
