/*
 * Marks a Wrapper of JunkItem as a cache entry; it adds no members.
 */
package app.junk.model;

public class CacheItem extends Wrapper<JunkItem> {
}
