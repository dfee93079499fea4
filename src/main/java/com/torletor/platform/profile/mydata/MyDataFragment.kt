/*
 * Hosts the My Data Compose screen in a fragment. It pulls a factory from the application's
 * profile component, wraps that factory for the view model, and renders the screen with the
 * resulting view model.
 */
package com.torletor.platform.profile.mydata

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.mydata.ui.MyDataScreen

class MyDataFragment : Fragment() {

    /**
     * Resolved on first use through requireContext, so it must not be read before the fragment is
     * attached; NONE skips locking for single-thread access.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .myDataComponentFactory
    }

    private val viewModel: MyDataViewModel by viewModels {
        MyDataViewModelFactory(viewModelFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MyDataScreen(
                viewModel = viewModel
            )
        }
    }
}
