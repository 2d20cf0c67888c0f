/*
 * Feeds a grid of frame thumbnails read from the app's assets and turns a tap into a frame choice.
 * Each cell is a square sized from the screen width, and Glide loads a small copy of the asset
 * named by the list entry. A tap resets the ten shared matrices on Cruise_Home and saves the
 * chosen index in preferences and in the static item_pos. It then decodes the full asset into
 * Cruise_FrameUtil.selected_frame_bitmap and opens Cruise_MainActivity.
 */
package Adapter;

import Utils.Cruise_FrameUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelverio.treecollagephotomaker.Cruise_Home;
import com.pelverio.treecollagephotomaker.Cruise_MainActivity;
import com.pelverio.treecollagephotomaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Cruise_AllFrameCustomGridAdapter extends BaseAdapter {

    private ArrayList<String> asset_path;
    private Context mContext;
    SharedPreferences mypref;
    SharedPreferences.Editor edit;
    AssetManager assetManager;
    int width;
    /**
     * Static, so it is shared by every instance and outlives the adapter; each tap overwrites it.
     */
    public static int item_pos = 0;
    /**
     * Set to "all" only when the tapped asset path contains "all"; other taps leave whatever value
     * was stored before.
     */
    public static String scale_direction;

    public Cruise_AllFrameCustomGridAdapter(Context c, ArrayList<String> asset_path1) {
        mContext = c;
        asset_path = asset_path1;

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // A third of the screen width in pixels, e.g. 1080 px gives 360; integer division drops
        // any remainder.
        width = screen_width / 3;
    }

    @Override
    public int getCount() {
        return asset_path.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;

        if (convertView == null) {

            grid = inflater.inflate(R.layout.cruise_frame_list_item, null);
            // Only new views get square layout params of width minus 6 in both dimensions (354 px
            // in the 1080 example); recycled views already carry them.
            grid.setLayoutParams(new AbsListView.LayoutParams(width - 6, width - 6));

        } else {
            grid = convertView;
        }

        ImageView imageView = (ImageView) grid.findViewById(R.id.row_imageview);


        Glide
                .with(mContext)
                .load(Uri.parse("file:///android_asset/" + asset_path.get(position)))
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(100, 100)
                .into(imageView);


        // A new listener is set on every bind, so a tap on a recycled view uses this call's
        // position rather than the one the view was built for.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every tap resets all ten matrices, whichever frame is chosen.
                Cruise_Home.matrix0.reset();
                Cruise_Home.matrix1.reset();
                Cruise_Home.matrix2.reset();
                Cruise_Home.matrix3.reset();
                Cruise_Home.matrix4.reset();
                Cruise_Home.matrix5.reset();
                Cruise_Home.matrix6.reset();
                Cruise_Home.matrix7.reset();
                Cruise_Home.matrix8.reset();
                Cruise_Home.matrix9.reset();

                item_pos = position;

                Cruise_FrameUtil.last_activity = "PickFrame";

                assetManager = mContext.getAssets();

                try {
                    // Frame names are one-based: position 0 stores "frame1", position 4 stores
                    // "frame5".
                    String frame = "frame" + Integer.toString(item_pos + 1);
                    mypref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    edit = mypref.edit();
                    edit.putInt("frame_pos", item_pos);
                    edit.putString("frame", frame);
                    // commit writes synchronously, so both values are saved before the next
                    // activity is started.
                    edit.commit();

                    // The full-size asset is decoded here. If opening it throws, the catch only
                    // logs, the earlier bitmap stays in place and the activity still starts.
                    InputStream frame_stream = assetManager.open(asset_path.get(position));
                    Cruise_FrameUtil.selected_frame_bitmap = BitmapFactory.decodeStream(frame_stream);
                    frame_stream.close();
                } catch (IOException e) {
                    Log.e("message: ", e.getMessage());
                }

                if (asset_path.get(position).contains("all")) {
                    scale_direction = "all";
                }


                Intent i = new Intent(mContext, Cruise_MainActivity.class);
                // NEW_TASK lets startActivity work when mContext is not an Activity; CLEAR_TOP
                // reuses an existing Cruise_MainActivity in the task and drops the activities
                // above it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(i);

            }
        });


        return grid;

    }

}
