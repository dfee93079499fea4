/*
 * Suspends until the given view model finishes loadFraudMonForm, doing nothing else.
 */
package spay.payment

private suspend fun SuspendRunLambda(viewModel: FraudMonViewModel2) {
    viewModel.loadFraudMonForm()
}
