/*
 * Turns a tapped hint into a HintTapEvent for the host fragment's OrderViewModel.
 */
package spay.payment

class HostInvoker(private val host: OrderFragment) : (HintHelperItem) -> Unit {

    override fun invoke(item: HintHelperItem) {
        val vm = host.viewModel as OrderViewModel
        vm.handleEvent(HintTapEvent(item))
    }
}
