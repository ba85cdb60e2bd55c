package com.callazo.solucioneselectronica.listeners;

import android.view.View;

/**
 * Item click callback carrying the clicked view, its position and an id string.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position, String getId);
}
