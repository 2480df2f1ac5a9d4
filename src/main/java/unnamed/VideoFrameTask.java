/*
 * Imports the video chosen for one of five slots. In the background it stores the path in that
 * slot, reads a preview frame, and sets the slot's FFmpeg transpose filter string from the frame's
 * shape and the video's rotation. On API 17 and up the rotation metadata is used; on older devices
 * the width is compared with a frame written to storage. On the UI thread the frame becomes the
 * background of that slot's view. The selected slot is read in both steps, so it decides both the
 * filter index (slot minus one) and the view.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.video.collagefree.SecondActivity;

import java.io.File;

public class VideoFrameTask extends AsyncTask<String, Void, Bitmap> {
	
	final SecondActivity activity;
	/**
	 * Used only to build the progress dialog; showFrame gets resources from the activity.
	 */
	Context context;
	/**
	 * loadFrame takes the path from this field rather than from the execute arguments.
	 */
	String path = null;
	private ProgressDialog progressDialog;
	public VideoFrameTask(SecondActivity activity, String path, Context context) {
		this.activity = activity;
		this.path = path;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Importing  Video");
        progressDialog.setMessage("please wait.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
	}

	@Override
	protected Bitmap doInBackground(String... params) {

		// A video that yields neither frame gives no bitmap, and the dialog still closes.
		try {
        return loadFrame(params);
		} catch (Exception e) {
			// Also reached when setDataSource rejects the path, or when getRotation throws in a
			// portrait branch, where its call sits outside the inner try.
			return null;
		}
	}


	/**
	 *  Load a frame of the selected video. Get the rotation information and store it
	 * to Transpose filter array.
	 */
	protected Bitmap loadFrame(String[] params) {
	// Stays null when the selected slot is not 1 to 5, giving a null result with no path or filter
	// change.
	Bitmap bmp = null;
		
			// Each slot n from 1 to 5 runs the same steps on its own path and on filter index n-1.
			if(SecondActivity.getSelectedSlot(activity)==1){

				// The filter is reset before anything can fail. A frame whose shape and rotation
				// call for no change, e.g. a landscape video with rotation 0, keeps this empty
				// string.
				SecondActivity.getTransposeFilters(activity)[0]="";
				// The path is stored first and read back through the getter for every later step.
				SecondActivity.setVideoPath1(activity, path);
		
			MediaMetadataRetriever media = new MediaMetadataRetriever();
			media.setDataSource(SecondActivity.getVideoPath1(activity));
int bmpWidth;
int bmpHeight;
			 try {
				 // getFrameAtTime can return null; getWidth then throws and the catch tries again.
				 bmp = media.getFrameAtTime();
				 bmpWidth = bmp.getWidth();
					bmpHeight = bmp.getHeight();
			} catch (Exception e) {
				 // get another frame from a different time
				bmp = media.getFrameAtTime(1500);
				// If the second read also returns null, this throws out of loadFrame before the
				// release below, and doInBackground returns null. The time argument is in
				// microseconds.
				bmpWidth = bmp.getWidth();
				bmpHeight = bmp.getHeight();

			}
			// Released before the rotation checks, which open their own retriever through
			// getRotation.
			try { media.release(); } catch (Exception e) {}
			 // A taller-than-wide frame, e.g. 1080x1920, takes this branch. A square frame matches
			 // neither this nor the landscape check below, so its filter stays empty.
			 if(bmpHeight>bmpWidth){
// API 17 and up: read the rotation metadata.
					if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){

						// A null rotation makes parseInt throw inside the try below. A failure to
						// read the file here escapes to doInBackground instead.
						String rot = getRotation(SecondActivity.getVideoPath1(activity));
		            	try{
						    // Rotation 90 gives one transpose, 180 gives two transpose=2 steps,
						    // and 270 gives three transposes. Each value ends in a comma, the FFmpeg
						    // filter chain separator.
						    if (Integer.parseInt(rot)==90) { 
						    	SecondActivity.getTransposeFilters(activity)[0]="transpose=1,";
						    }  else if (Integer.parseInt(rot)==180){
						    	SecondActivity.getTransposeFilters(activity)[0]="transpose=2,transpose=2,";
						    }  else if (Integer.parseInt(rot)==270){
						    	SecondActivity.getTransposeFilters(activity)[0]="transpose=1,transpose=1,transpose=1,";
						    	
						    }
						}catch(Exception e){
							// A missing or non-numeric rotation on a portrait frame falls back to
							// one transpose. A number that matches no case, such as 0, keeps the
							// empty filter.
							SecondActivity.getTransposeFilters(activity)[0]="transpose=1,";
						}
	
					}
					else{
// Below API 17: compare with the size of a frame written to storage.
				try {
                    // The frame is written to one fixed file name in external storage, the same
                    // name for all five slots.
                    String framePath = Environment.getExternalStorageDirectory()+"/videoFrame.png";

					SecondActivity.getVideoMaker(activity).saveFrame(SecondActivity.getActivityContext(activity),SecondActivity.getVideoPath1(activity), framePath);

					 BitmapFactory.Options bf=new BitmapFactory.Options();

					 // Only the dimensions are decoded, so outWidth is filled without loading
					 // pixels.
					 bf.inJustDecodeBounds=true;
					 BitmapFactory.decodeFile(framePath, bf);

					 // Matching widths set no filter, and any other width sets one transpose. For
					 // example, 1080 and 1080 give the empty filter, while 1080 and 1920 give
					 // transpose=1,.
					 if(bmpWidth==bf.outWidth){
						 SecondActivity.getTransposeFilters(activity)[0]="";
						}
					 else{
						 SecondActivity.getTransposeFilters(activity)[0]="transpose=1,";
					 }
                    // The file is deleted only when every step above succeeded; after an exception
                    // it stays.
                    new File(framePath).delete();
				} catch (Exception e1) {
					// Any failure in writing or measuring the frame falls back to one transpose.
					SecondActivity.getTransposeFilters(activity)[0]="transpose=1,";
	
				}
			
			}
			 }
				 // Runs after the portrait block whatever its outcome. Only a wider-than-tall
				 // frame enters, so a portrait result is never overwritten. Below API 17 a
				 // landscape frame keeps the empty filter.
				 if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){
					 if(bmpWidth>bmpHeight){
							// Uses the same mapping as the portrait branch, e.g. a 1920x1080 frame
							// with rotation 90 gets transpose=1,.
							String rot = getRotation(SecondActivity.getVideoPath1(activity));
			            	try{
							    if (Integer.parseInt(rot)==90) { 
							    	SecondActivity.getTransposeFilters(activity)[0]="transpose=1,";
							    }  else if (Integer.parseInt(rot)==180){
							    	// As in the portrait case, 180 gives two transpose=2 steps.
							    	SecondActivity.getTransposeFilters(activity)[0]="transpose=2,transpose=2,";
							    }  else if (Integer.parseInt(rot)==270){
							    	SecondActivity.getTransposeFilters(activity)[0]="transpose=1,transpose=1,transpose=1,";
							    	
							    }
							}catch(Exception e){
								// Unlike the portrait branch, a non-numeric or missing rotation on
								// a landscape frame leaves no filter.
								SecondActivity.getTransposeFilters(activity)[0]="";
							}
						 }
					 }

			}
			
