/*
 * Stand-in for PhotoView 2, which no registry here serves: the zooming is done by the served
 * PhotoView 1.2.4 that it extends.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
