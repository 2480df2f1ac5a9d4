/*
 * Decodes the image named by the "imagePath" extra at a reduced sample size and shows it in a
 * CropImageView. Each of the three buttons gets its own listener object, and each of those objects
 * is given this activity. The static accessors and saveBitmap take the activity as an argument so
 * that those objects can reach its view, bitmaps, ratio and size limit. If decoding gives null, a
 * toast is shown and the activity finishes before any button is wired.
 */
package com.video.collagefree;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CancelCropListener;
import unnamed.ImageActionListener;
import unnamed.SaveCropListener;

/**
 * Crops the image given under "imagePath" and returns the saved file's path under the same key.
 */
public class ImageCropper extends Activity {

	private CropImageView cropView;
	private Bitmap originalBitmap, bitmap;
	private float aspectRatio = 1f;
	/**
	 * decodeSampled stops halving once both sides are at most twice this value, which is 2000 px
	 * here.
	 */
	private int maxSize = 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_cropper);
		cropView = (CropImageView) findViewById(R.id.cropImageView);

		// A missing extra or an unreadable file makes the decode return null, which is handled
		// just below.
		originalBitmap = decodeSampled(getIntent().getStringExtra("imagePath"));
		if (originalBitmap == null) {
			Toast.makeText(this, "problem while loading image file.", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		bitmap = originalBitmap;
		cropView.setImageBitmap(originalBitmap);

		findViewById(R.id.saveButton).setOnClickListener(new SaveCropListener(this));
		findViewById(R.id.cancelButton).setOnClickListener(new CancelCropListener(this));
		findViewById(R.id.aspectButton).setOnClickListener(new ImageActionListener(this));
	}

	/**
	 * Halves the decoded size until neither side is more than twice the max size.
	 */
	private Bitmap decodeSampled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Integer division is used. Example: for a 4500 x 3000 image, 4500/1 and 4500/2 = 2250
		// both exceed 2000, and 4500/4 = 1125 does not, so inSampleSize ends at 4.
		while (options.outWidth / options.inSampleSize > 2 * maxSize
				|| options.outHeight / options.inSampleSize > 2 * maxSize) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static CropImageView getCropView(ImageCropper cropper) {
		return cropper.cropView;
	}

	public static float getAspectRatio(ImageCropper cropper) {
		return cropper.aspectRatio;
	}

	public static Bitmap getOriginalBitmap(ImageCropper cropper) {
		return cropper.originalBitmap;
	}

	public static void setBitmap(ImageCropper cropper, Bitmap bitmap) {
		cropper.bitmap = bitmap;
	}

	public static Bitmap getBitmap(ImageCropper cropper) {
		return cropper.bitmap;
	}

	public static int getMaxSize(ImageCropper cropper) {
		return cropper.maxSize;
	}

	/**
	 * Writes the bitmap as a JPEG into the temp folder and returns its path, or null if writing
	 * failed.
	 */
	public static String saveBitmap(ImageCropper cropper, Bitmap bitmap) {
		String dir = Environment.getExternalStorageDirectory() + "/VideoCollage/temp/";
		new File(dir).mkdirs();
		// Each save gets a new file name built from the current time in milliseconds.
		String path = dir + System.currentTimeMillis() + ".jpg";
		try {
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return path;
	}
}
