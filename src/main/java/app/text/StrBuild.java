/*
 * Static string and map helpers. The builder methods start or extend StringBuilders. joinPath
 * concatenates paths. resolveString and putEntry fill a group of string entries and then file it
 * under a path in a table.
 */
package app.text;

import android.content.Context;

import androidx.collection.ArrayMap;

/**
 * String helpers for the residual-rule tables and paths of the junk scanner.
 */
public class StrBuild {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Appends to the given builder, which is changed in place, and returns the whole accumulated
     * text.
     */
    public static String appendToString(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** root + relative path; relative paths are written with their leading "/". */
    public static String joinPath(String root, String relativePath) {
        // Plain concatenation with no separator added: root "/a" with "/b" gives "/a/b", but with
        // "b" it gives "/ab".
        return root + relativePath;
    }

    /** Puts key -> the text of resId into group and hands back next (the next table path). */
    public static String resolveString(Context context, int resId, ArrayMap group, String key, String next) {
        // Returning next lets a caller store an entry and pick up the following path in one
        // expression.
        group.put(key, context.getString(resId));
        return next;
    }

    /** Files group under path in table and starts the next, empty group. */
    public static ArrayMap putEntry(ArrayMap table, String path, ArrayMap group) {
        // The table keeps this group by reference, so callers continue with the returned fresh
        // map; writes through the old reference would still change the filed group.
        table.put(path, group);
        return new ArrayMap<>();
    }
}
