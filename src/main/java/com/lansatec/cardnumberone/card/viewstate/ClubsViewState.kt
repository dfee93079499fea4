/*
 * Describes the clubs block as a value: flags for loading, error, faked view and description,
 * optional snackbar text, and a list of Club entries. Each Club pairs an image resource, a label
 * and a ClubsState.Club type. Club and its LabelViewState compare and hash field by field, like
 * the outer class, so list equality depends on each nested entry. Label colors are composable
 * lambdas, so they can only be resolved during composition.
 */
package com.lansatec.cardnumberone.card.viewstate

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.lansatec.cardnumberone.substates.ClubsState

import kotlinx.collections.immutable.ImmutableList

class ClubsViewState(
    val isLoading: Boolean,
    val errorStateVisible: Boolean,
    val isFakedView: Boolean,
    val snackbarText: String?,
    val clubs: ImmutableList<Club>,
    val descriptionIsVisible: Boolean
) {
    class Club(
        val image: Int,
        val labelViewState: LabelViewState,
        val type: ClubsState.Club
    ) {
        /**
         * Colors are stored as composable functions rather than values, so a caller must invoke
         * them inside a composable to get a Color.
         */
        class LabelViewState(
            val labelText: Int,
            val labelTextColor: @Composable () -> Color,
            val labelBackgroundColor: @Composable () -> Color
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LabelViewState) return false
                if (labelText != other.labelText) return false
                // Function objects use reference equality, so two labels match only when they hold
                // the same lambda instances. A lambda created anew on each state build makes
                // otherwise equal labels differ.
                if (labelTextColor != other.labelTextColor) return false
                if (labelBackgroundColor != other.labelBackgroundColor) return false
                return true
            }

            override fun hashCode(): Int {
                // Starts from the Int resource id itself, which is its own hash.
                var result = labelText
                result = 31 * result + labelTextColor.hashCode()
                result = 31 * result + labelBackgroundColor.hashCode()
                return result
            }

            override fun toString(): String {
                return "LabelViewState(labelText=$labelText, labelTextColor=$labelTextColor, labelBackgroundColor=$labelBackgroundColor)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Club) return false
            if (image != other.image) return false
            if (labelViewState != other.labelViewState) return false
            if (type != other.type) return false
            return true
        }

        /**
         * Uses the same multiplier-31 scheme. With image 7, a label hash of 0 and a type hash of
         * 0, the result is 7 * 961 = 6727.
         */
        override fun hashCode(): Int {
            var result = image
            result = 31 * result + labelViewState.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Club(image=$image, labelViewState=$labelViewState, type=$type)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClubsViewState) return false
        if (isLoading != other.isLoading) return false
        if (errorStateVisible != other.errorStateVisible) return false
        if (isFakedView != other.isFakedView) return false
        if (snackbarText != other.snackbarText) return false
        // Compares the lists element by element, so one differing Club makes the whole state
        // unequal.
        if (clubs != other.clubs) return false
        if (descriptionIsVisible != other.descriptionIsVisible) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + errorStateVisible.hashCode()
        result = 31 * result + isFakedView.hashCode()
        // A null snackbarText contributes 0.
        result = 31 * result + snackbarText.hashCode()
        result = 31 * result + clubs.hashCode()
        result = 31 * result + descriptionIsVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClubsViewState(isLoading=$isLoading, errorStateVisible=$errorStateVisible, isFakedView=$isFakedView," +
            " snackbarText=$snackbarText, clubs=$clubs, descriptionIsVisible=$descriptionIsVisible)"
    }
}
