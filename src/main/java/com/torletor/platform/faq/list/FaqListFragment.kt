/*
 * Shows the FAQ list through Compose. It reads a parcelable stored under the key ARGUMENTS, copies
 * its fields into FaqScreenArguments and passes the result to FaqListScreen.
 */
package com.torletor.platform.faq.list

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.faq.faq.FaqScreenArguments
import com.torletor.platform.faq.list.ui.FaqListScreen

class FaqListFragment : ComposeFragment() {

    /**
     * The value is built on first access from Content. NONE adds no synchronization, so this
     * property must only be read from one thread.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        val arguments = requireArguments().getParcelable<FaqScreenArgumentsParcelable>("ARGUMENTS")
        if (arguments != null) {
            with(arguments) {
                FaqScreenArguments(
                    isAskQuestionButtonVisible = isAskQuestionButtonVisible,
                    source = source,
                    topic = topic,
                    url = url,
                    isFullScreen = isFullScreen
                )
            }
        } else {
            // A missing parcelable throws IllegalStateException on first access. Missing fragment
            // arguments already fail earlier, inside requireArguments.
            error("Arguments must be set")
        }
    }

    @Composable
    override fun Content() {
        FaqListScreen(
            arguments = fragmentArguments,
        )
    }
}
