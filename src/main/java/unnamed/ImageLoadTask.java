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

/**
 * Converts a picked image into a video file. On success, the image becomes the selected slot's
 * background and the video path is stored for that slot.
 */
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
	
	protected String convertImage(String... params){
		// The folder path and the millisecond timestamp are joined with no separator between them.
		// The folder string must therefore already end with one.
		String outputPath = activity.getOutputFolder(activity) + System.currentTimeMillis() + ".mp4";

		try {
			activity.getVideoMaker(activity).convertImageToVideo(context, this.imagePath, activity.getScreenWidth(activity), outputPath);

		} catch (Exception e) {
			// A null result tells onImageLoaded that the conversion failed.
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
			// The background is decoded from the source image, not from the converted video.
			Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
			BitmapDrawable background = new BitmapDrawable(activity.getResources(), bm);
			// Slots run from 1 to 5. Any other value leaves every view and path unchanged,
			// although the conversion has already written its file.
			if (activity.getSelectedSlot(activity) == 1) {
				// setBackground exists only from Jelly Bean on, so older versions use
				// setBackgroundDrawable.
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					activity.getVideoView1(activity).setBackground(background);
				} else {
					activity.getVideoView1(activity).setBackgroundDrawable(background);
				}
				activity.setVideoPath1(activity,result);
			} else if (activity.getSelectedSlot(activity) == 2) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					activity.getVideoView2(activity).setBackground(background);
				} else {
					activity.getVideoView2(activity).setBackgroundDrawable(background);
				}
				activity.setVideoPath2(activity,result);
			} else if (activity.getSelectedSlot(activity) == 3) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					activity.getVideoView3(activity).setBackground(background);
				} else {
					activity.getVideoView3(activity).setBackgroundDrawable(background);
				}
				activity.setVideoPath3(activity,result);
			} else if (activity.getSelectedSlot(activity) == 4) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					activity.getVideoView4(activity).setBackground(background);
				} else {
					activity.getVideoView4(activity).setBackgroundDrawable(background);
				}
				activity.setVideoPath4(activity,result);
			} else if (activity.getSelectedSlot(activity) == 5) {
				if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					activity.getVideoView5(activity).setBackground(background);
				} else {
					activity.getVideoView5(activity).setBackgroundDrawable(background);
				}
				activity.setVideoPath5(activity,result);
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
