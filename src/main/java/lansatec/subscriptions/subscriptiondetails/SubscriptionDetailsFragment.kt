/*
 * Hosts the subscription details screen. It unpacks the arguments Bundle into domain arguments and
 * obtains its view model through the application's subscriptions component. It then renders the
 * Compose content with that view model and reports every resume to it as an effect. Both lazy
 * properties need attached arguments and a context, so they must only be read from onCreateView
 * onward.
 */
package lansatec.subscriptions.subscriptiondetails

import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsContent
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
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments
import com.torletor.platform.subscriptions.api.toDomain

class SubscriptionDetailsFragment : Fragment() {

    /**
     * NONE skips locking, so this must be read from one thread only. It is first read when
     * viewModel is built.
     */
    private val subscriptionDetailsArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "arguments" entry makes requireNotNull throw IllegalArgumentException. An
        // entry of another type throws ClassCastException.
        val parcelable = requireNotNull(
            requireArguments().getParcelable<Parcelable>("arguments")
        ) as SubscriptionDetailsArgumentsParcelable
        SubscriptionDetailsArguments(
            extraInfoCashback = parcelable.extraInfoCashback,
            extraInfoDiscount = parcelable.extraInfoDiscount,
            contentGuid = parcelable.contentGuid,
            subscription = parcelable.subscription.toDomain(),
            activeActualSubscription = parcelable.activeActualSubscription?.toDomain(),
            hasCouponSubscriptions = parcelable.hasCouponSubscriptions,
            source = parcelable.source
        )
    }

    /**
     * ViewModelProvider returns the instance already stored for this fragment when there is one.
     * So the factory, and the graph it builds, only run when no instance exists yet.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            SubscriptionDetailsFactory(
                subscriptionDetailsArguments,
                (requireContext().applicationContext as Application)
                    .getComponent(SubscriptionsApi::class.java)
                    .subscriptionDetailsFactory
            )
        ).get(SubscriptionDetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionDetailsContent(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is sent on every resume, including the first after the view is created.
        viewModel.effect(SubscriptionDetailsStore.Effect.OnResume)
    }
}
