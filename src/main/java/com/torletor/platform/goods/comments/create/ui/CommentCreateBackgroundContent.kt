/*
 * Composable function object that draws the default application background and, inside it, the
 * comment creation screen root built from the same view model.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.goods.comments.create.CommentCreateViewModel

internal class CommentCreateBackgroundContent(private val model: CommentCreateViewModel) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DefaultApplicationBackground {
            CommentCreateScreenRoot(model)()
        }
    }

}
