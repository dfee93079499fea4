/*
 * Suspend handler that opens the given Uri through an ACTION_VIEW intent; requireActivity throws
 * when the fragment is detached.
 */
package spay.payment

import android.content.Intent
import android.net.Uri

internal class OpenUrlInBrowser(
    private val fragment: NoMatchingCardsFragment,
) : suspend (Uri) -> Unit {

    override suspend fun invoke(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        fragment.requireActivity().startActivity(intent)
    }
}
