/*
 * Plays a chosen video and lets the user pick an audio track, check it and trim it. It then either
 * merges the audio into the video or hands the video straight to Videosharekit. onCreate reads the
 * "filepath" extra and sets up FfmpegAndroid, the thumbnail background and the listeners. The
 * listeners and AddAudioTask reach this activity's private state through the static accessors. The
 * audio pick comes back in onActivityResult, which turns the returned Uri into a file path by a
 * branch chosen from the SDK level and the Uri's shape, checks the extension and starts TrimAudio,
 * whose result sets audioPath. startSharing then acts on audioPath and the static trimmedPath.
 */
package com.video.collagefree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.androidffmpeg.FfmpegAndroid;
import com.facebook.android.Videosharekit;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import unnamed.AddAudioTask;
import unnamed.DelayedClickListener;
import unnamed.ErrorSuppressListener;
import unnamed.PickAudioListener;
import unnamed.PlayButtonListener;
import unnamed.PlayToggleListener;

/**
 * Implements OnCompletionListener so the share button becomes visible again when playback reaches
 * the end.
 */
public class AddAudio extends Activity implements OnCompletionListener {

	private VideoView videoView;
	private MediaController mediaController;
	private Button shareButton;
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult;
	 * trimAudioRequest is used by launchTrimAudio, while pickAudioRequest is handed out through
	 * getPickAudioRequest to whoever starts the picker.
	 */
	private static int pickAudioRequest = 2,trimAudioRequest=5;
	/**
	 * Static, so shared by every instance and visible to other classes; a non-null trimmedPath
	 * makes startSharing share that file instead of merging, and lastFilePath holds the incoming
	 * video until sharing starts without a merge.
	 */
	public static String trimmedPath=null,lastFilePath=null;
	
	public static int getPickAudioRequest()
	{
		return pickAudioRequest;
	}

	/**
	 * filePath is the video from the launching intent; audioPath is the chosen audio file, null
	 * until a pick resolves, and replaced by TrimAudio's returned extra.
	 */
	private String filePath=null,audioPath=null;
    private Boolean hasFile=false;
    /**
     * This class itself never reads these; the listeners and the task set and read them only
     * through the static accessors below.
     */
    private String pendingPath=null,pendingOutput=null;
    private FfmpegAndroid ffmpeg=null;
    private int screenWidth=0;
    private Drawable thumbnail=null;
    /**
     * Output folder under external storage; onCreate creates it with mkdirs if it is missing.
     */
    private String outputDir=Environment.getExternalStorageDirectory()+"/VideoCollage/";
    private boolean busy=false;
    private AddAudioTask addAudioTask=null;
    private ProgressDialog progressDialog=null;
	private int sdkVersion;
    private Context context;

	// accessors used by the listeners and the task in the unnamed package
	public static String getFilePath(AddAudio addAudio)
	{
		return addAudio.filePath;
	}

	public static void setAudioPath(AddAudio addAudio, String audioPath)
	{
		addAudio.audioPath=audioPath;
	}

	public static VideoView getVideoView(AddAudio addAudio)
	{
		return addAudio.videoView;
	}

	public static Boolean getHasFile(AddAudio addAudio)
	{
		return addAudio.hasFile;
	}

	public static MediaController getMediaController(AddAudio addAudio)
	{
		return addAudio.mediaController;
	}

	public static Button getShareButton(AddAudio addAudio)
	{
		return addAudio.shareButton;
	}

	public static void setPendingPath(AddAudio addAudio, String pendingPath)
	{
		addAudio.pendingPath=pendingPath;
	}

	public static void setPendingOutput(AddAudio addAudio, String pendingOutput)
	{
		addAudio.pendingOutput=pendingOutput;
	}

	public static String getPendingPath(AddAudio addAudio)
	{
		return addAudio.pendingPath;
	}

	public static String getPendingOutput(AddAudio addAudio)
	{
		return addAudio.pendingOutput;
	}

	public static FfmpegAndroid getFfmpeg(AddAudio addAudio)
	{
		return addAudio.ffmpeg;
	}

	public static Context getContext(AddAudio addAudio)
	{
		return addAudio.context;
	}

	public static Drawable getThumbnail(AddAudio addAudio)
	{
		return addAudio.thumbnail;
	}

	public static int getSdkVersion(AddAudio addAudio)
	{
		return addAudio.sdkVersion;
	}

	public static String getOutputDir(AddAudio addAudio)
	{
		return addAudio.outputDir;
	}

	public static void setBusy(AddAudio addAudio, boolean busy)
	{
		addAudio.busy=busy;
	}

