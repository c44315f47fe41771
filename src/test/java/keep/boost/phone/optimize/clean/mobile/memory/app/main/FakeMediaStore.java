/*
 * A ContentProvider that tests register for the media authority. Tests fill the static row lists,
 * and query() picks a list by the URI path and copies each row into a MatrixCursor under the
 * requested columns. The lists are static and shared by every instance, so tests call clear()
 * before filling them. Only query answers; the write methods change nothing.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The media store for the tests: rows (path, title, size, date added, mime type) per table, answered
 * in the order given and cut to the columns asked for.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Each row holds its values in COLUMNS order. Rows come back in insertion order and are never
     * filtered by selection or sorted by sortOrder.
     */
    public static final List<Object[]> files = new ArrayList<>();
    public static final List<Object[]> images = new ArrayList<>();
    public static final List<Object[]> videos = new ArrayList<>();
    static final String[] COLUMNS = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.MIME_TYPE};

    public static void clear() {
        files.clear();
        images.clear();
        videos.clear();
    }

    /** A real file on disk with a few bytes; the store may claim any size for it. */
    public static String create(File dir, String name) throws IOException {
        // Three bytes are written, and the size column is kept apart from the file, so a row can
        // state any size.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    public static Object[] row(String path, long size, long dateAdded, String mime) {
        // A null path gives a null title; otherwise the title is the file name with its extension,
        // e.g. newest.jpg.
        String title = path == null ? null : new File(path).getName();
        return new Object[]{path, title, size, dateAdded, mime};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String p = uri.getPath();
        // A path containing /images/ reads images and one containing /video/ reads videos; e.g.
        // /external/images/media goes to images, and anything else goes to files.
        List<Object[]> rows = p.contains("/images/") ? images : p.contains("/video/") ? videos : files;
        // A null projection returns all five columns.
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] out = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Requested columns keep their order, and any not in COLUMNS stay null, e.g. an
                // _id in the projection reads as null in every row.
                for (int j = 0; j < COLUMNS.length; j++) {
                    if (COLUMNS[j].equals(columns[i])) {
                        out[i] = row[j];
                    }
                }
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
