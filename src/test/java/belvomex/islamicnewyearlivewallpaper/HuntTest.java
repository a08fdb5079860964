package belvomex.islamicnewyearlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuntTest {

    private Hunt launch() {
        Hunt hunt = Robolectric.buildActivity(Hunt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return hunt;
    }

    private AnimationDrawable animation(Hunt hunt) {
        return (AnimationDrawable) ((ImageView) hunt.findViewById(R.id.img1)).getDrawable();
    }

    private int background(Hunt hunt) {
        return shadowOf(hunt.findViewById(R.id.yearbg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void launchShowsTheFirstBackgroundAndRunsItsAnimation() {
        Hunt hunt = launch();
        assertEquals(R.drawable.ganesh100, background(hunt));
        assertEquals(5, animation(hunt).getNumberOfFrames());
        assertTrue(animation(hunt).isRunning());
    }
}
