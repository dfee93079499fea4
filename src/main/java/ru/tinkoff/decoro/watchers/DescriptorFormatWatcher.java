package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.inputmethod.BaseInputConnection;

import ru.velrovio.edit_card.editcard.CardBaseField;
import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.MaskFactoryImpl;
import ru.tinkoff.decoro.MaskImpl;

/**
 * <p>
 * TextWatcher for masking input data.
 * </p>
 */
public final class DescriptorFormatWatcher implements TextWatcher {

    /**
     * mask descriptor by which this watcher works
     */
    public MaskDescriptor maskDescriptor;

    /**
     * mask instance by which this watcher works
     */
    public MaskImpl mask;

    /**
     * True while the watcher rewrites the text itself, so the text events it triggers are passed
     * through rather than formatted again.
     */
    public boolean selfEdit = false;
    /**
     * Set in onTextChanged and reset in afterTextChanged on the same edit.
     */
    public boolean formattingCancelled = false;
    public boolean noChanges = false;

    /**
     * Created together with the mask in refreshMask, so it is non-null whenever the mask is.
     */
    public DiffMeasures diffMeasures;

    public String textBeforeChange;

    /**
     * the TextView for which this TextWatcher is set
     */
    public CardBaseField textView;

    /**
     * formatting callback
     */
    public CardBaseField callback;

