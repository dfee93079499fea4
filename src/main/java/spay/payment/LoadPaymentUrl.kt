/*
 * Callable that loads the token's URL into the activity's WebView, then builds a StatusPoller from
 * the view model's config, repository, scope and dispatcher, stores it on the view model and
 * starts it.
 */
package spay.payment

import spay.sdk.RedirectActivity

internal class LoadPaymentUrl(
    val activity: RedirectActivity,
    val request: AppToken,
) : () -> Unit {

    override fun invoke() {
        // The cast throws for any token that is not a UrlAppToken; a null webView skips the load,
        // but polling still starts.
        activity.webView?.loadUrl((request as UrlAppToken).url)
        val viewModel = activity.viewModel
            ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
        val statusPoller = StatusPoller(
            config = viewModel.config,
            paymentRepository = viewModel.paymentRepository,
            scope = viewModel.uiScope,
            dispatcher = viewModel.dispatcher,
        )
        viewModel.statusPoller = statusPoller
        statusPoller.start()
    }
}
