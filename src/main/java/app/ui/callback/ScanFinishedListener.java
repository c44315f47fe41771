/*
 * Single-method callback that a scan task invokes once its pass has finished.
 */
package app.ui.callback;

public interface ScanFinishedListener {
    void onScanFinished();
}
