/*
 * Stops preview playback, restores the thumbnail and share button, and opens a system picker for a
 * local audio file. The result comes back to AddAudio under getPickAudioRequest.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.video.collagefree.AddAudio;

public class PickAudioListener implements View.OnClickListener {
    final AddAudio addAudio;

    public PickAudioListener(AddAudio addAudio) {
        this.addAudio = addAudio;
    }

    @Override
    public void onClick(View v) {
        // The busy flag is shared with the share click, so one tap blocks both for one second
        // until PickerResetRunnable clears it.
        if (!AddAudio.isBusy(addAudio)) {
            AddAudio.setBusy(addAudio, true);
            v.postDelayed(new PickerResetRunnable(this), 1000L);
            AddAudio.getVideoView(addAudio).stopPlayback();
            // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the
            // deprecated setBackgroundDrawable.
            if (AddAudio.getSdkVersion(addAudio) >= Build.VERSION_CODES.JELLY_BEAN)
                AddAudio.getVideoView(addAudio).setBackground(AddAudio.getThumbnail(addAudio));
            else
                AddAudio.getVideoView(addAudio).setBackgroundDrawable(AddAudio.getThumbnail(addAudio));
            // The video path is reset so that a later play starts from the original file.
            AddAudio.getVideoView(addAudio).setVideoPath(AddAudio.getFilePath(addAudio));
            AddAudio.getShareButton(addAudio).setVisibility(View.VISIBLE);
            // Below API 19 (KITKAT), ACTION_OPEN_DOCUMENT is unavailable, so ACTION_GET_CONTENT is
            // used instead.
            if (AddAudio.getSdkVersion(addAudio) < Build.VERSION_CODES.KITKAT) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("audio/*");
                // EXTRA_LOCAL_ONLY exists only from API 11 (HONEYCOMB), so it is added only there.
                if (AddAudio.getSdkVersion(addAudio) >= Build.VERSION_CODES.HONEYCOMB) {
                    pick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                }
                addAudio.startActivityForResult(pick, AddAudio.getPickAudioRequest());
            } else {
                // From API 19, the document picker with CATEGORY_OPENABLE is used, which limits
                // the choice to files that can be opened as a stream.
                Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("audio/*");
                pick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                addAudio.startActivityForResult(pick, AddAudio.getPickAudioRequest());
            }
        }
    }
}
