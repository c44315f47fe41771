/*
 * Static helpers used around the junk scan: checking whether an installed package is a system app,
 * replacing control characters in text, expanding short marker prefixes in rule fields, and
 * reading a process's memory use. ApkInfo holds basic package details, with defaults standing in
 * for unknown values.
 */
package app.junk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;

import app.ads.stats.AppUtils;

public class JunkUtils {

    public static class ApkInfo {
        public String packageName;
        public String label;
        public int versionCode;
        public String versionName;
        /**
         * Text fields start as empty strings rather than null, and a versionCode of -1 marks an
         * unknown version.
         */
        public ApkInfo() {
            this.packageName = "";
            this.versionName = "";
            this.label = "";
            this.versionCode = -1;
        }
    }


    /**
     * Returns true only when the package is installed and has FLAG_SYSTEM set; a missing package
     * or any lookup error gives false.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        boolean     ret   = true;
        PackageInfo local = null;
        try {
            local = context.getPackageManager().getPackageInfo(packageName, 0);
            if ((local.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                return ret;
            }
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * Replaces each character below 32, and DEL (127), with a space, keeping the length unchanged;
     * null or empty input returns an empty string. Example: "a<TAB>b" becomes "a b".
     */
    public static String sanitize(String s) {
        String ret = "";
        if (s != null && s.length() > 0) {
            char[] chars = s.toCharArray();
            for (int i = 0;i < chars.length;i++) {
                if (chars[i] < 32 || chars[i] == 127) {//control character
                    chars[i] = ' ';
                }
            }
            ret = new String(chars);
        }
        return ret;
    }
    public static String expandPrefix(String src, String label) {
        char c1 = src.charAt(0);
        char c2 = src.charAt(1);
        String prefix1 = AppUtils.decode("") + label + AppUtils.decode("");
        String prefix2 = AppUtils.decode("") + label + AppUtils.decode("");
        String prefix3 = AppUtils.decode("") + label;

        String ret = src;
        if (c1 == '@') {
            switch (c2) {
                case '1':
                    // The builder capacity is the exact final length: src minus its two marker
                    // characters, plus the prefix.
                    StringBuilder sb1 = new StringBuilder(src.length() - 2 + prefix1.length());
                    sb1.append(prefix1);
                    sb1.append(src.substring(2));
                    ret = sb1.toString();
                    break;
                case '2':
                    StringBuilder sb2 = new StringBuilder(src.length() - 2 + prefix2.length());
                    sb2.append(prefix2);
                    sb2.append(src.substring(2));
                    ret = sb2.toString();
                    break;
                case '3':
                    StringBuilder sb3 = new StringBuilder(src.length() - 2 + prefix3.length());
                    sb3.append(prefix3);
                    sb3.append(src.substring(2));
                    ret = sb3.toString();
                    break;
                default:
                    break;
            }
        }

        return ret;
    }

    /**
     * Path is used as the single process id to query; getTotalPss reports kilobytes, so
     * multiplying by 1024 gives bytes, and missing info returns 0.
     */
    public static long getProcessMemory(Context context, int Path) {
        long ret = 0;
        int[] local = new int[]{Path};
        ActivityManager manager = (ActivityManager) context.getSystemService("");
        Debug.MemoryInfo[] messageList = manager.getProcessMemoryInfo(local);
        if (messageList != null && messageList.length > 0 && messageList[0] != null) {
            ret = messageList[0].getTotalPss() * 1024;
        }
        return ret;
    }

}
