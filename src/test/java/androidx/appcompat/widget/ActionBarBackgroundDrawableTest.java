/*
 * Checks which layers the action bar container's background drawable paints. After the splash
 * screen is set up, its three layer fields are replaced with ColorDrawables that log themselves
 * when drawn. The logged draw order is then compared for the plain, stacked and split states.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.zenvibex.fartringtones.SplahActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionBarBackgroundDrawableTest {
    /**
     * Filled in draw order by recorder() drawables and cleared between cases.
     */
    public final List<Drawable> drawn = new ArrayList<>();

    public Drawable recorder() {
        return new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                drawn.add(this);
            }
        };
    }

    @Test
    public void drawsTheSplitBackgroundElseTheMainOneAndTheStackedOneWhenStacked() {
        SplahActivity splash = Robolectric.buildActivity(SplahActivity.class).setup().get();
        ActionBarContainer bar = splash.findViewById(androidx.appcompat.R.id.action_bar_container);
        Drawable background = bar.getBackground();
        assertTrue(background instanceof ActionBarBackgroundDrawable);
        // Replacing the fields after setup is enough only because the drawable is expected to read
        // them at each draw.
        bar.mBackground = recorder();
        bar.mStackedBackground = recorder();
        bar.mSplitBackground = recorder();

        background.draw(new Canvas());
        assertEquals(Arrays.asList(bar.mBackground), drawn);
        drawn.clear();
        // Stacked adds the stacked layer after the main one.
        bar.mIsStacked = true;
        background.draw(new Canvas());
        assertEquals(Arrays.asList(bar.mBackground, bar.mStackedBackground), drawn);
        drawn.clear();
        // Split wins even with stacked still set, so only the split layer is expected.
        bar.mIsSplit = true;
        background.draw(new Canvas());
        assertEquals(Arrays.asList(bar.mSplitBackground), drawn);
    }
}
