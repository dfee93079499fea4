/*
 * Sends a PetSubmission and returns its error, or null if none.
 */
package com.torletor.kmp.addpet.repository

import com.torletor.kmp.addpet.mvi.PetSubmissionError

/** Data-слой добавления питомца. */
public interface PetRepository {
    public suspend fun submit(submission: PetSubmission): PetSubmissionError?
}
