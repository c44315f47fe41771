/*
 * Keeps one process-wide instance that stores the application Context in a static field and, once
 * a manager has been set, returns a map from package name to app label, built from the installed
 * packages. The first getInstance call creates the instance, and the Context passed to that call
 * is the only one ever kept, because later calls return the existing instance without running the
 * constructor.
 */
package app.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import app.ads.util.AdUtils;
import app.monitor.InstalledPackages;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLabelCache {
	public static AppLabelCache instance;
	public String rulesAssetName;
	public LabelManager manager;
	public Handler handler;
	public String appKey;
	public SdkCallback callback;

	public static Context appContext;
	public AtomicBoolean initialized = new AtomicBoolean(false);

	public static AppLabelCache getInstance(Context context) {
		if (instance == null) {
			synchronized (AppLabelCache.class) {
				if (instance == null) {
					instance = new AppLabelCache(context);
				}
			}
		}

		return instance;
	}

	public AppLabelCache(Context context) {
		appContext = context;
	}

	public Map<String, String> getAppLabels() {
		Map<String, String> result;
		// With no manager a new empty HashMap is returned. Otherwise the result is
		// InstalledPackages' own labelMap, the shared map itself, so callers see later changes to
		// it. The map is filled on demand, so an empty map is refilled from the installed packages
		// on each call until it has entries.
		if (manager != null) {
			InstalledPackages packages = InstalledPackages.getInstance();
			// 首次使用时填充包名到应用名的映射
			if (packages.labelMap.size() == 0) {
				for (PackageInfo info : packages.loadInstalledPackages()) {
					packages.labelMap.put(info.packageName, AdUtils.getAppLabel(info.packageName, true));
				}
			}
			result = packages.labelMap;
		} else {
			result = new HashMap<>();
		}

		return result;
	}

}
