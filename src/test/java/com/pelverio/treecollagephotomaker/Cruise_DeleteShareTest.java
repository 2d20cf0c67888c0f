/*
 * Tests the screen that shows a saved collage. Before each test, a small image is made in the
 * all_frame folder, its path and "DeleteShare" are stored in Cruise_FrameUtil, and
 * Cruise_DeleteShare is started. The tests cover deleting through the confirm dialog, cancelling
 * it, sharing through a chooser, and back navigation driven by last_activity.
 */
package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.Cruise_FrameUtil;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Cruise_DeleteShareTest {

    File saved;
    Cruise_DeleteShare screen;

    @Before
    public void openSavedCollage() throws Exception {
        saved = TestFiles.image(TestFiles.folder("all_frame"), "collage.jpg", 8, 8);
        Cruise_FrameUtil.save_final_image_path = saved.getAbsolutePath();
        Cruise_FrameUtil.last_activity = "DeleteShare";
        // setup carries the activity through create, start and resume, so its views and listeners
        // exist.
        screen = Robolectric.buildActivity(Cruise_DeleteShare.class).setup().get();
    }

    private Dialog askToDelete() {
        screen.findViewById(R.id.btn_delete).performClick();
        // The delete button opens a dialog; the latest shown dialog is taken as that one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void yesDeletesAndGoesHome() {
        askToDelete().findViewById(R.id.yes).performClick();

        // Yes must remove the file, report it, start Cruise_Home and finish this screen.
        assertFalse(saved.exists());
        assertEquals("Image successfully Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Cruise_Home.class.getName(), TestFiles.started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noKeepsTheFile() {
        Dialog dialog = askToDelete();
        dialog.findViewById(R.id.no).performClick();

        assertTrue(saved.exists());
        assertFalse(dialog.isShowing());
        // No only closes the dialog; the screen stays open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void shareSendsTheFileAsJpeg() {
        screen.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its type and stream are checked
        // there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backFromMyCreationsGoesBackThere() {
        // Changed after setup, to show that back reads the value at click time.
        Cruise_FrameUtil.last_activity = "MyWork";
        screen.findViewById(R.id.iv_back).performClick();

        assertEquals(Cruise_MyWork.class.getName(), TestFiles.started(screen));
        assertTrue(screen.isFinishing());
    }
}
