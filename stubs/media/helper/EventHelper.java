// Stand-in for a listener interface of the media-helper library (not served on Maven Central). The
// library class behind it could not be identified (it sorts between BecomeNoiseHelper and
// HeadsetHookHelper); the app calls none of its members, so it has none.
package media.helper;

public final class EventHelper {

    private EventHelper() {
    }

    public interface OnEventListener {
    }
}
