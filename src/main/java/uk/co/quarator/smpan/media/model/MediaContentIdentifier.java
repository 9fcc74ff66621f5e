/*
 * Base for resolvable media identifiers. The default resolve does nothing, so the callback is
 * never called unless a subclass overrides it.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;

public abstract class MediaContentIdentifier extends BaseMediaMetadataString{

    public MediaContentIdentifier(String id) {
        super(id);
    }

    public void resolve(MediaResolutionCallback resolutionCallback) {

    }
}
