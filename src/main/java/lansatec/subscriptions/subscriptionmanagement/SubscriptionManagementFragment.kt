/*
 * Hosts the subscription management screen as a Compose view inside a fragment. Arguments are read
 * lazily from the bundle and used to build the view model through the Dagger factory taken from
 * the application's SubscriptionsApi component. Each start asks the view model to load payment
 * info, and each resume reports a screen view to analytics.
 */
package lansatec.subscriptions.subscriptionmanagement

import lansatec.subscriptions.subscriptionmanagement.content.SubscriptionManagementContent
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore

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
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.subscriptions.api.toDomain

class SubscriptionManagementFragment : Fragment() {

    /**
     * Created on first access, which needs the fragment to be attached because of requireContext.
     * ViewModelProvider keeps the instance across configuration changes, so the factory runs only
     * when this fragment has no view model yet.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            SubscriptionManagementFactory(
                arguments,
                (requireContext().applicationContext as Application)
                    .getComponent(SubscriptionsApi::class.java)
                    .subscriptionManagementFactory
            )
        )[SubscriptionManagementViewModel::class.java]
    }
    private val arguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the bundle lacks the ARGUMENTS key or holds a different Parcelable type.
        val parcelable = requireNotNull(
            requireArguments().getParcelable<Parcelable>("ARGUMENTS")
        ) as SubscriptionManagementArgumentsParcelable
        SubscriptionManagementArguments(
            parcelable.contentGuid,
            parcelable.actualSubscription.toDomain(),
            parcelable.hasCouponSubscriptions
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionManagementContent(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            analytics.viewSubscriptionManage(
                status = args.actualSubscription.status,
                subscriptionGuid = args.actualSubscription.idParam,
                subscriptionName = args.actualSubscription.subtitle.orEmpty()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume on every start, so payment info is reloaded each time the
        // screen becomes visible again.
        viewModel.effect(SubscriptionManagementStore.Effect.PaymentInfo.Load)
    }
}
