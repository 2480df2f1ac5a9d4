/*
 * Turns one still image into a video clip off the UI thread, then places it in the collage slot
 * the activity has selected. onPreExecute shows a progress dialog that cannot be dismissed by the
 * user. doInBackground passes the image path to the activity's video maker and yields the new clip
 * path, or null on failure. onPostExecute dismisses the same dialog field and then either fills
 * the slot or shows a toast, so onPreExecute must have created the dialog first.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.video.collagefree.SecondActivity;

public class ImageLoadTask extends AsyncTask {

	String imagePath;
	Context context;
	private ProgressDialog progressDialog;
	 final SecondActivity activity;
	public ImageLoadTask(SecondActivity activity, String path, Context context) {
		this.activity = activity;
		this.imagePath = path;
		this.context = context;
		
	}

	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Importing  Photo");
		progressDialog.setMessage("please wait.");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {		
	    return convertImage();
	}
	
	/**
	 * Builds the target as output folder + current millis + ".mp4" with no separator inserted, so
	 * folder F and clock 1234 give F1234.mp4. Any exception from the conversion turns the result
	 * into null, which onImageLoaded treats as failure. The varargs are ignored.
	 */
	protected String convertImage(String... params){
		String outputPath = SecondActivity.getOutputFolder(activity) + System.currentTimeMillis() + ".mp4";

		try {
			SecondActivity.getVideoMaker(activity).convertImageToVideo(context, this.imagePath, SecondActivity.getScreenWidth(activity), outputPath);

		} catch (Exception e) {
			outputPath = null;
		}
		return outputPath;
	}

	protected void onImageLoaded(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (result != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// The slot preview is decoded from the source image, not from the new clip, using
			// 32-bit ARGB pixels.
			Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
			BitmapDrawable background = new BitmapDrawable(activity.getResources(), bm);
			// Slots 1 to 5 each get the preview as background and the clip path, and any other
			// slot number leaves the views and paths unchanged. setBackground exists from API 16
			// (JELLY_BEAN) on, so older devices use setBackgroundDrawable instead.
			if (SecondActivity.getSelectedSlot(activity) == 1) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					SecondActivity.getVideoView1(activity).setBackground(background);
				} else {
					SecondActivity.getVideoView1(activity).setBackgroundDrawable(background);
				}
				SecondActivity.setVideoPath1(activity,result);
			} else if (SecondActivity.getSelectedSlot(activity) == 2) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					SecondActivity.getVideoView2(activity).setBackground(background);
				} else {
					SecondActivity.getVideoView2(activity).setBackgroundDrawable(background);
				}
				SecondActivity.setVideoPath2(activity,result);
			} else if (SecondActivity.getSelectedSlot(activity) == 3) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					SecondActivity.getVideoView3(activity).setBackground(background);
				} else {
					SecondActivity.getVideoView3(activity).setBackgroundDrawable(background);
				}
				SecondActivity.setVideoPath3(activity,result);
			} else if (SecondActivity.getSelectedSlot(activity) == 4) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					SecondActivity.getVideoView4(activity).setBackground(background);
				} else {
					SecondActivity.getVideoView4(activity).setBackgroundDrawable(background);
				}
				SecondActivity.setVideoPath4(activity,result);
			} else if (SecondActivity.getSelectedSlot(activity) == 5) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					SecondActivity.getVideoView5(activity).setBackground(background);
				} else {
					SecondActivity.getVideoView5(activity).setBackgroundDrawable(background);
				}
				SecondActivity.setVideoPath5(activity,result);
			}
		} else {
			Toast.makeText(context, "Sorry!,Problem while processing image..",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onPostExecute(Object result) {
	    onImageLoaded((String) result);
	}

}
