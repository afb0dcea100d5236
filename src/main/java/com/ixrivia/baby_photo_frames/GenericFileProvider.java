/*
 * Gives the app its own FileProvider subclass, adding no behaviour.
 */
package com.ixrivia.baby_photo_frames;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
