/*
 * Builds and draws the table's corner controls: three icon buttons along the bottom right, two
 * buttons stacked on the left, and a chat strip on the bottom edge. layout must run before draw or
 * setExpanded, because it creates every label. The three right-hand buttons are active, visible
 * and drawn only while expanded is true.
 */
package com.evnovo.hc.view.table;

import com.evnovo.hc.view.ChatPanel;
import com.evnovo.hc.view.IconLabel;
import com.evnovo.hc.view.TextLabel;
import com.evnovo.view.RenderView;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Matrix;

public class ControlPanel {
	
	private TableView2 owner;
	private boolean expanded = false;

	public TextLabel display;
	public IconLabel 
		leftButton,
		rightButton,
		midButton,
		nextButton,
		prevButton;
	
	public ChatPanel progressBar;
	
	public ControlPanel(TableView2 owner){
		this.owner = owner;
	}
	
	public void layout(){
		
		RenderView view = owner.view;
		TableAssets data = owner.assets;
		
		float 
			w = owner.viewWidth,  
			h = owner.viewHeight,  
			btn_w = data.buttonWidth,
		    btn_h = data.buttonHeight,
		    icon_w = data.iconWidth,
		    icon_h = data.iconHeight;
		
		//right-bottom
		Matrix matrix0 = view.newMatrix();
		// Each label gets its own matrix from the view.
		Matrix matrix1 = view.newMatrix();
		Matrix matrix2 = view.newMatrix();
		Matrix matrix3 = view.newMatrix();
		Matrix matrix4 = view.newMatrix();
		
		float 
			padding = w * 0.01f,
			x = w - padding - icon_w,
			y = h - padding - icon_h;
		
		//right-bottom
		prevButton = new IconLabel(data.icons[6],icon_w,icon_h);
		prevButton.bindMatrix(x, y, matrix3);
		
		x -= (btn_w * 1.2f);
		midButton = new IconLabel(data.icons[7],icon_w,icon_h);
		midButton.bindMatrix(x, y, matrix2);
		
		x -= (btn_w * 1.2f);
		nextButton = new IconLabel(data.icons[8],icon_w,icon_h);
		nextButton.bindMatrix(x, y, matrix1);
		
		
		
		//left-bottom
		
		rightButton = new IconLabel(data.icons[5],btn_w,btn_h);
		// rightButton sits 4.3 button heights above the bottom and leftButton 3. With btn_h 50 and
		// h 600, that is y 385 and 450.
		rightButton.bindMatrix(padding, h - (btn_h * 4.3f), matrix4);
		
		leftButton = new IconLabel(data.icons[4],btn_w,btn_h);
		leftButton.bindMatrix(padding, h - (btn_h * 3f), matrix0);
		
		Matrix matrix5 = view.newMatrix();
		
		progressBar = new ChatPanel(data.chatFont,data.chatWidth,data.chatHeight);
		// The chat strip sits one line height above the bottom edge.
		progressBar.bindMatrix(0,h-progressBar.lineHeight,matrix5);
		progressBar.color = 0xb162ace0;
		
		// Starts collapsed, so the three right-hand buttons begin hidden and inactive.
		setExpanded(false);
	}
	
	public void setExpanded(boolean expanded) {
		
		this.expanded = expanded;

		if(expanded){
			
			show(nextButton);
			show(midButton);
			show(prevButton);
			
		}else{
			
			hide(nextButton);
			hide(midButton);
			hide(prevButton);
		}
	}
	
	public void show(IconLabel b){
		b.setActive(true);
		b.setVisible(true);
	}
	public void hide(IconLabel b){
		b.setActive(false);
		b.setVisible(false);
	}
	
	public void draw(Canvas canvas,boolean showRightButton){
		// rightButton is drawn only when the caller asks; leftButton and the chat strip are always
		// drawn.
		if(showRightButton){
			rightButton.draw(canvas);
		}
		
		leftButton.draw(canvas);
		
		if(expanded){
			
			prevButton.draw(canvas);
			midButton.draw(canvas);
			nextButton.draw(canvas);
			
		}
		
		progressBar.draw(canvas);
	}
	
	
	
}
