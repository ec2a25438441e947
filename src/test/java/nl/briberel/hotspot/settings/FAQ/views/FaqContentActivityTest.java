/*
 * Goes from launch through the four tour pages, to registration and its FAQ link, then checks the
 * FAQ section list, one plain answer, the list of login messages and one of its entries. Each
 * click is followed into the activity it started. The views are laid out at a fixed size so the
 * RecyclerView and ListView build their child rows, which texts and rowTitled then read.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.briberel.hotspot.AppTestBase;
import nl.briberel.hotspot.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FaqContentActivityTest extends AppTestBase {

    @Test
    public void registrationFaqLinkOpensSectionsListsAndAnswers() {
        Activity flow = follow(follow(launch()));
        // Four next taps pass the four tour pages and reach the start screen with the register
        // button.
        for (int page = 0; page < 4; page++) {
            click(flow.findViewById(R.id.navigation_next));
        }
        click(flow.findViewById(R.id.register_button));
        Activity register = follow(flow);
        click(register.findViewById(R.id.faq_link));

        Activity faq = follow(register);
        assertEquals(FaqContentActivity.class, faq.getClass());
        RecyclerView sections = faq.findViewById(R.id.faq_content_recycler_view);
        assertEquals(Arrays.asList("# Getting started", "What does this app do?", "How do I get an account?",
                "# Connecting", "How does automatic connecting work?", "Messages when logging in to a hotspot"),
                texts(sections));

        // The FAQ activity stays open underneath, so later clicks still act on these same laid-out
        // rows.
        rowTitled(sections, "What does this app do?").performClick();
        assertDetail(follow(faq), "What does this app do?",
                "It shows the Wi-Fi hotspots near you on a map and logs you in to them automatically.");

        rowTitled(sections, "Messages when logging in to a hotspot").performClick();
        Activity list = follow(faq);
        assertEquals(FaqListActivity.class, list.getClass());
        ListView entries = list.findViewById(R.id.faq_detail_list_view);
        layOut(entries);
        // The adapter holds eight entries. texts only reads the rows that layout built, which must
        // include row 1.
        assertEquals(8, entries.getAdapter().getCount());
        assertEquals("(902) Wrong username or password", texts(entries).get(1));

        // Row 1 is the 902 entry checked just above.
        shadowOf(entries).performItemClick(1);
        assertDetail(follow(list), "(902) Wrong username or password",
                "The username or password is not right. Log out under Settings, Account, and log in again.");
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void layOut(View view) {
        // A fixed 480 by 1600 size lets list views create their child rows without a window, with
        // room for all six section rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** The texts of the shown rows, section headers marked with "# ". */
    private static List<String> texts(ViewGroup rows) {
        layOut(rows);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row is cast to TextView, so a row of any other view type throws here.
            TextView row = (TextView) rows.getChildAt(i);
            // Headers are told apart only by their view id.
            boolean header = row.getId() == R.id.faq_content_header_item_text_view;
            texts.add((header ? "# " : "") + row.getText());
        }
        return texts;
    }

    /**
     * Matches the plain text exactly, without the "# " marker that texts adds to headers.
     */
    private static View rowTitled(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) {
                return rows.getChildAt(i);
            }
        }
        // An AssertionError makes a missing row fail the test with the title named.
        throw new AssertionError("no row " + title);
    }

    private static void assertDetail(Activity detail, String title, String content) {
        assertEquals(FaqDetailActivity.class, detail.getClass());
        assertEquals(title, ((TextView) detail.findViewById(R.id.faq_detail_title_text_view)).getText().toString());
        assertEquals(content, ((TextView) detail.findViewById(R.id.faq_detail_content_text_view)).getText().toString());
    }
}
