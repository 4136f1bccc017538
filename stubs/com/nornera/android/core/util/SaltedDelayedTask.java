// Stand-in for the NorneRa SDK core's delayed task: runs once after a delay plus a random salt (so devices spread
// their requests), on the background executor; invalidate() cancels it.
package com.nornera.android.core.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Random;

public abstract class SaltedDelayedTask
{
    private static final long DELAY_MS = 10000;
    private static final int MAX_SALT_MS = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean valid = true;

    private final Runnable trigger = new Runnable()
    {
        @Override
        public void run()
        {
            ThreadPool.executeInBackground(new Runnable()
            {
                @Override
                public void run()
                {
                    if (valid)
                    {
                        try
                        {
                            runDelayed();
                        }
                        catch (Throwable e)
                        {
                            onError(e);
                        }
                    }
                }
            });
        }
    };

    protected abstract void runDelayed();

    protected abstract void onError(Throwable e);

    public void start(String tag)
    {
        long delay = DELAY_MS + new Random().nextInt(MAX_SALT_MS);
        Log.d(tag, "Delayed task starts in " + delay + " ms");
        handler.postDelayed(trigger, delay);
    }

    public void invalidate()
    {
        valid = false;
        handler.removeCallbacks(trigger);
    }
}
