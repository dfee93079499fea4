/*
 * Keeps the latest state list and the latest text from validation events and answers validity
 * queries from them. onEvent replaces one piece of state per event. getValidity reads a piece
 * back, choosing it by the query's ordinal.
 */
package spay.payment;

import java.util.ArrayList;

public final class InputValidationState implements BonusEntry {
    /**
     * The list is cleared and refilled on each ListEvent, so it holds only the items of the most
     * recent one.
     */
    public final ArrayList stateList = new ArrayList<>();
    /**
     * Starts empty, so a text query made before any TextMessage2 arrives returns an empty string.
     */
    public String text = "";

    @Override
    public final Object getValidity(ValidationInput input) {
        // Inputs that are not a ValidationType skip the switch and reach the exception below.
        if ((input instanceof ValidationType ? (ValidationType) input : null) != null) {
            Object value;
            switch (((ValidationType) input).ordinal()) {
                case 0:
                    // Invalid only when the list is filled and contains "3.2.1"
                    value = !stateList.isEmpty() && stateList.contains("3.2.1") ? Boolean.FALSE : Boolean.TRUE;
                    break;
                case 1:
                    // If a TextMessage2 set text to null, this branch reaches the
                    // UnknownFeatureOptionException below instead of returning.
                    value = text;
                    break;
                default:
                    ExhaustiveGuard.unreachable();
                    return null;
            }
            if (value != null) {
                return value;
            }
        }
        throw new UnknownFeatureOptionException(String.valueOf(input));
    }

    @Override
    public final void onEvent(ValidationEvent event) {
        // Events that are not a ValidationEventBase are ignored without error.
        if ((event instanceof ValidationEventBase ? (ValidationEventBase) event : null) != null) {
            ValidationEventBase validationEvent = (ValidationEventBase) event;
            if (validationEvent instanceof TextMessage2) {
                text = ((TextMessage2) event).message;
                return;
            }
            if (validationEvent instanceof ListEvent) {
                stateList.clear();
                stateList.addAll(((ListEvent) event).items);
                return;
            }
            ExhaustiveGuard.unreachable();
        }
    }
}
