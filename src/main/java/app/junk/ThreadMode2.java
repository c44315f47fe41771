package app.junk;

public enum ThreadMode2 {
    PostThread,
    MainThread,
    BackgroundThread,
    Async
}
