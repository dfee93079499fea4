package spay.payment

import spay.sdk.RedirectActivity

internal class SdkFlowSheetToggler(
    private val activity: RedirectActivity
) {

    /**
     * Toggles the visibility of the SDK flow bottom sheet based on the current state.
     * @param shouldShow If true, the dialog is added unless one is already present;
     * if false, it is dismissed when it is the first fragment.
     */
    fun toggle(shouldShow: Boolean) {
        // Locks on the activity so two concurrent toggles cannot both find no dialog and each add
        // one.
        synchronized(activity) {
            if (shouldShow) {
                if (activity.supportFragmentManager.fragments.none { it is ConfirmDialog }) {
                    activity.supportFragmentManager.beginTransaction()
                        .add(ConfirmDialog(), "SdkFlowBottomSheetDialogFragment")
                        .commitNow()
                }
            } else {
                // Only the first fragment is checked, so a ConfirmDialog elsewhere in the list is
                // left shown.
                val dialog = activity.supportFragmentManager.fragments.getOrNull(0)
                (dialog as? ConfirmDialog)?.dismiss()
            }
        }
    }
}
