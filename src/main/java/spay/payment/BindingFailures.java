package spay.payment;

public final class BindingFailures {
    private BindingFailures() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
