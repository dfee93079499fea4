/*
 * Three-digit security code field that masks its input, reports validity and error state, and can
 * be locked into a saved-card mode that shows a fixed mask. The saved-mode flag and the visibility
 * survive save and restore through a nested parcelable state. Restoring reapplies the same enabled
 * and focus settings that setSavedCardState sets.
 */
package ru.velrovio.edit_card.editcard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Pattern;

import ru.velrovio.edit_card.editcard.util.CardValidator;

public final class CvcEditText extends CardBaseField {

    @Override
    public int getMaxLength() {
        return 3;
    }

    @Override
    public final boolean isErrorTextColor() {
        // Error coloring starts only once the field holds at least three characters, so a partial
        // entry such as "12" is not flagged while a full but wrong entry is.
        return (length() >= getMaxLength()) && !isValid();
    }

    @Override
    public final boolean isValid() {
        // In saved-card mode the field shows a mask rather than digits, so it counts as valid
        // without checking the text.
        if (isSavedState) {
            return true;
        }
        final String text = getText().toString();
        final int[] cardLengths = CardValidator.VISA_CARD_LENGTHS;
        // Accepts exactly three ASCII digits: "123" matches, while "12" or "1234" fail.
        return !TextUtils.isEmpty(text) && Pattern.compile("^[0-9]{3}$").matcher(text).matches();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied on every attach so entered digits are drawn as password dots.
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public boolean isSavedState;

    public CvcEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The state must be the CvcBaseState built by onSaveInstanceState; any other type fails
        // the cast.
        final CvcBaseState cvcSavedState = (CvcBaseState) state;
        final Parcelable superState = cvcSavedState.getSuperState();
        super.onRestoreInstanceState(superState);
        setVisibility(cvcSavedState.visibility);
        isSavedState = cvcSavedState.isSavedState;
        setFocusableInTouchMode(!cvcSavedState.isSavedState);
        setFocusable(!cvcSavedState.isSavedState);
        setEnabled(!cvcSavedState.isSavedState);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final CvcBaseState ss = new CvcBaseState(superState);
        ss.visibility = getVisibility();
        ss.isSavedState = isSavedState;
        return ss;
    }

    public static class CvcBaseState extends View.BaseSavedState {

        public int visibility;
        public boolean isSavedState;

        public CvcBaseState(Parcel source) {
            super(source);
        }

        public CvcBaseState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Written after the superclass data in the same order createFromParcel reads them:
            // visibility, then the flag as 1 or 0.
            super.writeToParcel(dest, flags);
            dest.writeInt(visibility);
            dest.writeInt(isSavedState ? 1 : 0);
        }

        public static final Creator<CvcBaseState> CREATOR = new Creator<CvcBaseState>() {

            @Override
            public CvcBaseState createFromParcel(Parcel source) {
                final CvcBaseState ss = new CvcBaseState(source);
                ss.visibility = source.readInt();
                ss.isSavedState = source.readInt() == 1;
                return ss;
            }

            @Override
            public CvcBaseState[] newArray(int size) {
                return new CvcBaseState[size];
            }
        };
    }

    public void setSavedCardState(final boolean isSaved) {
        isSavedState = isSaved;
        setEnabled(true);
        // Saved mode shows a fixed three-dot mask and leaving it clears the text; the field ends
        // disabled and unfocusable when saved, editable otherwise.
        setText(isSaved ? "•••" : null);
        setFocusableInTouchMode(!isSaved);
        setFocusable(!isSaved);
        setEnabled(!isSaved);
    }
}
