/*
 * Exception for an unexpected outcome state, with the state string embedded in its message.
 */
package spay.payment

data class WrongOutcomeState(val state: String) : IllegalStateException("Wrong Outcome state: $state")
