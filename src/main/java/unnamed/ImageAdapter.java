/*
 * Supplies a grid with one image view per file path, decoding each file at a quarter of its size
 * every time a cell is bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * CreationActivity's grid: one small thumbnail per saved image file.
 */
public class ImageAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<String> paths;

    public ImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Any convert view that is not an ImageView is replaced by a new one.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells fill the column width and are 150 dp tall; CENTER_CROP fills that box and cuts
            // off whatever sticks out.
            int height = (int) (150 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }
        // A quarter of each side keeps the thumbnails small.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        // Example: a 4000x3000 photo decodes to 1000x750. A file that cannot be decoded gives null
        // and leaves the cell empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        return imageView;
    }
}
