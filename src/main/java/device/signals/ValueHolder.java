package device.signals;

public interface ValueHolder<T> {

    T get();
}
