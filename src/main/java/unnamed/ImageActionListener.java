/*
 * On click, applies the cropper's stored aspect ratio to its crop view.
 */
package unnamed;

import android.view.View;

import com.video.collagefree.ImageCropper;

public class ImageActionListener implements View.OnClickListener {
    final ImageCropper cropper;

    public ImageActionListener(ImageCropper cropper) {
        this.cropper = cropper;
    }

    public void onClick(View v) {
        ImageCropper.getCropView(cropper).setAspectRatio(ImageCropper.getAspectRatio(cropper));
    }
}
