/*
 * Callback through which a selected PhotoFilter is passed to the implementer.
 */
package com.minovan.loveshayari.lovestickers.imageeditor.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
