/*
 * Turns add-pet state into analytics Track effects: one view event per wizard step and one
 * completion event. Every event except the types screen is built through petEvent, which puts
 * pet_type first, so a field also named pet_type would replace it.
 */
package com.torletor.kmp.addpet.analytics

import com.torletor.kmp.addpet.mvi.AddPetState
import com.torletor.kmp.addpet.mvi.AddPetStoreEffect
import com.torletor.kmp.addpet.mvi.Step
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.analytics.AnalyticsValue.Flag
import com.torletor.kmp.analytics.AnalyticsValue.Text
import com.torletor.kmp.loyalty.pets.ZooPetType

internal fun AddPetState.stepShown(): AddPetStoreEffect.Track {
    val event = when (step) {
        // Вид ещё не выбран, поэтому событие без pet_type.
        Step.TYPES -> AnalyticsEvent("view_add_pet_type")
        // From this step on a type has been chosen, and its enum name is sent as pet_type, for
        // example CAT gives "CAT".
        Step.BREEDS -> petEvent("view_add_pet_breed", type)
        Step.DETAILS -> petEvent("view_add_pet_about", type)
        Step.PROPERTIES -> petEvent("view_add_pet_properties", type)
    }
    return AddPetStoreEffect.Track(event)
}

/**
 * The completion event reports only whether a photo id and a birthday were set, never their
 * values.
 */
internal fun AddPetState.donePressed(): AddPetStoreEffect.Track =
    AddPetStoreEffect.Track(
        petEvent(
            "add_pet_completed",
            type,
            "pet_avatar" to Flag(details.photoId != null),
            "pet_birthdate" to Flag(details.birthday != null),
        ),
    )

/** Каждое событие питомца несёт `pet_type`, плюс дополнительные поля. */
internal fun petEvent(
    name: String,
    type: ZooPetType,
    vararg fields: Pair<String, AnalyticsValue>,
): AnalyticsEvent = AnalyticsEvent(name, mapOf("pet_type" to Text(type.name), *fields))
