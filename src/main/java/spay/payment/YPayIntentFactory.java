package spay.payment;

public final class YPayIntentFactory extends userx.w {
    public static final YPayIntentFactory INSTANCE = new YPayIntentFactory();

    public YPayIntentFactory() {
        super(0);
    }
}
