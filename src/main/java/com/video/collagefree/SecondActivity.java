/*
 * Builds and exports a video collage. The activity inflates one of 45 numbered grid layouts,
 * chosen by the "gridNum" intent extra, gives each cell a click listener, and keeps one media path
 * per cell in slot1Path to slot5Path. A picked video is resolved to a file path, probed for a
 * decodable frame and passed to VideoFrameTask; a picked photo is resolved, sent through
 * ImageCropper, and the crop result is passed to ImageLoadTask. The listeners and tasks it creates
 * receive the activity itself, and static accessors that take the activity as their first argument
 * read and write its private fields, while startExport hands the slot paths, screen width and
 * background colour to VideoExportTask and onDestroy clears the slots, deletes temporary files and
 * cancels a running export.
 */
package com.video.collagefree;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.androidffmpeg.FfmpegAndroid;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import unnamed.IconItem;
import unnamed.MediaPicker;
import unnamed.FileRemover;
import unnamed.SaveClickListener;
import unnamed.AddAudioClickListener;
import unnamed.CornerRadiusClickListener;
import unnamed.SeekBarListener;
import unnamed.BackgroundColorListener;
import unnamed.MediaPickerResultListener;
import unnamed.PickerDismissListener;
import unnamed.OkListener;
import unnamed.VideoExportTask;
import unnamed.ImageLoadTask;
import unnamed.VideoFrameTask;
import unnamed.ImageImportTask;
import unnamed.ColorPickerDialog;
import unnamed.ModeOneClickListener1;
import unnamed.ModeTwoClickListener1;
import unnamed.ModeThreeClickListener1;
import unnamed.ModeFourClickListener1;
import unnamed.ModeFiveClickListener1;

public class SecondActivity extends Activity {

	/**
	 * Parent of the inflated grid. onCreate sets its height to the screen width and its top margin
	 * from marginForWidth, and setupGridLayout adds the inflated layout to it at the container's
	 * own size.
	 */
	private RelativeLayout gridContainer;

	/**
	 * Request code for the ImageCropper launch in launchImageCrop. The two crop blocks of
	 * onActivityResult match results against it, so it must stay distinct from pickImageRequest
	 * and pickVideoRequest.
	 */
	private int cropRequestCode = 300;

	/**
	 * Set from Build.VERSION.SDK_INT in onCreate and passed to every FileRemover.remove call; it
	 * is 0 until then.
	 */
	public int sdkVersion;

	/**
	 * The activity itself, assigned in onCreate. Toasts, dialogs and tasks use it, so methods that
	 * read it must not run before onCreate.
	 */
	private Context context;

	/**
	 * Path of the last picked or imported photo. onActivityResult sets it to null when a URI
	 * cannot be resolved, and launchImageCrop turns a null path into an "unsupported media file."
	 * toast.
	 */
	private String photoPath;

	private int photoId = 1;
	private int videoId = 2;
	/**
	 * Request codes matched in onActivityResult. This class starts no pick with them; it only
	 * publishes them through getImageRequestCode and getVideoRequestCode, so whoever launches a
	 * pick must use these values for its result to be handled here.
	 */
	private int pickImageRequest = 100;
	private int pickVideoRequest = 200;

	/**
	 * Built once by setupPicker during onCreate and shown at the tapped view by onButtonClick;
	 * getPicker returns null if it is called earlier.
	 */
	private MediaPicker picker;

	/**
	 * Last seek-bar value. showSeekDialog restores it only when it fits the bar's maximum (15 or
	 * 20) and otherwise starts the bar at 5; this class reads it but never assigns it after
	 * initialisation.
	 */
	public int seekProgress = 5;
	/**
	 * Raised once per accepted video and once per crop result that reaches ImageLoadTask, always
	 * before the task starts, so it also counts starts that threw.
	 */
	int loadCount = 0;
	/**
	 * Number of cells in the chosen layout, 1 to 5, set by setupGridLayout. hasAllInputs requires
	 * the first cellCount slot paths to be non-null, and the value stays 0 when gridNum matches no
	 * layout.
	 */
	int cellCount = 0;
	/**
	 * Background colour as an ARGB int. startExport drops the top byte and sends the rest to
	 * VideoExportTask as "#RRGGBB"; the field is public, so other classes may change it directly.
	 */
	public int backgroundColor = 0xfff7fafa;
	public int sourceMode = 0;
	/**
	 * Layout number from the "gridNum" intent extra, or 0 when the extra is missing.
	 * setupGridLayout and setCellMargins both branch on it, and any value outside 1 to 45 leaves
	 * every cell view null.
	 */
	private int gridNum;
	/**
	 * Written only by setMode and read only by getSelectedSlot; this class stores the value
	 * without interpreting it.
	 */
	private int selectedSlot;

	/**
	 * Cell views of the inflated layout. setupGridLayout assigns only the first cellCount of them,
	 * so for example cell4 and cell5 stay null in a three-cell layout and callers of getVideoView4
	 * or getVideoView5 must handle null.
	 */
	private LinearLayout cell1;
	private LinearLayout cell2;
	private LinearLayout cell3;
	private LinearLayout cell4;
	private LinearLayout cell5;

	/**
	 * Display width in pixels, read once in onCreate. It sizes the grid container, chooses the
	 * seek-bar maximum and is passed to VideoExportTask.
	 */
	private int screenWidth;

	private FfmpegAndroid ffmpeg = null;
	/**
	 * Path of the exported MP4, rebuilt by each startExport as outputDir plus the current time in
	 * milliseconds plus ".mp4". cleanUp deletes the file at this path only when
	 * AddAudio.lastFilePath is non-null.
	 */
	private String outputPath = null;
	/**
	 * Media file paths for cells 1 to 5, filled only through setVideoPath1 to setVideoPath5.
	 * hasAllInputs checks them, startExport passes all five to VideoExportTask even when some are
	 * null, and cleanUp resets them all to null.
	 */
	private String slot1Path = null;
	private String slot2Path = null;
	private String slot3Path = null;
	private String slot4Path = null;
	private String slot5Path = null;
	/**
	 * Working directory ending in a slash, computed when the field is initialised and created in
	 * onCreate. getOutputFolder returns this directory, not outputDir, and cleanUp empties and
	 * deletes it.
	 */
	private String tempDir = Environment.getExternalStorageDirectory() + "/VideoCollage/temp/";
	/**
	 * Destination folder for exported videos, created on demand by startExport; cleanUp does not
	 * empty it.
	 */
	private String outputDir = Environment.getExternalStorageDirectory() + "/VideoCollage/";
	private String[] transposeFilters = new String[5];

