package spay.payment

private suspend fun StringValueLambda(
    bannerHolder: BannerHolder
): String {
    // The cast throws ClassCastException unless the holder's view model is a PaymentViewModel.
    return (bannerHolder.viewModel as PaymentViewModel).validationError.toString()
}
