/*
 * Loads typefaces from the app's assets on first request and keeps them in static fields, so later
 * calls for the same font reuse one Typeface per process. The font name picks one of four cached
 * slots, and any name not listed falls back to the regular slot.
 */
package nl.briberel.hotspot.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {

    private static Typeface lightTypeface;
    private static Typeface regularTypeface;
    private static Typeface boldTypeface;
    private static Typeface semiBoldTypeface;

    /**
     * The context is used only to reach the assets while a slot is still empty. A null fontName
     * makes the String switch throw NullPointerException. Example: a misspelled file name returns
     * the regular typeface, loading it first if needed.
     */
    public static Typeface getTypeface(Context context, String fontName) {
        Typeface typeface;

        switch (fontName) {
            case "KPNMetric_Regular.otf":
                if (regularTypeface == null) {
                    regularTypeface = Typeface.createFromAsset(context.getAssets(), "KPNMetric_Regular.otf");
                }
                typeface = regularTypeface;
                break;
            case "KPNMetric_Bold.otf":
                if (boldTypeface == null) {
                    boldTypeface = Typeface.createFromAsset(context.getAssets(), "KPNMetric_Bold.otf");
                }
                typeface = boldTypeface;
                break;
            case "KPNMetric_SemiBold.otf":
                if(semiBoldTypeface == null){
                    semiBoldTypeface = Typeface.createFromAsset(context.getAssets(), "KPNMetric_SemiBold.otf");
                }
                typeface = semiBoldTypeface;
                break;
            case "KPNMetric_Light.otf":
                if (lightTypeface == null) {
                    lightTypeface = Typeface.createFromAsset(context.getAssets(), "KPNMetric_Light.otf");
                }
                typeface = lightTypeface;
                break;
            default:
                if (regularTypeface == null) {
                    regularTypeface = Typeface.createFromAsset(context.getAssets(), "KPNMetric_Regular.otf");
                }
                typeface = regularTypeface;
                break;
        }

        return typeface;
    }
}
