/*
 * Checked exception for this app, built from either a message or a wrapped cause.
 */
package nl.briberel.hotspot.exception;

public class HotspotException extends Exception {
    public HotspotException(String detailMessage) {
        super(detailMessage);
    }

    public HotspotException(Throwable throwable) {
        super(throwable);
    }
}
