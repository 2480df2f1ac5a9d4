/*
 * When the crop is cancelled, the unmodified original bitmap is saved and its path is returned
 * under "imagePath" with RESULT_CANCELED, then the cropper closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.video.collagefree.ImageCropper;

public class CancelCropListener implements View.OnClickListener {
    final ImageCropper cropper;

    public CancelCropListener(ImageCropper cropper) {
        this.cropper = cropper;
    }

    public void onClick(View v) {
        String finalPath = ImageCropper.saveBitmap(cropper, ImageCropper.getOriginalBitmap(cropper));
        final Intent data = new Intent();
        data.putExtra("imagePath", finalPath);
        cropper.setResult(Activity.RESULT_CANCELED, data);
        cropper.finish();
    }
}