    /**
     * creates a new instance of the DescriptorFormatWatcher
     */
    public DescriptorFormatWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int removedCount, int addedCount) {
        if (!this.selfEdit && this.mask != null) {
            // store the last state of the user input
            // to compare with the new state
            this.textBeforeChange = new String(text.toString());

            // diff types: 0 - no diff, 1 - inserted, 2 - removed
            this.diffMeasures.diffStartPosition = start;
            // Reset on every user edit; a cursorPosition of -1 means no position was computed, and
            // afterTextChanged then leaves the selection alone.
            this.diffMeasures.diffRemoveLength = 0;
            this.diffMeasures.diffType = 0;
            this.diffMeasures.diffInsertLength = 0;
            this.diffMeasures.cursorPosition = -1;

            if (addedCount > 0) {
                this.diffMeasures.diffType = 1;
                this.diffMeasures.diffInsertLength = addedCount;
            }

            if (removedCount > 0) {
                // diffType is a bit set, so replacing two characters with one gives 3, with both
                // flags set.
                this.diffMeasures.diffType |= 2;
                this.diffMeasures.diffRemoveLength = removedCount;
            }

            // try to handle the backspace button press to remove right amount of input characters,
            // this computation uses a heuristic approach

            // the change is a trimming one if fewer characters were inserted than removed
            this.diffMeasures.trimmingSequence =
                    this.diffMeasures.diffInsertLength > 0
                            && this.diffMeasures.diffRemoveLength > 0
                            && this.diffMeasures.diffInsertLength < this.diffMeasures.diffRemoveLength;
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int removedCount, int addedCount) {
        if (!this.selfEdit && this.mask != null) {
            CharSequence insert = null;

            // 1. insert sub-case
            if ((this.diffMeasures.diffType & 1) == 1) {
                // The new text holds the inserted characters at the recorded start position.
                insert = text.subSequence(this.diffMeasures.diffStartPosition,this.diffMeasures.diffStartPosition + this.diffMeasures.diffInsertLength);

                if (this.diffMeasures.trimmingSequence) {
                    // check whether the inserted text equals the text that was there before
                    CharSequence inserted = this.textBeforeChange.subSequence(
                            this.diffMeasures.diffStartPosition,
                            this.diffMeasures.diffStartPosition + this.diffMeasures.diffInsertLength);
                    // Example: old text "1234" replaced from 0 by "123" leaves remove length 1 at
                    // start 3, so only the "4" is removed.
                    if (inserted.equals(insert)) {
                        // the insertion only repeats the old text, so treat it as a removal after it

                        int trimmingOffset = insert.length();

                        this.diffMeasures.diffRemoveLength -= this.diffMeasures.diffInsertLength;
                        this.diffMeasures.diffStartPosition += trimmingOffset;

                        this.diffMeasures.diffType &= ~1; // exclude insert flag
                    }
                }
            }


            // call the callback to notify the observers about that the text will be changed
            if (this.callback != null && this.callback.beforeFormatting(text.toString())) {
                this.formattingCancelled = true;
            } else {
                // textBeforeChange was set in beforeTextChanged under the same guard.
                this.noChanges = this.textBeforeChange.equals(text.toString());

                if (!this.noChanges) {
                    // the text has changed, shall reformat the string

                    // apply the removed part
                    if ((this.diffMeasures.diffType & 2) == 2) {

                        // Removal runs backwards from the last removed index: start 5 and length 2
                        // give 6.
                        boolean hasInsert = (this.diffMeasures.diffType & 1) == 1;
                        if (!hasInsert) {
                            this.diffMeasures.cursorPosition = this.mask.removeBackwardsInner(
                                    this.diffMeasures.diffStartPosition + this.diffMeasures.diffRemoveLength - 1,
                                    this.diffMeasures.diffRemoveLength,
                                    true  // ignore non-editable
                            );
                        } else {
                            this.diffMeasures.cursorPosition = this.mask.removeBackwardsInner(
                                    this.diffMeasures.diffStartPosition + this.diffMeasures.diffRemoveLength - 1,
                                    this.diffMeasures.diffRemoveLength,
                                    false  // ignore non-editable is false
                            );
                        }
                    }

                    // apply the inserted part
                    if ((this.diffMeasures.diffType & 1) == 1) {
                        // The insert runs after the removal at the same start, and its cursor
                        // position wins.
                        this.diffMeasures.cursorPosition = this.mask.insertAt(this.diffMeasures.diffStartPosition, insert);
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // observers are notified about the fact that the text is about to be formatted,
        // if any of the observers cancel formatting, their decision is treated as an overall decision
        if (formattingCancelled || selfEdit || this.mask == null || this.noChanges) {
            // drop the flags
            this.formattingCancelled = false;
            this.noChanges = false;
            return;
        }

        final String maskString = this.mask.toString(true);

        // remember the position of the cursor before the editable TextView is going to be modified
        int cursorPosition = this.diffMeasures.cursorPosition;

        // The field is rewritten only when it differs from the mask output.
        if (!maskString.equals(editable.toString())) {

            // try as hard as we can to restore possible ComposingSpan
            CharSequence compose = maskString;
            final int composeStart = BaseInputConnection.getComposingSpanStart(editable);
            // Clamped to the field length, so a cursor of 10 in an 8-character field gives 8.
            int composeEnd = (cursorPosition > editable.length()) ? editable.length() : cursorPosition;
            if (composeStart != -1 && composeEnd != -1) {
                final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(compose.subSequence(0, composeStart));

                final SpannableString ss = new SpannableString(compose.subSequence(composeStart, composeEnd));
                BaseInputConnection.setComposingSpans(ss);
                stringBuilder.append(ss);
                stringBuilder.append(compose.subSequence(composeEnd, compose.length()));
                compose = stringBuilder;
            }

            // selfEdit keeps this watcher from reacting to its own replace.
            this.selfEdit = true;
            editable.replace(0, editable.length(), compose, 0, maskString.length());
            this.selfEdit = false;
        }

        // set the cursor on the index where it is supposed to be
        // if there is a TextView attached
        if (cursorPosition >= 0 && cursorPosition <= editable.length()) {
            // The cursor is moved only when it fits both the editable and the view.
            if (this.textView != null && cursorPosition <= this.textView.length()) {
                this.textView.setSelection(cursorPosition);
            }
        }

        // Cleared once an edit is fully handled; the next user edit sets it again.
        this.textBeforeChange = null;

        if (this.callback != null) {
            this.toString();
            this.callback.onTextFormatted();
        }
    }

    /**
     * Returns an object containing the mask that is being used.
     * <p>
     * Note that it is an unmodifiable view of the current mask.
     *
     * @return see {@link Mask}
     */
    public Mask getMask() {
        return new UnmodifiableMask(mask);
    }

    /**
     * Recreates the mask from the descriptor and fills it with the given text
     *
     * @param str the initial text, may be null
     */
    public void refreshMask(CharSequence str) {
        // On the first creation without text the field is left untouched; a later refresh with
        // null text replaces it with the empty mask.
        boolean wasNull = this.mask == null;

        this.mask = (MaskImpl) new MaskFactoryImpl(this.maskDescriptor).createMask();

        boolean hasInitialContent = str != null;
        this.diffMeasures = new DiffMeasures();

        if (hasInitialContent) {
            // insert the initially provided string to the mask
            this.diffMeasures.cursorPosition = this.mask.insertAt(0, str);
        }

        if (wasNull && !hasInitialContent) {
            return;
        }

        if (this.textView != null) {
            // selfEdit keeps this watcher from reacting to its own replace.
            this.selfEdit = true;
            final String maskString = this.mask.toString(true);

            if (this.textView != null) {
                Editable editable = ((Editable) textView.getText());
                editable.replace(0, editable.length(), maskString, 0, maskString.length());
            } else {
                textView.setText(maskString);
            }

            // update the position of the cursor
            int position = this.mask.getInitialInputPosition();
            if (this.textView != null && position <= this.textView.length()) {
                this.textView.setSelection(position);
            }
            this.selfEdit = false;
        }
    }

    /**
     * Gets the current (last formatted) value of this watcher
     *
     * @return the current value of the original {@link CharSequence} or an empty string if the entry hasn't been formatted yet
     */
    @Override
    public String toString() {
        // Before the first refreshMask there is no mask, so an empty string is returned.
        return this.mask == null ? "" : this.mask.toString(true);
    }

}
