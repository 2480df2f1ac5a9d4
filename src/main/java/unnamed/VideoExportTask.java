package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.Toast;

import com.video.collagefree.AddAudio;
import com.video.collagefree.SecondActivity;

/**
 * Renders the chosen collage layout off the UI thread. A non-cancelable progress dialog is shown
 * first. If the result can be opened as media, AddAudio is started with it; otherwise an error
 * message is shown.
 */
public class VideoExportTask extends AsyncTask {
	final SecondActivity activity;

	private String firstPath = null;
	private String secondPath = null;
	private String thirdPath = null;
	private String fourthPath = null;
	private String fifthPath = null;
	String outputPath;
	Float scale;
	int sourceMode;
	/**
	 * Passed unchanged as the size argument to every layout call.
	 */
	int maxSize = 640;



	/**
	 * fromLocal is not stored or used. sourceMode is taken from the activity instead.
	 */
	public VideoExportTask(SecondActivity activity, int fromLocal, String sourceVideoA,
			String sourceVideoB, String sourceVideoC,
			String sourceVideoD, String sourceVideoE,
			String outPath) {
		this.activity = activity;
		// Copied once at construction, so a later change to the activity's sourceMode does not
		// affect this export.
		this.sourceMode = activity.sourceMode;
		// Every layout call gets a scale of 1.0, because nothing here changes it.
		this.scale = 1.0f;
		this.firstPath = sourceVideoA;
		this.secondPath = sourceVideoB;
		this.thirdPath = sourceVideoC;
		this.fourthPath = sourceVideoD;
		this.fifthPath = sourceVideoE;
		this.outputPath = outPath;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is kept on the activity, and onExportFinished dismisses whichever dialog the
		// activity holds when the render ends.
		activity.progressDialog = new ProgressDialog(
				activity.getActivityContext(activity));
		activity.progressDialog.setTitle("Generating  Video");
		activity.progressDialog.setMessage("please wait.");
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setIndeterminate(false);
		// Not cancelable by back press or outside touch, so the dialog stays up for the whole
		// render.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
	    // The params are ignored downstream; the return value becomes the argument of
	    // onPostExecute.
	    return exportVideo();
	}
	
