/*
 * A singleton function object that inflates a CardSelectionItemBinding, so it can be passed
 * wherever an inflate function with this signature is expected.
 */
package spay.payment

import android.view.LayoutInflater
import android.view.ViewGroup

/** Ссылка на функцию inflate биндинга элемента выбора карты. */
object CardSelectionInflater : (LayoutInflater, ViewGroup?, Boolean) -> CardSelectionItemBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardSelectionItemBinding =
        CardSelectionItemBinding.inflate(inflater, parent, attachToParent)
}
