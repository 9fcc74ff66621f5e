/*
 * Takes a Producer callback and returns a value of its type.
 */
package supplier;

public interface Resolver {
    interface Producer<T> {
        T produce();
    }

    <T> T resolve(Producer<T> producer);
}
