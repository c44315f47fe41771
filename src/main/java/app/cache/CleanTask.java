/*
 * Runs one cleaning job for a single junk target and then schedules its completion callback. run
 * decides whether CacheCleaner.cleanTarget goes to a background executor or runs on the current
 * thread, and it uses a fresh counter for each job. When results are wanted, it posts the done
 * task on the handler of the AppLabelCache returned by AppUtils.getAppLabelCache.
 */
package app.cache;

import app.executor.ExecutorUtils;
import app.junk.model.JunkItem;
import app.junk.model.PackageItem;
import app.junk.model.Wrapper;
import app.ui.listener.JunkCleanListener;
import app.ads.stats.AppUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class CleanTask implements Runnable {

	public final Wrapper<JunkItem> target;
	public final CacheCleaner cleaner; // 流程总管
	public final boolean postResult;
	public final CleanCallback callback, doneCallback;
	public final int requestId;

	@Override
	public void run() {
		// 生成计数器
		AtomicInteger counter = new AtomicInteger(0);
		// Records whether cleaning went to the executor; only that case gets a completion delay.
		boolean dispatched = false;
		// 判断是否需要后台执行删除
		if (target.item.type == 4
				||
				(target.item != null &&
						target.item.path != null &&
						CacheCleaner.appContext != null &&
						target.item.path.equals(CacheCleaner.appContext.getString(R.string.clean_str_thumbnails_folder)))
				||
				(target.item.type == 5 &&
						((PackageItem) target).ignoredPaths != null &&
						((PackageItem) target).ignoredPaths.size() > 8)
				||
				(target.item.level == 2 &&
						target.item.pkgNames != null &&
						target.item.pkgNames.size() > 8
				)
				||
				(target.item.level == 4 &&
						target.item.dataPaths != null &&
						target.item.dataPaths.size() > 8
				)
				||
				(target.item.level == 41 &&
						target.item.dataPaths != null &&
						target.item.dataPaths.size() > 8
				)
				||
				(target.item.level == 5 &&
						target.item.apkPaths != null &&
						target.item.apkPaths.size() > 8
				)
				||
				(target.item.level == 7 &&
						target.item.extraPaths != null &&
						target.item.extraPaths.size() > 8
				)
				||
				(target.item.level == 6 &&
						target.item.obbPaths != null &&
						target.item.obbPaths.size() > 8
				)) {
			// Background execution is chosen for type 4, for a path equal to the thumbnails-folder
			// string resource, or when the list cleanTarget would walk for this type or level has
			// more than 8 entries. For example, a level-4 item with 9 dataPaths is dispatched,
			// while one with 8 runs inline.
			dispatched = true;
			ExecutorUtils.execute(new Runnable() {
				@Override
				public void run() {
					CacheCleaner.cleanTarget(cleaner, counter, requestId, target, postResult, callback);
				}
			});
		} else {
			CacheCleaner.cleanTarget(cleaner, counter, requestId, target, postResult, callback);
		}

		long delay = 0;
		// 需要反馈结果
		if (postResult) {
			// 后台执行时延迟一段时间再切回主线程 (结束进程时不延迟)
			if (dispatched) {
				if (target.item.type != 4) {
					// Math.random is in [0, 1), so the delay falls between 300 and just under 500
					// ms, while type 4 and inline runs post at once. The delay is a fixed wait and
					// does not wait for the background clean to finish.
					delay = 300 + (long) (200 * Math.random());
				}
			}

			Runnable task = new Runnable() {
				@Override
				public void run() {
					Objects.requireNonNull((JunkCleanListener) doneCallback);
				}
			};

			AppUtils.getAppLabelCache().handler.postDelayed(task, delay);
		}
	}

	public CleanTask(CacheCleaner cleaner, Wrapper<JunkItem> target, int requestId, boolean postResult, CleanCallback callback,
					 CleanCallback doneCallback) {

		this.cleaner = cleaner;
		this.target = target;
		this.requestId = requestId;
		this.postResult = postResult;
		this.callback = callback;
		this.doneCallback = doneCallback;
	}

}
