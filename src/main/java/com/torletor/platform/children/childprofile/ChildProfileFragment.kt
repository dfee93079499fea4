/*
 * Shows the child profile screen as a Compose view backed by ChildProfileViewModel. Arguments are
 * read from the "ARGUMENTS" parcelable in the fragment bundle and turned into
 * ChildProfileArguments. They are passed, with the factory taken from the application's
 * ChildrenApi component, to ChildProfileViewModelFactory. While the fragment is resumed, the
 * activity window resizes for the keyboard, and the earlier mode is restored on pause.
 */
package com.torletor.platform.children.childprofile

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.children.ChildrenApi
import com.torletor.platform.children.ChildrenSource
import com.torletor.platform.children.childprofile.ui.ChildProfileScreenContent

class ChildProfileFragment : Fragment() {

    /**
     * Resolved lazily because requireContext only works once the fragment is attached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext()
            .applicationContext as Application)
            .getComponent(ChildrenApi::class.java)
            .childProfileComponentFactory
    }

    private val fragmentArguments: ChildProfileArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the bundle lacks this parcelable, so whoever creates the fragment must always
        // put it under this key.
        val argumentsParcelable = requireArguments().getParcelable<ChildProfileArgumentsParcelable>(
            "ARGUMENTS"
        ) ?: error("Arguments must be set")
        ChildProfileArguments(
            source = ChildrenSource.Goals,
            shouldOpenListAfterAdding = argumentsParcelable.shouldOpenListAfterAdding,
            childProfileMode = when (val childProfileModeParcelable = argumentsParcelable.childProfileMode) {
                ChildProfileModeParcelable.AddNew -> ChildProfileMode.AddNew
                is ChildProfileModeParcelable.Edit -> childProfileModeParcelable.run {
                    ChildProfileMode.Edit(serverId = serverId, gender = gender, birthdate = birthdate, name = name)
                }
            },
            isSkipButtonVisible = argumentsParcelable.isSkipButtonVisible
        )
    }

    private val viewModel: ChildProfileViewModel by viewModels {
        ChildProfileViewModelFactory(viewModelFactory, fragmentArguments)
    }

    /**
     * Soft input mode in force before onResume, or 0 if the window had none.
     */
    private var softInputMode: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ChildProfileScreenContent(
                viewModel = viewModel
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val window = requireActivity().window
        // Saved before the override so onPause can put it back.
        softInputMode = window?.attributes?.softInputMode ?: 0
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onPause() {
        // Restored before super.onPause, undoing the change made in onResume.
        requireActivity().window?.setSoftInputMode(softInputMode)
        super.onPause()
    }
}
