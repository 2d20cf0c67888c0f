/*
 * Launches the frame picker and checks that its grid shows three frames. Tapping the third frame
 * stores position 2 and the name "frame3" in "MyPref", loads a 600-pixel-wide frame bitmap, keeps
 * scale_direction null, resets matrix5 and starts the main activity. Tapping the first frame then
 * sets scale_direction to "all".
 */
package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Adapter.Cruise_AllFrameCustomGridAdapter;
import Utils.Cruise_FrameUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Cruise_PickFrmaeTest {

    @Test
    public void tappingAFrameStoresItAndOpensTheEditor() {
        // scale_direction is static and survives between tests, so it is reset to null first so
        // the later asserts reflect only these taps.
        Cruise_AllFrameCustomGridAdapter.scale_direction = null;
        Cruise_PickFrmae pick = Robolectric.buildActivity(Cruise_PickFrmae.class).setup().get();
        GridView grid = (GridView) pick.findViewById(R.id.grid_frame);
        assertEquals(3, grid.getAdapter().getCount());

        // A non-identity translate makes the identity check below prove that the tap reset
        // matrix5.
        Cruise_Home.matrix5.setTranslate(5, 5);
        // frames/frame3.png: no "all" in its name, so photos may not be zoomed.
        grid.getChildAt(2).findViewById(R.id.row_imageview).performClick();
        SharedPreferences pref = pick.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The position is zero-based, so child 2, the third cell, is stored as 2.
        assertEquals(2, pref.getInt("frame_pos", -1));
        assertEquals("frame3", pref.getString("frame", null));
        assertEquals(600, Cruise_FrameUtil.selected_frame_bitmap.getWidth());
        assertNull(Cruise_AllFrameCustomGridAdapter.scale_direction);
        assertTrue(Cruise_Home.matrix5.isIdentity());
        assertEquals(Cruise_MainActivity.class.getName(), TestFiles.started(pick));

        grid.getChildAt(0).findViewById(R.id.row_imageview).performClick();
        assertEquals("all", Cruise_AllFrameCustomGridAdapter.scale_direction);
    }
}