	/**
	 * Changed only through setBusy and read only through isBusy; nothing in this class checks it
	 * before starting work.
	 */
	private boolean busy = false;

	private ColorFilter filter;

	/**
	 * The last VideoExportTask started by startExport, or null before the first export; onDestroy
	 * and onBackPressed call cancel(true) on it.
	 */
	private VideoExportTask exportTask = null;

	/**
	 * Public and not created in this class; onDestroy and onBackPressed dismiss it whenever it is
	 * non-null.
	 */
	public ProgressDialog progressDialog = null;

	// Applies the given margin to every cell of the current grid layout.
	public void setCellMargins(int margin){
		// Each branch touches exactly the cells that setupGridLayout assigned for the same gridNum
		// (one for layout 1, two for 2 and 3, three for 4 to 15, four for 16 to 38, five for 39 to
		// 45), so no unassigned cell is dereferenced, and an unknown gridNum changes nothing. The
		// helpers edit the cell's existing LinearLayout.LayoutParams in place, and setLayoutParams
		// makes the view lay out again. The cast requires each cell's parent to be a LinearLayout
		// and throws ClassCastException otherwise.
		if(gridNum == 1){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
		}else if(gridNum == 2){
			// Worked example with a margin of 5 in layout 2: cell1 gets 5 on all four sides, and
			// cell2 gets 5 on top, bottom and right while its left margin keeps its earlier value,
			// because no helper resets a side it does not name.
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
		}else if(gridNum == 3){
			// Layout 3 differs from layout 2 only in cell2, which gets left, bottom and right
			// instead of top, bottom and right.
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
		}else if(gridNum == 4){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 5){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 6){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 7){
			// Layout 7 is the one case where cell1 does not get all four sides: cell1 gets left,
			// top and right, and cell2 gets all four.
			cell1.setLayoutParams(marginLeftTopRight((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 8){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 9){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 10){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 11){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 12){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 13){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 14){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 15){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
		}else if(gridNum == 16){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			// From layout 16 on, cell4 is adjusted as well, matching the four-cell layouts 16 to
			// 38 in setupGridLayout.
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 17){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 18){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 19){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 20){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 21){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 22){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 23){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 24){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 25){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 26){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 27){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 28){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 29){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 30){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 31){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 32){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 33){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 34){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 35){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 36){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 37){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 38){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
		}else if(gridNum == 39){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
			// Layouts 39 to 45 are the five-cell layouts, so cell5 is set in this branch and in
			// the six that follow.
			cell5.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell5.getLayoutParams(), margin));
		}else if(gridNum == 40){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
			cell5.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell5.getLayoutParams(), margin));
		}else if(gridNum == 41){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
			cell5.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell5.getLayoutParams(), margin));
		}else if(gridNum == 42){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
			cell5.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell5.getLayoutParams(), margin));
		}else if(gridNum == 43){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
			cell5.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell5.getLayoutParams(), margin));
		}else if(gridNum == 44){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
			cell5.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell5.getLayoutParams(), margin));
		}else if(gridNum == 45){
			cell1.setLayoutParams(marginAll((LinearLayout.LayoutParams) cell1.getLayoutParams(), margin));
			cell2.setLayoutParams(marginLeftBottomRight((LinearLayout.LayoutParams) cell2.getLayoutParams(), margin));
			cell3.setLayoutParams(marginTopBottomRight((LinearLayout.LayoutParams) cell3.getLayoutParams(), margin));
			cell4.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell4.getLayoutParams(), margin));
			cell5.setLayoutParams(marginBottomRight((LinearLayout.LayoutParams) cell5.getLayoutParams(), margin));
		}
	}

	/**
	 * These static accessors read or write the given activity's private fields directly and check
	 * nothing. A null activity throws NullPointerException, and a value read before onCreate is
	 * the field's initial value.
	 */
	public static int getImageTypeId(SecondActivity activity){
		return activity.photoId;
	}

	public static int getVideoTypeId(SecondActivity activity){
		return activity.videoId;
	}

	public static int getImageRequestCode(SecondActivity activity){
		return activity.pickImageRequest;
	}

	public static int getVideoRequestCode(SecondActivity activity){
		return activity.pickVideoRequest;
	}

	/**
	 * Null until setupPicker has run inside onCreate.
	 */
	public static MediaPicker getPicker(SecondActivity activity){
		return activity.picker;
	}

	/**
	 * Returns gridNum, the layout number taken from the intent, or 0 when the extra was missing.
	 */
	public static int getLayoutType(SecondActivity activity){
		return activity.gridNum;
	}

	/**
	 * Stores selectedSlot and changes no other state; getSelectedSlot returns the same value.
	 */
	public static void setMode(SecondActivity activity, int selectedSlot){
		activity.selectedSlot = selectedSlot;
	}

	public static int getSelectedSlot(SecondActivity activity){
		return activity.selectedSlot;
	}

	/**
	 * Returns cell1. Each getVideoViewN returns null for a cell that the current layout does not
	 * have, and for every cell before setupGridLayout has run.
	 */
	public static LinearLayout getVideoView1(SecondActivity activity){
		return activity.cell1;
	}

	public static LinearLayout getVideoView2(SecondActivity activity){
		return activity.cell2;
	}

	public static LinearLayout getVideoView3(SecondActivity activity){
		return activity.cell3;
	}

	public static LinearLayout getVideoView4(SecondActivity activity){
		return activity.cell4;
	}

	public static LinearLayout getVideoView5(SecondActivity activity){
		return activity.cell5;
	}

	/**
	 * 0 until onCreate has read the display metrics.
	 */
	public static int getScreenWidth(SecondActivity activity){
		return activity.screenWidth;
	}

	public static FfmpegAndroid getVideoMaker(SecondActivity activity){
		return activity.ffmpeg;
	}

	/**
	 * Replaces the path that startExport builds and that cleanUp may delete, so a value set here
	 * changes which file cleanUp removes.
	 */
	public static void setOutputPath(SecondActivity activity, String outputPath){
		activity.outputPath = outputPath;
	}

	public static String getOutputPath(SecondActivity activity){
		return activity.outputPath;
	}

	/**
	 * A non-null path counts toward isReady for slot 1; passing null clears the slot again.
	 */
	public static void setVideoPath1(SecondActivity activity, String path){
		activity.slot1Path = path;
	}

	public static void setVideoPath2(SecondActivity activity, String path){
		activity.slot2Path = path;
	}

	public static void setVideoPath3(SecondActivity activity, String path){
		activity.slot3Path = path;
	}

	public static void setVideoPath4(SecondActivity activity, String path){
		activity.slot4Path = path;
	}

	public static void setVideoPath5(SecondActivity activity, String path){
		activity.slot5Path = path;
	}

	public static String getVideoPath1(SecondActivity activity){
		return activity.slot1Path;
	}

	public static String getVideoPath2(SecondActivity activity){
		return activity.slot2Path;
	}

	public static String getVideoPath3(SecondActivity activity){
		return activity.slot3Path;
	}

	public static String getVideoPath4(SecondActivity activity){
		return activity.slot4Path;
	}

	public static String getVideoPath5(SecondActivity activity){
		return activity.slot5Path;
	}

	/**
	 * Returns tempDir, which ends in a slash, not the outputDir where exports are saved.
	 */
	public static String getOutputFolder(SecondActivity activity){
		return activity.tempDir;
	}

	/**
	 * Returns the array itself, so writes through it change this activity's transposeFilters.
	 */
	public static String[] getTransposeFilters(SecondActivity activity){
		return activity.transposeFilters;
	}

	/**
	 * Writes photoPath, the same field that onActivityResult sets for a picked photo.
	 */
	public static void setImportedFileName(SecondActivity activity, String path){
		activity.photoPath = path;
	}

	public static String getImportedFileName(SecondActivity activity){
		return activity.photoPath;
	}

	/**
	 * Returns the context field, which is the activity itself once onCreate has run.
	 */
	public static Context getActivityContext(SecondActivity activity){
		return activity.context;
	}

	/**
	 * busy is a plain field with no synchronisation, and this class neither sets nor reads it
	 * outside these two methods.
	 */
	public static void setBusy(SecondActivity activity, boolean busy){
		activity.busy = busy;
	}

	public static boolean isBusy(SecondActivity activity){
		return activity.busy;
	}

	public static void setFilter(SecondActivity activity, ColorFilter filter){
		activity.filter = filter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, and Android enforces this with an
		// exception, so the window calls stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The keep-screen-on flag applies only while this window is visible; the fullscreen flag
		// hides the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Every findViewById call below depends on this layout being set first.
		setContentView(R.layout.second_activity);

		// transposeFilters starts as five empty strings, not nulls. It is separate from the
		// slot1Path..slot5Path fields that hasAllInputs checks.
		transposeFilters[0] = "";
		transposeFilters[1] = "";
		transposeFilters[2] = "";
		transposeFilters[3] = "";
		transposeFilters[4] = "";

		// widthPixels reflects the orientation at creation time. It is read once here and never
		// refreshed.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		context = SecondActivity.this;
		sdkVersion = Build.VERSION.SDK_INT;

		// ffmpeg is created and initialised here, before any listener can reach it through
		// getVideoMaker.
		ffmpeg = new FfmpegAndroid();
		ffmpeg.init(context);

		setupPicker();

		// Makes the grid area square, with height equal to screen width; a 720-pixel-wide screen,
		// for example, gets a top margin of 150 and a height of 720. These params must be set
		// before setupGridLayout, which copies the container's width and height into the params of
		// the view it adds.
		gridContainer = (RelativeLayout) findViewById(R.id.grid_container);
		RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) gridContainer.getLayoutParams();
		gridParams.topMargin = marginForWidth(screenWidth);
		gridParams.height = screenWidth;
		gridContainer.setLayoutParams(gridParams);

		// Created up front so that later writes into tempDir have a directory. The mkdirs result
		// is ignored, so a failure shows up only when a file is written there.
		File temp = new File(tempDir);
		if(!temp.exists()) temp.mkdirs();

		// A missing extra yields 0, for which setupGridLayout inflates nothing and leaves
		// cellCount at 0.
		gridNum = getIntent().getIntExtra("gridNum", 0);
		setupGridLayout();

		outputPath = null;
		ImageButton save = (ImageButton) findViewById(R.id.save_button);
		ImageButton audio = (ImageButton) findViewById(R.id.audio_button);
		ImageButton corner = (ImageButton) findViewById(R.id.corner_button);
		save.setOnClickListener(new SaveClickListener(this));
		audio.setOnClickListener(new AddAudioClickListener(this));
		corner.setOnClickListener(new CornerRadiusClickListener(this));
	}

	/**
	 * Builds a new untitled dialog with the seek_dialog layout on every call. The range depends on
	 * screenWidth, so this must run after onCreate.
	 */
	public void showSeekDialog(){
		Dialog seekDialog = new Dialog(this);
		seekDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		seekDialog.setContentView(R.layout.seek_dialog);
		SeekBar radiusSeek = (SeekBar) seekDialog
				.findViewById(R.id.radius_seek);
		// Screens under 480 pixels get a maximum of 15 and others 20. A stored value above the
		// maximum resets the bar to 5 instead of clamping it: seekProgress 18 shows 5 on a
		// 400-pixel screen and 18 on a 720-pixel screen.
		if(screenWidth < 480){
			radiusSeek.setMax(15);
			if(seekProgress<=15){
				radiusSeek.setProgress(seekProgress);
			}else{
				radiusSeek.setProgress(5);
			}
		}else{
			radiusSeek.setMax(20);
			if(seekProgress<=20){
				radiusSeek.setProgress(seekProgress);
			}else{
				radiusSeek.setProgress(5);
			}
		}
		// The listener receives both the activity and the dialog; this method keeps no reference
		// to the dialog after showing it.
		radiusSeek.setOnSeekBarChangeListener(new SeekBarListener(this, 
				seekDialog));
		seekDialog.show();
	}

	public void showColorPicker(){
		// The dialog starts from the fixed colour passed here, not from the current
		// backgroundColor, and BackgroundColorListener is constructed with the activity.
		new ColorPickerDialog(SecondActivity.this, 0xFF00FF00, new BackgroundColorListener(this))
			.show();
	}

	/**
	 * Adds the video item, then the photo item, both sticky. Their ids are the values that
	 * getVideoTypeId and getImageTypeId expose. The result and dismiss listeners are set last, after both
	 * items are in place.
	 */
	private void setupPicker(){
		IconItem video = new IconItem(videoId, 
				"Select Video",
				getResources().getDrawable(R.drawable.video));
		IconItem photo = new IconItem(photoId, 
				"Select Photo",
				getResources().getDrawable(R.drawable.photo));
		// Sets the activity title even though onCreate removed the title bar; it has no effect on
		// the picker.
		this.setTitle(R.string.app_name);
		photo.setSticky(true);
		video.setSticky(true);

		// A vertical picker bound to this activity. setupPicker runs only from onCreate, so the
		// two items are added once per activity.
		picker = new MediaPicker(this, LinearLayout.VERTICAL);

		picker.addItem(video);
		picker.addItem(photo);

		picker.setResultListener(new MediaPickerResultListener(this));
		picker.setDismissListener(new PickerDismissListener(this));
	}

	/**
	 * Every branch follows the same steps: inflate grid<N>, add it to gridContainer, look up
	 * grid<N>_cell1 onward, and give cell k the k-th listener class (ModeOne to ModeFive). The
	 * lookups must follow addView, because findViewById on the activity finds only views that are
	 * attached to the window. An unmatched gridNum skips every branch, leaving cellCount 0 and all
	 * cells null.
	 */
	private void setupGridLayout(){
		if(gridNum == 1){
			// Cell counts per layout: 1 for layout 1, 2 for layouts 2 and 3, 3 for 4 to 15, 4 for
			// 16 to 38 and 5 for 39 to 45.
			cellCount = 1;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			// Inflating with a null root drops any layout params declared on the XML root, and the
			// RelativeLayout.LayoutParams passed to addView replace them. The width is whatever
			// the container's params hold, and the height is the screenWidth set in onCreate.
			View mergeView = layoutInflater.inflate(R.layout.grid1, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			// findViewById searches the whole window, so a missing id gives null, and the
			// following setOnClickListener then throws NullPointerException.
			cell1 = (LinearLayout) findViewById(R.id.grid1_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));
		}else if(gridNum == 2){
			cellCount = 2;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid2, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid2_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid2_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));
		}else if(gridNum == 3){
			// Layout 3 has the same two-cell setup as layout 2, with its own resource and ids.
			cellCount = 2;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid3, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid3_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid3_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));
		}else if(gridNum == 4){
			// Layouts 4 to 15 are the three-cell layouts.
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid4, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid4_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid4_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid4_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 5){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid5, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid5_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid5_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid5_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 6){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid6, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid6_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid6_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid6_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 7){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater )getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid7, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid7_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid7_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid7_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 8){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid8, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid8_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid8_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid8_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 9){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid9, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid9_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid9_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid9_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 10){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid10, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid10_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid10_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid10_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 11){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid11, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid11_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid11_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid11_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 12){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid12, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid12_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid12_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid12_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 13){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid13, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid13_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid13_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid13_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 14){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid14, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid14_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid14_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid14_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 15){
			cellCount = 3;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid15, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid15_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid15_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid15_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));
		}else if(gridNum == 16){
			// Layouts 16 to 38 are the four-cell layouts.
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid16, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid16_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid16_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid16_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid16_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 17){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid17, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid17_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid17_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid17_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid17_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 18){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid18, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid18_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid18_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid18_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid18_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 19){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid19, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid19_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid19_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid19_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid19_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 20){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid20, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid20_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid20_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid20_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid20_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 21){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid21, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid21_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid21_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid21_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid21_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 22){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid22, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid22_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid22_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid22_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid22_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 23){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid23, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid23_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid23_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid23_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid23_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 24){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid24, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid24_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid24_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid24_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid24_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 25){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid25, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid25_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid25_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid25_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid25_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 26){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid26, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid26_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid26_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid26_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid26_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 27){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid27, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid27_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid27_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid27_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid27_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 28){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid28, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid28_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid28_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid28_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid28_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 29){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid29, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid29_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid29_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid29_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid29_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 30){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid30, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid30_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid30_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid30_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid30_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 31){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid31, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid31_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid31_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid31_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid31_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 32){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid32, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid32_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid32_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid32_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid32_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 33){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid33, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid33_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid33_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid33_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid33_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 34){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid34, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid34_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid34_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid34_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid34_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 35){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid35, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid35_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid35_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid35_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid35_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 36){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid36, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid36_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid36_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid36_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid36_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 37){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid37, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid37_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid37_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid37_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid37_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 38){
			cellCount = 4;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid38, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid38_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid38_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid38_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid38_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNum == 39){
			// Layouts 39 to 45 are the five-cell layouts and the only ones that assign cell5.
			cellCount = 5;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid39, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid39_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid39_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid39_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid39_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));

			cell5 = (LinearLayout) findViewById(R.id.grid39_cell5);
			cell5.setOnClickListener(new ModeFiveClickListener1(this));
		}else if(gridNum == 40){
			cellCount = 5;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid40, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid40_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid40_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid40_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid40_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));

			cell5 = (LinearLayout) findViewById(R.id.grid40_cell5);
			cell5.setOnClickListener(new ModeFiveClickListener1(this));
		}else if(gridNum == 41){
			cellCount = 5;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid41, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid41_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid41_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid41_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid41_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));

			cell5 = (LinearLayout) findViewById(R.id.grid41_cell5);
			cell5.setOnClickListener(new ModeFiveClickListener1(this));
		}else if(gridNum == 42){
			cellCount = 5;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid42, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid42_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid42_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid42_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid42_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));

			cell5 = (LinearLayout) findViewById(R.id.grid42_cell5);
			cell5.setOnClickListener(new ModeFiveClickListener1(this));
		}else if(gridNum == 43){
			cellCount = 5;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid43, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid43_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid43_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid43_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid43_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));

			cell5 = (LinearLayout) findViewById(R.id.grid43_cell5);
			cell5.setOnClickListener(new ModeFiveClickListener1(this));
		}else if(gridNum == 44){
			cellCount = 5;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid44, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid44_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid44_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid44_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid44_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));

			cell5 = (LinearLayout) findViewById(R.id.grid44_cell5);
			cell5.setOnClickListener(new ModeFiveClickListener1(this));
		}else if(gridNum == 45){
			cellCount = 5;
			LayoutInflater  layoutInflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View mergeView = layoutInflater.inflate(R.layout.grid45, null);
			gridContainer.addView(mergeView, new RelativeLayout.LayoutParams(   
					gridContainer.getLayoutParams().width, gridContainer.getLayoutParams().height));

			cell1 = (LinearLayout) findViewById(R.id.grid45_cell1);
			cell1.setOnClickListener(new ModeOneClickListener1(this));

			cell2 = (LinearLayout) findViewById(R.id.grid45_cell2);
			cell2.setOnClickListener(new ModeTwoClickListener1(this));

			cell3 = (LinearLayout) findViewById(R.id.grid45_cell3);
			cell3.setOnClickListener(new ModeThreeClickListener1(this));

			cell4 = (LinearLayout) findViewById(R.id.grid45_cell4);
			cell4.setOnClickListener(new ModeFourClickListener1(this));

			cell5 = (LinearLayout) findViewById(R.id.grid45_cell5);
			cell5.setOnClickListener(new ModeFiveClickListener1(this));
		}
	}

	// Top offset of the grid container for the given screen width.
	private int marginForWidth(int screenWidth){
		// Width bands have inclusive upper bounds: up to 240 gives 2, 241 to 320 gives 40, 321 to
		// 480 gives 100, 481 to 720 gives 150, and above 720 gives 200. For example, 480 gives
		// 100, 481 gives 150 and 1080 gives 200.
		int margin = 10;
		if(screenWidth<=240){
			margin = 2;
		}else if(screenWidth >240 && screenWidth <=320){
			margin = 40;
		}else if(screenWidth >320 && screenWidth <=480){
			margin = 100;
		}else if(screenWidth >480 && screenWidth <=720){
			margin = 150;
		}else if(screenWidth >720){
			margin = 200;
		}
		return margin;
	}

	/**
	 * Sets outputPath before the task starts, so code that reads getOutputPath during the export
	 * sees the new name.
	 */
	public void startExport(){
		// The folder is created on each export if it is missing; a failed mkdirs is not detected
		// here.
		File saveVideo = new File(outputDir);
		if(!saveVideo.exists()){
			saveVideo.mkdirs();
		}
		// Each call makes a new millisecond-stamped name, so two exports share a name only if they
		// start in the same millisecond. The previous outputPath is forgotten, and cleanUp can
		// then reach only the latest file.
		outputPath = outputDir + System.currentTimeMillis() + ".mp4";

		// The mask keeps the low 24 bits, and %06X prints them as six upper-case hex digits with
		// leading zeros, dropping alpha. For example, 0xFF00A0FF becomes "#00A0FF" and 0x80000001
		// becomes "#000001".
		String backColor = String.format("#%06X", (0xFFFFFF & backgroundColor));

		// Only exceptions thrown by the task constructor or by execute() itself reach this catch,
		// and all of them get the same storage message. isReady is not checked here, so null slot
		// paths go to the task as they are.
		try{
		exportTask = new VideoExportTask(this, screenWidth, slot1Path, slot2Path,slot3Path,slot4Path,slot5Path,backColor);
		exportTask.execute();
		}catch(Exception e){
		    Toast.makeText(context,"no space available ", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Public with a single View parameter, the signature Android requires for a method named in a
	 * layout's android:onClick attribute. The picker is anchored at the tapped view v, and the
	 * animation style is set after show.
	 */
	public void onButtonClick(View v){
		picker.show(v);
		picker.setAnimationStyle(4);
	}

	/**
	 * Handles three request codes: pickVideoRequest (200), pickImageRequest (100) and
	 * cropRequestCode (300), for RESULT_OK and, for the crop only, RESULT_CANCELED. The
	 * blocks are separate ifs, not else-ifs, but each compares a different request code, so at
	 * most one of them runs for a given result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Video branch: a null result Intent ends the method with a toast, before the URI is read.
		if(requestCode == pickVideoRequest && resultCode==RESULT_OK){
			if(data == null){
				Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
				return;
			}
			Uri videoUri = data.getData();
			String videoPath = null;
			// A URI whose text ends in one of the listed extensions is parsed as text below; any
			// other URI is looked up in the MediaStore DATA column. Case matches only as all lower
			// or all upper, so a name ending in ".Mp4" takes the MediaStore route and then fails
			// the extension check further down.
			if (!videoUri.toString().endsWith(".mp4") && !videoUri.toString().endsWith(".avi") && !videoUri.toString().endsWith(".3gp") && !videoUri.toString().endsWith(".mkv") 
					&& !videoUri.toString().endsWith(".MP4") && !videoUri.toString().endsWith(".AVI") && !videoUri.toString().endsWith(".3GP") && !videoUri.toString().endsWith(".MKV")) {
				try{
					videoPath = queryMediaDataPath(videoUri);
				}catch(Exception e){}				
			}else{
				// Decoding turns escapes such as %3A and %2F into ':' and '/', which the splits
				// below rely on. The single-argument URLDecoder.decode uses the platform default
				// charset.
				String decodedUri = URLDecoder.decode(videoUri.toString());
				try {
					String[] videoArr = decodedUri.split("//");
					String mediaId = videoArr[1];
					if (mediaId.startsWith("com.android.externalstorage.documents")) {
						String[] idArr = mediaId.split(":");
						videoPath = Environment.getExternalStorageDirectory() +"/"+ idArr[1];
					} else {
						videoPath = "/" + mediaId.substring(mediaId.indexOf("/")
								+ 1);
					}
				} catch (Exception e) {}
			}

			// Re-checks the resolved path, because the MediaStore route never tested an extension
			// and the parsing may fail. A null path or an unlisted extension ends the method with
			// a format message.
			if (videoPath == null || ( 
					!videoPath.endsWith(".mp4") && !videoPath.endsWith(".avi") && !videoPath.endsWith(".3gp") && !videoPath.endsWith(".mkv")
					&& !videoPath.endsWith(".MP4") && !videoPath.endsWith(".AVI") && !videoPath.endsWith(".3GP") && !videoPath.endsWith(".MKV")
					)) {
				Toast.makeText(context, "Supports only mp4,3gp,mkv and avi formats..", Toast.LENGTH_SHORT)
				.show();
				return;
			}

			// The frame only probes whether the file can be decoded; VideoFrameTask receives the
			// path, not this bitmap.
			Bitmap frame = null;
			try{
				MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
				metaRetriever.setDataSource(videoPath);
				// getFrameAtTime takes microseconds, so 1000 asks for a frame near the 1 ms mark.
				// A null frame is treated as unsupported, like an exception.
				frame = metaRetriever.getFrameAtTime(1000);
				metaRetriever.release();
			}catch(Exception e){
				Toast.makeText(SecondActivity.this, "unsupported media file..",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (frame == null) {
				Toast.makeText(SecondActivity.this, "unsupported media file..",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// loadCount is raised before the task starts and is not lowered if execute throws,
			// because that exception is swallowed without a message.
			loadCount++;
			try{
				new VideoFrameTask(this, videoPath, context).execute();
			}catch(Exception e){}
			// The probe bitmap is recycled right after the task start, whether or not starting the
			// task succeeded.
			recycleBitmap(frame);
		}
		
		// Declared here so the Google Photos route can pass the opened stream to ImageImportTask;
		// this method never closes it.
		InputStream is =null;
		if(resultCode==RESULT_OK && requestCode==pickImageRequest){

			if(data == null){
				Toast.makeText(SecondActivity.this, "unsupported media file.", Toast.LENGTH_SHORT).show();
				return;
			}
			Uri imageUri = data.getData();

			// Three routes: URI text ending in an image extension is parsed like a video URI, a
			// Google Photos content URI is read as a stream, and anything else is looked up in
			// MediaStore. The first and last routes both end in launchImageCrop, which handles a
			// null photoPath.
			if (imageUri.toString().endsWith(".png") || imageUri.toString().endsWith(".jpg") || imageUri.toString().endsWith(".jpeg") || imageUri.toString().endsWith(".bmp") 
					|| imageUri.toString().endsWith(".PNG") || imageUri.toString().endsWith(".JPG") || imageUri.toString().endsWith(".JPEG") || imageUri.toString().endsWith(".BMP")) 
			{
				// Same decoding and splitting as the video branch, except that an exception sets
				// photoPath to null instead of leaving an earlier value in place.
				String decodedUri = URLDecoder.decode(imageUri.toString());
				try {
					String[] imageArr = decodedUri.split("//");
					String mediaId = imageArr[1];
					// An external-storage document id is resolved as for a picked video.
					if (mediaId.startsWith("com.android.externalstorage.documents")) {
						photoPath = Environment.getExternalStorageDirectory() + "/" + mediaId.split(":")[1];
					} else {
						photoPath = "/" + mediaId.substring(mediaId.indexOf("/") + 1);
					}
				} catch (Exception e) {
					photoPath = null;
				}
				launchImageCrop(photoPath);
			}else if(imageUri.toString().startsWith("content://com.google.android.apps.photos.content")){
				// Without a connection this route only shows a toast and leaves photoPath
				// unchanged. The stream is opened here on the calling thread, and a missing file
				// ends the method with a toast.
				if (isNetworkConnected()){
					try{
						is = getContentResolver().openInputStream(imageUri);
					}catch(FileNotFoundException e){
						Toast.makeText(SecondActivity.this, "unsupported media file.", Toast.LENGTH_SHORT).show();
						return;
					}
					// Unlike the other two routes, nothing here calls launchImageCrop. The stream
					// goes to ImageImportTask, and showImportedFile is the static entry that
					// starts the crop for a path.
					new ImageImportTask(this, is).execute();
				}else {
					Toast.makeText(SecondActivity.this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
				}
			} 
			else{
				// Fallback for content URIs without a recognised extension; launchImageCrop then
				// checks the extension of whatever path MediaStore returns.
				try{
					photoPath = queryDataPath(imageUri);
				}catch(Exception e){
					photoPath = null;
				}
				launchImageCrop(photoPath);
			}
		}

		// A successful crop returns the cropped file path in the "imagePath" extra, the same key
		// that launchImageCrop sends. If data is null, getStringExtra throws NullPointerException,
		// which is caught, and the method returns silently.
		if(resultCode==RESULT_OK && requestCode==cropRequestCode)
		{

			String cropImageFilePath = null;
			try{
				cropImageFilePath = data.getStringExtra("imagePath");
			}catch(Exception e){ return;}

			if(cropImageFilePath == null){
				Toast.makeText(SecondActivity.this, "image path is empty..", Toast.LENGTH_SHORT).show();
				return;
			}else{
				try{
					loadCount++;
					// ImageLoadTask receives the cropped file's path, and loadCount is raised
					// before execute, as for videos.
					new ImageLoadTask(SecondActivity.this, cropImageFilePath, context).execute();
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(SecondActivity.this, "problem while loading cropped image file.", Toast.LENGTH_SHORT).show(); return;}
			}
		}
		// A cancelled crop is handled the same way. If the result still carries an "imagePath"
		// extra, that image is loaded and counted in loadCount, so cancelling does not by itself
		// discard the photo.
		if(requestCode==cropRequestCode && resultCode==RESULT_CANCELED)
		{
			String cropImageFilePath = null;
			try{
				cropImageFilePath = data.getStringExtra("imagePath");
			}catch(Exception e){ return;}
			// There is no return after this toast, but this is the last block, so the method ends
			// anyway.
			if(cropImageFilePath == null){
				Toast.makeText(SecondActivity.this, "image path is empty..", Toast.LENGTH_SHORT).show();
			}else{
				try{
					loadCount++;
					new ImageLoadTask(SecondActivity.this, cropImageFilePath, context).execute();				
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(SecondActivity.this, "problem while loading cropped image file.", Toast.LENGTH_SHORT).show(); return;}
			}
		}
	}

	/**
	 * Static entry that runs the same extension check and crop launch as the private
	 * launchImageCrop.
	 */
	public static void showImportedFile(SecondActivity activity, String imagePath) {
		activity.launchImageCrop(imagePath);
	}

	private void launchImageCrop(String imageFilePath){
		// A null path means an earlier resolution step failed, and it is reported as an
		// unsupported file. Extensions are accepted only in all lower or all upper case.
		if(imageFilePath!=null){
			if (!imageFilePath.endsWith(".png") && !imageFilePath.endsWith(".jpg") && !imageFilePath.endsWith(".jpeg") && !imageFilePath.endsWith(".bmp")&& 
					!imageFilePath.endsWith(".PNG") && !imageFilePath.endsWith(".JPG") && !imageFilePath.endsWith(".JPEG") && !imageFilePath.endsWith(".BMP")) {
				Toast.makeText(context, "Image format not supported..", Toast.LENGTH_SHORT).show(); return;
			}
			// The result arrives in onActivityResult under cropRequestCode, where the crop blocks
			// read the same "imagePath" extra key.
			Intent cropPageIntent = new Intent(context, ImageCropper.class);
			cropPageIntent.putExtra("imagePath", imageFilePath);
			startActivityForResult(cropPageIntent,cropRequestCode);
		}else{
			Toast.makeText(context, "unsupported media file.", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/**
	 * Static wrapper around writeBitmap. It returns the saved file's path, or null when writing
	 * failed, and leaves the bitmap to the caller.
	 */
	public static String saveBitmap(SecondActivity activity,Bitmap bitmap){
		return activity.writeBitmap(bitmap);
	}

	/**
	 * Writes the bitmap as JPEG at quality 100 under "<external storage>/Photos/". File.toString
	 * has no trailing slash, so the name is built as "<dir>/<seconds>.jpg". The name uses whole
	 * seconds, so two saves in the same second write the same file. A failed write returns null.
	 */
	private String writeBitmap(Bitmap bm){

		String myDir = Environment.getExternalStorageDirectory()+ "/Photos/";
		File file = new File(myDir);
		// The mkdirs result is ignored. If the folder cannot be made, opening the stream below
		// fails and the method returns null.
		if(!file.exists()){file.mkdirs();}
		String fileName = file + "/" + System.currentTimeMillis()/1000 + ".jpg";
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(fileName);
			// Quality 100 is the highest JPEG setting; this method neither recycles the bitmap nor
			// keeps a reference to it.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			fileName = null;
			// If the stream constructor failed, out is still null, so this close throws
			// NullPointerException, which the empty catch absorbs.
			try { out.close(); } catch (Exception e1) {}
		}
		return fileName;
	}

	/**
	 * Recycles only a non-null bitmap that is not already recycled, so a second call on the same
	 * bitmap does nothing. System.gc is only a request, and every exception is swallowed.
	 */
	protected void recycleBitmap(Bitmap bit) {
		try {
			if (bit != null && !bit.isRecycled()) {
				bit.recycle();
				System.gc();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Looks up the DATA column for a content URI and returns the first row's value. A null cursor,
	 * or an empty result where moveToFirst returns false and getString then fails, ends in the
	 * catch and returns null; the cursor is closed on both the normal and the failure path.
	 */
	private String queryDataPath( Uri contentUri ) {
		String res = null;
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA};
			cursor = getContentResolver().query(contentUri, proj,null,null,null);
			cursor.moveToFirst();
			int index = cursor.getColumnIndex(proj[0]);
			res = cursor.getString( index );
			cursor.close();
		} catch(Exception e){
			res = null;
			if (cursor != null) cursor.close();
		}
		return res;
	}	

	/**
	 * Same lookup as queryDataPath but with MediaStore.Video.Media.DATA, which names the same
	 * "_data" column as the image constant, so both methods return the same result for a given
	 * URI.
	 */
	private String queryMediaDataPath(Uri contentUri) {
		String res = null;
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Video.Media.DATA };
			cursor = getContentResolver().query(contentUri, proj, null,null, null);
			cursor.moveToFirst();
			int index = cursor.getColumnIndex(proj[0]);
			res = cursor.getString(index);
			cursor.close();
		} catch (Exception e) {
			res = null;
			if (cursor != null) cursor.close();
		}
		return res;
	}

	/**
	 * Sets all five slot paths to null; after this, hasAllInputs returns false for every layout.
	 */
	private void cleanUp(){
		if(slot1Path!=null)
		{
			slot1Path= null;
		}
		if(slot2Path!=null)
		{
			slot2Path= null;
		}
		if(slot3Path!=null)
		{
			slot3Path= null;
		}
		if(slot4Path!=null)
		{
			slot4Path= null;
		}
		if(slot5Path!=null)
		{
			slot5Path= null;
		}

		// The exported file is removed only when AddAudio.lastFilePath, a static field of another
		// class, is non-null; the check does not look at outputPath itself. Any exception here is
		// swallowed, so the temp cleanup below still runs.
		try{
			if(AddAudio.lastFilePath!=null){
				removeFromMediaStore(outputPath);
				new FileRemover().remove(context, outputPath,sdkVersion);
			}
		}catch(Exception e){}


		// Every entry directly inside tempDir is removed. Names ending in mp3, aac, m4a or wav
		// (checked without the dot) are deleted directly and then passed to FileRemover, and
		// anything else goes through removeFromMediaStore first. Subdirectories are not descended
		// into.
		File temp= new File(tempDir);
		if(temp.exists()){
			if(temp.isDirectory()){
				// list() returns null if the folder cannot be read. The loop then throws
				// NullPointerException, which skips the rest of cleanUp and lands in the catch of
				// onDestroy.
				String[] children = temp.list();
				for(int i = 0; i < children.length; i++){
					File file = new File(temp, children[i]);
					String path = file.getAbsolutePath();
					if(path.endsWith("mp3") || path.endsWith("aac") || path.endsWith("m4a") || path.endsWith("wav")){
						file.delete();
						// file.delete runs before FileRemover, so FileRemover gets a path whose
						// file is already gone if that delete succeeded.
						new FileRemover().remove(context, file.getAbsolutePath(),sdkVersion);
					}else{
						// removeFromMediaStore either deletes the matching MediaStore row, or
						// deletes the file and calls FileRemover; FileRemover is then called again
						// for the same path here.
						removeFromMediaStore(path);
						new FileRemover().remove(context, path,sdkVersion);
					}
				}
			}
			// File.delete removes a directory only when it is empty, so this succeeds only if
			// every entry above was actually removed.
			temp.delete();
		}
	}


	/**
	 * Finds a row in the external video MediaStore table whose DATA equals filePath and deletes
	 * the first match by id, with no direct file call in that case. With no match, it deletes the
	 * file and calls FileRemover. Images.Media._ID and Video.Media._ID both name the "_id" column,
	 * so the mixed constants select the same value.
	 */
	private void removeFromMediaStore(String filePath){
		String[] projection = { MediaStore.Images.Media._ID };
		String[] selectionArgs = {filePath};
		String selection = MediaStore.Video.Media.DATA + " = ?";
		Uri videoUris = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = getContentResolver();
		// If query returns null, moveToFirst throws NullPointerException to the caller, which in
		// cleanUp ends the loop over tempDir.
		Cursor c = cr.query(videoUris, projection, selection, selectionArgs,null);
		if (c.moveToFirst()) {
			long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
			cr.delete(videoUri, null, null);
		}else{
			new File(filePath).delete();
			new FileRemover().remove(context, filePath,sdkVersion );
		}
		c.close();
	}

	/**
	 * super.onDestroy runs first. The remaining steps run inside one try in this order: cleanUp,
	 * releaseViews on the root view, dismissing the progress dialog, and cancelling the export. An
	 * exception in any step skips every later one, so a failure in cleanUp, for example, means the
	 * export task is not cancelled here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			cleanUp();
			releaseViews(findViewById(R.id.second_root));
			System.gc();

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if(exportTask!=null){
				exportTask.cancel(true);
			}
		}catch(Exception e){}
	}

	/**
	 * The default back handling runs first, then the progress dialog is dismissed and the export
	 * cancelled. Unlike onDestroy, this touches no files or slot paths.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try{
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if(exportTask!=null){
				exportTask.cancel(true);
			}
		}catch(Exception e){}
	}

	/**
	 * Walks the view tree depth-first and clears each background drawable's callback, so the
	 * drawable no longer refers back to its view. Children are visited before removeAllViews,
	 * because removing them first would make getChildCount return 0 and skip the subtree. A null
	 * root throws NullPointerException, which the catch in onDestroy absorbs.
	 */
	private void releaseViews(View v) {
		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				releaseViews(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}	 
	}

	/**
	 * Each margin helper sets only the sides it names to width and returns the same params object
	 * it was given; sides it does not name keep their current value. This one leaves the bottom
	 * side unchanged.
	 */
	private LinearLayout.LayoutParams marginLeftTopRight(LinearLayout.LayoutParams param,int width) {
		param.leftMargin = width;
		param.topMargin = width;
		param.rightMargin = width;
		return param;
	}

	/**
	 * Sets bottom and right only; top and left keep their previous values.
	 */
	private LinearLayout.LayoutParams marginBottomRight(LinearLayout.LayoutParams param,int width) {
		param.bottomMargin = width;
		param.rightMargin = width;
		return param;
	}

	/**
	 * Sets left, bottom and right; top keeps its previous value.
	 */
	private LinearLayout.LayoutParams marginLeftBottomRight(LinearLayout.LayoutParams param,int width) {
		param.leftMargin = width;
		param.bottomMargin = width;
		param.rightMargin = width;
		return param;
	}

	/**
	 * Sets top, bottom and right; left keeps its previous value.
	 */
	private LinearLayout.LayoutParams marginTopBottomRight(LinearLayout.LayoutParams param,int width) {
		param.topMargin = width;
		param.bottomMargin = width;
		param.rightMargin = width;
		return param;
	}

	/**
	 * Sets all four sides, replacing any earlier value.
	 */
	private LinearLayout.LayoutParams marginAll(LinearLayout.LayoutParams param,int width) {
		param.topMargin = width;
		param.bottomMargin = width;
		param.leftMargin = width;
		param.rightMargin = width;
		return param;
	}

	/**
	 * Static wrapper for hasAllInputs.
	 */
	public static boolean isReady(SecondActivity activity){
		return activity.hasAllInputs();
	}
	/**
	 * Requires the first cellCount slot paths to be non-null and ignores the rest. With cellCount
	 * 3, slots 1 and 3 set and slot 2 null, it returns false; with cellCount 2 and slots 1 and 2
	 * set, it returns true even when slot 3 is null. A cellCount of 0, left by an unknown layout,
	 * gives false. Only nulls are checked, not whether the files exist.
	 */
	private boolean hasAllInputs(){
		if(cellCount == 1 && slot1Path!= null){
			return true;
		}else if(cellCount == 2 && slot1Path!= null && slot2Path!= null){
			return true;
		}else if(cellCount == 3 && slot1Path!= null && slot2Path!= null && slot3Path!= null){
			return true;
		}else if(cellCount == 4 && slot1Path!= null && slot2Path!= null && slot3Path!= null && slot4Path!= null){
			return true;
		}else if(cellCount == 5 && slot1Path!= null && slot2Path!= null && slot3Path!= null && slot4Path!= null && slot5Path!= null){
			return true;
		}
		return false;
	}

	/**
	 * Static entry point for showInfoDialog. text is shown as the dialog's message text.
	 */
	public static void showMessage(SecondActivity activity,String text){
		activity.showInfoDialog(text);
	}

	/**
	 * Built on the context field, so it needs onCreate to have run. The ColorDrawable(0)
	 * background is fully transparent, so only the info_dialog layout shows.
	 */
	private void showInfoDialog(String text){
		Dialog info = new Dialog(context);
		info.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		info.setContentView(R.layout.info_dialog);
		TextView message = (TextView) info.findViewById(R.id.info_text);
		message.setText(text);
		ImageButton okButton = (ImageButton) info.findViewById(R.id.info_ok);
		info.show();
		// The OK listener is attached after show and receives both the activity and the dialog.
		okButton.setOnClickListener(new OkListener(this,info));
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false otherwise, including when
	 * the manager or the info array is null or any call throws.
	 */
	private boolean isNetworkConnected() {
		try {  
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				// Every network entry is checked, not only the active one, so any connected
				// interface counts.
				NetworkInfo[] info = cm.getAllNetworkInfo();  
				if (info != null) {  
					for (int i = 0; i < info.length; i++) {  
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {  
							return true;   
						}  
					}  
				}  
			}
		}catch (Exception e) {}
		return false;
	}

}
