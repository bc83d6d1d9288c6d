package app.core.net.task;

public interface BaseActivity {
    void onRefresh();
}
