/*
 * Callbacks through which a scan reports its progress. Every method receives the session id, and
 * the progress and count methods also receive a section number.
 */
package app.cache;

public interface ScanListener {
    /**
     * 当阶段开始
     */
    public void onStageBegin(int session);

    /**
     * 当阶段结束
     */
    public void onStageEnd(int session);

    /**
     * 扫描进度变化
     */
    public void onProgressUpdate(int session, int section);

    /**
     * 扫描条目数更新
     */
    public void onCountUpdated(int session, int section);

    /**
     * 发现可疑条目
     */
    public void onItemFound(int session, String path);

    /**
     * 扫描发生错误
     */
    public void onError(int session);
}
