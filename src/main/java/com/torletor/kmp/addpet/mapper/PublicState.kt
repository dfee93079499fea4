/*
 * Converts the internal add-pet state into the public view state for the current step. The code
 * treats the state as busy while the photo is prepared or the request is sent. Going back needs an
 * IDLE submission, and each step adds its own rules. hasBreedStep decides whether the details step
 * shows as the third or fourth step and whether it ends the flow.
 */
package com.torletor.kmp.addpet.mapper

import com.torletor.kmp.addpet.mvi.AddPetState
import com.torletor.kmp.addpet.mvi.Submission
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.loyalty.pets.usecase.hasBreedStep

/**
 * Dispatch is by step ordinal, so a new or reordered step constant changes which branch runs or
 * reaches the throwing else.
 */
fun AddPetState.toPublicState(): AddPetPublicState {
    val busy = submission == Submission.SENDING || submission == Submission.PREPARING_PHOTO
    val canBack = submission == Submission.IDLE
    // Steps in order: type, breed, details, properties.
    return when (step.ordinal) {
        0 -> AddPetPublicState(
            step = AddPetPublicState.Step.Types(catalog.types),
            currentIndex = 1,
            primaryAction = AddPetPublicState.PrimaryAction.NONE,
            canGoBack = false,
            isBusy = busy,
        )

        // The breed list is empty when the catalog has no entry for the type; the action is SKIP
        // until a breed is picked, then NEXT.
        1 -> AddPetPublicState(
            step = AddPetPublicState.Step.Breeds(type, catalog.breeds[type].orEmpty(), breed),
            currentIndex = 2,
            primaryAction = if (breed == null) AddPetPublicState.PrimaryAction.SKIP else AddPetPublicState.PrimaryAction.NEXT,
            canGoBack = canBack,
            isBusy = busy,
        )

        // With a breed step, details is index 3 and leads on to properties with NEXT; without one
        // it is index 4 and finishes with DONE. Back also needs a non-empty name.
        2 -> AddPetPublicState(
            step = AddPetPublicState.Step.Details(details, overlay, details.birthday != null),
            currentIndex = if (hasBreedStep(type)) 3 else 4,
            primaryAction = if (hasBreedStep(type)) AddPetPublicState.PrimaryAction.NEXT else AddPetPublicState.PrimaryAction.DONE,
            canGoBack = canBack && details.name.isNotEmpty(),
            isBusy = busy,
        )

        // The value "Size.Large" goes into group "Size" with text "Large". The value "Calm" gets a
        // null key and keeps "Calm" as text. sortedBy is stable and false sorts first, so the null
        // group comes first and the others keep their catalog order.
        3 -> AddPetPublicState(
            step = AddPetPublicState.Step.Properties(
                type = type,
                groups = catalog.properties[type].orEmpty().groupBy { item ->
                    item.value.takeIf { it.contains('.') }?.substringBefore('.')
                }.entries.sortedBy { it.key != null }.map { (label, items) ->
                    AddPetPublicState.PropertyGroup(
                        label = label,
                        items = items.map { item ->
                            AddPetPublicState.PropertyItem(
                                id = item.id,
                                text = item.value.substringAfter('.'),
                                selected = item.id in properties,
                            )
                        },
                    )
                },
            ),
            currentIndex = 4,
            primaryAction = AddPetPublicState.PrimaryAction.DONE,
            canGoBack = canBack,
            isBusy = busy,
        )

        else -> throw NoWhenBranchMatchedException()
    }
}
