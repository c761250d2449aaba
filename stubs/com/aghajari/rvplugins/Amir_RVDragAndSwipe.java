// Stand-in for the Amir_RecyclerView B4A library's drag-and-swipe plugin (Amir_RVDragAndSwipe):
// drags items from real touch events on the recycler and raises <prefix>_onitemselectedchanged,
// <prefix>_onmove and <prefix>_onrestoreitem. Swiping is not rebuilt (the app turns it off).
package com.aghajari.rvplugins;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.aghajari.rv.ViewHolderData;

public class Amir_RVDragAndSwipe implements RecyclerView.TouchHook {
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_DRAG = 2;

    private BA ba;
    private String prefix;
    private RecyclerView rv;
    private boolean longPressDragEnabled = true;
    private boolean swipeEnabled = true;
    private boolean customSwipeChildDraw;

    // the current gesture
    private boolean touching;
    private float downX, downY, lastX, lastY;
    private long downTime;
    private boolean longPressCandidate;
    private RecyclerView.ViewHolder pressed, dragged, startRequested, over;
    private float grabX, grabY;
    private final Runnable longPress = new Runnable() {
        public void run() {
            if (touching && longPressCandidate && dragged == null)
                startDrag(pressed, downX, downY);
        }
    };

    public void Initialize(BA ba, String eventPrefix, RecyclerView recyclerView) {
        if (rv != null && rv != recyclerView && rv.getTouchHook() == this)
            rv.setTouchHook(null);
        this.ba = ba;
        this.prefix = eventPrefix.toLowerCase(BA.cul);
        this.rv = recyclerView;
        touching = false;
        dragged = pressed = startRequested = over = null;
        recyclerView.setTouchHook(this);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setCustomSwipeChildDraw(boolean custom) {
        customSwipeChildDraw = custom;
    }

    /** Starts dragging holder with the finger that is down now, or with the next touch on that holder. */
    public void StartDrag(RecyclerView.ViewHolder holder) {
        if (holder == null || dragged != null)
            return;
        if (touching)
            startDrag(holder, lastX, lastY);
        else
            startRequested = holder;
    }

    private static long longPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public boolean onTouch(RecyclerView recyclerView, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                downTime = e.getEventTime();
                int position = rv.findItemPositionUnder(downX, downY);
                pressed = rv.findViewHolderForAdapterPosition(position);
                RecyclerView.ViewHolder requested = startRequested;
                startRequested = null;
                if (requested != null && requested == pressed) {
                    startDrag(requested, downX, downY);
                    return true;
                }
                longPressCandidate = longPressDragEnabled && pressed != null;
                BA.handler.removeCallbacks(longPress);
                if (longPressCandidate)
                    BA.handler.postAtTime(longPress, SystemClock.uptimeMillis() + longPressTimeout());
                return false;
            }
            case MotionEvent.ACTION_MOVE:
                if (!touching)
                    return false;
                if (dragged == null && longPressCandidate) {
                    if (e.getEventTime() - downTime >= longPressTimeout())
                        startDrag(pressed, downX, downY); // the finger rested until this event: a long press
                    else if (Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop())
                        longPressCandidate = false;
                }
                lastX = e.getX();
                lastY = e.getY();
                if (dragged == null)
                    return false;
                dragTo(lastX, lastY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragged == null && longPressCandidate && e.getActionMasked() == MotionEvent.ACTION_UP
                        && e.getEventTime() - downTime >= longPressTimeout())
                    startDrag(pressed, downX, downY);
                touching = false;
                longPressCandidate = false;
                BA.handler.removeCallbacks(longPress);
                pressed = null;
                if (dragged == null)
                    return false;
                drop();
                return true;
            }
        }
        return dragged != null;
    }

    private ViewHolderData wrap(RecyclerView.ViewHolder holder) {
        ViewHolderData d = new ViewHolderData();
        d.setObject(holder);
        return d;
    }

    private void startDrag(RecyclerView.ViewHolder holder, float x, float y) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
            return;
        longPressCandidate = false;
        BA.handler.removeCallbacks(longPress);
        dragged = holder;
        over = holder;
        Rect r = rv.getItemBounds(position);
        grabX = x + rv.getScrollX() - r.left;
        grabY = y + rv.getScrollY() - r.top;
        // A fixed 8 dip lift that drop sets back to 0. Android's ItemTouchHelper, whose
        // action-state values these constants match, instead raises the item's elevation above the
        // highest of its siblings while dragging and puts the item's own value back afterwards.
        holder.itemView.setTranslationZ(Common.DipToCurrent(8));
        ba.raiseEvent2(this, false, prefix + "_onitemselectedchanged", false, wrap(holder), ACTION_STATE_DRAG);
    }

    /** The dragged item follows the finger; crossing into another item asks the app to move it there. */
    private void dragTo(float x, float y) {
        int target = rv.findItemPositionUnder(x, y);
        RecyclerView.ViewHolder under = rv.findViewHolderForAdapterPosition(target);
        int from = dragged.getAdapterPosition();
        // The move is requested when the finger enters another item. ItemTouchHelper picks the
        // target by how far the dragged item's bounds overlap the other items, and it scrolls the
        // list when the item nears an edge, which this stub never does.
        if (under != null && under != over && under != dragged && from != RecyclerView.NO_POSITION) {
            Object accepted = ba.raiseEvent2(this, false, prefix + "_onmove", false, wrap(dragged), from, wrap(under), target);
            if (Boolean.TRUE.equals(accepted))
                under = rv.findViewHolderForAdapterPosition(rv.findItemPositionUnder(x, y));
        }
        over = under;
        follow(x, y);
    }

    private void follow(float x, float y) {
        if (dragged == null)
            return;
        Rect r = rv.getItemBounds(dragged.getAdapterPosition());
        if (r == null)
            return;
        dragged.itemView.setTranslationX(x + rv.getScrollX() - grabX - r.left);
        dragged.itemView.setTranslationY(y + rv.getScrollY() - grabY - r.top);
    }

    private void drop() {
        RecyclerView.ViewHolder holder = dragged;
        dragged = null;
        over = null;
        // The item snaps back to its place at once, whereas ItemTouchHelper animates it back.
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        holder.itemView.setTranslationZ(0);
        ba.raiseEvent2(this, false, prefix + "_onitemselectedchanged", false, wrap(holder), ACTION_STATE_IDLE);
        ba.raiseEvent2(this, false, prefix + "_onrestoreitem", false, wrap(holder));
    }
}
