package com.torletor.kmp.addpet.mvi

import com.torletor.kmp.addpet.repository.PetSubmission
import com.torletor.kmp.analytics.AnalyticsEvent

/** Effects handled by the add-pet store. */
public sealed interface AddPetStoreEffect {
    /**
     * The reducer takes this state whole; every other effect leaves the state unchanged.
     */
    public data class Changed(public val state: AddPetState) : AddPetStoreEffect
    /**
     * Wraps a screen input for the store.
     */
    public data class Public(public val effect: AddPetEffect) : AddPetStoreEffect
    public data class Submit(public val pet: PetSubmission) : AddPetStoreEffect

    /** Submission finished, with its error if it failed. */
    public data class Submitted(val error: PetSubmissionError?) : AddPetStoreEffect
    public data class Track(public val event: AnalyticsEvent) : AddPetStoreEffect
}
