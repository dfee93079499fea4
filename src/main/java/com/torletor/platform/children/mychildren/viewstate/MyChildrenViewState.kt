/*
 * Describes what the my-children screen renders: a skip-button flag plus one Content case. That
 * case is the list of children, a no-children placeholder or a loading state. Each Child row
 * carries its platform id, texts, enabled flag and one of three icons.
 */
package com.torletor.platform.children.mychildren.viewstate

import com.torletor.platform.children.ChildId
import kotlinx.collections.immutable.ImmutableList

data class MyChildrenViewState(
    val isSkipButtonVisible: Boolean,
    val content: Content
) {
    sealed interface Content {
        data class Children(
            val childrenList: ImmutableList<Child>,
            val canAddChild: Boolean,
            val isContentBlocked: Boolean
        ) : Content {

            // Hash and text also account for the always-empty title, subtitle, prompt and save button.
            override fun hashCode(): Int =
                (childrenList.hashCode() * 961 + canAddChild.hashCode()) * 961 + isContentBlocked.hashCode()

            /**
             * equals is still the generated one over the three properties, so it agrees with
             * hashCode. This text prints the empty title, subtitle and prompt and a null
             * saveButton as fixed literals.
             */
            override fun toString(): String =
                "Children(title=, subtitle=, childrenList=$childrenList, prompt=, canAddChild=$canAddChild" +
                    ", saveButton=null, isContentBlocked=$isContentBlocked)"

            data class Child(
                val id: ChildId.FromStatus,
                val title: String,
                val subtitle: String,
                val icon: Icon,
                val isEnabled: Boolean
            ) {

                /**
                 * The mapper picks exactly one of these per row from age and deletion state.
                 */
                sealed interface Icon {

                    data object Minus : Icon

                    data object Arrow : Icon

                    data object Loader : Icon
                }
            }
        }

        data object NoChildPlaceholder : Content

        data object Loading : Content
    }
}
