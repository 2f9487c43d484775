package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (not served by the registry): the full-screen image screens' image view,
 * inflated from their layouts and filled by Picasso. It shows the image as a plain image view does;
 * the stand-in has no pinch zoom.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
