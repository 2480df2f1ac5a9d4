/*
 * Turns a selection in the media picker into a system gallery pick request. The chosen item's id
 * is compared with the activity's video and image type ids. On a match, an ACTION_PICK intent
 * filtered by MIME type is started with that type's request code, and then the picker is cleared.
 * Any other id does nothing and leaves the picker as it is.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.video.collagefree.SecondActivity;

public class MediaPickerResultListener implements MediaPickerCallback {
	
	final SecondActivity activity;
	
	public MediaPickerResultListener(SecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(MediaPicker picker, int position, int tag) {
		IconItem item = SecondActivity.getPicker(activity).getItem(position);
		if (item.getId() == SecondActivity.getVideoTypeId(activity)) {
			
			// Video selection
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("video/*");
			// EXTRA_LOCAL_ONLY is only added when the activity's stored SDK level is Honeycomb or
			// later.
			if (activity.sdkVersion >= Build.VERSION_CODES.HONEYCOMB) intent.putExtra(Intent.EXTRA_LOCAL_ONLY,true);
			activity.startActivityForResult(intent, SecondActivity.getVideoRequestCode(activity));
			// The picker is cleared after the pick activity is started, and the chosen media comes
			// back later through the activity's result callback with this request code.
			SecondActivity.getPicker(activity).clear();
			
		} else if (item.getId() == SecondActivity.getImageTypeId(activity)) {
			
			// Image selection
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			// Same Honeycomb guard as the video branch; the image request code lets the activity
			// tell the two results apart.
			if (activity.sdkVersion >= Build.VERSION_CODES.HONEYCOMB) intent.putExtra(Intent.EXTRA_LOCAL_ONLY,true);
			activity.startActivityForResult(intent, SecondActivity.getImageRequestCode(activity));
			SecondActivity.getPicker(activity).clear();
			
		}
	}

}
