/*
 * Carries one immutable loading flag, compared by value through data-class equality.
 */
package com.lansatec.clubs.zooclub.mvi.substates

data class PetInfoSubmissionState(
    val isLoading: Boolean
)