//SECOND VIDEO		
	
			else if(SecondActivity.getSelectedSlot(activity)==2){

				// Slot 2 follows the slot 1 steps with the second video path and filter index 1.
				SecondActivity.getTransposeFilters(activity)[1]="";
				SecondActivity.setVideoPath2(activity,path);
		
			MediaMetadataRetriever media = new MediaMetadataRetriever();
			media.setDataSource(SecondActivity.getVideoPath2(activity));
int bmpWidth;
int bmpHeight;
			 try {
				 bmp = media.getFrameAtTime();
				 bmpWidth = bmp.getWidth();
					bmpHeight = bmp.getHeight();
			} catch (Exception e) {
				 // get another frame from a different time
				bmp = media.getFrameAtTime(1500);
				bmpWidth = bmp.getWidth();
				bmpHeight = bmp.getHeight();

			}
			try { media.release(); } catch (Exception e) {}
			 if(bmpHeight>bmpWidth){
// API 17 and up: read the rotation metadata.
					if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){

						String rot = getRotation(SecondActivity.getVideoPath2(activity));
		            	try{
						    if (Integer.parseInt(rot)==90) { 
						    	SecondActivity.getTransposeFilters(activity)[1]="transpose=1,";
						    }  else if (Integer.parseInt(rot)==180){
						    	SecondActivity.getTransposeFilters(activity)[1]="transpose=2,transpose=2,";
						    }  else if (Integer.parseInt(rot)==270){
						    	SecondActivity.getTransposeFilters(activity)[1]="transpose=1,transpose=1,transpose=1,";
						    	
						    }
						}catch(Exception e){
							// Portrait fallback for slot 2 is one transpose, as for slot 1.
							SecondActivity.getTransposeFilters(activity)[1]="transpose=1,";
						}
	
					}
					else{
// Below API 17: compare with the size of a frame written to storage.
				try {
                    String framePath = Environment.getExternalStorageDirectory()+"/videoFrame.png";

					// Slot 2 writes to the same shared frame file as the other slots.
					SecondActivity.getVideoMaker(activity).saveFrame(SecondActivity.getActivityContext(activity),SecondActivity.getVideoPath2(activity), framePath);

					 BitmapFactory.Options bf=new BitmapFactory.Options();

					 bf.inJustDecodeBounds=true;
					 BitmapFactory.decodeFile(framePath, bf);

					 if(bmpWidth==bf.outWidth){
						 SecondActivity.getTransposeFilters(activity)[1]="";
						}
					 else{
						 SecondActivity.getTransposeFilters(activity)[1]="transpose=1,";
					 }
                    // The file stays in place when any step above throws.
                    new File(framePath).delete();
				} catch (Exception e1) {
					SecondActivity.getTransposeFilters(activity)[1]="transpose=1,";
	
				}
			
			}
			 }
				 if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){
					 // Slot 2 landscape frames on API 17 and up use the rotation mapping.
					 if(bmpWidth>bmpHeight){
							String rot = getRotation(SecondActivity.getVideoPath2(activity));
			            	try{
							    if (Integer.parseInt(rot)==90) { 
							    	SecondActivity.getTransposeFilters(activity)[1]="transpose=1,";
							    }  else if (Integer.parseInt(rot)==180){
							    	SecondActivity.getTransposeFilters(activity)[1]="transpose=2,transpose=2,";
							    }  else if (Integer.parseInt(rot)==270){
							    	SecondActivity.getTransposeFilters(activity)[1]="transpose=1,transpose=1,transpose=1,";
							    	
							    }
							}catch(Exception e){
								// A non-numeric rotation on a landscape slot 2 frame leaves the
								// filter empty.
								SecondActivity.getTransposeFilters(activity)[1]="";
							}
						 }
					 }

			}
			
