/*
 * Robolectric tests drive the Hunt activity through its public handlers and check what it leaves
 * behind: views, shared preferences, started intents, dialogs and toasts. Each test builds a fresh
 * activity with launch and calls handlers such as right, left, send, edit and setwall directly
 * with a null view. It then drains the main looper so that posted work has run before it asserts.
 * The helpers read state back: the animation on img1, the resource id behind the yearbg
 * background, and named preference files.
 */
package belvomex.islamicnewyearlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuntTest {

    /**
     * Builds the activity through its full create, start and resume lifecycle, then idles the main
     * looper so work posted during start-up has run before any test inspects it.
     */
    private Hunt launch() {
        Hunt hunt = Robolectric.buildActivity(Hunt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return hunt;
    }

    private AnimationDrawable animation(Hunt hunt) {
        // The casts assume img1 holds an AnimationDrawable; any other drawable makes the calling
        // test fail with a ClassCastException.
        return (AnimationDrawable) ((ImageView) hunt.findViewById(R.id.img1)).getDrawable();
    }

    private int background(Hunt hunt) {
        // Returns the drawable resource id Robolectric recorded when the background was created,
        // so tests compare R.drawable ids rather than pixels.
        return shadowOf(hunt.findViewById(R.id.yearbg).getBackground()).getCreatedFromResId();
    }

    /** Checks the year, its background, and its animation's first frame, frame count and run. */
    private void assertYear(Hunt hunt, int year, int background, int firstFrame, int frames) {
        // Idling first lets any animation start posted by a handler take effect before isRunning
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(year, hunt.year);
        assertEquals(background, background(hunt));
        assertEquals(firstFrame, shadowOf(animation(hunt).getFrame(0)).getCreatedFromResId());
        assertEquals(frames, animation(hunt).getNumberOfFrames());
        assertTrue(animation(hunt).isRunning());
    }

    private SharedPreferences preferences(Hunt hunt, String name) {
        return hunt.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private View foreground(Hunt hunt) {
        return hunt.findViewById(R.id.yearfg);
    }

    @Test
    public void launchShowsTheFirstBackgroundAndRunsItsAnimation() {
        // At launch the year is 0, and ganesh100 serves both as the background and as the first of
        // five frames.
        assertYear(launch(), 0, R.drawable.ganesh100, R.drawable.ganesh100, 5);
    }

    @Test
    public void rightStepsThroughTheYearsAndWrapsToTheFirst() {
        Hunt hunt = launch();
        hunt.right(null);
        assertYear(hunt, 1, R.drawable.ganesh200, R.drawable.ganesh200, 5);
        hunt.right(null);
        // Year 2 is the only case whose first frame (ganesh301) differs from its background
        // (ganesh300), and whose animation has four frames instead of five.
        assertYear(hunt, 2, R.drawable.ganesh300, R.drawable.ganesh301, 4);
        hunt.right(null);
        // Year 3 reuses the year 0 resources, so only the index tells them apart; one more step
        // wraps 3 back to 0.
        assertYear(hunt, 3, R.drawable.ganesh100, R.drawable.ganesh100, 5);
        hunt.right(null);
        assertYear(hunt, 0, R.drawable.ganesh100, R.drawable.ganesh100, 5);
    }

    @Test
    public void leftWrapsToTheLastYearThenStepsBack() {
        Hunt hunt = launch();
        // Stepping left from 0 wraps to 3, mirroring the wrap in the right test.
        hunt.left(null);
        assertYear(hunt, 3, R.drawable.ganesh100, R.drawable.ganesh100, 5);
        hunt.left(null);
        assertYear(hunt, 2, R.drawable.ganesh300, R.drawable.ganesh301, 4);
        hunt.left(null);
        assertYear(hunt, 1, R.drawable.ganesh200, R.drawable.ganesh200, 5);
        hunt.left(null);
        assertYear(hunt, 0, R.drawable.ganesh100, R.drawable.ganesh100, 5);
    }

    /**
     * Runs with Robolectric's native graphics so that bitmap drawing and compression produce real
     * output; the check only requires a file longer than zero bytes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendSavesThePictureAndSharesIt() {
        Hunt hunt = launch();
        hunt.send(null);
        File image = new File(Environment.getExternalStorageDirectory(), "imagic/imagic2014.jpg");
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(hunt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT and must carry the saved
        // file's Uri as its stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(View.VISIBLE, foreground(hunt).getVisibility());
    }

    @Test
    public void sendThatCannotWriteSharesNothingAndShowsTheForegroundAgain() throws Exception {
        Hunt hunt = launch();
        // A plain file named imagic now sits where send writes into a directory, so the write
        // fails. The test expects no activity to start and the foreground to be visible again.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "imagic").createNewFile());
        hunt.send(null);
        assertNull(shadowOf(hunt).getNextStartedActivity());
        assertEquals(View.VISIBLE, foreground(hunt).getVisibility());
    }

    @Test
    public void editSavesTheYear() {
        Hunt hunt = launch();
        hunt.right(null);
        hunt.right(null);
        hunt.edit(null);
        // After two right steps the year is 2. It is stored as the string "2" under pos in the pos
        // file, with the is flag set to false.
        assertEquals("2", preferences(hunt, "pos").getString("pos", null));
        assertFalse(preferences(hunt, "pos").getBoolean("is", true));
    }

    @Test
    public void setwallYesSavesTheBackgroundAndOpensTheChooser() {
        Hunt hunt = launch();
        hunt.right(null);
        hunt.setwall(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the year at 1, confirming the dialog should store back32 in cube2settings, open the
        // live wallpaper chooser and show the toast text checked below.
        assertEquals("back32", preferences(hunt, "cube2settings").getString("set_background", null));
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(hunt).getNextStartedActivity().getAction());
        assertEquals("Set Islamic New year backgroumd  Live Wall Pappers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setwallNoChangesNothing() {
        Hunt hunt = launch();
        hunt.setwall(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button must leave set_background unset and start no activity.
        assertFalse(preferences(hunt, "cube2settings").contains("set_background"));
        assertNull(shadowOf(hunt).getNextStartedActivity());
    }

    @Test
    public void touchDownRestartsTheAnimationAndBackFinishes() {
        Hunt hunt = launch();
        AnimationDrawable before = animation(hunt);
        // The synthetic ACTION_DOWN at the origin must be consumed. After idling, the drawable
        // should be a new, running AnimationDrawable, hence assertNotSame.
        assertTrue(hunt.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, animation(hunt));
        assertTrue(animation(hunt).isRunning());

        // A key other than back returns false and leaves the activity open; back also returns
        // false but starts finishing.
        assertFalse(hunt.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(hunt.isFinishing());
        assertFalse(hunt.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(hunt.isFinishing());
    }

    @Test
    public void preferencesOpenWhenTheAppTargetsNougatOrLater() {
        Hunt hunt = launch();
        // Raising the target SDK to N before calling the handlers checks that they still write
        // their preferences. Year 0 leads to back31 here, against back32 for year 1 in the setwall
        // test.
        hunt.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        hunt.edit(null);
        hunt.findViewById(R.id.imageview1).performClick();
        hunt.setwall(null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", preferences(hunt, "pos").getString("pos", null));
        assertEquals("1", preferences(hunt, "cam").getString("cam", null));
        assertEquals("back31", preferences(hunt, "cube2settings").getString("set_background", null));
    }

    @Test
    public void imageview1ClickStoresTheCameraChoice() {
        Hunt hunt = launch();
        hunt.findViewById(R.id.imageview1).performClick();
        // One click stores the string "1" under cam in the cam file and sets its is flag to false.
        assertEquals("1", preferences(hunt, "cam").getString("cam", null));
        assertFalse(preferences(hunt, "cam").getBoolean("is", true));
    }
}
