/*
 * Finds files of at least 10 MB through the media store and lets the user delete them. onCreate
 * asks for storage permission if it is missing; once granted, a CursorLoader queries all external
 * files sorted by size, and onLoadFinished hands the cursor to loadFiles, which filters the rows
 * and posts a ScanResultUpdater with the list and total size. Row taps and checkboxes go through
 * listeners that receive the adapter, and the dialog buttons lead to deleteFiles, which deletes
 * the chosen files, plays a 3-second countdown and then opens the result screen.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import app.ads.AdActivity;
import app.ads.request.AdRequestManager;
import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.ui.callback.AnimationEndAdapter;
import app.ui.listener.BigFileCheckClickListener;
import app.ui.listener.BigFileCloseOnClick;
import app.ui.listener.BigFileDeleteSelectedOnClick;
import app.ui.listener.BigFileDismissOnClick;
import app.ui.listener.BigFileHideDialogOnClick;
import app.ui.listener.BigFileItemClickListener;
import app.ui.listener.BigFileShowDialogOnClick;
import app.ui.listener.BigFileSingleDeleteOnClick;
import app.ui.listener.ScanResultUpdater;
import app.monitor.InnerCommonDataStore;

import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;
import app.util.FileSizeFormatter;
import keep.boost.phone.optimize.clean.mobile.memory.app.util.MediaScanCompletedListener;
import keep.boost.phone.optimize.clean.mobile.memory.app.util.PermissionRecheckTask;
import app.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;

public class BigFileActivity extends AdActivity implements LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * The delete button starts disabled; loading starts here only when storage permission is already
   * held, otherwise onRequestPermissionsResult decides what happens next.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bigfiles);

    findViewById(R.id.im_return).setOnClickListener(new BigFileCloseOnClick(this));
    ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(R.string.big_files_clean));
    ((TextView) findView(R.id.tv_scan_num)).setText(AdUtils.getString(R.string.scanning_files));

    // Splits a size of 0 into number and unit text, so the header shows a zero total before the
    // scan finishes.
    String[] value = FileSizeFormatter.formatParts(0);
    ((TextView) findView(R.id.tv_file_size)).setText(value[0]);
    ((TextView) findView(R.id.tv_file_size_unit)).setText(value[1]);

    ((ListView) findView(R.id.listview)).setAdapter(adapter);
    ((Button) findView(R.id.bt_click)).setEnabled(false);
    findViewById(R.id.bt_click).setOnClickListener(new BigFileShowDialogOnClick(this));
    findViewById(R.id.tv_dialog_all_delete).setOnClickListener(new BigFileDeleteSelectedOnClick(this));
    findViewById(R.id.tv_dialog_all_cancel).setOnClickListener(new BigFileHideDialogOnClick(this));
    findViewById(R.id.tv_dialog_delete).setOnClickListener(new BigFileSingleDeleteOnClick(this));
    findViewById(R.id.tv_dialog_cancel).setOnClickListener(new BigFileDismissOnClick(this));

    if (PermissionUtils.hasStoragePermission()) {
      LoaderManager.getInstance(this).initLoader(0, null, this);
    } else {
      PermissionUtils.requestStoragePermission(this);
    }
  }

  /**
   * Granting starts the loader and records the flag. On the first denial it only records the flag
   * and leaves; on later denials, if some storage permission is denied with no rationale to show,
   * the app settings page is opened instead of leaving.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (PermissionUtils.hasStoragePermission()) {
      InnerCommonDataStore.getInstance().prefs.edit().putBoolean("HAS_SHOW_STORAGE_PERMISSION", true).commit();
      LoaderManager.getInstance(this).initLoader(0, null, this);
    } else {
      if (InnerCommonDataStore.getInstance().prefs.getBoolean("HAS_SHOW_STORAGE_PERMISSION", false)) {
        // a denied permission without a rationale means the system will no longer ask the user
        boolean showKnow = false;
        for (String s : PermissionUtils.storagePermissions) {
          if (ContextCompat.checkSelfPermission(this, s) == PackageManager.PERMISSION_DENIED) {
            // Below API 23 there is no rationale call, so any denied permission counts as blocked.
            if (Build.VERSION.SDK_INT >= 23 ? !shouldShowRequestPermissionRationale(s) : true) {
              showKnow = true;
              break;
            }
          }
        }
        if (showKnow) {
          AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(R.string.permission_storage_desc));
          try {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", getPackageName(), null));
            // The settings screen is started for a result under the same request code,
            // PermissionRecheckTask is posted 1 s later, and the return skips finishAndOpenMain so
            // this screen stays open.
            startActivityForResult(i, requestCode);
            ExecutorUtils.postDelayed(1000, new PermissionRecheckTask());
            return;
          } catch (Exception e) {
            // If the settings screen cannot be opened, a toast is shown and the screen still stays
            // open.
            AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(R.string.open_setting_wrong));
            return;
          }
        }
      } else {
        InnerCommonDataStore.getInstance().prefs.edit().putBoolean("HAS_SHOW_STORAGE_PERMISSION", true).commit();
      }
      // Reached on the first denial, or on a later one where every denied permission can still
      // show a rationale.
      finishAndOpenMain(true);
    }
  }

  /**
   * Returns the layout's adView as this screen's native ad slot.
   */
  @Override public ZYNativeAdView createAdView() {
    return (ZYNativeAdView) findViewById(R.id.adView);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results for request code 1119 are handled: with permission the scan starts, without it
    // the screen leaves.
    if (requestCode == 1119) {
      if (PermissionUtils.hasStoragePermission()) {
        LoaderManager.getInstance(this).initLoader(0, null, this);
      } else {
        finishAndOpenMain(true);
      }
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    ((ImageView) findView(R.id.im_arc)).clearAnimation();
  }

  /**
   * Guards onWindowFocusChanged so the arc rotation starts only on the first focus gain.
   */
  public boolean animationStarted = false;

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && !animationStarted) {
      animationStarted = true;
      AppUtils.startRotateAnimation(this, findView(R.id.im_arc));
    }
  }

  /** The media store columns loadFiles reads. */
  public static final String[] PROJECTION = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE,
      MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MIME_TYPE};

  /**
   * Queries every row of the external files collection with no selection, largest first; the 10 MB
   * cut-off is applied later in loadFiles, not in the query.
   */
  @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    return new CursorLoader(this, MediaStore.Files.getContentUri("external"), PROJECTION, null, null,
        MediaStore.Files.FileColumns.SIZE + " DESC");
  }

  @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    // A store that answers nothing counts as an empty one.
    loadFiles(cursor != null ? cursor : new MatrixCursor(PROJECTION));
    // One scan per visit: later store changes (the rescans after a delete) must not reload the list.
    LoaderManager.getInstance(this).destroyLoader(0);
  }

  @Override public void onLoaderReset(Loader<Cursor> loader) {
  }

  public FileAdapter adapter = new FileAdapter();
  public ArrayList<BigFileItem> files = new ArrayList<BigFileItem>();
  public BigFileItem selectedFile = null;

  /**
   * Builds a fresh list instead of touching the files field that the adapter reads; the new list
   * and total reach the screen only through ScanResultUpdater.
   */
  public void loadFiles(Cursor cursor) {
    ArrayList<BigFileItem> files = new ArrayList<BigFileItem>();
    long totalSize = 0;
    // Rewinds to before the first row, so a cursor already moved by an earlier read is still read
    // from its start.
    if (cursor.getPosition() != -1) {
      cursor.moveToPosition(-1);
    }
    while (cursor.moveToNext()) {
      String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
      // Rows without a path are skipped entirely and add nothing to the total.
      if (path != null) {
        BigFileItem bigFileItem = new BigFileItem();
        bigFileItem.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
        bigFileItem.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
        // only files of at least 10 MB are listed
        if (fileSize < 10 * 1024 * 1024) continue;
        // Example: files of 50 MB, 12 MB and 8 MB give two items and a total of 62 MB, because the
        // 8 MB row is dropped by the check above.
        totalSize += fileSize;
        bigFileItem.size = fileSize;
        bigFileItem.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
        files.add(bigFileItem);
      }
    }
    ExecutorUtils.post(new ScanResultUpdater(this, files, totalSize));
  }

  /**
   * Preloads the "full_file" ad, hides the dialog and switches the header from the size display to
   * a delete view whose progress ring fills over 3000 ms.
   */
  public void deleteFiles(final ArrayList<BigFileItem> selection) {
    AdRequestManager.getInstance().loadAd(this, "full_file", false, null);
    findViewById(R.id.layout_dialog).setVisibility(View.GONE);
    findViewById(R.id.layout_scan).setVisibility(View.VISIBLE);
    findViewById(R.id.im_delete).setVisibility(View.VISIBLE);
    findViewById(R.id.tv_file_size_unit).setVisibility(View.GONE);
    findViewById(R.id.tv_file_size).setVisibility(View.GONE);
    findViewById(R.id.tv_scan).setVisibility(View.VISIBLE);
    ((TextView) findView(R.id.tv_scan_num)).setText(AdUtils.getString(R.string.delete_files));
    ((RoundProgressBar) findView(R.id.progress_scan)).setProgress(0);
    ((RoundProgressBar) findView(R.id.progress_scan)).animateProgress(100, 3000);

    // The counter runs from the selection size down to 0 over the same 3000 ms; with 4 files the
    // text is formatted with num 4 and total 4, falling to num 0. An empty selection still plays
    // the full 3 s.
    final int totalCount = selection.size();
    ValueAnimator valueAnimator = ValueAnimator.ofInt(totalCount, 0);
    valueAnimator.setDuration(3000);
    valueAnimator.setInterpolator(new LinearInterpolator());
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        // Exceptions while updating the text are swallowed, so a failed update does not stop the
        // animation.
        try {
          int num = (int) animation.getAnimatedValue();
          ((TextView) findView(R.id.tv_scan)).setText(ApplicationBase.instance.getResources().getString(R.string.percent_format, FileSizeFormatter.formatCount(num), FileSizeFormatter.formatCount(totalCount)));
        } catch (Exception x) {
        }
      }
    });
    // When the countdown ends, the arc rotation stops and showResult receives the selection size,
    // not the number of deletes that succeeded.
    valueAnimator.addListener(new AnimationEndAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        ((ImageView) findView(R.id.im_arc)).clearAnimation();
        showResult(BigFileActivity.this, totalCount);
      }
    });
    valueAnimator.start();
    // Deletion runs on the calling thread right after the animation starts, so the countdown has a
    // fixed length and is not tied to deletion progress.
    for (BigFileItem bigFileItem : selection) {
      File file = new File(bigFileItem.path);
      // Only existing regular files are deleted, and the result of delete is not checked.
      if (file.exists() && file.isFile()) {
        file.delete();
      }
      // Every path is rescanned, including ones that were not deleted, so the media store can
      // update its entry for it.
      MediaScannerConnection.scanFile(ApplicationBase.instance, new String[] { bigFileItem.path }, null, new MediaScanCompletedListener(ApplicationBase.instance));
    }
  }

  /**
   * Does nothing if the activity is already finishing. A count of 0 selects the optimize text
   * instead of bigfile_end; the result screen is started with the keys n_file and full_file before
   * this screen finishes.
   */
  public static void showResult(BigFileActivity activity, int deleteCount) {
    if (!activity.isFinishing()) {
      String desc = AdUtils.getString(deleteCount == 0 ? R.string.optimize : R.string.bigfile_end);
      ResultActivity.start(activity, new CleanResult(AdUtils.getString(R.string.big_files_clean), desc, "n_file", "full_file", ""));
      activity.finishAndOpenMain(true);
    }
  }

  /**
   * Back first closes the dialog layout if it is visible; only a press with no dialog showing
   * leaves the screen.
   */
  @Override public void onBackPressed() {
    if (findViewById(R.id.layout_dialog).getVisibility() == View.VISIBLE) {
      findViewById(R.id.layout_dialog).setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Adapter over the outer files field; it exposes activity so listeners given the adapter can
   * reach this activity.
   */
  public class FileAdapter extends BaseAdapter {
    public final BigFileActivity activity = BigFileActivity.this;

    @Override public int getCount() {
      return files.size();
    }

    @Override public Object getItem(int i) {
      return files.get(i);
    }

    @Override public long getItemId(int i) {
      return i;
    }

    /**
     * Listeners are attached only when a row is inflated; recycled rows keep them, and the
     * position tags set below tell them which item the row now shows.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(ApplicationBase.instance).inflate(R.layout.layout_item_bigfile, parent, false);
        AppUtils.findViewByIdCached(convertView, R.id.layout_item).setOnClickListener(new BigFileItemClickListener(this));
        AppUtils.findViewByIdCached(convertView, R.id.im_select).setOnClickListener(new BigFileCheckClickListener(this));
      }

      BigFileItem item = files.get(position);
      ((TextView) AppUtils.findViewByIdCached(convertView, R.id.tv_name)).setText(item.name);
      ((TextView) AppUtils.findViewByIdCached(convertView, R.id.tv_size)).setText(AdUtils.formatFileSize(item.size));
      // The checkmark image is set in both branches, so a recycled row never keeps the previous
      // item's state.
      if (item.checked) {
        ((ImageView) AppUtils.findViewByIdCached(convertView, R.id.im_select)).setImageResource(R.drawable.ic_checkmark_select);
      } else {
        ((ImageView) AppUtils.findViewByIdCached(convertView, R.id.im_select)).setImageResource(R.drawable.ic_checkmark_outlined);
      }

      try {
        // Takes the text after the last dot, lowercased: /sdcard/a.ZIP gives zip. With no dot,
        // lastIndexOf is -1 and the whole lowercased path is used, which normally matches none of
        // the suffixes; a null path throws and is caught below.
        String suffix = item.path.substring(item.path.lastIndexOf(".") + 1).toLowerCase();
        if (suffix.equals("apk") || suffix.equals("xapk")) {
          ((ImageView) AppUtils.findViewByIdCached(convertView, R.id.im_icon)).setImageResource(R.drawable.ic_bigfiles_apk);
        } else if (suffix.equals("zip") || suffix.equals("rar") || suffix.equals("7z")) {
          ((ImageView) AppUtils.findViewByIdCached(convertView, R.id.im_icon)).setImageResource(R.drawable.ic_bigfiles_zip);
        } else if (suffix.equals("txt") || suffix.equals("pdf") ||
            suffix.equals("xls") || suffix.equals("ppt") || suffix.equals("doc") || suffix.equals("pptx")) {
          ((ImageView) AppUtils.findViewByIdCached(convertView, R.id.im_icon)).setImageResource(R.drawable.ic_bigfiles_files);
        } else {
          ((ImageView) AppUtils.findViewByIdCached(convertView, R.id.im_icon)).setImageResource(R.drawable.ic_bigfiles_unknown);
        }
      } catch (Exception e) {
        ((ImageView) AppUtils.findViewByIdCached(convertView, R.id.im_icon)).setImageResource(R.drawable.ic_bigfiles_unknown);
      }

      ((ImageView) AppUtils.findViewByIdCached(convertView, R.id.im_select)).setTag(position);
      ((LinearLayout) AppUtils.findViewByIdCached(convertView, R.id.layout_item)).setTag(position);

      return convertView;
    }
  }

}
