package com.minovan.loveshayari.lovestickers.models;

/**
 * A body that StickerInterface parses with Gson; no code reads its members yet.
 */
public class Sticker {
}
