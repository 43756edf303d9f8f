/*
 * Three constants, ALWAYS, ADAPTIVE and NEVER, with ordinals 0 to 2.
 */
package app.config;

public enum CachePolicy {
    ALWAYS,
    ADAPTIVE,
    NEVER;

    private CachePolicy() {
    }
}
