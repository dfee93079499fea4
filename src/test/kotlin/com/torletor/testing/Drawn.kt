package com.torletor.testing

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The texts that the activity's window and its dialogs (bottom sheets) show, in the order of their view trees:
 * the descriptions and texts in the semantics of each shown Compose root, laid out as the frames so far composed
 * it, and the texts of the shown text views.
 */
fun Activity.drawnTexts(): List<String> =
    (listOf(window) + (this as? FragmentActivity)?.supportFragmentManager?.dialogWindows().orEmpty()).flatMap { it.decorView.shownTexts() }

private fun FragmentManager.dialogWindows(): List<Window> =
    fragments.flatMap { listOfNotNull((it as? DialogFragment)?.dialog?.window) + it.childFragmentManager.dialogWindows() }

/** The texts and test tags that the fragment's Compose views draw, as their semantics tell them. */
fun Fragment.drawn(): List<String> = view?.drawn().orEmpty()

/** The texts and test tags that the Compose views under this view draw. */
fun View.drawn(): List<String> = semanticsNodes().flatMap { it.drawnHere() }

/** Clicks the innermost clickable node drawn under this view whose content shows [text] (a text or test tag). */
fun View.click(text: String) {
    checkNotNull(checkNotNull(clickableShowing(text)).config[SemanticsActions.OnClick].action).invoke()
}

/**
 * Whether the innermost clickable node drawn under this view whose content shows [text] is drawn enabled: a frame
 * has drawn the state that enables it (a view model's state runs ahead of the frames; a disabled button drops a click).
 */
fun View.drawnEnabled(text: String): Boolean = clickableShowing(text)?.let { SemanticsProperties.Disabled !in it.config } == true

private fun View.clickableShowing(text: String): SemanticsNode? = semanticsNodes()
    .filter { SemanticsActions.OnClick in it.config && it.withChildren().any { child -> text in child.drawnHere() } }
    .minByOrNull { it.withChildren().size }

private fun View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is ViewRootForTest -> measureAndLayoutForTest().let { semanticsOwner.unmergedRootSemanticsNode.texts() }
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        children.flatMap { it.texts() }

private fun SemanticsNode.drawnHere(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.TestTag))

/** This node and all the nodes under it. */
fun SemanticsNode.withChildren(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withChildren() }

/** Taps the button drawn [step] places after (1, a plus) or before (-1, a minus) the clickable quantity that shows [count]. */
fun Activity.tapBeside(count: String, step: Int) {
    val shown = semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == count } == true }
    val quantity = generateSequence(shown) { it.parent }.first { SemanticsActions.OnClick in it.config }
    val row = checkNotNull(quantity.parent).children
    checkNotNull(row[row.indexOfFirst { it.id == quantity.id } + step].config[SemanticsActions.OnClick].action).invoke()
}
