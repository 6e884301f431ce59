/*
 * Exercises two helpers on Robolectric's paused main looper: AnimatorSetCompat's listener counts
 * over two runs, and AppTaskExecutor's split between a background thread and the main thread. Time
 * only moves when idle or idleFor is called, so animations and posted tasks run just when the test
 * allows.
 */
package com.zenvibex.fartringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void animatorSetReportsOneStartAndOneEndAndRunsAgainAfterTheEnd() {
        // Index 0 counts starts and index 1 counts ends. An array is used so the anonymous
        // listener can change it.
        final int[] events = new int[2];
        AnimatorSetCompat set = new AnimatorSetCompat()
                .addAnimator(ViewCompat.animate(new View(RuntimeEnvironment.getApplication())).alpha(0))
                .addAnimator(ViewCompat.animate(new View(RuntimeEnvironment.getApplication())).translationX(10))
                .setDuration(100)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        events[0]++;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        events[1]++;
                    }
                });
        set.start();
        // The 5000 set here must reach neither run. Both runs finish within 200 ms, and the first
        // animator still reports 100 at the end.
        set.setDuration(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // There are two animators, yet only one start and one end, so the listener hears the set
        // as a whole.
        assertArrayEquals(new int[]{1, 1}, events);
        set.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The set runs again after it ends, adding one more start and one more end.
        assertArrayEquals(new int[]{2, 2}, events);
        assertEquals(100, set.animators.get(0).getDuration());
    }

    @Test
    public void appTaskExecutorRunsInTheBackgroundAndPostsToTheMainThread() throws Exception {
        AppTaskExecutor executor = AppTaskExecutor.getInstance();
        CompletableFuture<Thread> background = new CompletableFuture<>();
        // The task completes from its own thread, and get below waits at most five seconds for it.
        executor.executeOnDiskIO(() -> background.complete(Thread.currentThread()));
        assertNotSame(Looper.getMainLooper().getThread(), background.get(5, TimeUnit.SECONDS));

        final boolean[] ranOnMain = new boolean[1];
        executor.postToMainThread(() -> ranOnMain[0] = executor.isMainThread());
        // Still false because postToMainThread only queues the task and the paused looper has not
        // run it yet.
        assertFalse(ranOnMain[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // isMainThread is read inside the task, so true shows the task ran on the main looper's
        // thread.
        assertTrue(ranOnMain[0]);
    }
}
