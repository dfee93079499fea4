/*
 * Hosts the LentaPay info screen as a Compose view inside a fragment. The view model is built from
 * a factory taken from the application's SubscriptionsApi component and passed to
 * SubscriptionsLentaPayInfoContent. onResume sends a view event through the same model's
 * analytics.
 */
package lansatec.subscriptions.subscriptionslentapayinfo

import lansatec.subscriptions.SubscriptionsApi
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import kotlin.LazyThreadSafetyMode

class SubscriptionsLentaPayInfoFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must happen on one thread only,
     * as lifecycle callbacks do.
     */
    private val viewModel: SubscriptionsLentaPayInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The cast throws a ClassCastException if applicationContext is not an Application.
        val subscriptionsLentaPayInfoFactory = requireContext().applicationContext.let {
            (it as Application).getComponent(SubscriptionsApi::class.java)
                .subscriptionsLentaPayInfoFactory
        }
        val factory = SubscriptionsLentaPayInfoFactory(subscriptionsLentaPayInfoFactory)
        // Tying the model to the fragment's viewModelStore returns the same instance for as long
        // as that store lives, so the factory only runs when no model is stored yet.
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(SubscriptionsLentaPayInfoViewModel::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionsLentaPayInfoContent(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen logs the view again.
        viewModel.analytics.viewAboutLentaPay()
    }
}
