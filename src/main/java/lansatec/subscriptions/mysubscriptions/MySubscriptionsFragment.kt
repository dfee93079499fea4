package lansatec.subscriptions.mysubscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments
import kotlinx.collections.immutable.toImmutableList

class MySubscriptionsFragment : Fragment() {
    /**
     * Built on first access. The parcelled subscriptions are mapped to entities and passed on as
     * an immutable list.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSubscriptionsComponent().getMySubscriptionsComponent(
            MySubscriptionsArguments(
                actualSubscriptions = fragmentArguments.actualSubscriptions.map { it.mapToEntity() }.toImmutableList(),
                hasCouponSubscriptions = fragmentArguments.hasCouponSubscriptions
            )
        ).getMySubscriptionsViewModelFactory().create(MySubscriptionsViewModel::class.java)
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the fragment was created without arguments under this key.
        requireNotNull(arguments?.parcelable<MySubscriptionsArgumentsParcelable>("MY_SUBSCRIPTIONS_ARGUMENTS_KEY"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MySubscriptionsContent(viewModel)
            }
        }
    }

    /**
     * Logs every time the screen resumes, not once per creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.analytics.viewMySubscriptions()
    }
}
