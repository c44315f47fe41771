/*
 * Loads an app icon from an installed package name or from an .apk file path and sets it on the
 * view. Any lookup failure is treated as no icon.
 */
package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

/**
 * Puts an app's icon into an ImageView. The name is a package name, or the path of an .apk file
 * (junk list). When no icon is found the view gets the app's own launcher icon if useDefault is
 * set, and is left as it is otherwise.
 */
public class IconLoader {
    public static void load(String packageOrPath, ImageView imageView, boolean useDefault) {
        // A null view is ignored, so callers may pass a view that was not found.
        if (imageView == null) {
            return;
        }
        Drawable icon = null;
        // A null name skips the lookup and goes straight to the fallback.
        if (packageOrPath != null) {
            PackageManager pm = ApplicationBase.instance.getPackageManager();
            try {
                if (packageOrPath.endsWith(".apk")) {
                    PackageInfo info = pm.getPackageArchiveInfo(packageOrPath, 0);
                    if (info != null) {
                        ApplicationInfo appInfo = info.applicationInfo;
                        // Archive info has no source paths of its own; setting both to the file
                        // lets loadIcon read the icon from inside the .apk.
                        appInfo.sourceDir = packageOrPath;
                        appInfo.publicSourceDir = packageOrPath;
                        icon = appInfo.loadIcon(pm);
                    }
                } else {
                    // A package that is not installed throws here, which the catch turns into no
                    // icon.
                    icon = pm.getApplicationIcon(packageOrPath);
                }
            } catch (Exception e) {
                icon = null;
            }
        }
        if (icon != null) {
            imageView.setImageDrawable(icon);
        } else if (useDefault) {
            imageView.setImageResource(R.drawable.ic_launcher);
        }
    }
}
