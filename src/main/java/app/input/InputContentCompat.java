/*
 * Gives IME content one interface on every API level. From API 25 PlatformContentInfo delegates to
 * the platform InputContentInfo, while below it LegacyContentInfo just holds the content URI,
 * description and link URI. The three-argument constructor picks the implementation by SDK level,
 * and the one-argument constructor takes a ready implementation.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {

    /**
     * Set once in either constructor; callers reach all content data through it.
     */
    public final ContentInfo info;

    public InputContentCompat(ContentInfo inputContentInfo) {
        this.info = inputContentInfo;
    }

    public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.info = new PlatformContentInfo(contentUri, description, linkUri);
        } else {
            this.info = new LegacyContentInfo(contentUri, description, linkUri);
        }
    }

    public interface ContentInfo {
        ClipDescription getDescription();

        Object getInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();
    }

    public static final class LegacyContentInfo implements ContentInfo {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyContentInfo(Uri payloadUri, ClipDescription clipDesc, Uri linkDest) {
            this.contentUri = payloadUri;
            this.description = clipDesc;
            this.linkUri = linkDest;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        /**
         * There is no platform object below API 25, so this is always null and callers must not
         * depend on it there.
         */
        @Override
        public Object getInfo() {
            return null;
        }

        /**
         * Does nothing, so a permission request on this version always returns without error.
         */
        @Override
        public void requestPermission() {
        }
    }

    public static final class PlatformContentInfo implements ContentInfo {
        public final InputContentInfo contentInfo;

        public PlatformContentInfo(Uri payloadUri, ClipDescription desc, Uri linkUri) {
            this.contentInfo = new InputContentInfo(payloadUri, desc, linkUri);
        }

        public PlatformContentInfo(Object platformObj) {
            // The argument must be an InputContentInfo, or this cast throws ClassCastException.
            this.contentInfo = (InputContentInfo) platformObj;
        }

        @Override
        public ClipDescription getDescription() {
            return contentInfo.getDescription();
        }

        @Override
        public Uri getContentUri() {
            return contentInfo.getContentUri();
        }

        @Override
        public Uri getLinkUri() {
            return contentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            contentInfo.requestPermission();
        }

        @Override
        public Object getInfo() {
            // Returns the wrapped platform object, which commitContentImpl stores in the payload
            // extras.
            return contentInfo;
        }
    }
}
