/*
 * Collects wrapped junk entries into the source list, merging duplicates and adding accepted sizes
 * to the inherited SizeCounter total. merge handles single entries and picks its matching rule
 * from the incoming item's type and fields. mergeGroup handles RuleArrayTarget groups and folds
 * their JunkDetail entries into an existing group with the same path. New entries are also copied
 * to target while ready is true. The inherited item must already hold a SizeCounter before either
 * method runs, since both add to its total.
 */
package app.junk.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class EventQueue extends ItemCollection<SizeCounter,JunkItem> {

    /**
     * The rule depends only on the incoming item, so each pass tests that same rule against the
     * next existing entry. The first match ends the loop, and an item with no match is appended
     * and its size added to the total.
     */
    public void merge(Wrapper<JunkItem> item) {
        boolean merged = false;

        for (Wrapper<JunkItem> de : source) {
            // Type 1 items are duplicates when both names are non-empty and equal; a duplicate is
            // dropped and no size changes.
            if ((item.item).type == 1) {
                if (!TextUtils.isEmpty(((JunkItem)de.item).name) && !TextUtils.isEmpty((item.item).name)
                        && ((JunkItem)de.item).name.equals((item.item).name)) {
                    merged = true;
                    break;
                }
            } else if ((item.item).type == 5) {
                // A type 5 item with a null or empty name never matches here, so it falls through
                // and is appended.
                if ((item.item).name != null) {
                    if (!TextUtils.isEmpty((item.item).name)
                            && (item.item).title != null
                            && ((JunkItem)de.item).title != null
                            && ((JunkItem)de.item).title.equals((item.item).title)) {
                        // An entry matched by title here must be a PackageItem or the cast fails.
                        // Example: a matched entry of size 10 that takes an item named b of size 5
                        // grows to 15, and the total grows by 5; a later item named b adds nothing
                        // because b is now in ignoredPaths.
                        PackageItem packageItem = (PackageItem)de;
                        List<String> ignoredPaths = packageItem.ignoredPaths;
                        if (!ignoredPaths.contains((item.item).name)) {
                            packageItem.item.size += (item.item).size;
                            this.item.total += (item.item).size;
                            ignoredPaths.add((item.item).name);
                        }
                        merged = true;
                        break;
                    }
                }
            } else if ((item.item).path != null) {
                if ((item.item).path.equals(((JunkItem)de.item).path)) {
                    merged = true;
                    break;
                }
            } else if ((item.item).title != null && (item.item).title.equals(((JunkItem)de.item).title)) {
                JunkItem typedItem = ((JunkItem)de.item);
                if (typedItem.level == 4 && (item.item).dataPaths != null) {
                    if (!typedItem.dataPaths.containsAll((item.item).dataPaths)) {
                        typedItem.dataPaths.addAll((item.item).dataPaths);
                        this.item.total += (item.item).size;
                        typedItem.size += (item.item).size;
                    }
                }
                merged = true;
                break;
            }
        }

        if (!merged) {
            this.item.total += (item.item).size;
            source.add(item);
            // target only mirrors source while ready is true; otherwise restoreAll copies the
            // entries later.
            if (ready) {
                target.add(item);
            }
        }
    }

    /**
     * Only one level 1 group is kept, at the front; another is dropped while source already starts
     * with a level 1 entry. Any other group gets one new JunkDetail and is merged into the first
     * existing group with the same path, or appended if no group has that path.
     */
    public void mergeGroup(RuleArrayTarget item) {
        if ((item.item).level == 1) {
            boolean hasTopLevel = false;
            if (source.size() > 0 && source.get(0).item.level == 1) {
                hasTopLevel = true;
            }

            if (!hasTopLevel) {
                this.item.total += (item.item).size;

                source.add(0, item);
                if (ready) {
                    target.add(0, (item));
                }
            }

        } else {
            JunkItem.JunkDetail detail = new JunkItem.JunkDetail();
            Bitmap icon = (item.item).icon;
            detail.size = (item.item).size;
            // Only expandable groups get a paths list and the summary as remark, and checked keeps
            // that choice for the matching below.
            if ((detail.checked = (item.item).expandable)) {
                detail.resetPaths();
                detail.remark = (item.item).summary;
            }

            if (!TextUtils.isEmpty((item.item).appName)) {
            }

            detail.name = (item.item).name;
            int i = 0;

            while (true) {
                // Reaching the end means no group shares the path; the size reaches the total only
                // when detail.checked is set.
                if (i >= source.size()) {
                    if (detail.checked) {
                        detail.resetPaths();
                        this.item.total += (item.item).size;
                        detail.paths.add(detail.name);
                    }

                    item.items.add(detail);

                    source.add(item);

                    if (ready) {
                        target.add(item);
                    }
                    break;
                }

                Wrapper<JunkItem> items = source.get(i);
                if (items instanceof RuleArrayTarget) {
                    RuleArrayTarget ruleArray = (RuleArrayTarget) items;

                    JunkItem rule = ruleArray.item;
                    // Each RuleArrayTarget in source needs a non-null path here. Only the first
                    // group with the same path is used, and the incoming group is never added to
                    // source in this case.
                    if (rule.path.equals((item.item).path)) {
                        Iterator<JunkItem.JunkDetail> iterator = ruleArray.items.iterator();

                        JunkItem.JunkDetail junkDetail;
                        do {
                            // No existing detail matched, so a checked detail is added as its own
                            // entry; an unchecked one is discarded.
                            if (!iterator.hasNext()) {
                                if (detail.checked) {
                                    detail.resetPaths();

                                    this.item.total += (item.item).size;

                                    rule.size += (item.item).size;
                                    detail.paths.add(detail.name);
                                    ruleArray.items.add(detail);
                                }
                                break;
                            }

                            junkDetail = iterator.next();
                            // An unchecked detail is added next to the first existing detail whose
                            // non-empty name differs from its own. If every name matches or is
                            // empty, it is discarded when the loop reaches the end.
                            if (!detail.checked) {
                                if (!TextUtils.isEmpty(junkDetail.name) && detail.name != null && !junkDetail.name.equals(detail.name)) {
                                    this.item.total += (item.item).size;
                                    rule.size += (item.item).size;
                                    ruleArray.items.add(detail);
                                    // The loop breaks right after the list gets a new element, so
                                    // the iterator never moves on over the changed list.
                                    break;
                                }
                            } else if (!TextUtils.isEmpty(junkDetail.name) && !TextUtils.isEmpty(detail.name) && !TextUtils.isEmpty(detail.remark) && !TextUtils.isEmpty(junkDetail.remark) && detail.remark.equals(junkDetail.remark)) {

                                // A checked detail joins an existing one with the same remark. Its
                                // name goes into that detail's paths, and its size is added to the
                                // detail, the group and the total, once per name.
                                if (junkDetail.paths != null && !junkDetail.paths.contains(detail.name)) {
                                    junkDetail.paths.add(detail.name);

                                    this.item.total += (item.item).size;
                                    rule.size += (item.item).size;
                                    junkDetail.size += (item.item).size;
                                    break;
                                }
                            }
                        } while (true);
                        break;
                    }
                }
                ++i;
            }
        }
    }
}
