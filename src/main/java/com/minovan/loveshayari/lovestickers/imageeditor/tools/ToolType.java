/*
 * Enumerates five tool kinds: brush, text, eraser, emoji and sticker.
 */
package com.minovan.loveshayari.lovestickers.imageeditor.tools;

public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    EMOJI,
    STICKER
}
