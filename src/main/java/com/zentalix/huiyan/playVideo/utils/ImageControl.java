/*
 * Holds the zoom and pan state for drawing a video frame bitmap through a Matrix. imageInit must
 * run first: it picks a base scale from the frame size, centres the frame and builds baseMatrix,
 * which changeSize needs. changeSize toggles between that base view and a zoomed view that keeps
 * the touched point in place, copies the result into currentMatrix and sets the pan bounds. Touch,
 * pinch and D-pad handlers then move currentMatrix within those bounds, with touchMode recording
 * whether a drag or a pinch is under way.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class ImageControl {

	private float screenWidth;//屏幕的宽
	private float screenHeight;//屏幕的高
	private float imageHeight;//图像的高
	private float imageWidth;//图像的宽
	private float baseScale;//基础缩放倍数
	private float downX;//按下点的X坐标
	private float downY;//按下点的Y坐标
	private float moveX;//移动时的X坐标
	private float moveY;//移动时的Y坐标
	private float statusBarHeight;//系统通知栏高度
	
	/**
	 * Bounds on the matrix translation while zoomed: min is the screen size minus the zoomed image
	 * size (negative) and max is 0, so the image edges never move inside the screen edges.
	 */
	private float minOffsetX;//最小偏移量（X轴方向）
	private float maxOffsetX;//最大偏移量（X轴方向）
	private float minOffsetY;//最小偏移量（Y轴方向）
	private float maxOffsetY;//最大偏移量（Y轴方向）
	private float offsetX;//图像在屏幕上居中显示时X轴方向的偏移量
	private float offsetY;//图像在屏幕上居中显示时Y轴方向的偏移量
	
	private float zoom = 0;//图像相对于基础大小的缩放倍数
	/**
	 * Null until imageInit runs, so changeSize before that throws NullPointerException.
	 */
	private Matrix baseMatrix = null;//初始化矩阵，用来存放初始位置的矩阵
	private Matrix currentMatrix = new Matrix();//当前矩阵
	private float startDistance; 
	private float currentDistance; 
	private int touchMode = 0;//0是无模式 1是拖动模式 2是双指缩放模式
	private Boolean horizontalScrollable = true;//水平方向是否可滚动
	private Boolean verticalScrollable = true;//竖直方向是否可滚动
	public Boolean isBig = false;

	@SuppressLint("FloatMath")
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1); 
	    float y = event.getY(0) - event.getY(1); 
	    return FloatMath.sqrt(x * x + y * y);
	} 

	/**
	 * Indices 2 and 5 of a 3x3 Matrix value array are the X and Y translation.
	 */
	private float[] getTranslation(Matrix matrix) {	  
        float[] values = new float[9];  
        matrix.getValues(values);  
        return new float[] {  values[2], values[5] };
	}  		
	
	/**
	 * 方法描述：将图像从原图大小转换为当前大小
	 * @param x 点击的x点的坐标
	 * @param y 点击的y点的坐标
	 */
	public void changeSize(float x, float y){ 
		if (isBig) {
			//缩回初始大小
			isBig = false;
			zoom = 0;
			baseMatrix.reset();
			baseMatrix.postScale(baseScale,baseScale);
			baseMatrix.postTranslate(offsetX, offsetY);
		} else {
			//放大			
			isBig = true;
			// The scale composes with what baseMatrix already holds, so the centring offsets are
			// multiplied by zoom too, which is why the gap checks below use offsetX*zoom.
			baseMatrix.postScale(zoom, zoom);
			
			// Shifts the scaled image back so the touched point stays put: zoom 2 and x 300 give
			// nX -300, moving that point from 600 back to 300.
			float nX = -((zoom-1)*x) ;
			float nY = -((zoom-1)*(y-statusBarHeight)) ;

			//图片现在的高度和宽度
			float currentHeight = imageHeight * baseScale * zoom;
			float currentWidth = imageWidth * baseScale * zoom;
			
			if (currentHeight > screenHeight) {
				//计算竖直方向可偏移最小量和最大量，根据该量来防止调整视频P上下产生空隙
				//可偏移量为负，是因为该矩阵是以图像左上角为(0,0)点计算
				minOffsetY = -(currentHeight-screenHeight);
				maxOffsetY = 0;
				verticalScrollable = true;
				
				//防止上下产生空隙
				if(-nY < offsetY*zoom){
					// The image top sits at offsetY*zoom+nY, so this pins it to the screen top;
					// the next check instead pins the bottom to the screen bottom.
					nY = -offsetY*zoom;
				}
				if(nY+offsetY*zoom<minOffsetY){
					nY = -(currentHeight+offsetY*zoom-screenHeight);
				}
			} else {
				verticalScrollable = false;
			}
			if (currentWidth > screenWidth) {
				minOffsetX = -(currentWidth-screenWidth);
				maxOffsetX = 0;
				horizontalScrollable = true;
				
				//防止左右产生空隙
				if(-nX < offsetX*zoom){
					nX = -offsetX*zoom;
				}
				if(nX+offsetX*zoom<minOffsetX){
					nX = -(currentWidth+offsetX*zoom-screenWidth);				
				}
				
			} else {
				horizontalScrollable = false;
			}
			
			baseMatrix.postTranslate(nX, nY);
			currentMatrix.set(baseMatrix);//将原点保存下来
		}
	}
	
	/**
	 * 方法描述：初始化时，将图像置于屏幕中间
	 * @param bitmap 视频帧
	 * @param canvas 视频画布
	 * @param screenWidth 屏幕宽度
	 * @param screenHeight 屏幕高度
	 */
	public void imageInit(Activity activity, Bitmap bitmap, Canvas canvas, int screenWidth, int screenHeight){
		//获取系统通知栏高度
		statusBarHeight = ToolUtils.getStatusBarHeight(activity);
		this.screenWidth = screenWidth;
		
		//判断屏幕横竖屏状态，如果是竖屏，则将屏幕高度设置为固定值
		int orientation = activity.getResources().getConfiguration().orientation;
		// Portrait height is fixed at 600 whatever height is passed; landscape uses the passed
		// height less the status bar.
		if (orientation==Configuration.ORIENTATION_PORTRAIT) {
			this.screenHeight = 600;
		} else {
			this.screenHeight = screenHeight - statusBarHeight;
		}
		
		imageWidth = bitmap.getWidth();
		imageHeight =  bitmap.getHeight();
		
		//根据视频帧分辨率设置基础缩放倍数
		if (imageWidth < 704 || imageHeight < 576) {
			baseScale = (float)2.0;
		} else if(imageWidth == 704 && imageHeight == 576){
			baseScale = (float)1.0;
		}else{
			baseScale = (float)0.8;
		}
		baseMatrix = new Matrix(); 
		
		//计算偏移量 当前计算放大缩放倍数中心为左上角，现在根据视频中心而计算
		offsetX = (screenWidth-imageWidth*baseScale)/2;
		offsetY = (this.screenHeight-imageHeight*baseScale)/2;

		baseMatrix.postScale(baseScale, baseScale);	
		baseMatrix.postTranslate(offsetX, offsetY);
		if (isBig) {
			canvas.drawBitmap(bitmap, currentMatrix, null);
		}
	}
	
	/**
	 * 方法描述：鼠标按下事件
	 * @param event 鼠标事件
	 * @param isDoubleClick  是否为鼠标双击
	 */
	public void mouseDown(MotionEvent event, boolean isDoubleClick){
		touchMode = 0;
		downX = event.getRawX();
		downY = event.getRawY();
		if (isDoubleClick) {
			// A double tap always asks for 2x; if already zoomed, changeSize takes its reset
			// branch and returns to the base view instead.
			zoom = 2;
			changeSize(downX,downY);
		}else {
			if (isBig) {			
				touchMode = 1;
			}
		}
	}
	
	/**
	 * 方法描述：键盘方向键按下事件
	 * @param keyCode 键盘键码
	 * @param zoneWidth 当前缩放倍数下每单击一次移动的像素
	 */
	public void mouseKeyMove(int keyCode, float zoneWidth){
		if (touchMode == 1 && (horizontalScrollable||verticalScrollable)) {			
			float translation[] = getTranslation(currentMatrix);
			float translationX = 0;
			float translationY = 0;
			// A key of the other axis, or none, moves nothing on this one.
			moveX = downX;
			moveY = downY;
			if (horizontalScrollable) {
				if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){  
					moveX = downX-zoneWidth;
			    }else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){  
			    	moveX = downX+zoneWidth;
			    }				
				translationX = moveX-downX;
				// Clamps so the translation lands exactly on a bound: at -500 with min -576 and a
				// step of -100, the step becomes -76.
				if (translation[0]+translationX<=minOffsetX) {
					translationX = minOffsetX-translation[0];
				}
				if (translation[0]+translationX>=maxOffsetX) {
					translationX = maxOffsetX-translation[0];
				}
			} 
			if (verticalScrollable) {
				if(keyCode==KeyEvent.KEYCODE_DPAD_UP){  
					moveY = downY-zoneWidth;
			    }else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){  
			    	moveY = downY+zoneWidth;
			    }
				translationY = moveY-downY;
				if (translation[1]+translationY<=minOffsetY) {
					translationY = minOffsetY-translation[1];
				}
				if (translation[1]+translationY>=maxOffsetY) {
					translationY = maxOffsetY-translation[1];
				}
			}	
			currentMatrix.postTranslate(translationX, translationY);
			downX = moveX;
			downY = moveY;
		}
	}
	
	/**
	 * 方法描述：鼠标move事件
	 * @param event 鼠标事件
	 */
	public void mouseMove(MotionEvent event){
		if (touchMode == 1 && (horizontalScrollable||verticalScrollable)) {
			float translation[] = getTranslation(currentMatrix);
			float translationX = 0;
			float translationY = 0;
			if (horizontalScrollable) {
				moveX = event.getRawX();
				// The delta is taken from the last handled position, not the press point, since
				// downX is moved forward after each move.
				translationX = moveX-downX ;		
				if (translation[0]+translationX<=minOffsetX) {
					translationX = minOffsetX-translation[0];
				}
				if (translation[0]+translationX>=maxOffsetX) {
					translationX = maxOffsetX-translation[0];
				}
			} 
			if (verticalScrollable) {
				moveY = event.getRawY();	
				translationY = moveY-downY ;	
				if (translation[1]+translationY<=minOffsetY) {
					translationY = minOffsetY-translation[1];
				}
				if (translation[1]+translationY>=maxOffsetY) {
					translationY = maxOffsetY-translation[1];
				}
			}	
			currentMatrix.postTranslate(translationX, translationY);
			downX = moveX;
			downY = moveY;
		} else if (touchMode ==2) {  
            if (event.getPointerCount() > 1) {
            	currentDistance = spacing(event); 
                float distance = currentDistance - startDistance;
                // The spacing must change by more than 100 pixels before one zoom step is taken.
                if (Math.abs(currentDistance - startDistance) > 100) {
                	if (distance>0 && zoom < 8) {
                		//放大  
						isBig = false;					
						zoom = zoom + 2;
						float x = event.getX(0)/2+event.getX(1)/2;
						float y = event.getY(0)/2+event.getY(1)/2;
						changeSize(x,y);
						touchMode = 0;
					} else if (distance<0 && zoom == 2){
						//缩回初始大小
						isBig = true;
						changeSize(0,0);
						touchMode = 0;
					} else if (distance<0 && zoom > 2){
						//缩小
						isBig = false;		
						zoom = zoom - 2;
						float x = event.getX(0)/2+event.getX(1)/2;
						float y = event.getY(0)/2+event.getY(1)/2;
						changeSize(x,y);
						touchMode = 0;
					}
                } 
            }  
		}
	}
	
	/**
	 * 方法描述：触摸屏第二指按下
	 * @param event 鼠标事件
	 */
	public void mousePointDown(MotionEvent event){
		startDistance = spacing(event);
		if (startDistance > 100) {
			touchMode = 2;
		} else {
			touchMode = 0;
		}
	}
	
	/**
	 * 方法描述：鼠标或触摸屏 mouse up事件
	 */
	public void mouseUp(){
		touchMode = 0;
	}
	
}
