/*
 * Lists attribute resource ids for three custom views as int arrays in the form Android's
 * obtainStyledAttributes takes; each styled value is read back by its position in the array.
 */
package ru.velrovio.edit_card;

public final class R$styleable {

    public static final int[] CoreBaseEditText = {2130968972, 2130968981, 2130968982, 2130968983};
    public static final int[] CoreCardNumberEditText = {2130968954, 2130968955, 2130968957, 2130968959, 2130968960};
    public static final int[] CoreEditCard = {2130968950, 2130968951, 2130968952, 2130968953, 2130968956, 2130968958,
            2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968984};
}
