/*
 * Loads a line-based rules asset into in-memory lookup tables. load reads the asset named by
 * AppLabelCache and passes it through FileUtils.saveToTempFile to get text. It then walks the
 * lines once, splitting them into four counted sections: path rules keyed by package, residual
 * records keyed by group, signature pairs keyed by their first field, and a trailing list of
 * names. The tables are ConcurrentHashMaps shared by every caller of the getInstance singleton;
 * load clears and refills them under loadLock, and the loaded flag turns later calls into no-ops
 * once a parse has finished.
 */
package app.junk;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.cache.AppLabelCache;
import app.ads.stats.AppUtils;
import app.junk.model.StringPair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigIndex {

    /**
     * Shared instance, set by getInstance or by the first constructor call, whichever runs first.
     */
    public static ConfigIndex instance;
    public static Object instanceLock = new Object();
    /**
     * Becomes true only when a parse reaches the end of the loop; an early return or an exception
     * leaves it false, so the next load call parses again.
     */
    public boolean loaded;
    /**
     * Serialises load calls on this instance so two threads never clear and fill the tables at the
     * same time.
     */
    public Object loadLock;
    /**
     * Path rules whose kind is 1, keyed by package name, each list in file order.
     */
    public Map<String, List<PathRule>> appEntries;
    /**
     * Residual records keyed by their group field.
     */
    public Map<String, List<ResidualInfo>> groupEntries;
    /**
     * Path rules of every other kind, keyed by package name.
     */
    public Map<String, List<PathRule>> libEntries;
    /**
     * fallbackEntries and resourceGroups are cleared by load but not filled by it.
     */
    public Map<String, List<PathRule>> fallbackEntries;
    public Map<String, List<ResidualInfo>> resourceGroups;
    /**
     * Signature pairs keyed by the first field of their line; when a key repeats, the later line
     * wins.
     */
    public Map<String, StringPair> signatures;
    /**
     * Single-field lines from the last section, in file order.
     */
    public List<String> names;

    /**
     * Callers may invoke this repeatedly: after one complete parse it returns at once, and a
     * failed parse is retried on the next call.
     */
    public void load(Context context) {
        synchronized (this.loadLock) {
            if (!this.loaded) {
                try {
                    AssetManager manager = context.getAssets();
                    // If opening, copying or reading the asset throws, dataPath keeps its initial
                    // value and parsing proceeds on that.
                    String dataPath = "";
                    try {
                        String file = AppLabelCache.getInstance(context).rulesAssetName;
                        InputStream is = manager.open(file);
                        dataPath = FileUtils.getInstance().saveToTempFile(is);
                    } catch (Throwable t) {
                        // parse the empty content
                    }
                    String[] lines = dataPath.split("\n");
                    // The tables are cleared before any line is read, so a retry after a failed
                    // parse does not pile onto earlier partial results.
                    this.appEntries.clear();
                    this.groupEntries.clear();
                    this.libEntries.clear();
                    this.fallbackEntries.clear();
                    this.resourceGroups.clear();
                    this.signatures.clear();
                    this.names.clear();
                    // each section starts with a header line holding its line count
                    long ruleCount = 0;
                    long residualCount = 0;
                    long signatureCount = 0;
                    long apkDirCount = 0;
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        String[] fields = line.split("");
                        // The first line must carry the expected markers in its first two fields,
                        // otherwise the method returns without setting loaded; its third field is
                        // the rule count.
                        if (i == 0) {
                            if (!fields[0].equals(AppUtils.decode("")) || !fields[1].equals("")) {
                                return;
                            }
                            ruleCount = Long.parseLong(fields[2]);
                        }
                        // Each later header is looked for only once every earlier count is
                        // non-zero, so a zero count stops every following section from being
                        // recognised; this header also needs "app" as its second field.
                        if (ruleCount != 0 && i == (ruleCount + 1)) {
                            if (!fields[0].equals(AppUtils.decode("")) || !fields[1].equals("app")) {
                                return;
                            }
                            residualCount = Long.parseLong(fields[2]);
                        }
                        if (ruleCount != 0 && residualCount != 0 && i == (ruleCount + residualCount + 2)) {
                            if (!fields[0].equals(AppUtils.decode("")) || !fields[1].equals(AppUtils.decode(""))) {
                                return;
                            }
                            signatureCount = Long.parseLong(fields[2]);
                        }
                        if (ruleCount != 0 && residualCount != 0 && signatureCount != 0 && i == (ruleCount + residualCount + signatureCount + 3)) {
                            if (!fields[0].equals(AppUtils.decode("")) || !fields[1].equals(AppUtils.decode(""))) {
                                return;
                            }
                            apkDirCount = Long.parseLong(fields[2]);
                        }
                        if (i != 0 && ruleCount != 0 && residualCount == 0 && (i <= ruleCount)) {
                            // Rule lines need exactly seven fields; any other line is skipped.
                            if (fields.length != 7) {
                                continue;
                            }
                            PathRule rule = new PathRule();
                            // The first field must parse as an integer, but its value is not
                            // stored; a non-numeric first field skips the line.
                            try {
                                int version = Integer.parseInt(fields[0]);
                            } catch (Exception e) {
                                continue;
                            }
                            rule.packageName = fields[1];
                            rule.path = fields[2];
                            rule.title = fields[3];
                            // expandPrefix reads the first two characters of this field, so a
                            // shorter field throws and the outer catch abandons the whole load.
                            rule.resolved = JunkUtils.expandPrefix(fields[4], rule.packageName);
                            if (TextUtils.isEmpty(rule.title)) {
                                rule.title = "";
                            }
                            // A non-numeric kind or size drops the rule.
                            try {
                                rule.kind = Integer.parseInt(fields[5]);
                                rule.size = Integer.parseInt(fields[6]);
                            } catch (Exception e) {
                                continue;
                            }
                            // Kind 1 goes to appEntries and any other kind to libEntries; the
                            // first rule for a package creates its list, and later rules append in
                            // file order.
                            if (rule.kind == 1)
                                if (!this.appEntries.keySet().contains(rule.packageName))
                                    this.appEntries.put(rule.packageName, new AppEntryList(rule));
                                else
                                    this.appEntries.get(rule.packageName).add(rule);
                            else {
                                if (!this.libEntries.keySet().contains(rule.packageName))
                                    this.libEntries.put(rule.packageName, new LibEntryList(rule));
                                else
                                    this.libEntries.get(rule.packageName).add(rule);
                            }
                        }
                        // Residual lines lie strictly between the second and third headers and
                        // need exactly four fields; field 0 is not used.
                        if (i != 0 && ruleCount != 0 && residualCount != 0 && (i > (ruleCount + 1)) && (i < (ruleCount + residualCount + 2))) {
                            if (fields.length != 4)
                                continue;
                            ResidualInfo residual = new ResidualInfo();
                            residual.name = fields[1];
                            residual.packageNames = fields[2];
                            residual.group = fields[3];
                            // Records that share a group are appended to one list in file order.
                            if (this.groupEntries.keySet().contains(residual.group)) {
                                this.groupEntries.get(residual.group).add(residual);
                            } else {
                                this.groupEntries.put(residual.group, new GroupRecordList(residual));
                            }
                        }
                        // Signature lines lie between the third and fourth headers and need
                        // exactly two fields.
                        if (i != 0 && ruleCount != 0 && residualCount != 0 && signatureCount != 0 && (i > (ruleCount + residualCount + 2)) && (i < (ruleCount + residualCount + signatureCount + 3))) {
                            if (fields.length != 2)
                                continue;
                            StringPair record = new StringPair(fields[0], fields[1]);
                            this.signatures.put(fields[0], record);
                        }
                        // Every single-field line after the fourth header is taken as a name; this
                        // section runs to the end of the text, and its count only has to be
                        // non-zero.
                        if (i != 0 && ruleCount != 0 && residualCount != 0 && signatureCount != 0 && apkDirCount != 0 && i > (ruleCount + residualCount + signatureCount + 3)) {
                            if (fields.length != 1)
                                continue;
                            this.names.add(fields[0]);
                        }
                    }
                    // Reached only when the loop finishes without an early return.
                    this.loaded = true;
                } catch (Throwable t) {
                   //ignore it
                }
            }
        }
    }


    /**
     * Creates empty tables and a fresh loadLock; the first instance constructed becomes the shared
     * one if none is set yet.
     */
    public ConfigIndex() {
        this.loadLock = new Object();
        this.loaded = false;
        if (instance == null) instance = this;
        this.appEntries = new ConcurrentHashMap<>();
        this.groupEntries = new ConcurrentHashMap<>();
        this.libEntries = new ConcurrentHashMap<>();
        this.fallbackEntries = new ConcurrentHashMap<>();
        this.resourceGroups = new ConcurrentHashMap<>();
        this.signatures = new ConcurrentHashMap<>();
        this.names = new ArrayList<>();
    }

    /**
     * Creates the shared instance lazily under instanceLock, so concurrent first calls receive the
     * same object.
     */
    public static ConfigIndex getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new ConfigIndex();
            }
        }
        return instance;
    }

    /**
     * One residual record parsed from a four-field line and indexed in groupEntries by group.
     */
    public static class ResidualInfo {
        public String name;
        public String packageNames;             // one or more package names joined by "+"
        public String group;
    }

    /**
     * One path rule parsed from a seven-field line: resolved is field 4 expanded with the package
     * name, and kind decides which table holds the rule.
     */
    public static class PathRule {
        public String  packageName;
        public String  path;
        public String  resolved;
        public String  title;
        public int kind;
        public int size;

    }
}
