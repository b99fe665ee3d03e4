/*
 * Saves the player's current table name and seat to a properties file named by fileName, and reads
 * them back. save takes both values from the ProtocolClient's player. load tries the file first,
 * then a classpath resource of the same name, and falls back to "MAIN_ROOM" and seat -1 for any
 * key it cannot read.
 */
package com.evnovo.hc.view;

import com.evnovo.client.core.ProtocolClient;
import com.evnovo.client.rooms.store.RoomStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

public class SettingsStore extends RoomStore {
	ProtocolClient game;
	/**
	 * A relative name, resolved against the working directory when used as a File.
	 */
	public static String fileName="rfile";
	public SettingsStore(ProtocolClient adapter){
		game= adapter;
	}

	@Override
	public void save() throws Exception{
		String tableName= game.getPlayer().getRoomInfo().name;
		int seat= game.getPlayer().getSeat();
		
		Properties property_list = new Properties();
		property_list.setProperty(table_key, tableName);
		property_list.setProperty(seat_key, String.valueOf(seat));
		
		File f = new File(
				fileName
				);
		// Each save replaces the whole file with these two keys.
		try (FileOutputStream out = new FileOutputStream(f)) {
			property_list.store(out, "game proporties");
		}
	}
	
	@Override
	public RoomStore.Entry getLastRoom() {
		
		Properties property_list = new Properties();
	    InputStream is = null;
	    File f=null;

	    try {
	      f = new File(
	    		  fileName
	    		  );
	      is = new FileInputStream(f);
	    }
	    catch (Exception e) {
	      // Fallback to opening properties file from Application executable jar
	      // file
	      is = null;
	    }

	    try {
	      // If neither source opens, is stays null, load throws, the exception is swallowed, and
	      // the properties stay empty, so the defaults apply.
	      if (is == null) {
	        // Try from classpath...
	        is = getClass().getResourceAsStream(fileName);
	      }

	      // Try loading properties from the file (if found)
	      try (InputStream in = is) {
	        property_list.load(in);
	      }
	    }
	    catch (Exception e) {}
	    
	   String tableName= property_list.getProperty(table_key, "MAIN_ROOM");
	   String seat= property_list.getProperty(seat_key, String.valueOf(-1));
	   
	    RoomStore.Entry entry= new RoomStore.Entry();
	    entry.roomId=	tableName;
	    // A stored seat that is not an integer throws NumberFormatException, and nothing here
	    // catches it.
	    entry.code= Integer.parseInt(seat);
	    
		return entry;
	    
	}
	
	
}
