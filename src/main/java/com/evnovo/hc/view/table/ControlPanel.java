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
import com.evnovo.view.Surface;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Transform;

public class ControlPanel {
	
	private TableView2 owner;
	private boolean expanded = false;

	public TextLabel display;
	public IconLabel 
		leftButton,
		tableButton,
		checkButton,
		foldButton,
		raiseButton;
	
	public ChatPanel chatPanel;
	
	public ControlPanel(TableView2 owner){
		this.owner = owner;
	}
	
	public void layout(){
		
		Surface view = owner.view;
		TableAssets data = owner.assets;
		
		float 
			w = owner.viewWidth,  
			h = owner.viewHeight,  
			btn_w = data.buttonWidth,
		    btn_h = data.buttonHeight,
		    icon_w = data.smallButtonWidth,
		    icon_h = data.smallButtonHeight;
		
		//right-bottom
		Transform matrix0 = view.newTransform();
		// Each label gets its own matrix from the view.
		Transform matrix1 = view.newTransform();
		Transform matrix2 = view.newTransform();
		Transform matrix3 = view.newTransform();
		Transform matrix4 = view.newTransform();
		
		float 
			padding = w * 0.01f,
			x = w - padding - icon_w,
			y = h - padding - icon_h;
		
		//right-bottom
		raiseButton = new IconLabel(data.buttonImages[6],icon_w,icon_h);
		raiseButton.transform(x, y, matrix3);
		
		x -= (btn_w * 1.2f);
		checkButton = new IconLabel(data.buttonImages[7],icon_w,icon_h);
		checkButton.transform(x, y, matrix2);
		
		x -= (btn_w * 1.2f);
		foldButton = new IconLabel(data.buttonImages[8],icon_w,icon_h);
		foldButton.transform(x, y, matrix1);
		
		
		
		//left-bottom
		
		tableButton = new IconLabel(data.buttonImages[5],btn_w,btn_h);
		// tableButton sits 4.3 button heights above the bottom and leftButton 3. With btn_h 50 and
		// h 600, that is y 385 and 450.
		tableButton.transform(padding, h - (btn_h * 4.3f), matrix4);
		
		leftButton = new IconLabel(data.buttonImages[4],btn_w,btn_h);
		leftButton.transform(padding, h - (btn_h * 3f), matrix0);
		
		Transform matrix5 = view.newTransform();
		
		chatPanel = new ChatPanel(data.chatImage,data.chatImageWidth,data.chatImageHeight);
		// The chat strip sits one line height above the bottom edge.
		chatPanel.transform(0,h-chatPanel.lineHeight,matrix5);
		chatPanel.color = 0xb162ace0;
		
		// Starts collapsed, so the three right-hand buttons begin hidden and inactive.
		setExpanded(false);
	}
	
	public void setExpanded(boolean expanded) {
		
		this.expanded = expanded;

		if(expanded){
			
			show(foldButton);
			show(checkButton);
			show(raiseButton);
			
		}else{
			
			hide(foldButton);
			hide(checkButton);
			hide(raiseButton);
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
		// tableButton is drawn only when the caller asks; leftButton and the chat strip are always
		// drawn.
		if(showRightButton){
			tableButton.draw(canvas);
		}
		
		leftButton.draw(canvas);
		
		if(expanded){
			
			raiseButton.draw(canvas);
			checkButton.draw(canvas);
			foldButton.draw(canvas);
			
		}
		
		chatPanel.draw(canvas);
	}
	
	
	
}
