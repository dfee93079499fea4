/*
 * Hosts the my-subscriptions screen as Compose content inside a fragment. It reads its Parcelable
 * arguments from the bundle under "ARGUMENTS" and converts them to domain arguments. It then
 * obtains the view model through MySubscriptionsFactory, using the factory held by the
 * application's SubscriptionsApi component. onCreateView renders MySubscriptionsContent with that
 * view model, and each onResume logs a screen view.
 */
package lansatec.subscriptions.mysubscriptions

import lansatec.subscriptions.SubscriptionsApi

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments
import com.torletor.platform.subscriptions.api.toDomain
import kotlinx.collections.immutable.toImmutableList

class MySubscriptionsFragment : Fragment() {
    /**
     * The arguments are mapped each time a fragment instance first touches this property.
     * ViewModelProvider calls the factory only when no view model is stored yet, so after the
     * fragment is recreated the existing view model keeps the arguments it was built with.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            MySubscriptionsFactory(
                MySubscriptionsArguments(
                    actualSubscriptions = fragmentArguments.actualSubscriptions.map { it.toDomain() }.toImmutableList(),
                    hasCouponSubscriptions = fragmentArguments.hasCouponSubscriptions
                ),
                (requireContext().applicationContext as Application)
                    .getComponent(SubscriptionsApi::class.java)
                    .mySubscriptionsFactory
            )
        )[MySubscriptionsViewModel::class.java]
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws when no bundle is set, and requireNotNull throws when the key is
        // absent. The cast fails if a different Parcelable is stored under that key.
        requireNotNull(requireArguments().getParcelable<Parcelable>("ARGUMENTS")) as MySubscriptionsArgumentsParcelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MySubscriptionsContent(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view is logged on every resume, so returning to this screen from another one counts
        // as another view.
        viewModel.analytics.viewMySubscriptions()
    }
}
