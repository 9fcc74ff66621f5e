/*
 * Turns playback events into reporting URLs and hands each one to a Sender. Each track method
 * gathers fields from a HeartBeat, or from its arguments for intent-to-play, and renders unknown
 * values as '-'. It fills a fixed slash-separated template under baseUrl whose first path segment
 * names the event: p, ps, i or e. trackIntentToPlay starts a new session on the
 * SessionIdentifierProvider before reading its identifier, while the other methods only read it. A
 * MalformedURLException is printed and that event is not sent.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import uk.co.quarator.smpan.avmonitoring.CommonAvReporting;
import uk.co.quarator.smpan.avmonitoring.HeartBeat;
import uk.co.quarator.smpan.avmonitoring.SessionIdentifierProvider;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class RDotCommonAVReporting implements CommonAvReporting {

    private final SessionIdentifierProvider sessionIdentifierProvider;
    private final Sender sender;

    /**
     * Host prefix for every URL, with no trailing slash, since each template adds '/' right after
     * it; overrideBaseUrl replaces it for URLs built afterwards.
     */
    private String baseUrl = "https://stats.example";

    public RDotCommonAVReporting(Sender rdotSender, SessionIdentifierProvider sessionIdentifierProvider) {
        this.sender = rdotSender;
        this.sessionIdentifierProvider = sessionIdentifierProvider;
    }

    private String escapeErrorMessage(String message)
    {
        // Replaces each run of characters outside letters, digits and underscore with a single
        // '~', so the message stays inside one path segment; for example "Bad url: x/y" becomes
        // "Bad~url~x~y".
        return message.replaceAll("\\W+", "~");
    }

    private String getAVTypeAsString(MediaMetadata.MediaAvType avType) {
        // Any value other than AUDIO, null included, is reported as video.
        return (avType == MediaMetadata.MediaAvType.AUDIO) ?  "audio" : "video";
    }

    private String getMediaBitrateAsString(HeartBeat heartBeat) {
        MediaBitrate mediaBitrate = heartBeat.getTotalBitrate();
        // A missing bitrate or a bitrate of zero is reported as '-'; otherwise MediaBitrate's own
        // text is used.
        return (mediaBitrate == null || mediaBitrate.bitrate() == 0) ? "-" : mediaBitrate.toString();
    }

    private String getMediaTypeAsString(MediaMetadata.MediaType mediaType) {
        // Any value other than ONDEMAND, null included, is reported as live.
        return (mediaType == MediaMetadata.MediaType.ONDEMAND) ?  "ondemand" : "live";
    }

    private String getTimeString(long timeInMilliSeconds) {
        // DecimalFormat changes 0 to 0,0 for locales where comma is used in place of full stop.
        // Forcing to use full stop
        DecimalFormat df = new DecimalFormat("#.#",new DecimalFormatSymbols(Locale.UK));
        // Half-up rounding to one decimal place with at least one fractional digit, so whole
        // seconds still print as "61.0" and zero as "0.0".
        df.setRoundingMode(RoundingMode.HALF_UP);
        df.setMinimumFractionDigits(1);
        // Converts to seconds as a double before formatting: 1250 ms gives 1.25, which rounds to
        // "1.3", and 90500 ms gives "90.5".
        return df.format((double)timeInMilliSeconds/1000);
    }

    /**
     * The value is used verbatim in front of the first '/', so it must include the scheme; without
     * one, new URL throws and every event is dropped.
     */
    public void overrideBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Builds the error ('e') URL from the same leading fields as a heartbeat, with position and
     * availability fixed at "0.0", then the error id and the escaped message as the last two
     * segments.
     */
    @Override
    public void trackError(HeartBeat heartBeat, SMPError error) {
        MediaContentIdentifier mediaContentIdentifier = heartBeat.getVpid();
        String avTypeAsString = getAVTypeAsString(heartBeat.getAvType());
        String mediaTypeAsString = getMediaTypeAsString(heartBeat.getMediaType());
        String transferFormatAsString = "-";
        ResolvedTransferFormat rtf = heartBeat.getResolvedTransferFormat();
        // A null transfer format is replaced by one built from "-", so this slot never receives
        // null.
        if (rtf == null) {
            rtf = new ResolvedTransferFormat(transferFormatAsString);
        }
        String sessionIdentifier = sessionIdentifierProvider.getIdentifier();
        ResolvedContentSupplier resolvedContentSupplier = heartBeat.getResolvedContentSupplier();
        // A null supplier, or one whose text is empty, is replaced by one built from "-".
        if (resolvedContentSupplier == null || resolvedContentSupplier.toString().isEmpty())
        {
            resolvedContentSupplier = new ResolvedContentSupplier("-");
        }

        String mediaBitrateAsString = getMediaBitrateAsString(heartBeat);
        String errorMessage = error.message();
        // error.message() must not be null; an empty message is sent as '-' so the URL gets no
        // empty segment between two slashes.
        if (errorMessage.isEmpty())
        {
            errorMessage = "-";
        }
        else
        {
            errorMessage = escapeErrorMessage(errorMessage);
        }

        try {
            String url = String.format(
                    "%s/e/av/0/-/-/-/smp-an/-/%s/-/-/%s/%s/%s/%s/-/%s/-/%s/-/-/-/%s/%s/%s/%s/",
                    baseUrl,                // r-dot host
                    sessionIdentifier,      // session_id
                    resolvedContentSupplier,  // vmix_supplier
                    rtf,                    // vmix_transfer_format (eg: dash_4s_a_dpi)
                    avTypeAsString,         // vmix_type (eg: audio or video)
                    mediaTypeAsString,      // vmix_process (eg: live or ondemand)
                    mediaContentIdentifier, // vmix_vpid
                    mediaBitrateAsString,   // vmix_bitrate
                    "0.0",                  // vmix_position_in_seconds
                    "0.0",                  // vmix_availability
                    error.id(),             // vmix_id
                    errorMessage            // vmix_value
            );

            // Delivery is up to the Sender; with JavaClientSender this call only queues the
            // request and returns.
            sender.send(new URL(url));

        } catch (MalformedURLException e) {
            // Only this exception is caught, so the event is dropped after printing and the caller
            // carries on; other runtime exceptions propagate.
            e.printStackTrace();
        }
    }

    /**
     * Builds the heartbeat ('i') URL: the play-success fields plus bitrate, current position and
     * end time, both times in seconds.
     */
    @Override
    public void trackHeartbeat(HeartBeat heartBeat) {
        MediaContentIdentifier mediaContentIdentifier = heartBeat.getVpid();
        String avTypeAsString = getAVTypeAsString(heartBeat.getAvType());
        String mediaTypeAsString = getMediaTypeAsString(heartBeat.getMediaType());
        ResolvedContentSupplier resolvedContentSupplier = heartBeat.getResolvedContentSupplier();
        String contentSupplier = "-";
        // Unlike trackError, the supplier becomes a plain string here, '-' when it is null or its
        // text is empty.
        if (resolvedContentSupplier != null && resolvedContentSupplier.toString().length() != 0)
        {
            contentSupplier = heartBeat.getResolvedContentSupplier().toString();
        }
        // There is no fallback for a null format here; String.format writes "null" into that
        // segment.
        ResolvedTransferFormat resolvedTransferFormat = heartBeat.getResolvedTransferFormat();
        // The heartbeat must carry progress; both times go through getTimeString, so 90500 ms is
        // sent as "90.5".
        MediaProgress mediaProgress = heartBeat.getMediaProgress();
        String positionInMilliSecsAsString = getTimeString(mediaProgress.getPositionInMilliseconds());
        String endTimeInMilliSecsAsString = getTimeString(mediaProgress.getEndTimeInMilliseconds());
        String sessionIdentifier = sessionIdentifierProvider.getIdentifier();
        String mediaBitrateAsString = getMediaBitrateAsString(heartBeat);

        try {
            String url = String.format(
                    "%s/i/av/0/-/-/-/smp-an/-/%s/-/-/%s/%s/%s/%s/-/%s/-/%s/-/-/-/%s/%s/",
                    baseUrl,                // r-dot host
                    sessionIdentifier,      // session_id
                    contentSupplier,        // vmix_supplier
                    resolvedTransferFormat, // vmix_transfer_format (eg: dash_4s_a_dpi)
                    avTypeAsString,         // vmix_type (eg: audio or video)
                    mediaTypeAsString,      // vmix_process (eg: live or ondemand)
                    mediaContentIdentifier, // vmix_vpid
                    mediaBitrateAsString,   // vmix_bitrate
                    positionInMilliSecsAsString,    // vmix_position_in_seconds
                    endTimeInMilliSecsAsString     // vmix_availability
            );
            sender.send(new URL(url));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the play-intent ('p') URL from its arguments alone; the supplier and transfer format
     * slots are '-' and the URL ends after the vpid.
     */
    @Override
    public void trackIntentToPlay(MediaContentIdentifier mediaContentIdentifier,
                                    MediaMetadata.MediaAvType mediaAvType,
                                    MediaMetadata.MediaType mediaType) {

        // Must come before getIdentifier; swapping the two lines would read the identifier before
        // the new session starts.
        sessionIdentifierProvider.newSessionStarted();
        String sessionIdentifier = sessionIdentifierProvider.getIdentifier();
        String avTypeAsString = getAVTypeAsString(mediaAvType);
        String mediaTypeAsString = getMediaTypeAsString(mediaType);

        try {
            String url = String.format(
                    "%s/p/av/0/-/-/-/smp-an/-/%s/-/-/-/-/%s/%s/-/%s/",
                    baseUrl,                // r-dot host
                    sessionIdentifier,      // session_id
                    avTypeAsString,         // vmix_type (eg: audio or video)
                    mediaTypeAsString,      // vmix_process (eg: live or ondemand)
                    mediaContentIdentifier  // vmix_vpid
            );
            sender.send(new URL(url));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the play-success ('ps') URL, which ends after the vpid and carries no bitrate or
     * timing.
     */
    @Override
    public void trackPlaySuccess(HeartBeat heartBeat) {
        MediaContentIdentifier mediaContentIdentifier = heartBeat.getVpid();
        String avTypeAsString = getAVTypeAsString(heartBeat.getAvType());
        String mediaTypeAsString = getMediaTypeAsString(heartBeat.getMediaType());
        // No null check here, unlike trackError and trackHeartbeat: getResolvedContentSupplier()
        // must not return null. An empty supplier is sent as '-'.
        String contentSupplier = heartBeat.getResolvedContentSupplier().toString();

        if (contentSupplier.length() == 0) contentSupplier = "-";

        // A null format is written as "null", as in trackHeartbeat.
        ResolvedTransferFormat resolvedTransferFormat = heartBeat.getResolvedTransferFormat();
        String sessionIdentifier = sessionIdentifierProvider.getIdentifier();

        try {
            String url = String.format(
                    "%s/ps/av/0/-/-/-/smp-an/-/%s/-/-/%s/%s/%s/%s/-/%s/",
                    baseUrl,                // r-dot host
                    sessionIdentifier,      // session_id
                    contentSupplier,        // vmix_supplier
                    resolvedTransferFormat, // vmix_transfer_format (eg: dash_4s_a_dpi)
                    avTypeAsString,         // vmix_type (eg: audio or video)
                    mediaTypeAsString,      // vmix_process (eg: live or ondemand)
                    mediaContentIdentifier // vmix_vpid
            );

            sender.send(new URL(url));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