//THIRD VIDEO		
	
			else if(SecondActivity.getSelectedSlot(activity)==3){

				// Slot 3 follows the slot 1 steps with the third video path and filter index 2.
				SecondActivity.getTransposeFilters(activity)[2]="";
				SecondActivity.setVideoPath3(activity,path);
		
			MediaMetadataRetriever media = new MediaMetadataRetriever();
			media.setDataSource(SecondActivity.getVideoPath3(activity));
int bmpWidth;
int bmpHeight;
			 try {
				 bmp = media.getFrameAtTime();
				 bmpWidth = bmp.getWidth();
					bmpHeight = bmp.getHeight();
			} catch (Exception e) {
				 // get another frame from a different time
				bmp = media.getFrameAtTime(1500);
				bmpWidth = bmp.getWidth();
				bmpHeight = bmp.getHeight();

			}
			try { media.release(); } catch (Exception e) {}
			 // Portrait test for slot 3; square frames skip both checks and keep the empty filter.
			 if(bmpHeight>bmpWidth){
// API 17 and up: read the rotation metadata.
					if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){

						String rot = getRotation(SecondActivity.getVideoPath3(activity));
		            	try{
						    if (Integer.parseInt(rot)==90) { 
						    	SecondActivity.getTransposeFilters(activity)[2]="transpose=1,";
						    }  else if (Integer.parseInt(rot)==180){
						    	SecondActivity.getTransposeFilters(activity)[2]="transpose=2,transpose=2,";
						    }  else if (Integer.parseInt(rot)==270){
						    	SecondActivity.getTransposeFilters(activity)[2]="transpose=1,transpose=1,transpose=1,";
						    	
						    }
						}catch(Exception e){
							// Portrait fallback for slot 3 is one transpose.
							SecondActivity.getTransposeFilters(activity)[2]="transpose=1,";
						}
	
					}
					else{
// Below API 17: compare with the size of a frame written to storage.
				try {
                    String framePath = Environment.getExternalStorageDirectory()+"/videoFrame.png";

					SecondActivity.getVideoMaker(activity).saveFrame(SecondActivity.getActivityContext(activity),SecondActivity.getVideoPath3(activity), framePath);

					 BitmapFactory.Options bf=new BitmapFactory.Options();

					 bf.inJustDecodeBounds=true;
					 BitmapFactory.decodeFile(framePath, bf);

					 // Width comparison for slot 3, as in slot 1: equal widths mean no filter.
					 if(bmpWidth==bf.outWidth){
						 SecondActivity.getTransposeFilters(activity)[2]="";
						}
					 else{
						 SecondActivity.getTransposeFilters(activity)[2]="transpose=1,";
					 }
                    new File(framePath).delete();
				} catch (Exception e1) {
					SecondActivity.getTransposeFilters(activity)[2]="transpose=1,";
	
				}
			
			}
			 }
				 if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){
					 // Slot 3 landscape check, reached on API 17 and up only.
					 if(bmpWidth>bmpHeight){
							String rot = getRotation(SecondActivity.getVideoPath3(activity));
			            	try{
							    if (Integer.parseInt(rot)==90) { 
							    	SecondActivity.getTransposeFilters(activity)[2]="transpose=1,";
							    }  else if (Integer.parseInt(rot)==180){
							    	SecondActivity.getTransposeFilters(activity)[2]="transpose=2,transpose=2,";
							    }  else if (Integer.parseInt(rot)==270){
							    	SecondActivity.getTransposeFilters(activity)[2]="transpose=1,transpose=1,transpose=1,";
							    	
							    }
							}catch(Exception e){
								// Slot 3 landscape fallback leaves no filter.
								SecondActivity.getTransposeFilters(activity)[2]="";
							}
						 }
					 }

			}
