/*
 * IllegalStateException whose shared INSTANCE_MESSAGE the collectors throw when an owner's binding
 * is null, meaning the view is accessed outside its lifecycle.
 */
package spay.payment;

public final class ViewBindingAccessError extends IllegalStateException {
    public static final ViewBindingAccessError INSTANCE_MESSAGE = new ViewBindingAccessError("Trying to access viewBinding outside of lifecycle");

    public ViewBindingAccessError(String message) {
        super(message);
    }
}
