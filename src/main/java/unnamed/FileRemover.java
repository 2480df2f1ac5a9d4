package unnamed;

import java.io.File;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the media scanner to rescan a path, so a deleted file leaves the gallery and a new one
 * enters it.
 */
public class FileRemover {
	
	public void remove(Context context, String path, int sdkVersion) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}

}
