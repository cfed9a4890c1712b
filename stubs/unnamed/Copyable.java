package unnamed;

/*
 * Stand-in for the unnamed library interface that SelectionState implements (Copyable<T>); no member
 * of it is called in the tree.
 */
public interface Copyable<T> {
}
