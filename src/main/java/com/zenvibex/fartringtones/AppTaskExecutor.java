package com.zenvibex.fartringtones;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Singleton {@link TaskExecutor} that forwards all work to a delegate executor.
 *
 * @see #getInstance()
 */
public class AppTaskExecutor extends TaskExecutor {

    /**
     * volatile so that the unlocked first read in getInstance() sees a fully built instance.
     */
    public static volatile AppTaskExecutor sInstance;
    public TaskExecutor defaultTaskExecutor = new DefaultTaskExecutor();
    /**
     * Every call is forwarded to delegate, which starts as the DefaultTaskExecutor.
     */
    public TaskExecutor delegate = defaultTaskExecutor;

    static {
        // An Executor that posts tasks to the main thread.
        new Executor() {
            @Override
            public void execute(Runnable command) {
                AppTaskExecutor.getInstance().postToMainThread(command);
            }
        };

        // An Executor that runs tasks in the background.
        new Executor() {
            @Override
            public void execute(Runnable command) {
                AppTaskExecutor.getInstance().executeOnDiskIO(command);
            }
        };
    }

    /**
     * Get the shared instance.
     *
     * @return the instance, guaranteed to be non-null.
     */
    public static AppTaskExecutor getInstance() {
        // Fast path without locking once the instance exists. The second null check inside the
        // lock stops two racing threads from each creating one.
        if (sInstance != null) {
            return sInstance;
        }

        synchronized (AppTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new AppTaskExecutor();
            }
        }
        return sInstance;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }
}
