/*
 * Binds a list of FrameItem entries to inflated row views in a RecyclerView, showing each item's
 * imageRes, and forwards a tap on a row to clickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.girlfriendphotoeditor.R;

import java.util.ArrayList;

/**
 * Frame thumbnails; a tap is reported to clickListener with the item's position.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    public final Context context;
    public final ArrayList<FrameItem> frames;
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FrameAdapter(Context context, ArrayList<FrameItem> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches it itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only imageRes is shown here; this adapter does not read thumbRes.
        holder.image.setImageResource(frames.get(position).imageRes);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivFrame);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The position is read at tap time, so it follows items that moved since binding;
                // with no listener set, taps do nothing.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
