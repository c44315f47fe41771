/*
 * Helpers that turn an asset stream into text and measure disk usage. saveToTempFile copies a
 * stream to a temporary file and returns what EncryptedFileReader.readDecryptedContent yields for
 * that file. directorySize and sizeOfPath sum file lengths recursively. getInstance returns a
 * lazily created shared instance.
 */
package app.junk;

import app.ads.stats.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
    public static FileUtils instance;

    
    /**
     * Copies the stream in 1 MiB chunks and closes both streams before reading the file back; any
     * failure returns an empty string instead of throwing.
     */
    public String saveToTempFile(InputStream inputStream) {
        String ret = "";
        try {
            long currentTime = System.currentTimeMillis();
            File tempFile = File.createTempFile(AppUtils.decode(""), null);
            BufferedInputStream is = new BufferedInputStream(inputStream);
            FileOutputStream output = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024 * 1024];
            int len;
            while ((len = is.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }
            output.close();
            is.close();
            inputStream.close();

            return EncryptedFileReader.readDecryptedContent(tempFile);
        } catch (Throwable t) {
        }
        return ret;
    }

    /**
     * Recurses into subdirectories and adds up file lengths; when listFiles returns null, as for a
     * plain file or an unreadable directory, the exception is caught and that level contributes 0.
     */
    public static long directorySize(File file) {
        long ret = 0;
        try {
            File[] list = file.listFiles();
            long subRet;
            for (int i = 0; i < list.length; i++) {
                if (list[i].isDirectory()) {
                    subRet = directorySize(list[i]);
                } else {
                    subRet = list[i].length();
                }
                ret += subRet;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public static FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * Synchronised, so concurrent calls measure one path at a time; a path naming a plain file
     * yields 0 because directorySize only counts children.
     */
    public synchronized long sizeOfPath(String path) {
        long capacity = 0;
        try {
            File outfile = new File(path);
            capacity = directorySize(outfile);
        } catch (Exception e) {
            return capacity;
        }
        return capacity;
    }
}
