// Stand-in for the NorneRa SDK core's background executor: one worker thread, so tasks run in submission order.
package com.nornera.android.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadPool
{
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory()
    {
        @Override
        public Thread newThread(Runnable r)
        {
            Thread t = new Thread(r, "NorneRa-background");
            t.setDaemon(true);
            return t;
        }
    });

    public static void executeInBackground(Runnable runnable)
    {
        executor.execute(runnable);
    }
}
