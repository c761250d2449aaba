// Stand-in for the Amir_RecyclerView B4A library: ViewHolderData, the wrapper of a RecyclerView.ViewHolder.
package com.aghajari.rv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewHolderData extends AbsObjectWrapper<RecyclerView.ViewHolder> {
    /** The holder's current position (after moves), or -1 once it is no longer in the adapter. */
    public int getAdapterPosition() {
        return getObject().getAdapterPosition();
    }

    public View getItemView() {
        return getObject().itemView;
    }
}
