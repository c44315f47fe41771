/*
 * Groups a JunkItem rule with its JunkDetail entries, as EventQueue.mergeGroup builds and extends
 * them.
 */
package app.junk.model;

public class RuleArrayTarget extends ResultGroup<JunkItem, JunkItem.JunkDetail> {
}
