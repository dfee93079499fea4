/*
 * Shows the subscription edit list screen as Compose content inside a fragment. The view model
 * comes from a factory that reads the subcomponent factory from the application's LentaPayApi
 * component. The first access to viewModel therefore needs the fragment attached to a context.
 * Every resume sends a page analytics event.
 */
package com.torletor.platform.lentapay.subscriptioneditlist

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.subscriptioneditlist.content.SubscriptionEditListScreenContent

import kotlin.LazyThreadSafetyMode

class SubscriptionEditListFragment : Fragment() {

    /**
     * NONE skips locking, which holds only while this is touched from the main thread, as fragment
     * callbacks are.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        SubscriptionEditListViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(LentaPayApi::class.java)
                .lentaPaySubscriptionEditListComponentFactory
        )
    }

    private val viewModel: SubscriptionEditListViewModel by viewModels { viewModelFactory }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen or from the background
        // reports the page again.
        viewModel.analytics.subscriptionEditListAnalytics.sendPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionEditListScreenContent(viewModel)
            }
        }
    }
}
