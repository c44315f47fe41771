/*
 * Describes one junk entry: its type, size, path, owning app, display title, and the path sets and
 * details that EventQueue merges into. Both full constructors seed details with one JunkDetail
 * that carries the item's own size and name. The type-only constructor leaves details null and
 * title unset.
 */
package app.junk.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.cache.AppLabelCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class JunkItem {
    /**
     * Defaults to 1, which the constructor without a type parameter keeps; EventQueue.merge gives
     * types 1 and 5 their own matching rules.
     */
    public int type = 1;

    public int status = 1;

    public Bitmap icon;

    public long size; // would change
    public String path;
    public Set<String> pkgNames;

    public Set<String> dataPaths;
    public Set<String> obbPaths;
    public Set<String> apkPaths;
    public Set<String> extraPaths;
    public String name;

    public boolean system;
    public String appName;

    public String title;
    public String summary="";



    public List<FileEntry> subItems;

    /**
     * EventQueue.mergeGroup puts level 1 groups first, and merge only grows the dataPaths of level
     * 4 entries.
     */
    public int level=0;
    public boolean expandable=false;

    /**
     * 最后分项详情
     */
    public static class JunkDetail {
        public String name;
        public boolean checked;//default
        public String remark = "";
        public long size;
        public List<String> paths;

        /**
         * paths stays null until resetPaths runs, so a caller must check it before adding.
         */
        public JunkDetail() {
            this.checked = false;
            this.paths = null;

        }

        /**
         * Replaces paths with a new empty list, which drops any names gathered before.
         */
        public void resetPaths() {
            this.paths = new ArrayList();
        }
    }

    public List<JunkDetail> details=null;

    @Override
    public String toString() {
        return "";
    }

    public JunkItem(int type) {
        this.type = type;
    }

    public JunkItem(int type, Bitmap icon, long size, String path, int status, boolean isSystem, String appName, String title, String name, Bitmap appIcon){
        this.type = type;
        this.icon = null;
        this.size = size;
        this.path = path;
        this.system = isSystem;
        this.appName = appName;
        this.title = title;
        this.name = name;
        // An empty or null title falls back to the path, which may itself be null.
        if (TextUtils.isEmpty(this.title)) {
            this.title = this.path;
        }
        // init detail item
        details = new ArrayList<>();
        JunkItem.JunkDetail detail = new JunkItem.JunkDetail();
        detail.size = size;
        detail.name = this.name;
        details.add(detail);
    }

    public JunkItem(String path, String title, long size, boolean isSystem, String appName, String name, Bitmap appIcon) {
        this.size = size;
        this.path = path;
        this.system = isSystem;
        this.appName = appName;
        this.title = title;
        this.name = name;
        // The title falls back to the path. If the path is empty, it uses the bad_file string, and
        // it stays empty when no app context is available.
        if (TextUtils.isEmpty(this.title)) {
            String label = "";
            if (TextUtils.isEmpty(this.path)) {
                AppLabelCache.getInstance(null);
                Context ctx = AppLabelCache.appContext;
                if (ctx != null){
                    label = ctx.getResources().getString(R.string.bad_file);
                }
            } else {
                label = this.path;
            }
            this.title = label;
        }
        this.details = new ArrayList<>();
        JunkItem.JunkDetail detail = new JunkItem.JunkDetail();
        detail.size = size;
        detail.name = this.name;
        this.details.add(detail);
    }
}
