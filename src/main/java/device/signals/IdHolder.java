package device.signals;

public interface IdHolder {

    int getId();
}
