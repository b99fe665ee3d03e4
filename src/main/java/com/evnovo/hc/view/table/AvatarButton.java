/*
 * Holds a button's image, colour and bounds, and draws the image through a bound Transform. bounds
 * start at (0,0,width,height). setPosition moves them to an absolute place, and bindMatrix stores
 * the matrix and passes bounds to Transform.mapRect.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.graphics.Transform;
import com.evnovo.view.graphics.Rect;

public class AvatarButton {
	
	public Rect bounds;
	
	public Sprite image;
	float width;
	float height;
	
	private boolean visible = false;
	
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	TableView2 owner;
	/**
	 * ARGB colours; both share alpha 0xa1, and color starts as normalColor.
	 */
	int normalColor = 0xa1ffff00;
	int pressedColor = 0xa1aaaa00;
	
	public int color = normalColor;
	Transform buttonMatrix;
	
	
	public AvatarButton(TableView2 owner,float width,float height){
		
		this.owner = owner;
		this.width = width;
		this.height = height;
		bounds = new Rect(0,0,width,height);
		
	}
	
	/**
	 * The stored matrix is what draw uses for the image, so this must run before an image is
	 * drawn.
	 */
	public void bindMatrix(float x, float y, Transform matrix) {
		
		buttonMatrix = matrix;
		Transform.mapRect(bounds, matrix);
		
    }
	
	public void setPosition(float x,float y){
		
		bounds.left = x; bounds.top = y;
		bounds.right = bounds.left + width; bounds.bottom = bounds.top + height;
	}
	
	public boolean hitTest(float x,float y){
		boolean result = false;
		
		return result;
	}
	
	/**
	 * Saves the canvas colour, draws with color, then restores the saved colour. With no image
	 * nothing is drawn. Any exception is printed along with the image and matrix and rethrown as a
	 * RuntimeException.
	 */
	public void draw(Canvas canvas){
		
		float marginX = width * 0.01f;
		float marginY = width * 0.01f;
		
		int c = canvas.getColor();
		canvas.setColor(color);
		try{
		if(this.image!=null){
			
			float emptyY = (width - image.getWidth()) * 0.5f;
			
			float x = bounds.left + emptyY;
			float y = bounds.top + emptyY;
			
			canvas.drawSprite(image,buttonMatrix);
			
		}//if
		}catch(Exception ex){
			System.out.println("avatar: "+image);
			System.out.println("btn_matrix: "+buttonMatrix);
			ex.printStackTrace();
			throw new RuntimeException("xxxxxxxxxxx");
		}
		
		canvas.setColor(-1);
		canvas.setColor(c);
		
		
	}//draw method
	
}
