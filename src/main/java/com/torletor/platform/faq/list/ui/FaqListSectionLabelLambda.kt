/*
 * Labels a section as its index, a colon and its title, e.g. section 1 titled Cards gives
 * "1:Cards".
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.list.viewstate.FaqListViewState

internal class FaqListSectionLabelLambda(
    private val viewState: FaqListViewState,
) : (Int) -> Any {
    override fun invoke(sectionIndex: Int): Any = "$sectionIndex:${viewState.sections[sectionIndex].title}"
}
