/*
 * Decides what a tap on a cell does. An explicit onClick always wins; otherwise the tap goes to a
 * radio button at the start, and failing that to the clickable or toggleable end part.
 */
package com.torletor.uikit.components

class CellsExternalSyntheticLambda1(
    val onClick: (() -> Unit)?,
    val cellBodyParameters: CellBodyParameters,
) : () -> Unit {

    override fun invoke() {
        val click = onClick
        if (click != null) {
            click.invoke()
        } else {
            // Without an explicit click handler the click goes to the interactive part of the cell.
            val bodyStart = cellBodyParameters.bodyStart
            if (bodyStart is CellBodyStart.RadioButton) {
                bodyStart.onSelect.invoke()
            } else {
                // Toggles receive the inverse of their current state, so a Switch with checked =
                // true gets onCheck(false); Lock, Edit, Loader and every other end ignore the tap.
                when (val bodyEnd = cellBodyParameters.bodyEnd) {
                    is CellBodyEnd.Icon -> bodyEnd.onClick.invoke()
                    is CellBodyEnd.RadioButton -> bodyEnd.onSelect.invoke()
                    is CellBodyEnd.Switch -> bodyEnd.onCheck.invoke(!bodyEnd.checked)
                    is CellBodyEnd.ActionText -> bodyEnd.onClick.invoke()
                    is CellBodyEnd.Checkbox -> bodyEnd.onCheck.invoke(!bodyEnd.checked)
                    is CellBodyEnd.Empty -> bodyEnd.onClick.invoke()
                    CellBodyEnd.Lock, is CellBodyEnd.Edit, CellBodyEnd.Loader -> Unit
                    else -> Unit
                }
            }
        }
    }
}
