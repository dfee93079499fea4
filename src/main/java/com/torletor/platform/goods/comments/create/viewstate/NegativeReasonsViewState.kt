package com.torletor.platform.goods.comments.create.viewstate

import com.torletor.platform.goods.entity.comment.NegativeReason
import kotlinx.collections.immutable.ImmutableList

/**
 * Негатив
 *
 * @property selectedReason выбранная причина негатива
 * @property reasons причины негатива
 * @property isVisible видимость выбора причины негатива
 */
data class NegativeReasonsViewState(
    val selectedReason: Int,
    val reasons: ImmutableList<NegativeReason>,
    val isVisible: Boolean
) {

    // Хеш считается в порядке: причины, выбранная причина, видимость
    override fun hashCode(): Int {
        // Uses the same three fields as the generated equals, so equal states always hash equally.
        var result = reasons.hashCode()
        // Int multiplication wraps on overflow without an error, which is harmless for a hash.
        result = result * 31 + selectedReason
        result = result * 31 + isVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "NegativeReasonsViewState(reasons=$reasons, selectedReason=$selectedReason, isVisible=$isVisible)"
    }
}
