/*
 * Loads the FAQ sections from a bundled asset file once, keeps them in memory, and searches the
 * list items for a detail by error code. getSections caches the parsed result on its first call.
 * findDetail calls getSections when nothing is loaded yet, so either method may be called first.
 */
package nl.briberel.hotspot.settings.FAQ.models;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository that handles the data for the FaqContentActivity
 */
public class FaqRepository {

    private String fileName = "FAQ.json";
    private FaqJsonParser parser;
    private List<FaqSection> sections;

    public FaqRepository() {
        parser = new FaqJsonParser();
    }

    /**
     * Get the faq data in sections
     * When the data is already loaded, returns it.
     */
    public List<FaqSection> getSections(Context context) {
        // The cache is set to an empty list before reading. A failed read therefore leaves an
        // empty list rather than null, and later calls do not retry the read.
        if (sections == null) {
            sections = new ArrayList<>();
            try {
                List<FaqSection> faqSections = readSections(context);
                sections = faqSections;
            } catch (IOException e) {
                // log the exception
                e.printStackTrace();
            }
        }
        return sections;
    }

    /**
     * Find the FaqDetail with the given error code within the list items
     */
    public FaqDetail findDetail(Context context, String name) {
        if (sections == null) {
            getSections(context);
        }
        for (FaqSection section : sections) {
            for (FaqItem item : section.getItems()) {
                if (item instanceof FaqListItem) {
                    FaqListItem li = (FaqListItem) item;
                    for (FaqDetail detail : li.getDetails()) {
                        // Calling equals on name means details without an error code (null) never
                        // match. Only details nested in list items are searched; top-level content
                        // rows are skipped.
                        if (name.equals(detail.getErrorCode())) {
                            return detail;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Reads the whole asset as UTF-8 text and hands it to FaqJsonParser. I/O errors propagate to
     * getSections, which catches them.
     */
    List<FaqSection> readSections(Context context) throws IOException {
        String json;
        InputStream is = context.getAssets().open(fileName);
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        json = new String(buffer, "UTF-8");
        return parser.parse(json);
    }
}
