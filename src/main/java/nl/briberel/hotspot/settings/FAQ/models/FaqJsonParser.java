package nl.briberel.hotspot.settings.FAQ.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the FAQ JSON into a list of sections
 *
 * The retrieved JSON string has the following structure:
 *
 * [
 *    {
 *      "header": "...",
 *      "rows": [
 *          {
 *              "type": "content",
 *              "title": "...",
 *              "content": "..."
 *          },
 *          {
 *              "type": "content",
 *              "title": "...",
 *              "content": "...",
 *              "errorCode": "..."
 *          }
 *      ]
 *    }
 * ]
 */
public class FaqJsonParser {

    /**
     * Row type values. Rows with any other type are dropped without notice by parseSection.
     */
    private static final String JSON_LIST_TYPE = "list";
    private static final String JSON_ROW_CONTENT_TYPE = "content";

    private FaqSection parseSection(JsonObject element) {
        // header, rows and each row's type are required. A missing key makes get return null, and
        // the next call throws.
        String header = element.get("header").getAsString();
        JsonArray rows = element.get("rows").getAsJsonArray();
        List<FaqItem> items = new ArrayList<>();
        for (JsonElement row : rows) {
            JsonObject rowObject = row.getAsJsonObject();
            String type = rowObject.get("type").getAsString();
            if (type.equals(JSON_ROW_CONTENT_TYPE)) {
                // A content row becomes a FaqDetail directly, so FaqDetail has to be a FaqItem.
                items.add(parseDetail(rowObject));
            } else if (type.equals(JSON_LIST_TYPE)) {
                items.add(parseListItem(rowObject));
            }
        }
        return new FaqSection(header, items);
    }

    /**
     * Parses a Json object to a list item
     */
    private FaqListItem parseListItem(JsonObject object) {
        String title = object.get("title").getAsString();
        // A list row keeps its entries under "list", and each entry is parsed like a content row.
        JsonArray listElements = object.get("list").getAsJsonArray();
        List<FaqDetail> details = new ArrayList<>();
        for (JsonElement listElement : listElements) {
            details.add(parseDetail(listElement.getAsJsonObject()));
        }
        return new FaqListItem(title, details);
    }

    /**
     * Parses a Json object to a FaqDetail object
     * Note that the errorCode doesn't have to be present.
     */
    private FaqDetail parseDetail(JsonObject object) {
        String title = object.get("title").getAsString();
        String content = object.get("content").getAsString();
        JsonElement errorCodeElement = object.get("errorCode");
        // A missing errorCode becomes null, so FaqRepository.findDetail can never find that
        // detail.
        String errorCode = (errorCodeElement != null) ? errorCodeElement.getAsString() : null;
        return new FaqDetail(title, content, errorCode);
    }

    /**
     * Parses a JSON string to a list of sections
     */
    public List<FaqSection> parse(String jsonString) {
        // Define the parser
        JsonParser parser = new JsonParser();
        // Get the root; the result is a JsonArray
        JsonArray array = parser.parse(jsonString).getAsJsonArray();
        // Loop to create a list of FaqSections
        List<FaqSection> result = new ArrayList<>();
        // The root must be a JSON array or getAsJsonArray throws. Section order follows the array
        // order.
        for (JsonElement element : array) {
            result.add(parseSection(element.getAsJsonObject()));
        }
        return result;
    }

}
