/*
 * Hosts the my-children screen in Compose. It reads its skip flag from the fragment arguments and
 * gets a component factory from the application's ChildrenApi. It hands both to
 * MyChildrenViewModelFactory, so the view model is built once per ViewModelStore. The screen
 * content then talks only to that view model.
 */
package com.torletor.platform.children.mychildren

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.children.ChildrenApi
import com.torletor.platform.children.ChildrenSource
import com.torletor.platform.children.mychildren.ui.MyChildrenScreenContent
import kotlin.LazyThreadSafetyMode.NONE

class MyChildrenFragment : Fragment() {

    /**
     * This is resolved on first use and calls requireContext, so it must not be touched before the
     * fragment is attached. NONE skips locking, which assumes all access happens on one thread.
     */
    private val viewModelFactory by lazy(NONE) {
        (requireContext().applicationContext as Application).getComponent(ChildrenApi::class.java).myChildrenComponentFactory
    }

    private val fragmentArguments: MyChildrenArguments by lazy(NONE) {
        // The caller must put a MyChildrenArgumentsParcelable under "ARGUMENTS". If it is absent,
        // error() throws IllegalStateException. The source is always set to ChildrenSource.Goals
        // here, and only the skip flag comes from the bundle.
        requireArguments().getParcelable<MyChildrenArgumentsParcelable>("ARGUMENTS")
            ?.run { MyChildrenArguments(ChildrenSource.Goals, isSkipButtonVisible) }
            ?: error("Arguments must be set")
    }

    /**
     * The factory lambda runs only when the store has no view model yet, so the arguments read at
     * that moment are the ones the model keeps across configuration changes.
     */
    private val viewModel: MyChildrenViewModel by viewModels {
        MyChildrenViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MyChildrenScreenContent(viewModel = viewModel)
        }
    }
}
