// Stand-in for the unnamed library interface that SelectionState implements; no member of it is called.
package unnamed;

public interface Copyable<T> {
}
