package device.signals;

import java.util.HashSet;

public interface TimedEntry {

    HashSet getPermissions();
}
