/*
 * Renders a collage video in the background from up to five clip paths, then opens the audio step
 * with the result. onPreExecute puts a progress dialog on the activity's progressDialog field.
 * doInBackground runs exportVideo, which picks one of 45 layout renderers by the activity's layout
 * type and returns the activity's output path. onExportFinished then dismisses the dialog, hands
 * the path to FileRemover, probes it with MediaMetadataRetriever, and either opens AddAudio or
 * reports a failure. The output path lives on the activity, so the renderer, this task and the
 * activity all share it.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.Toast;

import com.video.collagefree.AddAudio;
import com.video.collagefree.SecondActivity;

public class VideoExportTask extends AsyncTask {
	/**
	 * The owning screen. Every render input except the clip paths and colour is read from it at
	 * run time, and the progress dialog and output path are stored on it.
	 */
	final SecondActivity activity;

	/**
	 * Clip paths for slots one to five, in constructor order; each layout reads only as many as it
	 * has cells and never touches the rest.
	 */
	private String firstPath = null;
	private String secondPath = null;
	private String thirdPath = null;
	private String fourthPath = null;
	private String fifthPath = null;
	/**
	 * Passed through unchanged to every layout renderer.
	 */
	String backColor;
	/**
	 * Always 1.0f, set in the constructor and never changed in this task.
	 */
	Float scale;
	/**
	 * Copied once from activity.sourceMode when the task is built, so later changes on the
	 * activity do not reach a running export.
	 */
	int sourceMode;
	/**
	 * Handed unchanged as the second argument of every layout renderer.
	 */
	int maxSize = 640;



	/**
	 * screenWidth is not stored or used. sourceMode is taken from the activity instead.
	 */
	public VideoExportTask(SecondActivity activity, int screenWidth, String sourceVideoA,
			String sourceVideoB, String sourceVideoC,
			String sourceVideoD, String sourceVideoE,
			String backColor) {
		this.activity = activity;
		this.sourceMode = activity.sourceMode;
		this.scale = 1.0f;
		this.firstPath = sourceVideoA;
		this.secondPath = sourceVideoB;
		this.thirdPath = sourceVideoC;
		this.fourthPath = sourceVideoD;
		this.fifthPath = sourceVideoE;
		this.backColor = backColor;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is kept on the activity rather than in this task, and onExportFinished
		// dismisses it through that same field. It is created here on the UI thread before
		// doInBackground starts, and neither touch nor back can cancel it.
		activity.progressDialog = new ProgressDialog(
				SecondActivity.getActivityContext(activity));
		activity.progressDialog.setTitle("Generating  Video");
		activity.progressDialog.setMessage("please wait.");
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
	    // The AsyncTask is used without type parameters, so the String from exportVideo travels as
	    // a plain Object and onPostExecute casts it back.
	    return exportVideo();
	}
	
	/**
	 * Runs on the worker thread and ignores its varargs. It re-reads getLayoutType for each
	 * comparison and walks the chain until one matches. The matching makeCollageLayoutN gets the
	 * context, maxSize, the clip paths that layout needs, sourceMode, backColor, scale, the
	 * activity's transpose filters and its output path. A layout type outside 1 to 45 renders
	 * nothing, and the current output path is returned as it is. For example, type 17 fails the
	 * sixteen tests before it and renders from the first four paths.
	 */
	protected String exportVideo(String... params){		
		try {
			// Layout 1 takes a single clip, layouts 2 and 3 take two, 4 to 15 take three, 16 to 38
			// take four and 39 to 45 take five.
			if (SecondActivity.getLayoutType(activity) == 1) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout1(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 2) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout2(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 3) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout3(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 4) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout4(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 5) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout5(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 6) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout6(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 7) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout7(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 8) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout8(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 9) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout9(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 10) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout10(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 11) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout11(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 12) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout12(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 13) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout13(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 14) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout14(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 15) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout15(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 16) {
			// From layout 16 the fourth path joins, and these twenty-three layouts share one
			// argument order.
			SecondActivity.getVideoMaker(activity).makeCollageLayout16(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 17) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout17(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 18) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout18(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 19) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout19(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 20) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout20(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 21) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout21(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 22) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout22(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 23) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout23(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 24) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout24(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 25) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout25(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 26) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout26(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 27) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout27(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 28) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout28(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 29) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout29(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 30) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout30(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 31) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout31(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 32) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout32(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 33) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout33(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 34) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout34(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 35) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout35(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 36) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout36(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 37) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout37(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 38) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout38(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 39) {
			// Layout 39 receives the paths as first, fifth, third, fourth, second, so the second
			// and fifth clips trade places compared with layouts 40 to 45.
			SecondActivity.getVideoMaker(activity).makeCollageLayout39(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.fifthPath, this.thirdPath, this.fourthPath, this.secondPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 40) {
			// Layouts 40 to 45 pass all five paths in slot order.
			SecondActivity.getVideoMaker(activity).makeCollageLayout40(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 41) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout41(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 42) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout42(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 43) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout43(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 44) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout44(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 45) {
			SecondActivity.getVideoMaker(activity).makeCollageLayout45(SecondActivity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, backColor, scale,SecondActivity.getTransposeFilters(activity),SecondActivity.getOutputPath(activity));	
		} 
		} catch (Exception e) {
			// Any exception from a renderer clears the shared output path, so the return below
			// yields null and onExportFinished takes its failure branch.
			SecondActivity.setOutputPath(activity, null);
			// The notifier shows a dialog, which has to happen on the UI thread. Because this code
			// runs on a worker thread, the notifier is posted with runOnUiThread rather than run
			// directly. It is posted for any exception type the renderer throws.
			activity.runOnUiThread(new InsufficientMemoryNotifier(this));
		}
		
		// Returns the activity's output path, which the render call also receives as its last
		// argument.
		return SecondActivity.getOutputPath(activity);
		
	}

	/**
	 * Runs on the UI thread with the path from exportVideo, which is null after a failed render.
	 */
	protected void onExportFinished(String result) {
		super.onPostExecute(result);
		// Closes the dialog that onPreExecute stored on the activity, before any follow-up screen
		// or message appears.
		activity.progressDialog.dismiss();
		try {
			// The result path, the context and the activity's sdkVersion go to FileRemover. Any
			// exception it throws is swallowed so the probe below still runs.
			new FileRemover().remove(SecondActivity.getActivityContext(activity), result,
					this.activity.sdkVersion);
		} catch (Exception e) {
		}
		// The retriever serves only as a probe. It stays non-null when setDataSource accepts the
		// path, and becomes null when any step throws.
		MediaMetadataRetriever retriever = null;
		try {
			retriever = new MediaMetadataRetriever();
			// setDataSource throws for a path it cannot open, which sends control to the catch and
			// marks the render as failed.
			retriever.setDataSource(result);
			// Releasing right after a successful open frees the retriever's native resources,
			// since only whether the open succeeded matters here.
			retriever.release();
		} catch (Exception e) {
			retriever = null;
		}

		// a result the retriever cannot open counts as a failed render
		if (retriever != null) {
			// On success, the AddAudio screen is started with the rendered file under the
			// "filepath" extra.
			Intent intent = new Intent(SecondActivity.getActivityContext(activity),
					AddAudio.class);
			intent.putExtra("filepath", result);
			this.activity.startActivity(intent);
		} else {
			// The context is cast to Activity, so getActivityContext must return one or this
			// throws ClassCastException. While the activity is not finishing, the error is shown
			// through showMessage on it.
			if (!((Activity) SecondActivity.getActivityContext(activity)).isFinishing()) {
				SecondActivity.showMessage(activity,
						"Sorry!,Problem while Rendering Collage.");
			} else {
				// When the activity is finishing, a short toast on the application context, which
				// does not depend on the activity's window, reports the failure instead.
				Toast.makeText(this.activity.getApplicationContext(),
						"Problem while making collage..", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	@Override
	protected void onPostExecute(Object result) {
	    // The cast holds because doInBackground only ever returns the String from exportVideo,
	    // possibly null.
	    onExportFinished((String) result);
	}

}