//FOURTH VIDEO		
	
			else if(SecondActivity.getSelectedSlot(activity)==4){

				// Slot 4 follows the slot 1 steps with the fourth video path and filter index 3.
				SecondActivity.getTransposeFilters(activity)[3]="";
				SecondActivity.setVideoPath4(activity,path);
		
			MediaMetadataRetriever media = new MediaMetadataRetriever();
			media.setDataSource(SecondActivity.getVideoPath4(activity));
int bmpWidth;
int bmpHeight;
			 try {
				 bmp = media.getFrameAtTime();
				 bmpWidth = bmp.getWidth();
					bmpHeight = bmp.getHeight();
			} catch (Exception e) {
				 // get another frame from a different time
				bmp = media.getFrameAtTime(1500);
				bmpWidth = bmp.getWidth();
				bmpHeight = bmp.getHeight();

			}
			try { media.release(); } catch (Exception e) {}
			 // Portrait test for slot 4.
			 if(bmpHeight>bmpWidth){
// API 17 and up: read the rotation metadata.
					if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){

						String rot = getRotation(SecondActivity.getVideoPath4(activity));
		            	try{
						    if (Integer.parseInt(rot)==90) { 
						    	SecondActivity.getTransposeFilters(activity)[3]="transpose=1,";
						    }  else if (Integer.parseInt(rot)==180){
						    	SecondActivity.getTransposeFilters(activity)[3]="transpose=2,transpose=2,";
						    }  else if (Integer.parseInt(rot)==270){
						    	SecondActivity.getTransposeFilters(activity)[3]="transpose=1,transpose=1,transpose=1,";
						    	
						    }
						}catch(Exception e){
							// Portrait fallback for slot 4 is one transpose.
							SecondActivity.getTransposeFilters(activity)[3]="transpose=1,";
						}
	
					}
					else{
// Below API 17: compare with the size of a frame written to storage.
				try {
                    String framePath = Environment.getExternalStorageDirectory()+"/videoFrame.png";

					SecondActivity.getVideoMaker(activity).saveFrame(SecondActivity.getActivityContext(activity),SecondActivity.getVideoPath4(activity), framePath);

					 BitmapFactory.Options bf=new BitmapFactory.Options();

					 bf.inJustDecodeBounds=true;
					 BitmapFactory.decodeFile(framePath, bf);

					 // Width comparison for slot 4: equal widths mean no filter.
					 if(bmpWidth==bf.outWidth){
						 SecondActivity.getTransposeFilters(activity)[3]="";
						}
					 else{
						 SecondActivity.getTransposeFilters(activity)[3]="transpose=1,";
					 }
                    new File(framePath).delete();
				} catch (Exception e1) {
					SecondActivity.getTransposeFilters(activity)[3]="transpose=1,";
	
				}
			
			}
			 }
				 if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){
					 // Slot 4 landscape check on API 17 and up.
					 if(bmpWidth>bmpHeight){
							String rot = getRotation(SecondActivity.getVideoPath4(activity));
			            	try{
							    if (Integer.parseInt(rot)==90) { 
							    	SecondActivity.getTransposeFilters(activity)[3]="transpose=1,";
							    }  else if (Integer.parseInt(rot)==180){
							    	SecondActivity.getTransposeFilters(activity)[3]="transpose=2,transpose=2,";
							    }  else if (Integer.parseInt(rot)==270){
							    	SecondActivity.getTransposeFilters(activity)[3]="transpose=1,transpose=1,transpose=1,";
							    	
							    }
							}catch(Exception e){
								// Slot 4 landscape fallback leaves no filter.
								SecondActivity.getTransposeFilters(activity)[3]="";
							}
						 }
					 }

			}
