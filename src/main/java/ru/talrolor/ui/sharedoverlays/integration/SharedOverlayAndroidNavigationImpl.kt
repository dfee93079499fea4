/*
 * Shows a bottom sheet fragment through the Navigator under the caller's tag, and passes
 * replaceCurrent = true on every call.
 */
package ru.talrolor.ui.sharedoverlays.integration

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.talrolor.navigation.Navigator
import javax.inject.Inject

class SharedOverlayAndroidNavigationImpl @Inject constructor(
    val navigator: Navigator
) {

    fun showOverlay(fragment: BottomSheetDialogFragment, tag: String) {
        navigator.showDialog(fragment, tag, replaceCurrent = true)
    }
}
