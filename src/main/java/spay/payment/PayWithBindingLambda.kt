/*
 * Starts a binding payment for the session when the strategy is PayWithBinding, passing the IO
 * dispatcher, and other strategies do nothing.
 */
package spay.payment

import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.PayBindingRequestBody

class PayWithBindingLambda(private val owner: SessionOwner) {
  suspend operator fun invoke() {
    val viewModel = owner.viewModel as SessionViewModel
    when (val strategy = viewModel.payStrategy) {
      is PayStrategy.PayWithBinding -> {
        val requestBody = PayBindingRequestBody(viewModel.sessionId)
        // Dispatches on the position of the binding feature version
        when (strategy.version.ordinal) {
          0 -> owner.bindingUseCase(requestBody, Dispatchers.IO)
          1 -> owner.bindingAction(requestBody, Dispatchers.IO)
          else -> {}
        }
      }
      else -> {}
    }
  }
}
