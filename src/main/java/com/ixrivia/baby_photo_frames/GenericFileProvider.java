package com.ixrivia.baby_photo_frames;

import android.support.v4.b.b;

/**
 * Adds nothing of its own; all behaviour comes from the superclass.
 */
public class GenericFileProvider extends b {}
