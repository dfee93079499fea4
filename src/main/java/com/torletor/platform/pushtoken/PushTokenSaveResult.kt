/*
 * Models a save as outcomes for each services API type, combined into one of three states. The
 * top-level PushTokenSaveResult function picks that state from the outcome list. The outcome and
 * reason types override toString so printed values leave out token values and exception messages.
 */
package com.torletor.platform.pushtoken

sealed interface PushTokenSaveResult {

    data class ConfirmedSuccess(
        val outcomes: ArrayList<Outcome>,
    ) : PushTokenSaveResult

    data class Pending(
        val outcomes: List<Outcome>,
    ) : PushTokenSaveResult

    data class Failure(
        val outcomes: List<Outcome>,
    ) : PushTokenSaveResult

    sealed interface Outcome {
        data class Confirmed(
            val servicesApiType: String?,
            val token: String,
        ) : Outcome {
            /**
             * Replaces the token with a fixed marker so printing or logging this outcome does not
             * show the token.
             */
            override fun toString(): String {
                return "Confirmed(servicesApiType=$servicesApiType, token=<redacted>)"
            }
        }

        data class NoOperation(
            val servicesApiType: String?,
            val token: String?,
        ) : Outcome {
            override fun toString(): String {
                // Shows only whether a token is present: null prints as "null" and any other value
                // as "<redacted>".
                return "NoOperation(servicesApiType=$servicesApiType, token=${if (token == null) "null" else "<redacted>"})"
            }
        }

        data class PendingDelivery(
            val servicesApiType: String?,
        ) : Outcome

        data class Failed(
            val servicesApiType: String?,
            val token: String?,
            val reason: FailureReason,
        ) : Outcome {
            override fun toString(): String {
                return "Failed(servicesApiType=$servicesApiType, token=${if (token == null) "null" else "<redacted>"}, reason=$reason)"
            }
        }
    }

    sealed interface FailureReason {
        data class HttpError(val code: Int) : FailureReason
        data object UnsuccessfulBody : FailureReason
        data object InvalidToken : FailureReason
        data class ProviderRetrievalFailure(
            val reason: PushTokenRetrievalFailureReason,
            val causeType: String?,
        ) : FailureReason
        data class NetworkOrRuntimeError(
            val throwable: Exception,
        ) : FailureReason {
            /**
             * Prints only the exception's class name, without its message or stack trace.
             */
            override fun toString(): String =
                "NetworkOrRuntimeError(throwableType=${throwable::class.java.name})"
        }
    }
}

/**
 * Checks in order: any Failed gives Failure, then any PendingDelivery gives Pending, then any
 * Confirmed gives ConfirmedSuccess. An empty list, or one holding only NoOperation, also gives
 * Pending. For example, [Confirmed, Failed] is Failure and [Confirmed, NoOperation] is
 * ConfirmedSuccess.
 */
fun PushTokenSaveResult(outcomes: List<PushTokenSaveResult.Outcome>): PushTokenSaveResult {
    val confirmedOutcomes = outcomes.filterIsInstance<PushTokenSaveResult.Outcome.Confirmed>()
    return when {
        outcomes.any { it is PushTokenSaveResult.Outcome.Failed } -> PushTokenSaveResult.Failure(outcomes)
        outcomes.any { it is PushTokenSaveResult.Outcome.PendingDelivery } -> PushTokenSaveResult.Pending(outcomes)
        // Copies the outcomes into a new ArrayList because ConfirmedSuccess declares that type.
        confirmedOutcomes.isNotEmpty() -> PushTokenSaveResult.ConfirmedSuccess(ArrayList(outcomes))
        else -> PushTokenSaveResult.Pending(outcomes)
    }
}
