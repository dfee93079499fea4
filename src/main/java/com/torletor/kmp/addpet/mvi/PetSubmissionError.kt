package com.torletor.kmp.addpet.mvi

/** Reasons a pet submission can fail. */
sealed interface PetSubmissionError {
    /**
     * Waf, Timeout and NoConnection carry no data, so each is one shared instance.
     */
    data object Waf : PetSubmissionError

    data object Timeout : PetSubmissionError

    data object NoConnection : PetSubmissionError

    /** Server-side error with its message. */
    data class Server(val message: String) : PetSubmissionError

    /** Any other failure. */
    data object Unknown : PetSubmissionError
}
