// Stand-in for the media picker's ImagePicker (net.alhazmy13.mediapicker): no registry serves it
// in a usable form, and a device camera or gallery can't run here. Its Builder takes the options
// the app sets (the enums below) and does nothing with them.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;

public class ImagePicker {

    public enum Mode {
        CAMERA_AND_GALLERY
    }

    public enum ComperesLevel {
        MEDIUM
    }

    public enum Directory {
        DEFAULT
    }

    public enum Extension {
        PNG
    }

    private ImagePicker() {
    }

    public static class Builder {

        public Builder(Activity activity) {
        }

        public Builder mode(Mode mode) {
            return this;
        }

        public Builder compressLevel(ComperesLevel compressLevel) {
            return this;
        }

        public Builder directory(Directory directory) {
            return this;
        }

        public Builder extension(Extension extension) {
            return this;
        }

        public Builder scale(int width, int height) {
            return this;
        }

        public Builder allowMultipleImages(boolean allowMultipleImages) {
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }
    }
}
