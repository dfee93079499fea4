package com.torletor.kmp.analytics

import com.torletor.kmp.addpet.mvi.AddPetStoreEffect
import com.torletor.kmp.addpet.mvi.PetSubmissionError
import com.torletor.kmp.addpet.repository.PetRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Middleware for pet submission.
 *
 * It transforms Submit effects into Submitted effects with the result of the submission;
 * any failure other than cancellation is reported as [PetSubmissionError.Unknown].
 *
 * Middleware signature: (Flow<Action>, Flow<State>) -> Flow<Message>
 */
fun submission(
    repository: PetRepository
): (Flow<Any?>, Flow<Any?>) -> Flow<Any?> = { actions, _ ->
    actions
        .filterIsInstance<AddPetStoreEffect.Submit>()
        .map { effect ->
            val result = try {
                repository.submit(effect.pet)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation still stops the flow; the generic catch below
                // would otherwise swallow it as an Unknown error.
                throw e
            } catch (e: Exception) {
                // Catching here keeps the flow alive, so every Submit yields exactly one
                // Submitted, even after failure.
                PetSubmissionError.Unknown
            }
            AddPetStoreEffect.Submitted(result)
        }
}
