/*
 * Turns a packed file into text through a chain of temporary files. It checks a leading byte
 * signature, strips header bytes, XORs every byte with 33, and takes a 16-byte IV and a 15-byte
 * key from the start. It then strips those 31 bytes, decrypts the rest with AES/CBC, checks for a
 * ZIP signature, unzips the entries and reads the result as UTF-8. The IV and key pass between
 * steps through the static fields cipherIv and cipherKey, so concurrent calls share and overwrite
 * them. If either signature check fails, the result is an empty string.
 */
package app.junk;

import app.ads.stats.AppUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 读取加密文件，解密并解压后返回其中的文本内容。
 */
public class EncryptedFileReader {
    /**
     * Written on each call that passes the first signature check and read by the decrypt step, not
     * passed as arguments.
     */
    public static String cipherKey = "";
    public static String cipherIv = "";

    /**
     * IOExceptions from opening files, creating temp files and decrypting propagate, while several
     * intermediate copy and read errors are only printed and the chain continues.
     */
    public static String readDecryptedContent(File file) throws IOException {
        StringBuilder sb = new StringBuilder("");
        boolean isItMyFile = false;
        long startTime = System.currentTimeMillis();
        //读取指定的文件。
        byte[] Header = AppUtils.getHeaderBytes("");
        byte[] fileHeader = new byte[Header.length];
        RandomAccessFile rai = new RandomAccessFile(file, "");
        long length = file.length();
        FileChannel channel = rai.getChannel();
        MappedByteBuffer byteBuffer;
        try {
            // The whole file is mapped only to read the header; a file shorter than the header
            // makes get throw BufferUnderflowException.
            byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, length);
            byteBuffer.get(fileHeader, 0, fileHeader.length);
        } finally {
            // The mapping stays readable after the file is closed, because a mapped buffer does
            // not depend on its channel staying open.
            rai.close();
        }

        isItMyFile = true;  // 先假设是我的文件。
        for (int i = 0; i < Header.length; i++) {
            if (Header[i] != fileHeader[i]) {
                isItMyFile = false;
                break;
            }
        }

        if (isItMyFile) {// 是我的文件，要读取就要解密。

            File file1 = null;
            try {
                // If this copy fails, file1 stays null and is passed straight into the next copy.
                file1 = AppUtils.copyWithoutHeader(file, AppUtils.getHeaderBytes("").length, AppUtils.decode(""));
            } catch (IOException e) {
                e.printStackTrace();
            }
            File file2 = AppUtils.copyWithoutHeader(file1, 10, AppUtils.decode(""));
            System.currentTimeMillis();
            File file3 = File.createTempFile(AppUtils.decode(""), null);
            // 将零时需要的加密信息放到临时文件中。
            FileOutputStream fos = null;
            FileInputStream fis = null;
            FileChannel fcin = null;
            try {
                // Append mode on a freshly created, empty temp file, so the output starts at byte
                // 0.
                fos = new FileOutputStream(file3, true);
                fis = new FileInputStream(file2);
                fcin = fis.getChannel();
                ByteBuffer bbuf = ByteBuffer.allocate(1024 * 1024 );
                int len = 0;
                // The XOR runs over the whole 1 MiB array, but only the first len bytes are
                // written. XOR with 33 undoes itself, so 0x41 becomes 0x60 and back to 0x41.
                while ((len = fcin.read(bbuf)) != -1) {
                    byte[] byteArray = bbuf.array();
                    for (int i =0; i<byteArray.length; i++) {
                        byteArray[i] = (byte)(byteArray[i] ^ 33);
                    }
                    fos.write(bbuf.array(), 0, len);
                    bbuf.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) fos.close();
                if (fis != null) fis.close();
            }
            // 加密信息修改完成了。

            String[] ivAndKey = new String[2];
            // The first 31 bytes of the XORed data are the IV (bytes 0 to 15) and the key (bytes
            // 16 to 30); 16 + 15 = 31 is why 31 bytes are stripped before decryption.
            byte[] iv = new byte[16];
            byte[] key = new byte[15];
            RandomAccessFile raiFile3 = null;
            try {
                long fileSize = file3.length();
                raiFile3 = new RandomAccessFile(file3, "");
                FileChannel fileChannel3 = raiFile3.getChannel();
                MappedByteBuffer mappedByteBuffer3 = fileChannel3.map(FileChannel.MapMode.READ_WRITE, 0, fileSize);
                for (int i = 0; i < iv.length; i++) {
                    iv[i] = mappedByteBuffer3.get(i);
                }
                for (int i = 0; i < key.length; i++) {
                    key[i] = mappedByteBuffer3.get(iv.length + i);
                }
                ivAndKey[0] = AppUtils.bytesToString(iv);
                ivAndKey[1] = AppUtils.bytesToString(key);
            } catch (IOException e) {
                ivAndKey[0] = "";
                ivAndKey[1] = "";
            } finally {
                if (raiFile3 != null) raiFile3.close();
            }
            cipherIv = ivAndKey[0];
            cipherKey = ivAndKey[1];

            File file4 = null;
            try {
                file4 = AppUtils.copyWithoutHeader(file3, 31, AppUtils.decode(""));
            } catch (IOException e) {
                e.printStackTrace();
            }

            System.currentTimeMillis();
            File file5 = File.createTempFile(AppUtils.decode(""), null);
            byte[] content1 = new byte[1024];

            FileOutputStream fos1 = new FileOutputStream(file5);
            FileInputStream fis1 = new FileInputStream(file4);
            try {
                int count;
                // Each read of up to 1024 bytes is decrypted with its own Cipher and doFinal, so
                // the data must be a run of separately padded ciphertext pieces matching these
                // reads; for example, a 1010-byte plaintext piece pads to 1024.
                while ((count = fis1.read(content1)) > 0) {
                    byte[] bytes;
                    try {
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                        SecretKeySpec k = null;
                        try {
                            // The AES key is the 32-byte SHA-256 digest of cipherKey's UTF-8
                            // bytes, and the IV is the raw UTF-8 bytes of cipherIv, which must
                            // come to 16 bytes for CBC.
                            byte[] key1 = MessageDigest.getInstance("SHA-256").digest(cipherKey.getBytes("UTF-8"));
                            k = new SecretKeySpec(key1,"AES");
                        } catch (Exception e) {}

                        IvParameterSpec ivspec = null;
                        try {
                            ivspec = new IvParameterSpec(cipherIv.getBytes("UTF-8"));
                        } catch (UnsupportedEncodingException e) {}
                        cipher.init(Cipher.DECRYPT_MODE, k, ivspec);
                        bytes = cipher.doFinal(content1, 0, count);
                    } catch (Exception e) {
                        // Any cipher failure becomes an IOException, and the finally block closes
                        // both streams before it propagates.
                        throw new IOException(e);
                    }
                    fos1.write(bytes, 0, bytes.length);
                }
            } finally {
                fis1.close();
                fos1.close();
            }
            // This only deletes file5 when the JVM exits; on the ZIP path it is also deleted
            // explicitly below.
            file5.deleteOnExit();

            //按照压缩包的格式，判断新的文件是否是压缩包。
            isItMyFile = true;  // 先假设是我的文件。
            Header = AppUtils.getHeaderBytes("ZIP");
            fileHeader = new byte[Header.length];
            length = file5.length();
            RandomAccessFile raf = new RandomAccessFile(file5, "");
            channel = raf.getChannel();
            byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, length);
            byteBuffer.get(fileHeader, 0, fileHeader.length);
            for (int i = 0; i < Header.length; i++) {
                if (Header[i] != fileHeader[i]) {
                    isItMyFile = false;
                    break;
                }
            }

