// Stand-in for the media picker's rxjava ImagePickerHelper (net.alhazmy13.mediapicker): no
// registry serves it in a usable form, and a device camera or gallery can't run here. No picker
// opens: the observable of picked image paths completes without emitting any.
package net.alhazmy13.mediapicker.rxjava.image;

import net.alhazmy13.mediapicker.Image.ImagePicker;

import java.util.List;

import rx.Observable;

public class ImagePickerHelper {

    public ImagePickerHelper(ImagePicker.Builder builder) {
    }

    public Observable<List<String>> getObservable() {
        return Observable.empty();
    }
}
