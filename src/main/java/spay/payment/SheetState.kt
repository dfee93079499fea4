/*
 * Data class wrapping one SheetPayload, so equality follows the payload.
 */
package spay.payment

internal data class SheetState(
    val state: SheetPayload,
)
