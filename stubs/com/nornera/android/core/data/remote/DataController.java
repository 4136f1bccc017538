// Stand-in for the NorneRa SDK core's data controller: stores events; while transmissions are enabled it sends the
// stored events as one batch now and then every interval, and deletes them once the server took them.
package com.nornera.android.core.data.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.local.database.DatabaseStorage;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.util.ThreadPool;

import java.io.Serializable;
import java.util.Map;

public class DataController
{
    private DataControllerConfig config;
    private DatabaseStorage storage;
    private JSONProcessor processor;
    private DataRequestor requestor;
    private String id;
    private Thread.UncaughtExceptionHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable send = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                Map<Long, String> events = storage.read();
                if (!events.isEmpty())
                {
                    requestor.post(config.getService(), processor.toBatch(id, events.values()));
                    storage.delete(events.keySet());
                }
            }
            catch (NorneRaException e)
            {
                // Kept for the next interval.
                Log.w(id, e.getFormattedMessage());
            }
            catch (Throwable e)
            {
                handler.uncaughtException(Thread.currentThread(), e);
            }
        }
    };

    private final Runnable interval = new Runnable()
    {
        @Override
        public void run()
        {
            ThreadPool.executeInBackground(send);
            mainHandler.postDelayed(this, config.getTransmissionInterval());
        }
    };

    public void addEvent(int key, Map<String, Serializable> event)
    {
        storage.add(key, processor.toJson(event));
    }

    public void enableTransmissionsInterval(boolean enable)
    {
        mainHandler.removeCallbacks(interval);
        if (enable)
        {
            interval.run();
        }
    }

    public static class Builder
    {
        private final DataController controller = new DataController();

        public Builder setContext(Context context)
        {
            return this;
        }

        public Builder setDataControllerConfig(DataControllerConfig config)
        {
            controller.config = config;
            return this;
        }

        public Builder setStorage(DatabaseStorage storage)
        {
            controller.storage = storage;
            return this;
        }

        public Builder setProcessor(JSONProcessor processor)
        {
            controller.processor = processor;
            return this;
        }

        public Builder setRequestor(DataRequestor requestor)
        {
            controller.requestor = requestor;
            return this;
        }

        public Builder setId(String id)
        {
            controller.id = id;
            return this;
        }

        public Builder setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler)
        {
            controller.handler = handler;
            return this;
        }

        public DataController build()
        {
            return controller;
        }
    }
}
