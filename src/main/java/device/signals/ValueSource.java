package device.signals;

public interface ValueSource{
    default void reset() {
        throw new RuntimeException("Must be overridden in child class");
    }

    Object getValue();
}
