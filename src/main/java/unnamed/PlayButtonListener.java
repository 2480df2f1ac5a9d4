/*
 * If the video is already playing, a click only shows the share button. Otherwise, playback starts
 * from the original file path with the media controller, and the share button is hidden.
 */
package unnamed;

import android.view.View;

import com.video.collagefree.AddAudio;

public class PlayButtonListener implements View.OnClickListener {
    final AddAudio addAudio;

    public PlayButtonListener(AddAudio addAudio) {
        this.addAudio = addAudio;
    }

    @Override
    public void onClick(View v) {
        if (AddAudio.getVideoView(addAudio).isPlaying())
            AddAudio.getShareButton(addAudio).setVisibility(View.VISIBLE);
        else {
            // Color 0 is fully transparent, which clears the thumbnail background so the video
            // frames can be seen.
            AddAudio.getVideoView(addAudio).setBackgroundColor(0);
            AddAudio.getVideoView(addAudio).setVideoPath(AddAudio.getFilePath(addAudio));
            AddAudio.getVideoView(addAudio).setMediaController(AddAudio.getMediaController(addAudio));
            AddAudio.getVideoView(addAudio).start();
            AddAudio.getShareButton(addAudio).setVisibility(View.INVISIBLE);
        }
    }
}
