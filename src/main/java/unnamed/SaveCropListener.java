/*
 * Crops the image, shrinks it to the cropper's maximum width if needed, saves it, and returns the
 * path under "imagePath" with RESULT_OK before closing the cropper.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.video.collagefree.ImageCropper;

public class SaveCropListener implements View.OnClickListener {
    final ImageCropper cropper;

    public SaveCropListener(ImageCropper cropper) {
        this.cropper = cropper;
    }

    public void onClick(View v) {
        ImageCropper.setBitmap(cropper, ImageCropper.getCropView(cropper).getCroppedImage());
        int w = ImageCropper.getBitmap(cropper).getWidth();
        int h = ImageCropper.getBitmap(cropper).getHeight();
        // Only the width is capped; a tall, narrow image is not scaled. For example, with a max of
        // 1000, 2000x1500 becomes 1000x750. With the same max, 5000x2 gives 2*1000/5000 = 0, which
        // is raised to 1.
        if (w > ImageCropper.getMaxSize(cropper)) {
            // Scale the height by the same factor as the width, keeping it at least 1
            h = Math.max(1, h * ImageCropper.getMaxSize(cropper) / w);
            w = ImageCropper.getMaxSize(cropper);
            ImageCropper.setBitmap(cropper, Bitmap.createScaledBitmap(ImageCropper.getBitmap(cropper), w, h, true));
        }
        // When no scaling is needed, the cropped bitmap is saved at its original size.
        String finalPath = ImageCropper.saveBitmap(cropper, ImageCropper.getBitmap(cropper));
        final Intent data = new Intent();
        data.putExtra("imagePath", finalPath);
        cropper.setResult(Activity.RESULT_OK, data);
        cropper.finish();
    }
}
