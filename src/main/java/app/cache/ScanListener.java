package app.cache;

public interface ScanListener {
    /**
     * 当阶段开始
     */
    public void onStageBegin(int stage);

    /**
     * 当阶段结束
     */
    public void onStageEnd(int stage);

    /**
     * 扫描进度变化
     */
    public void onProgressUpdate(int stage, int progress);

    /**
     * 扫描条目数更新
     */
    public void onCountUpdated(int stage, int count);

    /**
     * 发现可疑条目
     */
    public void onItemFound(int stage, String desc);

    /**
     * 扫描发生错误
     */
    public void onError(int error);
}
