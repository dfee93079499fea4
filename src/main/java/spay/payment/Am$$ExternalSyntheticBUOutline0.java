package spay.payment;

public final class Am$$ExternalSyntheticBUOutline0 {
    private Am$$ExternalSyntheticBUOutline0() {
    }

    public static void m(String message) {
        throw new NullPointerException(message);
    }
}
