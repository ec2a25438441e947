// Stand-in for Google Play services' maps API: the image of a marker or overlay, made by
// BitmapDescriptorFactory from a bitmap, a drawable resource or a hue.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The image, decoded or drawn the first time it is needed. */
    Bitmap load(Context context) {
        if (bitmap == null) {
            bitmap = resourceId != 0
                    ? BitmapFactory.decodeResource(context.getResources(), resourceId)
                    : drawPin(context, hue);
        }
        return bitmap;
    }

    /** A pin of 24 x 36 dp in the given hue: a round head over a point at the bottom centre. */
    private static Bitmap drawPin(Context context, float hue) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = Math.round(24 * density);
        int height = Math.round(36 * density);
        Bitmap pin = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pin);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        float radius = width / 2f;
        Path point = new Path();
        point.moveTo(0, radius);
        point.lineTo(width, radius);
        point.lineTo(radius, height);
        point.close();
        canvas.drawPath(point, paint);
        canvas.drawCircle(radius, radius, radius, paint);
        return pin;
    }
}
