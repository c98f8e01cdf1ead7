// Stand-in for the BubbleSeekBar library's seek bar (outside code, not served by any registry).
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A plain SeekBar that reports each progress change (by the user or by setProgress) to its k. */
public class BubbleSeekBar extends SeekBar {

    /** Progress listener; override a(...) to learn the progress. */
    public interface k {
        default void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    private k listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.a(BubbleSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnProgressChangedListener(k listener) {
        this.listener = listener;
    }
}
