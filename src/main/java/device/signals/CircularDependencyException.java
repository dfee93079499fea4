/*
 * Signals a circular dependency. Its message is two blank lines, an indented heading and the
 * dependency node's string form.
 */
package device.signals;

public final class CircularDependencyException
extends RuntimeException {
    public final DependencyNode dependency;

    public CircularDependencyException(DependencyNode dependencyNode) {
        this.dependency = dependencyNode;
    }

    @Override
    public final String getMessage() {
        return "\n\n\tCircular dependency detected:\n" + this.dependency;
    }
}
