/*
 * Reads a media selector JSON response into a ContentCatalog. It makes one ContentSection per
 * element of the required media array and one ContentItem per element of each section's required
 * connection array. A key read with getString, getInt or getJSONArray is required, and a missing
 * or mistyped one throws JSONException, which abandons the whole parse. Keys read with optString
 * fall back to an empty string, or to null where a null default is given.
 */
package mediaselector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.ContentCatalog;
import app.content.ContentItem;
import app.content.ContentSection;

public class MediaSelectionParser {
    public static ContentCatalog parse(String jsonString) throws JSONException {
        ContentCatalog contentCatalog = new ContentCatalog();
        JSONObject jsonObject = new JSONObject(jsonString);
        contentCatalog.setTitle(jsonObject.optString("disclaimer"));
        final JSONArray itemArray = jsonObject.getJSONArray("media");
        List<ContentSection> sectionList = new ArrayList<>();
        // The list is attached to the catalog before it is filled, so it is non-null even when the
        // media array is empty.
        contentCatalog.setSections(sectionList);
        for (int i = 0; i < itemArray.length(); i++) {
            final ContentSection contentSection = new ContentSection();
            JSONObject o = itemArray.getJSONObject(i);
            JSONArray connectionArray = o.getJSONArray("connection");
            List<ContentItem> itemList = new ArrayList<>();
            for (int j = 0; j < connectionArray.length(); j++) {
                JSONObject jsonItem = connectionArray.getJSONObject(j);
                ContentItem contentItem = new ContentItem();
                contentItem.setSlug(jsonItem.getString("authExpires"));
                contentItem.setPosition(jsonItem.getInt("authExpiresOffset"));
                contentItem.setDescription(jsonItem.getString("protocol"));
                contentItem.setTitle(jsonItem.getString("priority"));
                contentItem.setImageUrl(jsonItem.optString("href", null));
                contentItem.setAudioUrl(jsonItem.getString("supplier"));
                contentItem.setTranscript(jsonItem.optString("transferFormat", null));
                contentItem.setLabel(jsonItem.optString("dpw", null));
                itemList.add(contentItem);
            }
            contentSection.setItems(itemList);
            contentSection.setName(o.optString("bitrate"));
            contentSection.setCode(o.optString("width"));
            contentSection.setSummary(o.optString("height"));
            contentSection.setHeader(o.optString("media_file_size", null));
            contentSection.setThumbnail(o.optString("encoding"));
            contentSection.setLink(o.optString("expires", null));
            contentSection.setKind(o.getString("service"));
            contentSection.setIcon(o.getString("type"));
            // The kind value goes into the footer, which MediaSelection.fromResponse uses to tell
            // captions from video and audio.
            contentSection.setFooter(o.getString("kind"));
            sectionList.add(contentSection);
        }
        return contentCatalog;
    }


}
