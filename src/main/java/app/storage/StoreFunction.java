/*
 * Untyped step; each implementation casts obj to the database or cursor it expects.
 */
package app.storage;

/** A step the event store runs on a database (in a transaction) or on a cursor. */
public interface StoreFunction {
    Object apply(Object obj);
}
