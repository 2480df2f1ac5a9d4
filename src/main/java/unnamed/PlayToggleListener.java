package unnamed;

import android.view.View;

import com.video.collagefree.AddAudio;

/**
 * Resumes the video and hides the share button only when AddAudio reports that it has a file.
 * Otherwise, the share button stays visible.
 */
public class PlayToggleListener implements View.OnClickListener {
    final AddAudio addAudio;

    public PlayToggleListener(AddAudio addAudio) {
        this.addAudio = addAudio;
    }

    @Override
    public void onClick(View v) {
        if (AddAudio.getHasFile(addAudio)) {
            AddAudio.getVideoView(addAudio).start();
            AddAudio.getShareButton(addAudio).setVisibility(View.INVISIBLE);
        } else {
            AddAudio.getShareButton(addAudio).setVisibility(View.VISIBLE);
        }
    }
}
