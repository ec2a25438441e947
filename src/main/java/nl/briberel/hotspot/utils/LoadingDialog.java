/*
 * Shows a full-screen progress dialog with a transparent window background whose content is a
 * frame animation from a custom layout; the animation is looked up in onCreate, started in show
 * and stopped in dismiss.
 */
package nl.briberel.hotspot.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import nl.briberel.hotspot.R;

public class LoadingDialog extends ProgressDialog {

    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context);
        configure();
    }

    private void configure() {
        // Only touches outside the content are blocked; cancelling with the back key is left at
        // the dialog's default.
        setCanceledOnTouchOutside(false);
        setIndeterminate(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // animation is still null when the dialog was never shown.
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.kpn_progress_dialog);
        // Set after setContentView so the window fills the screen instead of wrapping the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView imageView = (ImageView) findViewById(R.id.animation);
        // This drawable must be an animation list, since the cast below expects an
        // AnimationDrawable.
        imageView.setBackgroundResource(R.drawable.progress_dialog_animation);
        // animation is assigned only here. show() relies on onCreate having run before it touches
        // it.
        animation = (AnimationDrawable) imageView.getBackground();
    }

    @Override
    public void show() {
        super.show();
        animation.start();
    }

}
