/*
 * Turns the domain MyChildrenState into the MyChildrenViewState the screen draws, taking
 * skip-button visibility from the screen arguments rather than from the state. Each domain child
 * becomes a Child row whose subtitle, enabled flag and icon depend on whether its id is in
 * over14YearsOldIds and whether it matches deletingChildId. An empty list maps to the placeholder;
 * otherwise the rows, the add limit and the blocking flag go into Children. Loading is never
 * produced here.
 */
package com.torletor.platform.children.mychildren.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.children.data.ChildId
import com.torletor.kmp.children.mychildren.mvi.MyChildrenState
import com.torletor.platform.children.ChildId.FromStatus as PlatformFromStatus
import com.torletor.platform.children.mychildren.MyChildrenArguments
import kotlinx.collections.immutable.toImmutableList

class MyChildrenStateToViewStateMapper(
    private val arguments: MyChildrenArguments,
    context: Context
) : (MyChildrenState) -> MyChildrenViewState {

    private val contentMapper = ContentMapper(context)

    override fun invoke(state: MyChildrenState): MyChildrenViewState {
        val isSkipButtonVisible = arguments.isSkipButtonVisible
        val deletingChildId = state.deletingChildId
        val domainChildren = state.children
        val children = domainChildren.map { child ->
            val childId = PlatformFromStatus(child.id)
            // Looked up by the domain id, not the converted platform id.
            val isOld = state.over14YearsOldIds.contains(child.id)
            MyChildrenViewState.Content.Children.Child(
                id = childId,
                title = child.name,
                subtitle = if (isOld.not()) "" else contentMapper.context
                    .getString(R.string.children_over_14_years_old),
                isEnabled = isOld.not(),
                icon = when {
                    // Rows not in the over-14 set get the arrow. Over-14 rows get the loader if
                    // they are the child being deleted, and the minus otherwise.
                    isOld.not() -> MyChildrenViewState.Content.Children.Child.Icon.Arrow
                    // The deleting id is converted to a platform FromStatus so data-class equality
                    // can compare it with childId. Null never matches, and any other ChildId kind
                    // throws.
                    childId == when (deletingChildId) {
                        null -> null
                        is ChildId.FromStatus -> PlatformFromStatus(deletingChildId.serverId)
                        else -> throw NoWhenBranchMatchedException()
                    } -> MyChildrenViewState.Content.Children.Child.Icon.Loader
                    else -> MyChildrenViewState.Content.Children.Child.Icon.Minus
                }
            )
        }.toImmutableList()

        val content = if (children.isEmpty()) {
            MyChildrenViewState.Content.NoChildPlaceholder
        } else {
            // canAddChild caps the list at three: two children give true, three give false. Any
            // pending deletion blocks the whole list.
            MyChildrenViewState.Content.Children(
                childrenList = children,
                canAddChild = domainChildren.size < 3,
                isContentBlocked = deletingChildId != null
            )
        }

        return MyChildrenViewState(
            isSkipButtonVisible = isSkipButtonVisible,
            content = content
        )
    }
}
