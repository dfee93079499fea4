/*
 * Turns the add-pet state into Transitions for submitting the form. With no photo picked, it goes
 * straight to send with no avatar. Otherwise it bumps requestId, moves to PREPARING_PHOTO and asks
 * for the photo to be prepared. send builds the PetSubmission and marks the state SENDING.
 */
package com.torletor.kmp.addpet.reducer

import com.torletor.kmp.addpet.analytics.donePressed
import com.torletor.kmp.addpet.analytics.stepShown
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.mvi.AddPetState
import com.torletor.kmp.addpet.mvi.AddPetStoreEffect
import com.torletor.kmp.addpet.mvi.Submission
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.addpet.repository.PetSubmission

internal fun AddPetState.beginSubmission(): Transition {
    val state = this
    val picked = state.details.photoId
        ?: return send(state, avatar = null, state.donePressed())   // без фото — шлём сразу

    // The incremented id, for example 3 becoming 4, is read from next and not from state, so
    // PreparePhoto carries the new request id.
    val next = state.copy(
        requestId = state.requestId + 1,
        submission = Submission.PREPARING_PHOTO,
    )
    return Transition(
        state = next,
        effects = arrayOf(
            state.donePressed(),
            AddPetStoreEffect.Public(AddPetEffect.Output.PreparePhoto(next.requestId, picked)),
        ),
    )
}

/**
 * Caller effects come before Submit in the array, so donePressed precedes the submission. Breed is
 * kept only when chosen by name, and an empty properties collection becomes null.
 */
internal fun send(state: AddPetState, avatar: String?, vararg effects: AddPetStoreEffect): Transition {
    val d = state.details
    val submission = PetSubmission(
        type = state.type,
        name = d.name,
        birthday = d.birthday,
        gender = d.gender,
        breed = (state.breed as? AddPetPublicState.BreedChoice.Named)?.value,
        properties = state.properties.takeIf { it.isNotEmpty() }?.toList(),
        avatar = avatar,
    )
    return Transition(
        state = state.copy(submission = Submission.SENDING),
        effects = arrayOf(*effects, AddPetStoreEffect.Submit(submission)),
    )
}

/**
 * Leaves the state unchanged and emits only the stepShown analytics effect.
 */
internal fun AddPetState.show(): Transition =
    Transition(
        state = this,
        effects = arrayOf(stepShown()),
    )
