/*
 * Hosts the FAQ detail Compose screen in a fragment. newInstance converts the FaqDetailData
 * content into the parcelable argument types and stores them in the arguments bundle under a
 * private key. Content later reads them back lazily and passes them to FaqDetailsScreen.
 */
package com.torletor.platform.faq.details

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.faq.details.ui.FaqDetailsScreen
import com.torletor.platform.faq.faq.FaqDetailData
import kotlin.LazyThreadSafetyMode

class FaqDetailsFragment : ComposeFragment() {

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Needs a fragment built by newInstance: if the bundle has no entry under this key, the
        // first access throws a NullPointerException.
        requireArguments().getParcelable<FaqDetailArguments>(ARGUMENTS_KEY)!!
    }

    @Composable
    override fun Content() {
        FaqDetailsScreen(fragmentArguments)
    }

    companion object {
        private const val ARGUMENTS_KEY = "ARGUMENTS_KEY"

        fun newInstance(
            title: String,
            content: FaqDetailData.FaqDetailContent,
            isAskQuestionButtonVisible: Boolean,
        ): FaqDetailsFragment {
            // Default keeps only its html and Link keeps only its link; each is copied field by
            // field into the matching parcelable type.
            val arguments = FaqDetailArguments(
                title = title,
                content = when (content) {
                    is FaqDetailData.FaqDetailContent.Default ->
                        FaqDetailArgumentsContent.Default(content.html)

                    is FaqDetailData.FaqDetailContent.Link ->
                        FaqDetailArgumentsContent.Link(content.link)
                },
                isAskQuestionButtonVisible = isAskQuestionButtonVisible
            )

            return FaqDetailsFragment().apply {
                this.arguments = bundleOf(ARGUMENTS_KEY to arguments)
            }
        }
    }
}
