/*
 * Builds one child view per adapter item, measures each against the list's inner height and places
 * them side by side, shifted left by scrollOffset. Drags change scrollOffset and request a layout,
 * which clamps the offset to the content and positions the children again. Data changes and a new
 * adapter set dataChanged, so the next layout asks the adapter for every view again. The list
 * intercepts all touches and feeds them to a GestureDetector, whose single taps are matched to a
 * child by its bounds.
 */
package com.alberio.editor.girlfriendphotoeditor.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its items out left to right and scrolls sideways by dragging. A tap on an
 * item reports it to the OnItemClickListener with the item's position. Child i is item i.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /** How far the list is scrolled, in pixels from the first item's left edge. */
    public int scrollOffset;
    /** Set when the adapter or its data changed; the children are made again on layout. */
    public boolean dataChanged;
    public GestureDetector gestureDetector;

    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set starts again from the left.
            scrollOffset = 0;
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the moves and taps that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the content moves left;
                // onLayout clamps the result.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return tapAt(e.getX(), e.getY());
            }
        });
        // No long press and no double-tap detection: every quick tap is reported at once.
        gestureDetector.setIsLongpressEnabled(false);
        gestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        scrollOffset = 0;
        // Dropping the children keeps the old adapter's views from being handed to the new one as
        // convert views.
        removeAllViewsInLayout();
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // The list has no selection: no view is reported as selected, and setSelection does
        // nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Measures a child against the list's height from its layout params. */
    public void measureItem(View child, int height) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            child.setLayoutParams(lp);
        }
        // A fixed width is enforced; any other width is left unspecified so the child takes its
        // natural width.
        int widthSpec = lp.width >= 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (lp.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (height <= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            // match_parent fills the height exactly; wrap_content may use up to it.
            heightSpec = MeasureSpec.makeMeasureSpec(height,
                    lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height is kept as super measured it; otherwise the height comes from item 0.
        if (heightMode != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // wrap_content: as tall as the first item.
            View first = adapter.getView(0, getChildCount() > 0 ? getChildAt(0) : null, this);
            measureItem(first, 0);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                // Example: an item 128 px tall with 8 px padding top and bottom gives 144, cut to
                // 100 under an at-most limit of 100.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            removeAllViewsInLayout();
            return;
        }
        int count = adapter.getCount();
        // A change in count also rebuilds, so the children always match the adapter's items one to
        // one.
        if (dataChanged || getChildCount() != count) {
            // Makes the children again, handing the old ones back as convert views.
            View[] old = new View[getChildCount()];
            for (int i = 0; i < old.length; i++) {
                old[i] = getChildAt(i);
            }
            removeAllViewsInLayout();
            for (int i = 0; i < count; i++) {
                View child = adapter.getView(i, i < old.length ? old[i] : null, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Passing true adds the child without requesting another layout while this one is
                // running.
                addViewInLayout(child, -1, lp, true);
            }
            dataChanged = false;
        }
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child, height);
            total += child.getMeasuredWidth();
        }
        int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
        // Keeps the offset between 0 and the overflow: 1000 px of items in a 400 px view allow 0
        // to 600. Content narrower than the view gives a negative upper bound, and max pins the
        // offset to 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, total - visibleWidth));
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Centres each child vertically; a child taller than the space is pinned to the top
            // instead of reaching above it.
            int y = getPaddingTop() + Math.max(0, (height - h) / 2);
            child.layout(x, y, x + w, y + h);
            x += w;
        }
        invalidate();
    }

    /** Reports a tap at (x, y) on a child as a click on its item. */
    public boolean tapAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // The child's index is its item position, and child bounds are in this view's
                // coordinates, as the event's are.
                performItemClick(child, i, adapter.getItemId(i));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children are plain views: the list handles every touch itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored and true is returned, so the list keeps receiving the
        // rest of each gesture.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
