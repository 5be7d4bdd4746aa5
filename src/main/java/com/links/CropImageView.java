/*
 * Draws an image and then a red four-pixel outline of a set size centred on the view; setDrawable
 * supplies both the image and the frame size, and onDraw places the frame after the image has been
 * drawn.
 */
package com.links;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image with a crop frame of a given size at its centre.
 */
public class CropImageView extends ImageView {
	private final Paint myFramePaint = new Paint();
	/**
	 * Zero until setDrawable is called, so before that the frame is a zero-size rectangle at the
	 * centre.
	 */
	private int myFrameWidth;
	private int myFrameHeight;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		myFramePaint.setStyle(Paint.Style.STROKE);
		myFramePaint.setStrokeWidth(4);
		myFramePaint.setColor(Color.RED);
	}

	public void setDrawable(Drawable drawable, int frameWidth, int frameHeight) {
		// The frame size is stored before setImageDrawable, which redraws the view, so the next
		// onDraw already uses the new size.
		myFrameWidth = frameWidth;
		myFrameHeight = frameHeight;
		setImageDrawable(drawable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Halving the spare room centres the frame: a 1080-pixel-wide view with a 600-pixel frame
		// gives left = 240. A frame wider than the view gives a negative left.
		final int left = (getWidth() - myFrameWidth) / 2;
		final int top = (getHeight() - myFrameHeight) / 2;
		canvas.drawRect(left, top, left + myFrameWidth, top + myFrameHeight, myFramePaint);
	}
}
