/*
 * Declares a worker that can be started, stopped and paused, takes string parameters, and exposes
 * its Runnable queue and its executing thread.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public interface DownloadWorker {
    /**
     * 开始
     */
    void start();

    /**
     * 停止
     */
    void stop();

    /**
     * Pause.
     */
    void pause();

    /**
     * 传递数据
     */
    void setParams(Map<String, String> params);

    /**
     * 获取数据队列
     */
    LinkedBlockingQueue<Runnable> getQueue();

    /**
     * 获取执行器线程
     */
    Thread getThread();
}
