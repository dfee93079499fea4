/*
 * Hosts the user-name screen as a Compose view. It reads its parcelable arguments, converts them
 * into UserNameArguments, and passes them with the profile feature's component factory to
 * UserNameViewModelFactory. The resulting view model drives UserNameScreen. The lazy properties
 * call requireContext and requireArguments, so they must not be read before the fragment is
 * attached.
 */
package com.torletor.platform.profile.user_name.android

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.entity.user.User
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.user_name.UserNameArguments
import com.torletor.platform.profile.user_name.UserNameComponent
import kotlin.LazyThreadSafetyMode

class UserNameFragment : Fragment() {

    /**
     * Looked up through the ProfileApi component registered on the application; the lazy does no
     * locking.
     */
    private val viewModelFactory: UserNameComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ProfileApi::class.java).userNameComponentFactory
    }

    private val fragmentArguments: UserNameArguments by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        val argument: UserNameArgumentsParcelable? = requireArguments().getParcelable("ARGUMENTS")

        // A missing "ARGUMENTS" entry throws IllegalStateException, so whoever opens this fragment
        // must put a UserNameArgumentsParcelable under that key.
        argument?.let { arguments: UserNameArgumentsParcelable ->
            UserNameArguments(
                appBarText = arguments.appBarText,
                user = User(
                    avatar = arguments.userParcelable.avatar,
                    cardNumber = arguments.userParcelable.cardNumber,
                    login = arguments.userParcelable.login,
                    name = arguments.userParcelable.name,
                    surname = arguments.userParcelable.surname,
                    sexId = arguments.userParcelable.sexId,
                    birthDate = arguments.userParcelable.birthDate,
                    birthday = arguments.userParcelable.birthday,
                    email = arguments.userParcelable.email,
                    emailConfirmed = arguments.userParcelable.emailConfirmed,
                    phone = arguments.userParcelable.phone,
                    phoneConfirmed = arguments.userParcelable.phoneConfirmed
                )
            )
        } ?: error("Arguments must be set")
    }

    /**
     * The factory lambda runs only when the fragment's ViewModelStore holds no view model yet.
     * After a configuration change the existing view model is reused, and neither the component
     * nor the arguments are rebuilt.
     */
    private val viewModel: UserNameViewModel by viewModels {
        UserNameViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UserNameScreen(viewModel = viewModel)
            }
        }
    }
}
