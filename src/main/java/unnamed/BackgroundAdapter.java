/*
 * Adapts a list of drawable resource ids into fixed-size square image views, reusing a convert
 * view when it is already an ImageView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;

import java.util.ArrayList;

/**
 * The background list: one square ImageView per drawable.
 */
public class BackgroundAdapter extends BaseAdapter {
    public EditActivity activity;
    public ArrayList<Integer> resIds;

    public BackgroundAdapter(EditActivity activity, ArrayList<Integer> resIds) {
        this.activity = activity;
        this.resIds = resIds;
    }

    public int getCount() {
        return resIds.size();
    }

    public Object getItem(int position) {
        return resIds.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of convert view is ignored and a new view is built.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : null;
        if (imageView == null) {
            float density = activity.getResources().getDisplayMetrics().density;
            // 64 dp squares with 4 dp padding: at density 2 that is 128 px with 8 px on each side.
            int size = (int) (64 * density);
            int pad = (int) (4 * density);
            imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setPadding(pad, pad, pad, pad);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Set on every call, so a reused view shows this position's drawable.
        imageView.setImageResource(resIds.get(position));
        return imageView;
    }
}
