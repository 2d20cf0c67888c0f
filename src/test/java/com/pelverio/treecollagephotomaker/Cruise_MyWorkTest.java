/*
 * Saves two small images into all_frame, opens My Work, and checks that the grid lists both.
 * Tapping the first cell must store its path and "MyWork" in Cruise_FrameUtil and open
 * Cruise_DeleteShare.
 */
package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Utils.Cruise_FrameUtil;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Cruise_MyWorkTest {

    @Test
    public void tappingASavedCollageOpensIt() throws Exception {
        File first = TestFiles.image(TestFiles.folder("all_frame"), "a.jpg", 8, 8);
        File second = TestFiles.image(TestFiles.folder("all_frame"), "b.jpg", 8, 8);

        Cruise_MyWork mywork = Robolectric.buildActivity(Cruise_MyWork.class).setup().get();
        GridView grid = (GridView) mywork.findViewById(R.id.grid_mywork);
        assertEquals(2, grid.getAdapter().getCount());

        grid.getChildAt(0).findViewById(R.id.row_imageview).performClick();
        // The folder listing has no fixed order, so either file may be in the first cell.
        assertTrue(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath())
                .contains(Cruise_FrameUtil.save_final_image_path));
        assertEquals("MyWork", Cruise_FrameUtil.last_activity);
        assertEquals(Cruise_DeleteShare.class.getName(), TestFiles.started(mywork));
    }
}
