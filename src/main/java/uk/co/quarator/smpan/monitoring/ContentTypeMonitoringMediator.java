/*
 * Keeps the monitoring client's "content" parameter in step with the current media. It is written
 * as "<media type>.<av type>", such as "simulcast.audio", or as "unknown" when either type is
 * missing.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;

public class ContentTypeMonitoringMediator implements SMPObservable.MetadataListener {
    private MonitoringClient monitoringClient;
    private final String unknownContent = "unknown";

    public ContentTypeMonitoringMediator(MonitoringClient monitoringClient) {
        this.monitoringClient = monitoringClient;
        // The parameter reads "unknown" from construction until the first metadata update.
        setContentParameter(unknownContent);
    }

    private void setContentParameter(String value) {
        monitoringClient.setParameter("content", value);
    }

    @Override
    public void mediaUpdated(MediaMetadata mediaMetadata) {
        String contentParameter;

        MediaMetadata.MediaType mediaType = mediaMetadata.getMediaType();
        MediaMetadata.MediaAvType avType = mediaMetadata.getMediaAvType();

        // Both types must be present. For example, ONDEMAND with VIDEO gives "ondemand.video",
        // while a null AV type falls back to "unknown".
        if(mediaType != null && avType != null) {
            String avString;
            String mediaTypeString;

            switch (avType) {
                case VIDEO:
                    avString = "video";
                    break;
                case AUDIO:
                    avString = "audio";
                    break;
                default:
                    // Any AV type other than VIDEO or AUDIO throws before the parameter is
                    // written, so the previous value stays in place.
                    throw new RuntimeException();
            }

            if(mediaType == MediaMetadata.MediaType.ONDEMAND) {
                mediaTypeString = "ondemand";
            } else if(mediaType == MediaMetadata.MediaType.SIMULCAST) {
                mediaTypeString = "simulcast";
            } else {
                // Media types other than ONDEMAND and SIMULCAST also throw here, again leaving the
                // parameter unchanged.
                throw new RuntimeException();
            }

            contentParameter = mediaTypeString + "." + avString;
        } else {
            contentParameter = unknownContent;
        }

        setContentParameter(contentParameter);
    }
}
