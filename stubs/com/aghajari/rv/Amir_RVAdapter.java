// Stand-in for the Amir_RecyclerView B4A library: Amir_RVAdapter, an adapter whose count, item
// creation, binding and clicks are subs of the module: <prefix>_getitemcount,
// <prefix>_oncreateviewholder, <prefix>_onbindviewholder, <prefix>_onitemclick.
package com.aghajari.rv;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

@SuppressWarnings("rawtypes")
public class Amir_RVAdapter extends AbsObjectWrapper<RecyclerView.Adapter> {
    /** Items are shown once (no endless looping). */
    public static final int LOOP_NEVER = 0;

    public void Initialize(BA ba, String eventPrefix, int loop) {
        setObject(new EventAdapter(ba, eventPrefix.toLowerCase(BA.cul)));
    }

    public RippleBuilder Ripple() {
        return new RippleBuilder();
    }

    public void NotifyItemMoved(int from, int to) {
        getObject().notifyItemMoved(from, to);
    }

    public void NotifyDataSetChanged() {
        getObject().notifyDataSetChanged();
    }

    public void NotifyDataItemChanged(int position) {
        getObject().notifyItemChanged(position);
    }

    /** Sets the ripple that the items created from now on show when pressed. */
    public class RippleBuilder {
        private int color = Color.LTGRAY;
        private float alpha = -1;
        private int duration;

        public RippleBuilder Color(int color) {
            this.color = color;
            return this;
        }

        public RippleBuilder Alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Kept only: a RippleDrawable has no settable duration. */
        public RippleBuilder Duration(int duration) {
            this.duration = duration;
            return this;
        }

        public void Build() {
            int c = color;
            if (alpha >= 0)
                c = (Math.round(Math.min(1f, alpha) * 255) << 24) | (c & 0xFFFFFF);
            ((EventAdapter) getObject()).rippleColor = c;
            ((EventAdapter) getObject()).hasRipple = true;
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final PanelWrapper panel;

        ItemHolder(View itemView, PanelWrapper panel) {
            super(itemView);
            this.panel = panel;
        }
    }

    static class EventAdapter extends RecyclerView.Adapter<ItemHolder> {
        private final BA ba;
        private final String prefix;
        boolean hasRipple;
        int rippleColor;

        EventAdapter(BA ba, String prefix) {
            this.ba = ba;
            this.prefix = prefix;
        }

        @Override
        public int getItemCount() {
            Object n = ba.raiseEvent2(this, false, prefix + "_getitemcount", false);
            return n == null ? 0 : (int) BA.ObjectToNumber(n);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BALayout item = new BALayout(parent.getContext());
            int width = parent instanceof RecyclerView ? ((RecyclerView) parent).getColumnWidth() : parent.getWidth();
            item.setLayoutParams(new BALayout.LayoutParams(0, 0, width, 0));
            PanelWrapper panel = new PanelWrapper();
            panel.setObject(item);
            final ItemHolder holder = new ItemHolder(item, panel);
            item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        ba.raiseEvent2(holder, false, prefix + "_onitemclick", false, holder.panel, position);
                }
            });
            if (hasRipple)
                item.setForeground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null,
                        new ColorDrawable(android.graphics.Color.WHITE)));
            ba.raiseEvent2(holder, false, prefix + "_oncreateviewholder", false, panel, viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            ba.raiseEvent2(holder, false, prefix + "_onbindviewholder", false, holder.panel, position);
        }
    }
}
