/*
 * Follows a fresh launch through the start chain. The splash screen and then the main screen each
 * start the next screen and finish. The presentation flow that comes after opens on its first
 * page, which is checked by its title text.
 */
package nl.briberel.hotspot;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import nl.briberel.hotspot.presentationflow.PresentationFlowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void freshInstallOpensTheFirstTourPage() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());

        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(main.isFinishing());

        Activity flow = follow(main);
        assertTrue(flow instanceof PresentationFlowActivity);
        TextView title = flow.findViewById(R.id.title);
        assertEquals(flow.getString(R.string.presentation_flow_screen1_title), title.getText().toString());
    }
}
