package com.video.collagefree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CloudAnimationView extends View {

    int offsetX = 0, offsetY = 0;
    Context context;
    Bitmap cloudBitmap ;
    Paint paint =new Paint();

    public CloudAnimationView(Context context) {
        super(context);
        this.context=context;
        cloudBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.cloud);
    }

    /**
     * Each frame draws the cloud, moves it 4 px right and invalidates, so drawing never stops.
     * Once its left edge passes the canvas width, the cloud starts again at the left edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        canvas.drawBitmap(cloudBitmap, offsetX, offsetY, paint);
        if (offsetX < canvas.getWidth()) {
            offsetX += 4;
            offsetY = 0;
        } else {

            offsetY = 0;
            offsetX =  0;
        }

        invalidate();          
    }   
    
}
