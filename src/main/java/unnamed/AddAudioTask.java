/*
 * Adds a chosen audio track to a video in the background, then opens the share screen. The
 * constructor stores the audio and video paths on the AddAudio activity. onPreExecute shows a
 * blocking progress dialog. processVideo runs on a worker thread and reads those stored paths.
 * handleResult runs on the UI thread: it dismisses the dialog, checks that the output file can be
 * read, and starts Videosharekit with either the merged file or the original video. The task reads
 * and clears several static AddAudio fields that other code also uses.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.Videosharekit;
import com.video.collagefree.AddAudio;

import java.io.File;

public class AddAudioTask extends AsyncTask<String, String, String> {
    final AddAudio addAudio;

    /**
     * The paths are stored on the activity, not on this task, because processVideo reads them back
     * through AddAudio's static accessors.
     */
    public AddAudioTask(AddAudio addAudio, String pendingPath, String pendingOutput) {
        this.addAudio = addAudio;
        AddAudio.setPendingPath(addAudio, pendingPath);
        AddAudio.setPendingOutput(addAudio, pendingOutput);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled or touched away, so it stays up until handleResult
        // dismisses it.
        AddAudio.setProgressDialog(addAudio, ProgressDialog.show(AddAudio.getContext(addAudio), "Please Wait",
                "Adding Audio to Video"));
        AddAudio.getProgressDialog(addAudio).setCanceledOnTouchOutside(false);
        AddAudio.getProgressDialog(addAudio).setIndeterminate(false);
        AddAudio.getProgressDialog(addAudio).setCancelable(false);
        AddAudio.getProgressDialog(addAudio).show();
    }

    @Override
    protected String doInBackground(String... params) {
        return processVideo(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    /**
     * Checks that the resulting video can be read and opens the share screen with it,
     * falling back to the original video when it cannot.
     */
    protected void handleResult(String result) {
        // The dialog must be dismissed before the new activity starts, or it would stay open over
        // the share screen.
        super.onPostExecute(result);
        AddAudio.getProgressDialog(addAudio).dismiss();
        String filePath = result;
        try {
            // Any exception here is ignored, so the readability check below still runs.
            new FileRemover().remove(AddAudio.getContext(addAudio), filePath, AddAudio.getSdkVersion(addAudio));
        } catch (Exception e) {
        }
        try {
            // Opening the file as a media data source is the check: any exception means the output
            // is treated as broken.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            retriever.release();
        } catch (Exception e) {
            // video is broken for some reason in the end tell user
            if (AddAudio.trimmedPath != null) {
                File file = new File(AddAudio.trimmedPath);
                file.delete();
            }
            filePath = null;
        }
        if (filePath != null) {
            Intent startNew = new Intent(AddAudio.getContext(addAudio),
                    Videosharekit.class);
            Bundle bun = new Bundle();
            bun.putString("filepath", filePath);
            startNew.putExtras(bun);
            addAudio.startActivity(startNew);
        } else {
            // The fallback clears the stored merge state and shares the original video from
            // getFilePath, then shows a toast about the failure.
            AddAudio.lastFilePath = null;
            AddAudio.setAudioPath(addAudio, null);
            AddAudio.trimmedPath = null;
            Intent startNew = new Intent(AddAudio.getContext(addAudio),
                    Videosharekit.class);
            Bundle bun = new Bundle();
            bun.putString("filepath", AddAudio.getFilePath(addAudio));
            startNew.putExtras(bun);
            addAudio.startActivity(startNew);
            Toast.makeText(AddAudio.getContext(addAudio),
                    "Problem while adding audio..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the chosen audio to the video and returns the path of the video to share.
     */
    protected String processVideo(String... params) {
        // When no audio path is pending, no merge happens and the pending output path is returned
        // unchanged.
        if (AddAudio.getPendingPath(this.addAudio) != null) {
            // Output file named after the current time in seconds
            AddAudio.trimmedPath = AddAudio.getOutputDir(addAudio)
                    + (System.currentTimeMillis() / 1000) + ".mp4";
            // The return value does not depend on whether mergeAudio succeeds. handleResult
            // decides that by trying to read the file.
            AddAudio.getFfmpeg(this.addAudio).mergeAudio(AddAudio.getContext(this.addAudio),
                    AddAudio.getPendingPath(this.addAudio), 15,
                    AddAudio.getPendingOutput(this.addAudio), AddAudio.trimmedPath);
            return AddAudio.trimmedPath;
        } else {
            AddAudio.lastFilePath = null;
            return AddAudio.getPendingOutput(this.addAudio);
        }
    }
}
