/*
 * Finds cache folders of installed apps from rule paths. run checks each package in appResiduals
 * that is still installed and resolves every usable rule against each storage root. A size-0 rule
 * is checked as one exact path. Otherwise the path is split around "/<<<" and the pattern is
 * matched against folder names. Every existing path that is not whitelisted goes to scanRulePath,
 * and ScanFinishedEvent with mode 2 is posted at the end.
 */
package app.junk;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Per-app caches of installed apps, from the rules database: for each installed package with app
 * rules, each existing rule path under a storage root becomes that app's cache item. A rule path
 * of size 0 is exact; otherwise it holds one "/<<<regex" segment that matches folder names.
 */
public class RuleScanner extends AbstractJunkScanner {
    /**
     * Keyed by package name. run only reads it, so it must be filled before run starts.
     */
    public Map<String, List<ConfigIndex.PathRule>> appResiduals = new HashMap<>();

    public RuleScanner(Context context) {
        super(context);
        this.mode = 2;
    }

    @Override
    public void run() {
        super.run();
        try {
            for (String pkg : appResiduals.keySet()) {
                if (cancelled.get()) break;
                if (!isPackageInstalled(pkg)) continue;
                for (ConfigIndex.PathRule rule : appResiduals.get(pkg)) {
                    if (cancelled.get()) break;
                    // Skips empty rules and "/", since either would select a whole storage root.
                    if (TextUtils.isEmpty(rule.resolved) || rule.resolved.equals("/")) continue;
                    for (String root : storageRoots) {
                        if (rule.size == 0) {
                            scanRulePath(new File(root + rule.resolved), pkg, rule);
                        } else if (rule.resolved.indexOf("/<<<") != -1) {
                            String base = rule.resolved.substring(0, rule.resolved.indexOf("/<<<"));
                            String wildcard = rule.resolved.substring(rule.resolved.indexOf("/<<<") + 4);
                            String rest = wildcard.indexOf('/') == -1 ? "" : wildcard.substring(wildcard.indexOf('/'));
                            if (wildcard.indexOf('/') != -1) wildcard = wildcard.substring(0, wildcard.indexOf('/'));
                            File[] children = new File(root + base).listFiles();
                            // A missing base folder or an empty pattern skips only this root.
                            if (children == null || TextUtils.isEmpty(wildcard)) continue;
                            Pattern pattern = Pattern.compile(wildcard);
                            for (File child : children) {
                                // matches() needs the whole folder name to fit the pattern, not
                                // just part of it.
                                if (pattern.matcher(child.getName()).matches()) {
                                    scanRulePath(new File(child.getAbsolutePath() + rest), pkg, rule);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getInstance().post(new ScanFinishedEvent(this.mode, sessionId));
    }

    public final void scanRulePath(File file, String pkg, ConfigIndex.PathRule rule) {
        // The whitelist is checked against the absolute path after the root and pattern are
        // resolved.
        if (!file.exists() || isWhitelisted(file.getAbsolutePath())) return;
        submitPath(file.getAbsolutePath());
        scanFile(file, "", pkg, rule.title, false, true, 0);
    }
}