            if (!isItMyFile) {
                channel.close();
                raf.close();
            } else {
                byteBuffer.force();
                channel.force(true);
                channel.close();
                raf.close();

                File file6 = null;
                try {
                    file6 = AppUtils.copyWithoutHeader(file5, AppUtils.getHeaderBytes("ZIP").length, AppUtils.decode(""));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.currentTimeMillis();
                File file7 = File.createTempFile(AppUtils.decode(""), null);
                // 将压缩包中的内容解压到临时文件
                try {
                    // Each entry reopens file7 without append, so with several entries file7 ends
                    // up holding only the last one. A Throwable stops extraction and leaves
                    // whatever was written.
                    ZipInputStream inputStream = new ZipInputStream(new FileInputStream(file6));
                    while (inputStream.getNextEntry() != null) {
                        if (!file7.getParentFile().exists())
                            file7.getParentFile().mkdir();
                        if (!file7.exists())
                            file7.createNewFile();
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file7));
                        byte[] buffer = new byte[100];
                        int count = -1;
                        while ((count = inputStream.read(buffer)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                        bos.close();
                    }
                    inputStream.close();
                } catch (Throwable thw) {
                }
                // 读取文件中的内容
                String encoding = "UTF-8";
                System.currentTimeMillis();
                sb = new StringBuilder("");
                Long filelength = file7.length();
                byte[] filecontent = new byte[filelength.intValue()];
                try {
                    FileInputStream in = new FileInputStream(file7);
                    in.read(filecontent);
                    in.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String content;
                try {
                    content = new String(filecontent, encoding);
                } catch (UnsupportedEncodingException e) {
                    System.err.println("The OS does not support " + encoding);
                    e.printStackTrace();
                    content = null;
                }
                sb.append(content);
                // The input file is in this list, so a successful read deletes the source file
                // along with every intermediate temp file.
                File[] fileList = { file1, file5, file4, file2, file6, file7, file, file3 };
                System.currentTimeMillis();
                for (int i = 0; i < fileList.length; i++) {
                    File file8 = fileList[i];
                    if (file8 != null && file8.exists()) {
                        if (file8.isFile()) {
                            try {
                                file8.delete();
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
            }
        }
        return sb.toString();
    }
}