	public static boolean isBusy(AddAudio addAudio)
	{
		return addAudio.busy;
	}

	public static void setProgressDialog(AddAudio addAudio, ProgressDialog progressDialog)
	{
		addAudio.progressDialog=progressDialog;
	}

	public static ProgressDialog getProgressDialog(AddAudio addAudio)
	{
		return addAudio.progressDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the no-title and fullscreen
		// flags are set first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.add_audio);
		// Cached once so the setBackground choice and the KitKat branch in onActivityResult test
		// the same value.
		sdkVersion=Build.VERSION.SDK_INT;
		DisplayMetrics outMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth=outMetrics.widthPixels;
		audioPath=null;
		context=this;
		
		// One FfmpegAndroid per activity, initialised with this context before any listener or
		// task can fetch it through getFfmpeg.
		ffmpeg=new FfmpegAndroid();
		ffmpeg.init(context);

		videoView = (VideoView) findViewById(R.id.playVideo);
		videoView.setOnCompletionListener(AddAudio.this);
		shareButton=(Button)findViewById(R.id.shareVideo);

		ImageButton crossButton=(ImageButton)findViewById(R.id.imageButton2);
		ImageButton pickAudioButton = (ImageButton) findViewById(R.id.imageButton1);

		RelativeLayout vvLayout=(RelativeLayout)findViewById(R.id.relativeLayout1);
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)vvLayout.getLayoutParams();

		//设置vvLayout布局的宽高
		params.topMargin=calculateMargin(screenWidth);
		// Height equal to the screen width makes the video area square; the top margin comes from
		// the width bands in calculateMargin.
		params.height=screenWidth;
		vvLayout.setLayoutParams(params);

