/*
 * Shows the user's saved images as square thumbnails a third of the screen wide and opens
 * Cruise_DeleteShare for the one tapped. Thumbnails are read by file name only from the
 * TreeCollageMakers/all_frame folder on external storage. A tap instead passes the full listed
 * path through the static Cruise_FrameUtil.save_final_image_path and sets last_activity to
 * "MyWork", so the next screen reads both from shared static state rather than from the intent.
 */
package Adapter;

import Utils.Cruise_FrameUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelverio.treecollagephotomaker.Cruise_DeleteShare;
import com.pelverio.treecollagephotomaker.R;

import java.io.File;
import java.util.ArrayList;

public class Cruise_MyWorkCustomGrid extends BaseAdapter {

    private ArrayList<String> image_location;
    private Context mContext;
    public static String mywork_uri;
    int width;

    public Cruise_MyWorkCustomGrid(Context c, ArrayList<String> image_location) {
        mContext = c;
        this.image_location = image_location;

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // Integer third of the screen width; new cells are this minus 6 pixels in each dimension.
        width = screen_width / 3;

    }

    @Override
    public int getCount() {
        return image_location.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;

        if (convertView == null) {

            grid = inflater.inflate(R.layout.cruise_frame_list_item, null);
            // Params are applied only when inflating, since recycled views keep the size they were
            // given here.
            grid.setLayoutParams(new AbsListView.LayoutParams(width - 6, width - 6));

        } else {
            grid = convertView;
        }

        // Bind image and click target for the current position, also on recycled views
        ImageView imageView = (ImageView) grid.findViewById(R.id.row_imageview);
        File f = new File(image_location.get(position));
        String filename = f.getName();

        // Only the name of the listed path is kept. A path such as /x/y/pic.png is therefore
        // looked up as TreeCollageMakers/all_frame/pic.png under external storage, whatever folder
        // it came from.
        File imgFile = new File(Environment.getExternalStorageDirectory().toString() + "/TreeCollageMakers/all_frame/" + filename);

        // Downsampled to 150x150, and Glide's ALL strategy caches both the source and the resized
        // result on disk.
        Glide
                .with(mContext)
                .load(imgFile)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(150, 150)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The next screen receives the full listed path, not the rebuilt all_frame path
                // used for the thumbnail.
                Cruise_FrameUtil.save_final_image_path = image_location.get(position);
                Cruise_FrameUtil.last_activity = "MyWork";
                Intent i = new Intent(mContext, Cruise_DeleteShare.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(i);
            }
        });

        return grid;
    }
}
