/*
 * Decodes an image from an input stream off the UI thread while a dialog that cannot be cancelled
 * is shown. The bitmap is saved through the activity, and the saved file name is returned. On the
 * UI thread that name is stored in the activity and the file is shown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.video.collagefree.SecondActivity;

import java.io.InputStream;

public class ImageImportTask extends AsyncTask<Void, Void, String> {
	final SecondActivity activity;
	InputStream stream = null;
	ProgressDialog progressDialog;
	public ImageImportTask(SecondActivity activity, InputStream stream) {
		this.activity = activity;
		this.stream = stream;

		
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(SecondActivity.getActivityContext(activity));
        progressDialog.setTitle("Downloading file");
        progressDialog.setMessage("please wait.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
	@Override
	protected String doInBackground(Void... params) {
		String fileImageName = null;
		// Any exception in decoding, closing or saving is swallowed, so the result is null and
		// onPostExecute still dismisses the dialog.
		try {
		    Bitmap bitmap = BitmapFactory.decodeStream(stream);
		    // The stream is closed only when decodeStream returns without throwing.
		    stream.close();
		    fileImageName = SecondActivity.saveBitmap(activity, bitmap);
		}catch (Exception e) {

		}
		return fileImageName;

	}
	/**
	 * Dismiss the progress dialog and hand the saved file to the activity.
	 */
	@Override
	protected void onPostExecute(String fileImageName) {
		super.onPostExecute(fileImageName);
		// An exception in storing or showing the file is swallowed after the dialog is dismissed.
		try{
			progressDialog.dismiss();
			SecondActivity.setImportedFileName(activity, fileImageName);
			SecondActivity.showImportedFile(activity, SecondActivity.getImportedFileName(activity));
		}
		catch(Exception e){

		}

	}
}
