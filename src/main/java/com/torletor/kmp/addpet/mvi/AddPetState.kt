package com.torletor.kmp.addpet.mvi

import com.torletor.kmp.addpet.data.Catalog
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.BreedChoice
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.FormFields
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.Overlay
import com.torletor.kmp.loyalty.pets.ZooPetType

/** Full UI state. */
public data class AddPetState(
    val catalog: Catalog,
    val step: Step = Step.TYPES,
    val type: ZooPetType = ZooPetType.OTHER,
    val breed: BreedChoice? = null,
    val details: FormFields = FormFields("", null, gender = null),
    val properties: Set<String> = emptySet(),
    val overlay: Overlay = Overlay.NONE,
    val requestId: Int = 0,
    val picker: PhotoSource? = null,
    val choosingBirthday: Boolean = false,
    val submission: Submission = Submission.IDLE,
)