//FIFTH VIDEO		
	
			else if(SecondActivity.getSelectedSlot(activity)==5){

				// Slot 5 follows the slot 1 steps with the fifth video path and filter index 4.
				SecondActivity.getTransposeFilters(activity)[4]="";
				SecondActivity.setVideoPath5(activity,path);
		
			MediaMetadataRetriever media = new MediaMetadataRetriever();
			media.setDataSource(SecondActivity.getVideoPath5(activity));
int bmpWidth;
int bmpHeight;
			 try {
				 bmp = media.getFrameAtTime();
				 bmpWidth = bmp.getWidth();
					bmpHeight = bmp.getHeight();
			} catch (Exception e) {
				 // get another frame from a different time
				bmp = media.getFrameAtTime(1500);
				bmpWidth = bmp.getWidth();
				bmpHeight = bmp.getHeight();

			}
			try { media.release(); } catch (Exception e) {}
			 // Portrait test for slot 5.
			 if(bmpHeight>bmpWidth){
// API 17 and up: read the rotation metadata.
					if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){

						String rot = getRotation(SecondActivity.getVideoPath5(activity));
		            	try{
						    if (Integer.parseInt(rot)==90) { 
						    	SecondActivity.getTransposeFilters(activity)[4]="transpose=1,";
						    }  else if (Integer.parseInt(rot)==180){
						    	SecondActivity.getTransposeFilters(activity)[4]="transpose=2,transpose=2,";
						    }  else if (Integer.parseInt(rot)==270){
						    	SecondActivity.getTransposeFilters(activity)[4]="transpose=1,transpose=1,transpose=1,";
						    	
						    }
						}catch(Exception e){
							// Portrait fallback for slot 5 is one transpose.
							SecondActivity.getTransposeFilters(activity)[4]="transpose=1,";
						}
	
					}
					else{
// Below API 17: compare with the size of a frame written to storage.
				try {
                    String framePath = Environment.getExternalStorageDirectory()+"/videoFrame.png";

					SecondActivity.getVideoMaker(activity).saveFrame(SecondActivity.getActivityContext(activity),SecondActivity.getVideoPath5(activity), framePath);

					 BitmapFactory.Options bf=new BitmapFactory.Options();

					 bf.inJustDecodeBounds=true;
					 BitmapFactory.decodeFile(framePath, bf);

					 // Width comparison for slot 5: equal widths mean no filter.
					 if(bmpWidth==bf.outWidth){
						 SecondActivity.getTransposeFilters(activity)[4]="";
						}
					 else{
						 SecondActivity.getTransposeFilters(activity)[4]="transpose=1,";
					 }
                    new File(framePath).delete();
				} catch (Exception e1) {
					SecondActivity.getTransposeFilters(activity)[4]="transpose=1,";
	
				}
			
			}
			 }
				 if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN_MR1){
					 // Slot 5 landscape check on API 17 and up.
					 if(bmpWidth>bmpHeight){
							String rot = getRotation(SecondActivity.getVideoPath5(activity));
			            	try{
							    if (Integer.parseInt(rot)==90) { 
							    	SecondActivity.getTransposeFilters(activity)[4]="transpose=1,";
							    }  else if (Integer.parseInt(rot)==180){
							    	SecondActivity.getTransposeFilters(activity)[4]="transpose=2,transpose=2,";
							    }  else if (Integer.parseInt(rot)==270){
							    	SecondActivity.getTransposeFilters(activity)[4]="transpose=1,transpose=1,transpose=1,";
							    	
							    }
							}catch(Exception e){
								// Slot 5 landscape fallback leaves no filter.
								SecondActivity.getTransposeFilters(activity)[4]="";
							}
						 }
					 }

			}
			// The returned frame is the one read for the selected slot, whose path and filter are
			// already set.
			return bmp;
	
	}
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		
		showFrame(bitmap);

	}

	/**
	 * Show the bitmap to screen.
	 */
	protected void showFrame(Bitmap bitmap){
		super.onPostExecute(bitmap);
		// The dialog is dismissed before the slot checks, so it closes even when no slot branch
		// matches.
		progressDialog.dismiss();
		// The slot is read again here, so the frame goes to whichever slot is selected when the
		// task finishes.
		if(SecondActivity.getSelectedSlot(activity)==1){
			SecondActivity.getVideoView1(activity).refreshDrawableState();
			   BitmapDrawable background = new BitmapDrawable(activity.getResources(),bitmap);
               // setBackground exists from API 16; older versions use setBackgroundDrawable.
               if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN){
				SecondActivity.getVideoView1(activity).setBackground(background);
               }
               else{
                   SecondActivity.getVideoView1(activity).setBackgroundDrawable(background);
               }
		}		
		else if(SecondActivity.getSelectedSlot(activity)==2){
			SecondActivity.getVideoView2(activity).refreshDrawableState();
			   BitmapDrawable background = new BitmapDrawable(activity.getResources(),bitmap);
               if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN){
				SecondActivity.getVideoView2(activity).setBackground(background);
               }
               else{
                   SecondActivity.getVideoView2(activity).setBackgroundDrawable(background);
               }
		}	
		else if(SecondActivity.getSelectedSlot(activity)==3){
			SecondActivity.getVideoView3(activity).refreshDrawableState();
			   BitmapDrawable background = new BitmapDrawable(activity.getResources(),bitmap);
               if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN){
				SecondActivity.getVideoView3(activity).setBackground(background);
               }
               else{
                   SecondActivity.getVideoView3(activity).setBackgroundDrawable(background);
               }
		}
		else if(SecondActivity.getSelectedSlot(activity)==4){
			SecondActivity.getVideoView4(activity).refreshDrawableState();
			   BitmapDrawable background = new BitmapDrawable(activity.getResources(),bitmap);
               if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN){
				SecondActivity.getVideoView4(activity).setBackground(background);
               }
               else{
                   SecondActivity.getVideoView4(activity).setBackgroundDrawable(background);
               }
		}
		else if(SecondActivity.getSelectedSlot(activity)==5){
			SecondActivity.getVideoView5(activity).refreshDrawableState();
			   BitmapDrawable background = new BitmapDrawable(activity.getResources(),bitmap);
               if(activity.sdkVersion>=Build.VERSION_CODES.JELLY_BEAN){
				SecondActivity.getVideoView5(activity).setBackground(background);
               }
               else{
            	   SecondActivity.getVideoView5(activity).setBackgroundDrawable(background);
               }
		}
	
		
	}
	/**
	 *  Get the rotation information of video.
	 */
	private String getRotation(String filePath){
		// Opens a retriever of its own on the path. If setDataSource cannot use the path, it
		// throws to the caller.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(filePath);
		// The rotation comes back in degrees as a string, or null when the file gives none; the
		// callers parse it.
		String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);	
		// Release errors are ignored so the value already read is still returned.
		try { retriever.release(); } catch (Exception e) {}
		return rotation;
	}
}
