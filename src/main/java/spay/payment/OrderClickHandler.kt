/*
 * Turns a banner click into an OnHelperBannerClickedEvent for the fragment's helpers view model.
 */
package spay.payment

class OrderClickHandler(private val viewModel: HelpersFragment) : Function1<BannerPayload, Unit> {
    override fun invoke(value: BannerPayload) {
        (viewModel.getViewModel() as HelpersViewModel).handleAction(OnHelperBannerClickedEvent(value))
    }
}