	/**
	 * The varargs are never read. Every path comes from the constructor.
	 */
	protected String exportVideo(String... params){		
		try {
			// The layout type picks the render method and how many paths it gets. Type 1 takes one
			// path, 2 to 3 take two, 4 to 15 take three, 16 to 38 take four, and 39 to 45 take
			// five. Any other value renders nothing, and the activity's current output path is
			// returned unchanged. The type is read again for each comparison, so a type 45 checks
			// it 45 times.
			if (SecondActivity.getLayoutType(activity) == 1) {
			activity.getVideoMaker(activity).makeCollageLayout1(activity.getActivityContext(activity), this.maxSize, this.firstPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 2) {
			activity.getVideoMaker(activity).makeCollageLayout2(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 3) {
			activity.getVideoMaker(activity).makeCollageLayout3(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 4) {
			activity.getVideoMaker(activity).makeCollageLayout4(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 5) {
			activity.getVideoMaker(activity).makeCollageLayout5(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 6) {
			activity.getVideoMaker(activity).makeCollageLayout6(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 7) {
			activity.getVideoMaker(activity).makeCollageLayout7(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 8) {
			activity.getVideoMaker(activity).makeCollageLayout8(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 9) {
			activity.getVideoMaker(activity).makeCollageLayout9(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 10) {
			activity.getVideoMaker(activity).makeCollageLayout10(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 11) {
			activity.getVideoMaker(activity).makeCollageLayout11(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 12) {
			activity.getVideoMaker(activity).makeCollageLayout12(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 13) {
			activity.getVideoMaker(activity).makeCollageLayout13(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 14) {
			activity.getVideoMaker(activity).makeCollageLayout14(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 15) {
			activity.getVideoMaker(activity).makeCollageLayout15(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 16) {
			activity.getVideoMaker(activity).makeCollageLayout16(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 17) {
			activity.getVideoMaker(activity).makeCollageLayout17(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 18) {
			activity.getVideoMaker(activity).makeCollageLayout18(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 19) {
			activity.getVideoMaker(activity).makeCollageLayout19(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 20) {
			activity.getVideoMaker(activity).makeCollageLayout20(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 21) {
			activity.getVideoMaker(activity).makeCollageLayout21(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 22) {
			activity.getVideoMaker(activity).makeCollageLayout22(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 23) {
			activity.getVideoMaker(activity).makeCollageLayout23(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 24) {
			activity.getVideoMaker(activity).makeCollageLayout24(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 25) {
			activity.getVideoMaker(activity).makeCollageLayout25(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 26) {
			activity.getVideoMaker(activity).makeCollageLayout26(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 27) {
			activity.getVideoMaker(activity).makeCollageLayout27(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 28) {
			activity.getVideoMaker(activity).makeCollageLayout28(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 29) {
			activity.getVideoMaker(activity).makeCollageLayout29(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 30) {
			activity.getVideoMaker(activity).makeCollageLayout30(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 31) {
			activity.getVideoMaker(activity).makeCollageLayout31(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 32) {
			activity.getVideoMaker(activity).makeCollageLayout32(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 33) {
			activity.getVideoMaker(activity).makeCollageLayout33(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 34) {
			activity.getVideoMaker(activity).makeCollageLayout34(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 35) {
			activity.getVideoMaker(activity).makeCollageLayout35(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 36) {
			activity.getVideoMaker(activity).makeCollageLayout36(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 37) {
			activity.getVideoMaker(activity).makeCollageLayout37(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 38) {
			activity.getVideoMaker(activity).makeCollageLayout38(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 39) {
			// Layout 39 passes the paths in the order first, fifth, third, fourth, second. Layouts
			// 40 to 45 pass them in slot order, so keep this swap when editing either branch.
			activity.getVideoMaker(activity).makeCollageLayout39(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.fifthPath, this.thirdPath, this.fourthPath, this.secondPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));
		} else if (SecondActivity.getLayoutType(activity) == 40) {
			activity.getVideoMaker(activity).makeCollageLayout40(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 41) {
			activity.getVideoMaker(activity).makeCollageLayout41(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 42) {
			activity.getVideoMaker(activity).makeCollageLayout42(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 43) {
			activity.getVideoMaker(activity).makeCollageLayout43(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 44) {
			activity.getVideoMaker(activity).makeCollageLayout44(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));	
		} else if (SecondActivity.getLayoutType(activity) == 45) {
			activity.getVideoMaker(activity).makeCollageLayout45(activity.getActivityContext(activity), this.maxSize, this.firstPath, this.secondPath, this.thirdPath, this.fourthPath, this.fifthPath, sourceMode, outputPath, scale,SecondActivity.getTransposeFilters(activity),activity.getOutputPath(activity));	
		} 
		} catch (Exception e) {
			// Any exception from a render counts as a failure. The activity's output path is
			// cleared, so the value returned below is null and onExportFinished takes its error
			// branch. The message is posted with runOnUiThread because this runs on the background
			// thread, and it always speaks of memory whatever the exception was.
			activity.setOutputPath(activity, null);
			activity.runOnUiThread(new InsufficientMemoryNotifier(this));
		}
		
		// Returns the activity's output path, not the outputPath field. The render call also
		// receives the activity's path as its last argument.
		return activity.getOutputPath(activity);
		
	}

	/**
	 * Runs on the UI thread with the path returned by exportVideo, which is null after a failed
	 * render.
	 */
	protected void onExportFinished(String result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		// A failure to register the output file is ignored. Whether the render succeeded is
		// decided only by the retriever check below.
		try {
			new FileRemover().remove(this.activity.getActivityContext(this.activity), result,
					this.activity.sdkVersion);
		} catch (Exception e) {
		}
		MediaMetadataRetriever retriever = null;
		try {
			retriever = new MediaMetadataRetriever();
			// This is called only to test that the result opens as media. A null or unreadable
			// path throws here, which leaves retriever null.
			retriever.setDataSource(result);
			retriever.release();
		} catch (Exception e) {
			retriever = null;
		}

		// a result the retriever cannot open counts as a failed render
		if (retriever != null) {
			Intent intent = new Intent(activity.getActivityContext(activity),
					AddAudio.class);
			intent.putExtra("filepath", result);
			this.activity.startActivity(intent);
		} else {
			// A dialog cannot be shown on a finishing activity, so a toast on the application
			// context is used instead.
			if (!((Activity) activity.getActivityContext(activity)).isFinishing()) {
				activity.showMessage(this.activity,
						"Sorry!,Problem while Rendering Collage.");
			} else {
				Toast.makeText(this.activity.getApplicationContext(),
						"Problem while making collage..", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	@Override
	protected void onPostExecute(Object result) {
	    // Forwards to onExportFinished on the UI thread. The result is always a String or null.
	    onExportFinished((String) result);
	}

}
