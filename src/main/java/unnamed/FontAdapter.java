/*
 * Feeds a spinner one TextView per typeface, each showing the same word, so the closed and open
 * lists preview that word in every font.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Font spinner: item i shows the word in typeface i.
 */
public class FontAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<Typeface> fonts;
    public String word;

    public FontAdapter(Activity activity, ArrayList<Typeface> fonts, String word) {
        this.activity = activity;
        this.fonts = fonts;
        this.word = word;
    }

    public int getCount() {
        return fonts.size();
    }

    public Object getItem(int position) {
        return fonts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A convert view is reused only when it is a TextView; new ones get 8 dp padding and 18 sp
        // text.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : null;
        if (textView == null) {
            int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
            textView = new TextView(activity);
            textView.setPadding(pad, pad, pad, pad);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        textView.setText(word);
        // Text and typeface are both set on each call, as a reused view still carries another
        // position's font.
        textView.setTypeface(fonts.get(position));
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows use the same view, so the open list shows the previews too.
        return getView(position, convertView, parent);
    }
}
