/*
 * Immutable playback snapshot sent to AV reporting. It holds the content identifier, the AV and
 * media types, progress, the resolved supplier, the transfer format and the total bitrate, and
 * subclasses mark the kind of heartbeat. Equality covers all seven fields: the first three are
 * compared directly and the other four may be null. toString prints one field per line.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public abstract class HeartBeat {
    /**
     * equals dereferences vpid, avType and mediaType, so they must be non-null on a heartbeat that
     * is compared.
     */
    private final MediaContentIdentifier vpid;
    private final MediaMetadata.MediaAvType avType;
    private final MediaMetadata.MediaType mediaType;
    private final MediaProgress mediaProgress;
    private final ResolvedContentSupplier resolvedContentSupplier;
    private final ResolvedTransferFormat resolvedTransferFormat;
    private final MediaBitrate totalBitrate;

    public HeartBeat(MediaContentIdentifier vpid, MediaMetadata.MediaAvType avType, MediaMetadata.MediaType mediaType, MediaProgress mediaProgress,
                     ResolvedContentSupplier resolvedContentSupplier, ResolvedTransferFormat resolvedTransferFormat,
                     MediaBitrate mediaBitrate) {

        this.vpid = vpid;
        this.avType = avType;
        this.mediaType = mediaType;
        this.mediaProgress = mediaProgress;
        this.resolvedContentSupplier = resolvedContentSupplier;
        this.resolvedTransferFormat = resolvedTransferFormat;
        this.totalBitrate = mediaBitrate;
    }

    /**
     * Equality that tolerates null: two nulls match, (null, x) gives false, and (x, null) gives
     * the result of x.equals(null).
     */
    private boolean areEqual(Object one, Object two){
		return (one == two || (one != null && one.equals(two)));
    }

    @Override
    public boolean equals(Object compareTo){

    	boolean equality = false;
    	HeartBeat otherHeartBeat;

    	if( compareTo != null ){
    		// Any HeartBeat subclass passes this test, so a subclass that needs its kind compared
    		// must check it itself, as EndedHeartbeat does.
    		if( compareTo instanceof HeartBeat ){
    			otherHeartBeat = (HeartBeat) compareTo;
    		    // The three required fields use equals on this object's values; the four optional
    		    // ones go through areEqual, so a null on both sides still counts as a match.
    		    if( vpid.equals(otherHeartBeat.vpid)
    		    		&& avType.equals(otherHeartBeat.avType)
    					&& mediaType.equals(otherHeartBeat.mediaType)
    					&& areEqual(mediaProgress, otherHeartBeat.mediaProgress)
    					&& areEqual(resolvedContentSupplier, otherHeartBeat.resolvedContentSupplier)
    					&& areEqual(resolvedTransferFormat, otherHeartBeat.resolvedTransferFormat)
    					&& areEqual( totalBitrate, otherHeartBeat.totalBitrate)) {

    				equality = true;
    		     }
    		}
    	}
    	return equality;
    }

	public MediaMetadata.MediaAvType getAvType() {
		return avType;
	}

	public MediaProgress getMediaProgress() {
		return mediaProgress;
	}

	public MediaMetadata.MediaType getMediaType() {
		return mediaType;
	}

	public ResolvedContentSupplier getResolvedContentSupplier() {
		return resolvedContentSupplier;
	}

	public ResolvedTransferFormat getResolvedTransferFormat() {
		return resolvedTransferFormat;
	}

	public MediaBitrate getTotalBitrate() {
		return totalBitrate;
	}

	public MediaContentIdentifier getVpid() {
		return vpid;
	}

	public String toString(){
		// Starts with Class.toString(), which puts "class " before the fully qualified name,
		// immediately followed by the vpid entry; every field then ends with a newline.
		String string = this.getClass().toString() + "vpid: " + getVpid() + "\n";
		string += "avType: " + getAvType() + "\n";
		string += "mediaType: " + getMediaType() + "\n";
		string += "mediaProgress: " + getMediaProgress() + "\n";
		string += "resolvedContentSupplier: " + getResolvedContentSupplier() + "\n";
		string += "resolvedTransferFormat: " + getResolvedTransferFormat() + "\n";
		string += "totalBitrate: " + getTotalBitrate() + "\n";
		return string;
	}
}
