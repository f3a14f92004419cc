// Stand-in for xUtils 3: a fixed pool of daemon threads that runs tasks in arrival order (fifo)
// or newest first.
package org.xutils.common.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor implements Executor {
    private final ThreadPoolExecutor pool;

    public PriorityExecutor(int poolSize, final boolean isFifo) {
        BlockingQueue<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable r) {
                return isFifo ? offerLast(r) : offerFirst(r);
            }
        };
        pool = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS, queue,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "xutils-task");
                        t.setDaemon(true);
                        return t;
                    }
                });
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
