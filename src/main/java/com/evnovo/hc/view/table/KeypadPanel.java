/*
 * A panel holding a slider, a text field and three keys, drawn and hit-tested in its own
 * coordinates offset by originX/originY. Nothing draws or reacts while active is false. The panel
 * is the slider's listener, so each slider move rewrites the text. The keys send commands 1, 2 and
 * 3 through owner.holdem_game.game_play.placeBid, and the third sends the text as an integer.
 */
package com.evnovo.hc.view.table;

import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.view.IconLabel;
import com.evnovo.hc.view.TextLabel;
import com.evnovo.view.TouchEvent;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Rect;

public class KeypadPanel implements ValueSlider.ValueListener {
	
	public float originX;
	public float originY;
	
	float width;
	float height;
	public Rect bounds;
	
	IconLabel firstKey;
	IconLabel secondKey;
	IconLabel thirdKey;
	
	TextLabel input;
	ValueSlider slider;
	TableView2 owner;
	
	private boolean active = false;
	
	public void setActive(boolean b) {
		active = b;
	}

	public boolean isActive() {
		
		return active;
	}
	
	private void reset() {
	}
	
	public KeypadPanel(TableView2 owner,float x,float y,float width,float height){
		
		this.owner = owner;
		this.originX = x;
		this.originY = y;
		
		this.width = width;
		this.height = height;
		
		bounds = new Rect(0,0,width,height);
		
		float icon_height = owner.assets.smallButtonHeight;
		float icon_width = owner.assets.smallButtonWidth;
		
		// The slider is centred in panelWidth and placed at 35% of panelHeight.
		float slider_x = (owner.assets.panelWidth - owner.assets.sliderWidth) * 0.5f;
		float slider_y = owner.assets.panelHeight * 0.35f;
		
		slider = new ValueSlider(this,owner.assets.sliderWidth,owner.assets.sliderHeight);
		slider.drawable = owner.assets.sliderImage;
		slider.setPosition(slider_x, slider_y);
		
		
		// The key row sits on the panel's bottom edge.
		float key_y = bounds.bottom - icon_height;
		
		float key_x = 0;
		// The first key starts so that a row four buttonWidths wide is centred; each later key is
		// 1.2 icon widths further right. Example: panelWidth 400, buttonWidth 80, icon width 60
		// gives keys at 40, 112 and 184.
		key_x += (owner.assets.panelWidth - owner.assets.buttonWidth * 4f) * 0.5f;
		
		firstKey = new IconLabel(owner.assets.buttonImages[8],icon_width,icon_height);
		firstKey.setPosition(key_x, key_y);
		
		key_x += icon_width * 1.2f;
		secondKey = new IconLabel(owner.assets.buttonImages[7],icon_width,icon_height);
		secondKey.setPosition(key_x, key_y);
		
		key_x += icon_width * 1.2f;
		thirdKey = new IconLabel(owner.assets.buttonImages[6],icon_width,icon_height);
		thirdKey.setPosition(key_x, key_y);
		
		final float margin = 0f;
		input = new TextLabel("",icon_width,icon_height);
		// The text field is centred horizontally and sits just above the slider.
		input.setPosition((width - icon_width) * 0.5f, slider.bounds.top - icon_height);
		
		input.color = 0x00000000;
		input.textColor = 0xffffffff;
		
	}

	public void draw(Canvas canvas) {
		if(!active) return;
		
		// Everything below is drawn in panel coordinates, and the translation is undone at the end
		// so later drawing is unaffected.
		canvas.translate(originX, originY);
		
		canvas.setColor(0xf1103e1c);
		canvas.setColor(owner.assets.panelColor);
		float marginX = width * 0.02f;
		float marginY = width * 0.02f;
		canvas.fillRoundRect(this.bounds, marginX, marginY);
		
		firstKey.draw(canvas);
		secondKey.draw(canvas);
		thirdKey.draw(canvas);
		
		input.cornerRadius = width * 0.05f;
		input.draw(canvas);
		slider.draw(canvas);
		canvas.translate(-originX, -originY);
		
	}
	
	public boolean onTouch(TouchEvent event){
		if(!active) return false;
		
		float x = event.getX();
		float y = event.getY();
		
		// Converts to panel-local coordinates to match the bounds of the slider and keys.
		x-=originX;
		y-=originY;
		
		// The slider gets touches of every action, plus the origin so it can do its own
		// conversion.
		if(slider.bounds.contains(x, y)){
			return slider.onTouch(event,originX,originY);
		}
		
		// the keys react only to action 0
		if(event.getAction()!=0) return false;
		
		if(firstKey.contains(x, y)){
			// Each key press resets owner.autoFoldCount to 0 before sending.
			owner.autoFoldCount = 0;
			owner.holdem_game.game_play.placeBid(GameConstants.ACTION_FOLD, 0);
			return true;
		}
		if(secondKey.contains(x, y)){
			owner.autoFoldCount = 0;
			owner.holdem_game.game_play.placeBid(GameConstants.ACTION_CHECK, 0);
			return true;
		}
		if(thirdKey.contains(x, y)){
			owner.autoFoldCount = 0;
			
			// The text holds the last slider value written by onValueChanged.
			float value = Float.parseFloat(input.text);
			owner.holdem_game.game_play.placeBid(GameConstants.ACTION_RAISE, (int)value);
			return true;
		}
		
		return false;
	}

	
	@Override
	public void onValueChanged(float value) {
		
		// The cast truncates toward zero, so 12.9 shows as "12".
		input.text = String.valueOf((int)value);
	}

}
