/*
 * Sends a profile request to the player service as soon as it is constructed, and can upload a
 * local image as raw pixel bytes. Each call opens its own connection handle and ProfileService.
 * Each also sets a listener whose result is ignored, so nothing is done with the replies.
 */
package com.evnovo.hc.view;

import com.evnovo.api.data.player.PlayerInfo;
import com.evnovo.gc.net.ConfigDefaults;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.gc.net.ProfileService;
import com.evnovo.view.raster.PixelRaster;

import java.nio.ByteBuffer;

public class ImageUploader {
	HoldemMainFrame frame;
	
	public ImageUploader(HoldemMainFrame frame) {
		this.frame = frame;
		runTests();
	}
	
	/**
	 * Called from the constructor, so creating an ImageUploader always sends the "test" request.
	 */
	public void runTests()  {
		ConnectionHandle connection = ConfigDefaults.getConnection(ConfigDefaults.PLAYER_SERVICE);
		ProfileService sender = new ProfileService(connection);
		sender.setListener(new ProfileService.Listener() {
			@Override
			public void onResult(PlayerInfo info) {
				
			}});
		sender.fetch("test");
	}
	
	public void sendImage() {
		PixelRaster img = frame.load_image("a.jpg", 100, 100);
		ConnectionHandle connection = ConfigDefaults.getConnection(ConfigDefaults.PLAYER_SERVICE);
		ProfileService sender = new ProfileService(connection);
		sender.setListener(new ProfileService.Listener() {
			@Override
			public void onResult(PlayerInfo info) {
				
			}});
		
		int[] rgb = img.getPixels();
		// Each int pixel takes four bytes, so 10000 pixels give a 40000-byte buffer. ByteBuffer's
		// default big-endian order puts each pixel's high byte first.
		ByteBuffer bb = ByteBuffer.allocate(rgb.length * 4);
		// The int view shares bb's backing array, so array() returns the pixels written through
		// it.
		bb.asIntBuffer().put(rgb);
		byte[] d = bb.array();
		
		System.out.println("rgb.length: " + rgb.length);
		System.out.println("d.length: " + d.length);
		
		sender.upload("test", d);
	}
	
	
}
