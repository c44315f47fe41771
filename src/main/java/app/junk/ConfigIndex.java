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

    public static ConfigIndex instance;
    public static Object instanceLock = new Object();
    public boolean loaded;
    public Object loadLock;
    public Map<String, List<PathRule>> appEntries;
    public Map<String, List<ResidualInfo>> groupEntries;
    public Map<String, List<PathRule>> libEntries;
    public Map<String, List<PathRule>> fallbackEntries;
    public Map<String, List<ResidualInfo>> resourceGroups;
    public Map<String, StringPair> signatures;
    public List<String> names;

    public void load(Context context) {
        synchronized (this.loadLock) {
            if (!this.loaded) {
                try {
                    AssetManager manager = context.getAssets();
                    String dataPath = "";
                    try {
                        String file = AppLabelCache.getInstance(context).rulesAssetName;
                        InputStream is = manager.open(file);
                        dataPath = FileUtils.getInstance().saveToTempFile(is);
                    } catch (Throwable t) {
                        // parse the empty content
                    }
                    String[] lines = dataPath.split("\n");
                    this.appEntries.clear();
                    this.groupEntries.clear();
                    this.libEntries.clear();
                    this.fallbackEntries.clear();
                    this.resourceGroups.clear();
                    this.signatures.clear();
                    this.names.clear();
                    // each section starts with a header line holding its line count
                    long group_count = 0;
                    long application_count = 0;
                    long lib_count = 0;
                    long res_count = 0;
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        String[] fields = line.split("");
                        if (i == 0) {
                            if (!fields[0].equals(AppUtils.decode("")) || !fields[1].equals("")) {
                                return;
                            }
                            group_count = Long.parseLong(fields[2]);
                        }
                        if (group_count != 0 && i == (group_count + 1)) {
                            if (!fields[0].equals(AppUtils.decode("")) || !fields[1].equals("app")) {
                                return;
                            }
                            application_count = Long.parseLong(fields[2]);
                        }
                        if (group_count != 0 && application_count != 0 && i == (group_count + application_count + 2)) {
                            if (!fields[0].equals(AppUtils.decode("")) || !fields[1].equals(AppUtils.decode(""))) {
                                return;
                            }
                            lib_count = Long.parseLong(fields[2]);
                        }
                        if (group_count != 0 && application_count != 0 && lib_count != 0 && i == (group_count + application_count + lib_count + 3)) {
                            if (!fields[0].equals(AppUtils.decode("")) || !fields[1].equals(AppUtils.decode(""))) {
                                return;
                            }
                            res_count = Long.parseLong(fields[2]);
                        }
                        if (i != 0 && group_count != 0 && application_count == 0 && (i <= group_count)) {
                            if (fields.length != 7) {
                                continue;
                            }
                            PathRule configItem = new PathRule();
                            try {
                                int version = Integer.parseInt(fields[0]);
                            } catch (Exception e) {
                                continue;
                            }
                            configItem.label = fields[1];
                            configItem.path = fields[2];
                            configItem.title = fields[3];
                            configItem.resolved = JunkUtils.expandPrefix(fields[4], configItem.label);
                            if (TextUtils.isEmpty(configItem.title)) {
                                configItem.title = "";
                            }
                            try {
                                configItem.kind = Integer.parseInt(fields[5]);
                                configItem.size = Integer.parseInt(fields[6]);
                            } catch (Exception e) {
                                continue;
                            }
                            if (configItem.kind == 1)
                                if (!this.appEntries.keySet().contains(configItem.label))
                                    this.appEntries.put(configItem.label, new AppEntryList(configItem));
                                else
                                    this.appEntries.get(configItem.label).add(configItem);
                            else {
                                if (!this.libEntries.keySet().contains(configItem.label))
                                    this.libEntries.put(configItem.label, new LibEntryList(configItem));
                                else
                                    this.libEntries.get(configItem.label).add(configItem);
                            }
                        }
                        if (i != 0 && group_count != 0 && application_count != 0 && (i > (group_count + 1)) && (i < (group_count + application_count + 2))) {
                            if (fields.length != 4)
                                continue;
                            ResidualInfo ad = new ResidualInfo();
                            ad.name = fields[1];
                            ad.version = fields[2];
                            ad.group = fields[3];
                            if (this.groupEntries.keySet().contains(ad.group)) {
                                this.groupEntries.get(ad.group).add(ad);
                            } else {
                                this.groupEntries.put(ad.group, new GroupRecordList(ad));
                            }
                        }
                        if (i != 0 && group_count != 0 && application_count != 0 && lib_count != 0 && (i > (group_count + application_count + 2)) && (i < (group_count + application_count + lib_count + 3))) {
                            if (fields.length != 2)
                                continue;
                            StringPair record = new StringPair(fields[0], fields[1]);
                            this.signatures.put(fields[0], record);
                        }
                        if (i != 0 && group_count != 0 && application_count != 0 && lib_count != 0 && res_count != 0 && i > (group_count + application_count + lib_count + 3)) {
                            if (fields.length != 1)
                                continue;
                            this.names.add(fields[0]);
                        }
                    }
                    this.loaded = true;
                } catch (Throwable t) {
                   //ignore it
                }
            }
        }
    }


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

    public static ConfigIndex getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new ConfigIndex();
            }
        }
        return instance;
    }

    public static class ResidualInfo {
        public String name;
        public String version;                  //version名字
        public String group;
    }

    public static class PathRule {
        public String  label;
        public String  path;
        public String  resolved;
        public String  title;
        public int kind;
        public int size;

    }
}
