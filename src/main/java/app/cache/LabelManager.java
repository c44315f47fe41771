package app.cache;

/**
 * Set on AppLabelCache by the host; while it is set, AppLabelCache answers with the labels of the
 * installed packages.
 */
public class LabelManager {
}
