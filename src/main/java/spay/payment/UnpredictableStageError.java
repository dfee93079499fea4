/*
 * IllegalStateException subtype with a shared INSTANCE_MESSAGE instance whose message reads
 * "Unpredictable stage".
 */
package spay.payment;

public final class UnpredictableStageError extends IllegalStateException {
    public static final UnpredictableStageError INSTANCE_MESSAGE = new UnpredictableStageError("Unpredictable stage");

    public UnpredictableStageError(String message) {
        super(message);
    }
}
