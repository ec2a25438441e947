/*
 * Tests FAQ parsing and lookup, first through a repository whose readSections is overridden to
 * parse an inline JSON string, then through a plain repository that reads its own data. Rows of an
 * unknown type are dropped, list rows keep their entries, and findDetail looks up a list entry by
 * error code.
 */
package nl.briberel.hotspot.settings.FAQ.models;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FaqRepositoryTest {

    /**
     * The "link" row is the one the test expects dropped, leaving two rows. Two list entries share
     * 902 and one entry has no code.
     */
    private static final String JSON = "[{\"header\": \"H\", \"rows\": ["
            + "{\"type\": \"content\", \"title\": \"A\", \"content\": \"a\", \"errorCode\": \"100\"},"
            + "{\"type\": \"link\", \"title\": \"B\"},"
            + "{\"type\": \"list\", \"title\": \"L\", \"list\": ["
            + "{\"title\": \"C\", \"content\": \"c\"},"
            + "{\"title\": \"D\", \"content\": \"d\", \"errorCode\": \"902\"},"
            + "{\"title\": \"E\", \"content\": \"e\", \"errorCode\": \"902\"}]}]}]";

    @Test
    public void parsesKnownRowsAndFindsListEntriesByErrorCode() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the data source is replaced, so getSections and findDetail run unchanged over the
        // inline JSON.
        FaqRepository repository = new FaqRepository() {
            @Override
            List<FaqSection> readSections(Context context) {
                return new FaqJsonParser().parse(JSON);
            }
        };
        List<FaqItem> rows = repository.getSections(context).get(0).getItems();
        assertEquals(2, rows.size());
        assertEquals("A", rows.get(0).getTitle());
        assertEquals("content", rows.get(0).getType());
        assertEquals("list", rows.get(1).getType());
        assertNull(((FaqListItem) rows.get(1)).getDetails().get(0).getErrorCode());

        // With two entries on 902, the first in order, "d", is returned.
        assertEquals("d", repository.findDetail(context, "902").getContent());
        // Only list entries are searched: the content row's code is never found.
        assertNull(repository.findDetail(context, "100"));
        assertNull(repository.findDetail(context, "905"));

        // A plain repository reads the app's own FAQ data, which has an entry for 914.
        FaqDetail asset = new FaqRepository().findDetail(context, "914");
        assertEquals("(914) Account blocked", asset.getTitle());
    }
}
