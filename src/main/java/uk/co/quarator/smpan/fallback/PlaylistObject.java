/*
 * Describes a one-item playlist built from media metadata and serialises it as JSON, which is then
 * URL-encoded.
 */
package uk.co.quarator.smpan.fallback;

import ad.JsonSerializer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import uk.co.quarator.smpan.media.model.MediaMetadata;

final class PlaylistObject {
    private ArrayList<Item> items;
    private String title;

    public PlaylistObject(MediaMetadata metadata) {
        this.items = new ArrayList<Item>();

        // The title stays null when the metadata has none, but the content identifier and media
        // type are always read.
        if (metadata.getTitle() != null) {
            this.title = metadata.getTitle().toString();
        }
        // An item is marked live only when the media type is SIMULCAST.
        boolean isSimulcast = metadata.getMediaType() == MediaMetadata.MediaType.SIMULCAST;
        Item item = new Item(metadata.getMediaContentIdentified().toString(), isSimulcast);
        items.add(item);
    }

    public String toUrlEncodedJson() throws UnsupportedEncodingException {
        JsonSerializer serializer = new JsonSerializer();
        String json = serializer.toJson(this);
        // URLEncoder form-encodes the JSON as UTF-8, so spaces become '+' and quotes, braces and
        // colons become percent escapes.
        String encoded = URLEncoder.encode(json, "UTF-8");
        return encoded;
    }

    private class Item {
        private final String vpid;
        private final boolean live;

        public Item(String vpid, boolean live) {
            this.vpid = vpid;
            this.live = live;
        }
    }
}
