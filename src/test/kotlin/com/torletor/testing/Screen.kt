package com.torletor.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.torletor.platform.cart.awaitApp
import ru.talrolor.main.MainActivity

/** The views of a window, [this] first. */
fun View.allViews(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

/** What the composed screens in this window hold, as their semantics tell it (text, descriptions, tags, actions), laid out as the frames so far composed them. */
fun View.semanticsNodes(): List<SemanticsNode> =
    allViews().filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

fun Activity.semanticsNodes(): List<SemanticsNode> = window.decorView.semanticsNodes()

/** The texts the composed screens in this window draw. */
fun View.drawnTexts(): List<String> =
    semanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Types [text] into the first editable field drawn under this view, as typing there would. */
fun View.type(text: String) {
    val field = semanticsNodes().first { SemanticsActions.SetText in it.config }
    checkNotNull(field.config[SemanticsActions.SetText].action).invoke(AnnotatedString(text))
}

/** Taps the first drawn node with the test tag or text [label], as a tap on it (or on the clickable node holding it) would. */
fun Activity.click(label: String) {
    val node = semanticsNodes().first { node ->
        node.config.getOrNull(SemanticsProperties.TestTag) == label || node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
    }
    val clickable = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
    checkNotNull(clickable.config[SemanticsActions.OnClick].action).invoke()
}

/** Taps the node with the test tag or text [label] once the window draws it, as [MainActivity.click] taps it. */
fun MainActivity.clickDrawn(label: String) {
    awaitApp { label in window.decorView.drawn() }
    click(label)
}

/** Taps the node tagged [tag] that stands nearest the drawn text [label] (in its row or cell), as a tap on it would. */
fun Activity.click(label: String, tag: String) = window.decorView.click(label, tag)

/** Taps the node tagged [tag] that stands nearest the text [label] drawn under this view, as a tap on it would. */
fun View.click(label: String, tag: String) {
    fun SemanticsNode.tagged(): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsProperties.TestTag) == tag && SemanticsActions.OnClick in config } ?: children.firstNotNullOfOrNull { it.tagged() }
    val text = semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
    val node = generateSequence(text) { it.parent }.firstNotNullOf { it.tagged() }
    checkNotNull(node.config[SemanticsActions.OnClick].action).invoke()
}

/** Types [text] into the field drawn under the test tag [tag], as typing there would. */
fun Activity.typeInto(tag: String, text: String) {
    val field = semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.withChildren().first { SemanticsActions.SetText in it.config }
    checkNotNull(field.config[SemanticsActions.SetText].action).invoke(AnnotatedString(text))
}