		filePath=getIntent().getStringExtra("filepath");
		// Without a video path there is nothing to play, so the activity shows a toast and
		// finishes; the return skips the rest of setup, which depends on filePath.
		if(filePath!=null){
		hasFile=true;
		lastFilePath=filePath;}
		else
		{
			Toast.makeText(AddAudio.this,
					"No video selected to share.",
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		File checkDir=new File(outputDir);
		if(!checkDir.exists())
		{
			checkDir.mkdirs();
		}
		Bitmap thumb=ThumbnailUtils.createVideoThumbnail(filePath,MediaStore.Images.Thumbnails.MINI_KIND);
		
		// The MINI_KIND frame is shown as the VideoView background until playback starts;
		// setBackground exists only from Jelly Bean, so older releases use setBackgroundDrawable.
		thumbnail=new BitmapDrawable(getResources(),thumb);
		if(sdkVersion>=Build.VERSION_CODES.JELLY_BEAN)
		videoView.setBackground(thumbnail);
		else
			videoView.setBackgroundDrawable(thumbnail);
		// Clears the static trimmedPath, because a value left by an earlier instance would make
		// startSharing share that file instead of this video.
		trimmedPath=null;
		mediaController = new MediaController(AddAudio.this);
		mediaController.setAnchorView(videoView);
		mediaController.setMediaPlayer(videoView);

		// Each listener receives this activity and works on it through the static accessors.
		videoView.setOnClickListener(new PlayToggleListener(this));

		crossButton.setOnClickListener(new DelayedClickListener(this));
		videoView.setOnErrorListener(new ErrorSuppressListener(this));
		shareButton.setOnClickListener(new PlayButtonListener(this));
		pickAudioButton.setOnClickListener(new PickAudioListener(this));
	}
	/**
	 * Maps screen width to a top margin by bands: up to 240 px gives 2, up to 320 gives 40, up to
	 * 480 gives 100, up to 720 gives 150, wider gives 200; a 1080 px screen gets 200, and the
	 * initial 10 is never returned because the bands cover every int.
	 */
	private int calculateMargin(int screenWidth) {
			 int topMargin=10;
				if(screenWidth<=240){
					topMargin=2;
				}else if(screenWidth>240 && screenWidth<=320){
					topMargin=40;
				}else if(screenWidth>320 && screenWidth<=480){
					topMargin=100;
				}else if(screenWidth>480 && screenWidth<=720){
					topMargin=150;
				}
				else if(screenWidth>720){
					topMargin=200;
				}
		return topMargin;
	}
	public void startSharing()
	{
		// Stops playback and restores the thumbnail background and the original source, so the
		// view looks as it did before playing.
		videoView.stopPlayback();
		if(sdkVersion>=Build.VERSION_CODES.JELLY_BEAN)
		videoView.setBackground(thumbnail);
		else
			videoView.setBackgroundDrawable(thumbnail);
		videoView.setVideoPath(filePath);
		shareButton.setVisibility(View.VISIBLE);
	
		// Example: audioPath "/sdcard/a.mp3" with trimmedPath null runs the merge task; a null
		// audioPath, or a set trimmedPath, skips it and shares directly.
		if(audioPath!=null && trimmedPath==null)
		{
			addAudioTask=new AddAudioTask(AddAudio.this,audioPath,filePath);
			// Kept in a field so onDestroy and onBackPressed can cancel it.
			addAudioTask.execute();
		}
		else
		{
			lastFilePath=null;
			if(trimmedPath==null)
			{
				Intent in=new Intent(context,Videosharekit.class);
				Bundle b=new Bundle();
				b.putString("filepath", filePath);
				in.putExtras(b);
				startActivity(in);
			}
			else
			{
				Intent in=new Intent(context,Videosharekit.class);
				Bundle b=new Bundle();
				b.putString("filepath", trimmedPath);
				in.putExtras(b);
				startActivity(in);
			}
		}
	}

	/**
	 * Handles the audio picker result (pickAudioRequest) and the TrimAudio result
	 * (trimAudioRequest); other request codes fall through, and the picker is handled only when
	 * the result is RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == pickAudioRequest && resultCode == RESULT_OK) {
			// A new pick clears the previous audio and any trimmed output, so neither is reused if
			// this pick fails.
			audioPath=null;
			trimmedPath=null;
			

			if(data==null)
			{	audioPath=null;
				Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
				return;
			}
			Uri selectedaudioUri=data.getData();
            // From KitKat on, a Uri whose text ends in an audio extension is split by hand; every
            // other Uri goes through resolveAudioPath.
            if(sdkVersion>=Build.VERSION_CODES.KITKAT)
            {
            	if(selectedaudioUri.toString().endsWith("mp3") || selectedaudioUri.toString().endsWith(".m4a") || selectedaudioUri.toString().endsWith(".aac") || selectedaudioUri.toString().endsWith(".wav") || selectedaudioUri.toString().endsWith(".MP3") || selectedaudioUri.toString().endsWith(".M4A") || selectedaudioUri.toString().endsWith(".AAC") || selectedaudioUri.toString().endsWith(".WAV"))
            	{
            		// Decoded so that escaped ':' and '/' characters are literal before the string
            		// is split.
            		String url = URLDecoder.decode(selectedaudioUri.toString());
            		try{
            			
            			String parts []= url.split("//");
            			 String mediaId = parts[1];
            			 
            			 if(mediaId.startsWith("com.android.externalstorage.documents"))
            			 {
            				 String idArr []= mediaId.split(":");
            				 audioPath=Environment.getExternalStorageDirectory()+"/"+idArr[1];
            			 }
            			 else
            			 {
            			int index = mediaId.indexOf("/")+1;
            			String fileName = mediaId.substring(index);
            			 audioPath="/"+fileName;
            			}
            			
            			
            		}
            		catch(Exception e)
            		{
            			// A missing "//" or ':' throws an index exception; the path becomes null
            			// and the check below reports it.
            			audioPath=null;
            		}
            			 
            	}
            	else
            	{
            		// If resolveAudioPath throws, the exception is swallowed and audioPath stays
            		// null from the reset above.
            		try{audioPath=resolveAudioPath(data,selectedaudioUri);}
            		catch(Exception e){}
            	}
            	if(audioPath==null)
    			{
    				Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
    				audioPath=null;
    				return;
    			}
    			// The resolved path must end in one of the four extensions, all lower or all upper
    			// case (".Mp3" is rejected); only then is the file test-opened and sent to
    			// TrimAudio.
    			if (audioPath.endsWith(".mp3") || audioPath.endsWith(".m4a") || audioPath.endsWith(".aac") || audioPath.endsWith(".wav") || audioPath.endsWith(".MP3") || audioPath.endsWith(".M4A") || audioPath.endsWith(".AAC") || audioPath.endsWith(".WAV")) {
        			launchTrimAudio(audioPath);
        			                                    }
        			else
        			{
        				Toast.makeText(context, "Audio format not supported,supports only MP3,M4A,AAC,WAV files", Toast.LENGTH_SHORT).show();
        				audioPath=null;
        			}
        		        
            }
            
            else{
            String tempPath=null;
   			if (selectedaudioUri.toString().startsWith("content")|| selectedaudioUri.toString().startsWith("file")) {
   				if (selectedaudioUri.toString().startsWith("content://media")) {
   					audioPath=getDataPathFromUri(selectedaudioUri);
   						}
   				
   			else if(selectedaudioUri.toString().endsWith("mp3") || selectedaudioUri.toString().endsWith(".m4a") || selectedaudioUri.toString().endsWith(".aac") || selectedaudioUri.toString().endsWith(".wav") || selectedaudioUri.toString().endsWith(".MP3") || selectedaudioUri.toString().endsWith(".M4A") || selectedaudioUri.toString().endsWith(".AAC") || selectedaudioUri.toString().endsWith(".WAV")) 
   			{
            	String url = URLDecoder.decode(selectedaudioUri.toString());
            	try{
            		String parts []= url.split("//");
           			 String mediaId = parts[1];
           			 if(mediaId.startsWith("com.android.externalstorage.documents"))
          			 {
          				 String idArr []= mediaId.split(":");
          				tempPath=Environment.getExternalStorageDirectory()+"/"+idArr[1];
          			 }
          			 else
          			 {
          			int index = mediaId.indexOf("/")+1;
          			String fileName = mediaId.substring(index);
          			tempPath="/"+fileName;
          			}	
            	}
            	catch(Exception e)
            	{
            		
            	}
   				// tempPath is still null if parsing threw, so audioPath becomes null and the check
   				// below shows the toast.
   				audioPath=tempPath;
   			}
   			}
   			if(audioPath==null)
   			{
   				Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
   				audioPath=null;
   				return;
   			}
   			if (audioPath.endsWith(".mp3") || audioPath.endsWith(".m4a") || audioPath.endsWith(".aac") || audioPath.endsWith(".wav") || audioPath.endsWith(".MP3") || audioPath.endsWith(".M4A") || audioPath.endsWith(".AAC") || audioPath.endsWith(".WAV")) {
			launchTrimAudio(audioPath);
			                                    }
			else
			{
				Toast.makeText(context, "Audio format not supported,supports only MP3,M4A,AAC,WAV files", Toast.LENGTH_SHORT).show();
				audioPath=null;
			}
            }
		}

		// TrimAudio's path comes back in the "audioPath" extra; a null data throws
		// NullPointerException, which is caught and leaves audioPath null.
		if (requestCode == trimAudioRequest && resultCode == RESULT_OK) {
			try{audioPath = data.getStringExtra("audioPath");}
			catch(Exception e)
			{
				audioPath=null;
			}
		}
		// A cancelled trim is handled like a successful one, so audioPath still takes whatever
		// TrimAudio put in the extra.
		if (requestCode == trimAudioRequest && resultCode == RESULT_CANCELED) {
			try{audioPath = data.getStringExtra("audioPath");}
			catch(Exception e)
			{
				audioPath=null;
			}
		}

	}
	/**
	 * Test-prepares the file with a throwaway MediaPlayer. If setDataSource or prepare throws, the
	 * player is released, a toast is shown and TrimAudio is not started; otherwise TrimAudio is
	 * started for a result with the path in the "audioPath" extra.
	 */
	private void launchTrimAudio(String path) {
		// check if file is valid
		MediaPlayer mp = new MediaPlayer();
		try {
			
			mp.setDataSource(path);
			mp.prepare();
			mp.release();
			
		} catch (Exception e) {
			e.printStackTrace();
			mp.release();
			Toast.makeText(context, "Unsupported audio file..", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent audioPickIntent = new Intent(context, TrimAudio.class);
		audioPickIntent.putExtra("audioPath", path);
		startActivityForResult(audioPickIntent,
				trimAudioRequest);
	}
	
	/**
	 * Maps a Uri to a file path. An external-storage document "primary:rel" becomes the external
	 * storage directory plus "/rel", and other volumes give null. A downloads document is looked
	 * up by numeric id under public downloads (a non-numeric id throws NumberFormatException). A
	 * media document is looked up by _id in the audio table, and plain content or file Uris by
	 * query or by getPath.
	 */
	private String resolveAudioPath(Intent data, Uri audioUri) {
	    String pathData=null;
	    DocumentsContract.isDocumentUri(context, audioUri);
	    // ExternalStorageProvider
	    if (isExternalStorageDocument(audioUri)) {
	        String docId = DocumentsContract.getDocumentId(audioUri);
	        String[] split = docId.split(":");
	        String type = split[0];

	        // For document id "primary:Music/a.mp3", type is "primary" and split[1] is
	        // "Music/a.mp3".
	        if ("primary".equalsIgnoreCase(type)) {
	        	pathData=Environment.getExternalStorageDirectory()+ "/" + split[1];
	        }

	    // DownloadsProvider
	    } else if (isDownloadsDocument(audioUri)) {

	        String id = DocumentsContract.getDocumentId(audioUri);
	        Uri contentUri = ContentUris.withAppendedId(
	                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
	        pathData=getDataPath(context, contentUri, null, null);

	    // MediaProvider
	    } else if (isMediaDocument(audioUri)) {
	        String docId = DocumentsContract.getDocumentId(audioUri);
	        String[] split = docId.split(":");
	        String type = split[0];

	        Uri contentUri = null;
	        if ("audio".equals(type)) {
	            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	        } 
	        String selection = "_id=?";
	        String[] selectionArgs = new String[] {
	                split[1]
	        };

	        pathData=getDataPath(context, contentUri, selection, selectionArgs);
	    // MediaStore (and general)
	    } else if ("content".equalsIgnoreCase(audioUri.getScheme())) {
	    	pathData=getDataPath(context, audioUri, null, null);
	        
	    // File
	    } else if ("file".equalsIgnoreCase(audioUri.getScheme())) {
	        pathData= audioUri.getPath();
	    }
	    return pathData;
	}
	
	/**
	 * Queries uri for the _data column alone and returns the first row's value, or null when the
	 * query gives no cursor or no rows; finally closes the cursor on every exit, including when
	 * getColumnIndexOrThrow throws.
	 */
	public static String getDataPath(Context context, Uri uri, String selection,
	        String[] selectionArgs) {

	    Cursor cursor = null;
	    final String column = "_data";
	    final String[] projection = {
	            column
	    };

	    try {
	        cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
	                null);
	        if (cursor == null)
	        	return null;
	        if(!cursor.moveToFirst())
	        	return null;
	        
	            final int column_index = cursor.getColumnIndexOrThrow(column);
	            return cursor.getString(column_index);
	        
	    } finally {
	        if (cursor != null)
	            cursor.close();
	    }
	    
	}


	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	private boolean isDownloadsDocument(Uri uri) {
	    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	private boolean isExternalStorageDocument(Uri uri) {
	    return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
	    return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	/**
	 * Pre-KitKat lookup of the MediaStore DATA column. Opening and closing an input stream
	 * confirms the content can be read, and an IOException there is only logged. Any other
	 * exception, such as a null cursor, missing column or empty result, is caught and gives null.
	 */
	private String getDataPathFromUri(Uri selectedaudioUri) {
		String path = null;
		Cursor cursor = null;
		try {
			String[] projection = { MediaStore.Files.FileColumns.DATA };
			cursor = getContentResolver().query(selectedaudioUri,
					projection, null, null, null);
			try {
				getContentResolver()
						.openInputStream(selectedaudioUri).close();
			} catch (IOException e) {
				e.printStackTrace();
			}


			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
			cursor.close();
		} catch (Exception e) {
			path = null;
			if (cursor != null) cursor.close();
		}
		return path;
	}
	

	@Override
	public void onCompletion(MediaPlayer mp) {
		shareButton.setVisibility(View.VISIBLE);
		
	}
	/**
	 * Dismisses the dialog and cancels AddAudioTask so neither outlives the activity, then walks
	 * the view tree to detach drawables; exceptions are swallowed so they do not propagate out of
	 * teardown.
	 */
	@Override
	protected void onDestroy() {
        super.onDestroy();
        try{
        	
        	 if(progressDialog!=null)
        		 progressDialog.dismiss();
             if(addAudioTask!=null)
       	     addAudioTask.cancel(true);
        View containerView = findViewById(R.id.mainAddAudio);
        releaseViews(containerView);
        System.gc();
        }
        catch(Exception e)
        {}
    }
	@Override
	public void onBackPressed()
	{
		// After the default back handling, does the same dialog and task cleanup as onDestroy,
		// ignoring any exception.
		super.onBackPressed();
		try{
			 if(progressDialog!=null)
        		 progressDialog.dismiss();
             if(addAudioTask!=null)
        	 addAudioTask.cancel(true);
		}
		catch(Exception e)
		{}
	}
	
    /**
     * Recursive, depth-first: each background drawable's callback is cleared so it holds no
     * reference to its view, and a group's children are removed only after each has been
     * processed.
     */
    private void releaseViews(View containerView) {
        if(containerView.getBackground() != null) {
        	containerView.getBackground().setCallback(null);
        }

        if(containerView instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup)containerView).getChildCount(); i++) {
                releaseViews(((ViewGroup) containerView).getChildAt(i));
            }
           ((ViewGroup) containerView).removeAllViews();
        }
    }

}
