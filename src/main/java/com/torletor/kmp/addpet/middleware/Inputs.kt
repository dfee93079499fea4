/*
 * Validates each add-pet store effect against the latest state snapshot and turns it into a
 * Transition, which holds a next state and the effects that follow from it. Public inputs are
 * checked in a fixed order: the photo-preparation reply first, then the submission guard, then
 * Close, then the handler for the current step. Submission results are handled separately. When
 * the state changes, a Changed effect goes out, and the code waits until the state flow shows that
 * snapshot before it emits any follow-up effects. Replies from pickers carry a requestId, and each
 * new request raises it, so a reply to an older request never matches.
 */
package com.torletor.kmp.addpet.middleware

import com.torletor.kmp.addpet.analytics.petEvent
import com.torletor.kmp.addpet.analytics.stepShown
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.BackFromBreeds
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.BackFromDetails
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.BackFromProperties
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.BirthdayPicked
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.CameraPermissionGranted
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.CameraUnavailable
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.ChooseBirthday
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.ChoosePhoto
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.Close
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.ContinueFromBreeds
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.ContinueFromDetails
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.DismissPermissionError
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.DismissPhotoOptions
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.FinishProperties
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.GenderSelected
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.NameChanged
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.OpenPermissionSettings
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.PhotoPicked
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.PhotoPrepared
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.RemovePhoto
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.SelectBreed
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.SelectProperty
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.SelectType
import com.torletor.kmp.addpet.mvi.AddPetEffect.Input.ShowPhotoOptions
import com.torletor.kmp.addpet.mvi.AddPetState
import com.torletor.kmp.addpet.mvi.AddPetStoreEffect
import com.torletor.kmp.addpet.mvi.PhotoSource
import com.torletor.kmp.addpet.mvi.Step.BREEDS
import com.torletor.kmp.addpet.mvi.Step.DETAILS
import com.torletor.kmp.addpet.mvi.Step.PROPERTIES
import com.torletor.kmp.addpet.mvi.Step.TYPES
import com.torletor.kmp.addpet.mvi.Submission.FINISHED
import com.torletor.kmp.addpet.mvi.Submission.IDLE
import com.torletor.kmp.addpet.mvi.Submission.PREPARING_PHOTO
import com.torletor.kmp.addpet.mvi.Submission.SENDING
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.BreedChoice
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.Overlay.NONE
import com.torletor.kmp.addpet.reducer.Transition
import com.torletor.kmp.addpet.reducer.beginSubmission
import com.torletor.kmp.addpet.reducer.send
import com.torletor.kmp.addpet.reducer.show
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.loyalty.pets.usecase.hasBreedStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.datetime.LocalDate

/**
 * Upper limit, in bytes, for the decoded photo, checked against jpegBytesUpperBound; a photo over
 * it is passed to send as null.
 */
private const val MAX_JPEG_BYTES = 9_437_184L

/** Decoded byte count of a padded base64 string. */
private fun String.jpegBytesUpperBound(): Long {
    // Expects a length that is a multiple of 4, which the caller checks first. Only the last one
    // or two characters are counted as padding.
    val padding = if (endsWith("==")) 2 else if (endsWith("=")) 1 else 0
    // Every 4 characters decode to 3 bytes, minus the padding. For example, 8 characters ending in
    // a single "=" give 8 / 4 * 3 - 1 = 5.
    return length / 4L * 3L - padding
}

