/*
 * Trims an audio file in the background while a progress dialog that cannot be cancelled is shown,
 * then hands the result to the calling screen and finishes that screen. The constructor parses the
 * start and end seconds. The background step builds the output path from the screen's output
 * directory, the given name and the source's extension, then passes the range to the screen's
 * trimmer. On the UI thread the output is checked, and the screen's result is set to OK or
 * CANCELED with an audioPath extra.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.video.collagefree.TrimAudio;

public class AudioTrimTask extends AsyncTask<String, Void, String> {

	final TrimAudio trimAudio;
	private String sourcePath;
	private String outputName;
	private String outputPath;

	private int startSeconds, endSeconds;
	private ProgressDialog progressDialog;
	/**
	 * Constructor of the AudioTrimTask.
	 */
	public AudioTrimTask( TrimAudio trimAudio,Context context,String start,String end, String sourcePath, String outputName) {
		this.trimAudio = trimAudio;

		// The two values fall back together. If either one fails to parse, the range becomes 0 to
		// 15 seconds, even when start parsed.
		try {
			startSeconds = Integer.parseInt(start);
			endSeconds = Integer.parseInt(end);
		} catch(NumberFormatException nfe) {
		    startSeconds = 0;
		    endSeconds = 15;
		}	
		this.sourcePath = sourcePath;
		this.outputName = outputName;
	}

		@Override
	protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(TrimAudio.getActivityContext(trimAudio));
            progressDialog.setTitle("Trimming Audio");
            progressDialog.setMessage("please wait.");
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

	
	}
	@Override
	protected String doInBackground(String... params) {

		return trimInBackground(params);

	}

	/**
	 * Performs trimming of the source audio into the output directory.
	 */
	protected String trimInBackground(String[] params) {

			int length = sourcePath.length();
				// The extension is the last three characters, e.g. /music/song.mp3 gives mp3. A
				// source path shorter than three characters throws here.
				String extension = sourcePath.substring(length-3, length);
				// For directory /out and name clip this gives /out/clip.mp3. The same field is
				// returned as the task result.
				outputPath = TrimAudio.getOutputDirectory(trimAudio)+"/"+outputName+"."+extension;
				
				TrimAudio.getAudioTrimmer(trimAudio).trim(TrimAudio.getActivityContext(trimAudio), sourcePath, startSeconds, endSeconds, outputPath);

		return outputPath;

	}

	/**
	 * Dismiss the progress dialog. Return the audio path as the result. Finish the activity.
	 */
	protected void onTrimFinished(String outputPath) {
		super.onPostExecute(outputPath);
		TrimAudio.stopPlayback(trimAudio);
		FileRemover remover = null;
		MediaPlayer mp = null;
		// A failure in dismissing, in the remove call or in setDataSource on the output sets
		// outputPath to null, which selects the CANCELED branch below.
		try{
			progressDialog.dismiss();
			progressDialog = null;
			remover = new FileRemover();
			remover.remove(TrimAudio.getActivityContext(trimAudio), outputPath, TrimAudio.getRemoveTarget(trimAudio));
			 mp = new MediaPlayer();
			 mp.setDataSource(outputPath);
		}catch(Exception e){
			outputPath = null;

		}
		// The player is used only to open the file, so it is released whether or not that step
		// succeeded.
		if(mp!=null){mp.release();}
		if(outputPath!=null){
			TrimAudio.setAudioPath(trimAudio, outputPath);
			Intent intent = new Intent();
			intent.putExtra("audioPath", TrimAudio.getAudioPath(trimAudio));
			trimAudio.setResult(Activity.RESULT_OK, intent);
			
		}else{
			// On failure the extra carries whatever path the screen already holds, not the failed
			// output path.
			Intent intent = new Intent();
			intent.putExtra("audioPath", TrimAudio.getAudioPath(trimAudio));
			trimAudio.setResult(Activity.RESULT_CANCELED, intent);
		}
		
		// The screen finishes in both the OK and the CANCELED case.
		trimAudio.finish();
	}
	
	@Override
	protected void onPostExecute(String result) {

		onTrimFinished(result);
	}

}