/** Runtime validation decides inputs against the current snapshot, then publishes the new snapshot before downstream effects. */
internal fun inputs(
    today: () -> LocalDate,
): (Flow<AddPetStoreEffect>, Flow<AddPetState>) -> Flow<AddPetStoreEffect> = { effects, states ->
    effects.transform { effect ->
        val state = states.first()
        // Branches that call return@transform emit nothing at all, not even the original effect.
        val transition = when (effect) {
            is AddPetStoreEffect.Public -> {
                // Public effects that are not inputs, such as outputs, are dropped here rather
                // than passed on.
                val input = effect.effect as? Input ?: return@transform
                // Read once per input, so the birthday request and the birthday check both use the
                // same day.
                val now = today()
                when {
                    // Checked before the submission guard, because this reply is only valid while
                    // a photo is being prepared. A reply with a stale requestId is ignored.
                    input is PhotoPrepared -> if (state.submission == PREPARING_PHOTO && state.requestId == input.requestId) {
                        // Null when the payload is missing, empty, or its length is not a multiple
                        // of 4.
                        val bytes = input.jpegBase64?.takeIf { it.isNotEmpty() && it.length % 4 == 0 }
                        // A payload over MAX_JPEG_BYTES also reaches send as null, so send is
                        // called for every matching reply.
                        send(state, bytes.takeIf { it != null && it.jpegBytesUpperBound() <= MAX_JPEG_BYTES })
                    } else {
                        Transition(state, emptyArray())
                    }
                    // Once a submission has started or finished, every other input is ignored,
                    // Close included.
                    state.submission != IDLE -> Transition(state, emptyArray())
                    // FINISHED then blocks all later inputs. Only a Submitted result arriving in
                    // SENDING, or PhotoPrepared arriving in PREPARING_PHOTO, could still act.
                    input == Close -> Transition(state.copy(submission = FINISHED), arrayOf(AddPetStoreEffect.Public(AddPetEffect.Output.Closed)))
                    else -> when (state.step) {
                        // The chosen type must exist in the catalog; otherwise nothing changes.
                        TYPES -> if (input is SelectType && state.catalog.types.any { it.type == input.type }) {
                            // Builds a fresh state, so every other field takes its constructor
                            // default and choices from an earlier pass are dropped. requestId is
                            // carried over so the counter keeps rising.
                            val next = AddPetState(
                                state.catalog,
                                if (hasBreedStep(input.type)) BREEDS else DETAILS,
                                input.type,
                                requestId = state.requestId,
                            )
                            // Two effects are emitted: one tracks the pressed type, the other
                            // announces the step that was just shown.
                            Transition(next, arrayOf(AddPetStoreEffect.Track(petEvent("pet_type_pressed", input.type)), next.stepShown()))
                        } else {
                            Transition(state, emptyArray())
                        }
                        BREEDS -> when {
                            // Leaves the chosen breed in the state.
                            input == BackFromBreeds -> state.copy(step = TYPES).show()
                            // Continuing does not require a breed to be selected.
                            input == ContinueFromBreeds -> state.copy(step = DETAILS).show()
                            // Pressing the selected breed again clears it, and this is not
                            // tracked.
                            input is SelectBreed && state.breed == input.breed -> Transition(state.copy(breed = null), emptyArray())
                            // The breed must appear in one of the catalog's breed groups for the
                            // current type. A type missing from the map gives null, which fails
                            // the == true check.
                            input is SelectBreed && state.catalog.breeds[state.type]?.any { breeds -> breeds.items.any { breed -> breed.breed == input.breed } } == true -> Transition(
                                state.copy(breed = input.breed),
                                arrayOf(
                                    AddPetStoreEffect.Track(
                                        petEvent(
                                            "pet_breed_pressed",
                                            state.type,
                                            "pet_breed" to AnalyticsValue.Text(
                                                when (val breed = input.breed) {
                                                    is BreedChoice.Named -> breed.value
                                                    // Fixed analytics labels, sent as pet_breed, for the
                                                    // two choices that have no named value.
                                                    BreedChoice.WithoutBreed -> "Без породы"
                                                    BreedChoice.BreedNotFound -> "Нет моей породы"
                                                },
                                            ),
                                        ),
                                    ),
                                ),
                            )
                            else -> Transition(state, emptyArray())
                        }
                        DETAILS -> when {
                            // The previous step depends on whether the type has a breed step.
                            // Clearing the overlay, picker and birthday flag here means no pending
                            // reply can later match. Details are kept.
                            input == BackFromDetails -> state.copy(step = if (hasBreedStep(state.type)) BREEDS else TYPES, overlay = NONE, picker = null, choosingBirthday = false).show()
                            // Keeps at most the first 20 characters; for example, a 25-character
                            // name is cut to its first 20.
                            input is NameChanged -> Transition(state.copy(details = state.details.copy(name = input.name.take(20))), emptyArray())
                            input == ChooseBirthday -> when {
                                // Only one external interaction can be pending at a time: birthday
                                // picker, photo picker or overlay.
                                state.choosingBirthday || state.picker != null || state.overlay != NONE -> Transition(state, emptyArray())
                                else -> {
                                    // Raising requestId means only the reply to this particular
                                    // request is accepted.
                                    val next = state.copy(requestId = state.requestId + 1, choosingBirthday = true)
                                    // Sends the new id, the current birthday and today as an ISO
                                    // string, which is the latest date allowed.
                                    Transition(next, arrayOf(AddPetStoreEffect.Public(AddPetEffect.Output.PickBirthday(next.requestId, state.details.birthday, now.toString()))))
                                }
                            }
                            // Accepted only while this request is pending and its id matches.
                            input is BirthdayPicked -> if (state.choosingBirthday && state.requestId == input.requestId) {
                                // A null date, an unparsable date or a date after today all leave
                                // the previous birthday in place.
                                val selected = input.isoDate?.let { isoDate ->
                                    LocalDate.Formats.ISO.parseOrNull(isoDate)
                                        ?.takeIf { it <= now }
                                        ?.toString()
                                        ?: state.details.birthday
                                } ?: state.details.birthday
                                // The pending flag is cleared in every one of these cases.
                                Transition(state.copy(details = state.details.copy(birthday = selected), choosingBirthday = false), emptyArray())
                            } else {
                                Transition(state, emptyArray())
                            }
                            // Any gender value is accepted without checks.
                            input is GenderSelected -> Transition(state.copy(details = state.details.copy(gender = input.gender)), emptyArray())
                            input == ContinueFromDetails -> when {
                                // An empty name, or any pending picker or overlay, blocks
                                // continuing.
                                state.details.name.isEmpty() || state.picker != null || state.choosingBirthday || state.overlay != NONE -> Transition(state, emptyArray())
                                // Only types with a breed step get the properties step; every
                                // other type submits straight from details.
                                hasBreedStep(state.type) -> state.copy(step = PROPERTIES).show()
                                else -> state.beginSubmission()
                            }
                            // The photo options open only when no other interaction is pending.
                            input == ShowPhotoOptions -> when {
                                state.overlay != NONE || state.picker != null || state.choosingBirthday -> Transition(state, emptyArray())
                                else -> Transition(state.copy(overlay = AddPetPublicState.Overlay.PHOTO_OPTIONS), emptyArray())
                            }
                            // Has an effect only while the photo options are showing.
                            input == DismissPhotoOptions -> if (state.overlay != AddPetPublicState.Overlay.PHOTO_OPTIONS) {
                                Transition(state, emptyArray())
                            } else {
                                Transition(state.copy(overlay = NONE), emptyArray())
                            }
                            input is ChoosePhoto -> when {
                                // A source can be chosen only from the open photo options, and
                                // only with no pick already pending.
                                state.overlay != AddPetPublicState.Overlay.PHOTO_OPTIONS || state.picker != null -> Transition(state, emptyArray())
                                else -> {
                                    // A non-null picker marks a pending pick; PhotoPicked and
                                    // CameraUnavailable require it.
                                    val next = state.copy(overlay = NONE, requestId = state.requestId + 1, picker = input.source)
                                    Transition(next, arrayOf(AddPetStoreEffect.Public(AddPetEffect.Output.PickPhoto(next.requestId, input.source))))
                                }
                            }
                            // The reply must carry the current requestId, and a pick must still be
                            // pending.
                            input is PhotoPicked -> if (input.requestId != state.requestId || state.picker == null) {
                                Transition(state, emptyArray())
                            } else {
                                // A null result from the camera keeps the existing photo. From any
                                // other source, a null result clears it.
                                val photoId = if (state.picker == PhotoSource.CAMERA && input.photoId == null) {
                                    state.details.photoId
                                } else {
                                    input.photoId
                                }
                                // Clearing picker ends the pending pick, so a repeated reply is
                                // ignored.
                                Transition(state.copy(details = state.details.copy(photoId = photoId), picker = null), emptyArray())
                            }
                            // Only a matching camera request can switch to the permission overlay.
                            input is CameraUnavailable -> if (input.requestId != state.requestId || state.picker != PhotoSource.CAMERA) {
                                Transition(state, emptyArray())
                            } else {
                                // Ends the pending pick and shows the camera permission overlay
                                // instead.
                                Transition(state.copy(overlay = AddPetPublicState.Overlay.CAMERA_PERMISSION, picker = null), emptyArray())
                            }
                            // Works at any time in this step. Clearing picker also makes a reply
                            // to a pending pick fail the check above.
                            input == RemovePhoto -> Transition(state.copy(details = state.details.copy(photoId = null), picker = null), emptyArray())
                            // The overlay stays open; only the settings output is emitted.
                            input == OpenPermissionSettings -> if (state.overlay == AddPetPublicState.Overlay.CAMERA_PERMISSION) {
                                Transition(state, arrayOf(AddPetStoreEffect.Public(AddPetEffect.Output.OpenCameraSettings)))
                            } else {
                                Transition(state, emptyArray())
                            }
                            // Both inputs just close the permission overlay, and the camera is not
                            // reopened.
                            input == DismissPermissionError || input == CameraPermissionGranted -> if (state.overlay != AddPetPublicState.Overlay.CAMERA_PERMISSION) {
                                Transition(state, emptyArray())
                            } else {
                                Transition(state.copy(overlay = NONE), emptyArray())
                            }
                            else -> Transition(state, emptyArray())
                        }
                        PROPERTIES -> when {
                            // Going back discards the selected properties.
                            input == BackFromProperties -> state.copy(step = DETAILS, properties = emptySet()).show()
                            // No property has to be selected before submitting.
                            input == FinishProperties -> state.beginSubmission()
                            input is SelectProperty -> {
                                val properties = when {
                                    // Toggles the property: an id already selected is removed, and
                                    // a new id is added only if the catalog lists it for the
                                    // current type.
                                    input.id in state.properties -> state.properties - input.id
                                    state.catalog.properties[state.type]?.any { property -> property.id == input.id } == true -> state.properties + input.id
                                    else -> state.properties
                                }
                                Transition(state.copy(properties = properties), emptyArray())
                            }
                            else -> Transition(state, emptyArray())
                        }
                    }
                }
            }
            is AddPetStoreEffect.Submitted -> {
                // Results are ignored unless a submission is in SENDING, for example after Close
                // has set FINISHED.
                if (state.submission != SENDING) return@transform
                // An error returns to IDLE so the user can act again, and SubmissionFailed is
                // emitted. Success sets FINISHED and emits PetAdded.
                effect.error?.let { Transition(state.copy(submission = IDLE), arrayOf(AddPetStoreEffect.Public(AddPetEffect.Output.SubmissionFailed(it)))) }
                    ?: Transition(state.copy(submission = FINISHED), arrayOf(AddPetStoreEffect.Public(AddPetEffect.Output.PetAdded)))
            }
            else -> return@transform
        }
        // Compares by equality, so a transition that rebuilds an identical state emits no Changed.
        if (transition.state != state) {
            emit(AddPetStoreEffect.Changed(transition.state))
            // Suspends until the state flow yields the new snapshot, so the next effect reads that
            // state and not the old one.
            states.first { it == transition.state }
        }
        // Emitted in array order, only after the state has been published.
        transition.effects.forEach { emit(it) }
    }
}
